/*
 * The constructor builds the AlertDialog and shows it at once. The chained setItemClickListener
 * sets the listener afterwards, and each button checks for null before calling it.
 * setCancelable(false) blocks back-press and outside-touch dismissal, so a button is the only way
 * out.
 */
package com.braredor.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A two-button question that shows as soon as it is made; confirm goes to
 * OnItemClickListener.onClick, cancel to onCancel.
 */
public class ShowDialog {
    private final AlertDialog dialog;
    private OnItemClickListener listener;

    public ShowDialog(Context context, String title, String content, String confirmText, String cancelText) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (listener != null) {
                        listener.onClick();
                    }
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Returns this so the call can be chained straight onto the constructor.
     */
    public ShowDialog setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onClick();

        void onCancel();
    }
}
