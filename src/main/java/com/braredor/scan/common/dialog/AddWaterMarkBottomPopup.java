package com.braredor.scan.common.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.braredor.common.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * A bottom sheet with a text field for the watermark and a confirm button. The caller reads the
 * text with getComment in onConfirm and dismisses the popup itself.
 */
public class AddWaterMarkBottomPopup extends BottomPopupView {
    private EditText etWaterMark;
    private OnDialogClickListener onDialogClickListener;
    /**
     * 0 until setType. Certificate types are 300 to 399, so fileType / 100 == 3 holds for them
     * (e.g. 305 / 100 = 3). onCreate reads it only once, so set it before the popup is shown.
     */
    private int fileType;

    public AddWaterMarkBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_add_water_mark_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The field exists only from here on; getComment returns "" before this.
        etWaterMark = findViewById(R.id.et_water_mark);
        // A certificate's watermark usually limits the copy to one use, so its hint says so.
        etWaterMark.setHint(fileType / 100 == 3 ? R.string.w6_water_mark_hint_certificate : R.string.w6_water_mark_hint);
        findViewById(R.id.tv_water_mark_confirm).setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /** The certificate child type (3xx) of the document being marked; it picks the field's hint. */
    public void setType(int fileType) {
        this.fileType = fileType;
    }

    /** The entered text, trimmed; "" before the popup is built. */
    public String getComment() {
        // Whitespace-only input gives "".
        return etWaterMark == null ? "" : etWaterMark.getText().toString().trim();
    }

    public interface OnDialogClickListener {
        void onConfirm();
    }
}
