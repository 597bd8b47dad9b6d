/*
 * Integer ids of the data-binding variable names, numbered 0 to 7; DataBinderMapperImpl's
 * InnerBrLookup maps each id back to the same name.
 */
package com.braredor.image.qnscanocr;

public class BR {

    public static final int _all = 0;
    public static final int bean = 1;
    public static final int bool = 2;
    public static final int date = 3;
    public static final int message = 4;
    public static final int onClick = 5;
    public static final int status = 6;
    public static final int title = 7;
}
