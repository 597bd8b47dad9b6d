// Stand-in for the fufeicommon library's feedback form: the text goes out through Cb_NetApi.feedback.
package com.jk.fufeicommon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.braredor.common.http.Cb_NetApi;
import com.braredor.common.http.OkHttpService;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.utils.AppKitUtil;

import java.util.HashMap;
import java.util.Map;

public class FufeiCommonFeedbackActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void launchActivity(Context context) {
            Intent intent = new Intent(context, FufeiCommonFeedbackActivity.class);
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        EditText content = new EditText(this);
        content.setHint("请输入您的意见或建议");
        content.setMinLines(4);
        root.addView(content);
        EditText contact = new EditText(this);
        contact.setHint("联系方式（选填）");
        contact.setSingleLine();
        root.addView(contact);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (text.isEmpty()) {
                toast("请输入反馈内容");
                return;
            }
            submit.setEnabled(false);
            Map<String, Object> params = new HashMap<>();
            params.put("content", text);
            params.put("contact", contact.getText().toString().trim());
            params.put("soft", AppKitUtil.getAppMetaData(this, "SOFT"));
            Cb_NetApi.feedback(OkHttpService.getInstance().apiService(this), params, new NetWorkListener<BaseBean<Object>>() {
                @Override
                public void onSucc(BaseBean<Object> data) {
                    toast("提交成功，感谢您的反馈");
                    finish();
                }

                @Override
                public void onFail(BaseBean<Object> data) {
                    submit.setEnabled(true);
                    toast("提交失败，请稍后重试");
                }

                @Override
                public void onNetError(Throwable t) {
                    submit.setEnabled(true);
                    toast("网络异常，提交失败");
                }
            });
        });
        root.addView(submit);
        setContentView(root);
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
