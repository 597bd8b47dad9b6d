/*
 * Binds SplashActivity's app-name text field to the view with that id and clears it in unbind. It
 * searches the window's decor view unless a root view is passed. A missing view or a wrong type
 * throws at binding time, and unbinding a second time throws too.
 */
package com.braredor.image.qnscanocr.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.image.qnscanocr.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // The target is nulled on the first unbind, so a repeated call ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_app_name = null;
    }
}
