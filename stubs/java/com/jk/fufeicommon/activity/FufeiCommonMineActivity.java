// Stand-in for the fufeicommon library's "mine" screen: hosts the mine page.
package com.jk.fufeicommon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jk.fufeicommon.bean.FufeicommonMineButtonBean;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;

import java.util.ArrayList;

public class FufeiCommonMineActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void launchActivity(Context context, boolean isVip, ArrayList<FufeicommonMineButtonBean> buttons,
                                   int type, String title, boolean flag) {
            Intent intent = new Intent(context, FufeiCommonMineActivity.class)
                    .putExtra("is_vip", isVip).putExtra("buttons", buttons).putExtra("type", type)
                    .putExtra("title", title).putExtra("flag", flag);
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent in = getIntent();
            ArrayList<FufeicommonMineButtonBean> buttons = (ArrayList<FufeicommonMineButtonBean>) in.getSerializableExtra("buttons");
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    FufeiCommonMineFragment.Companion.getInstance(false, in.getBooleanExtra("is_vip", false),
                            buttons, in.getIntExtra("type", 1), in.getStringExtra("title"),
                            in.getBooleanExtra("flag", true))).commit();
        }
    }
}
