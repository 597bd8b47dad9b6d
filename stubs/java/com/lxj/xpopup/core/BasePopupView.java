// Stand-in for XPopup's BasePopupView: a popup whose content layout is shown in a dialog window.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean created;
    private boolean autoOpenSoftInput;
    private boolean destroyOnDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The frame layout that holds the implementation layout; 0 puts it straight into this view. */
    protected abstract int getInnerLayoutId();

    /** The popup's own content layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content layout has been inflated into this view. */
    protected void onCreate() {
    }

    /** Window gravity of the dialog. */
    protected int getPopupGravity() {
        return android.view.Gravity.CENTER;
    }

    /** Options from XPopup.Builder. */
    public void applyOptions(boolean autoOpenSoftInput, boolean destroyOnDismiss) {
        this.autoOpenSoftInput = autoOpenSoftInput;
        this.destroyOnDismiss = destroyOnDismiss;
    }

    public BasePopupView show() {
        if (!created) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ViewGroup host = this;
            if (getInnerLayoutId() != 0) {
                inflater.inflate(getInnerLayoutId(), this, true);
                host = (ViewGroup) getChildAt(getChildCount() - 1);
            }
            if (getImplLayoutId() != 0) {
                inflater.inflate(getImplLayoutId(), host, true);
            }
            created = true;
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(getPopupGravity());
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (autoOpenSoftInput) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }
        }
        // The dialog appears at once, without the show animation that XPopup plays by default, and
        // dismiss() likewise closes it without an exit animation.
        dialog.show();
        if (autoOpenSoftInput) {
            EditText editText = findFirstEditText(this);
            if (editText != null) {
                editText.requestFocus();
            }
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (destroyOnDismiss && dialog != null) {
            // Detaches this view so the dialog and its window are released.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            dialog = null;
        }
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
