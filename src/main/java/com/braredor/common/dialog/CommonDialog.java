package com.braredor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braredor.common.R;

/**
 * A confirm/cancel dialog with a content line and an optional title. Either button closes it and
 * tells the listener which one was pressed.
 */
public class CommonDialog extends Dialog {
    private TextView tvTitle;
    private final OnCloseListener listener;

    public CommonDialog(Context context, String content, OnCloseListener listener) {
        super(context);
        this.listener = listener;
        // Must come before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_common_dialog);
        if (getWindow() != null) {
            // A transparent window lets only the layout's own background show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Kept so that setTitle can fill it and show it later.
        tvTitle = findViewById(R.id.tv_dialog_title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> close(true));
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> close(false));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The window title is hidden, so the title goes to the layout's own line.
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    private void close(boolean confirm) {
        // The dialog is dismissed before the listener runs, so the listener can open another
        // dialog.
        dismiss();
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }

    /**
     * confirm is true for the OK button and false for cancel.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
