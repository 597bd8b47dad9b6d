// Stand-in for androidx.databinding ViewDataBinding: the binding type the mappers return (none here).
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Empty in this stub, whereas the library class holds the binding logic.
 */
public abstract class ViewDataBinding implements ViewBinding {
}
