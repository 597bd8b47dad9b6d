// Stand-in for the fufeicommon library's sign-in screen: a local sign-in with a name (no password, no server).
package com.jk.fufeicommon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.greenrobot.eventbus.EventBus;

public class FufeiCommonLoginActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void launchActivity(Context context) {
            start(context, FufeiCommonLoginActivity.class);
        }
    }

    protected static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("登录");
        title.setTextSize(20);
        root.addView(title);
        EditText name = new EditText(this);
        name.setHint("用户名");
        name.setSingleLine();
        root.addView(name);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String user = name.getText().toString().trim();
            if (user.isEmpty()) {
                Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            }
            FufeiCommonDataUtil.login(this, user);
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.LOGIN_SUCCESS));
            finish();
        });
        root.addView(login);
        setContentView(root);
    }
}
