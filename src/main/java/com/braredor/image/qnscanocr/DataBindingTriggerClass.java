/*
 * Declares no fields or methods, so it holds no state and does no work.
 */
package com.braredor.image.qnscanocr;

public class DataBindingTriggerClass {
}
