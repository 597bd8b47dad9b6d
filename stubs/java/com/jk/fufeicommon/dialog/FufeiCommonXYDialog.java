// Stand-in for the fufeicommon library's user-agreement dialog: agree or exit.
package com.jk.fufeicommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FufeiCommonXYDialog extends Dialog {
    public interface XYDialogCallback {
        void yes();

        void exit();
    }

    private XYDialogCallback callBack;

    public FufeiCommonXYDialog(Context context) {
        super(context);
        setCancelable(false);
        setTitle("用户协议与隐私政策");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText("请阅读并同意《用户协议》与《隐私政策》后使用本应用。");
        root.addView(text);
        Button agree = new Button(context);
        agree.setText("同意");
        agree.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) callBack.yes();
        });
        root.addView(agree);
        Button exit = new Button(context);
        exit.setText("不同意并退出");
        exit.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) callBack.exit();
        });
        root.addView(exit);
        setContentView(root);
    }

    public FufeiCommonXYDialog setCallBack(XYDialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }
}
