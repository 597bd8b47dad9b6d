// Stand-in for the fufeicommon library's "mine" page: the user's name and VIP state, sign-in, go-VIP and the
// caller's extra buttons (posted as events), feedback, update check and customer service.
package com.jk.fufeicommon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jk.fufeicommon.activity.FufeiCommonFeedbackActivity;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.jk.fufeicommon.utils.FufeiCommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class FufeiCommonMineFragment extends Fragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** vipMode: VIP mode is on, so the page offers to go VIP. */
        public Fragment getInstance(boolean flag, boolean vipMode, ArrayList<FufeicommonMineButtonBean> buttons,
                                    int type, String title, boolean flag2) {
            Bundle args = new Bundle();
            args.putBoolean("vip_mode", vipMode);
            args.putSerializable("buttons", buttons);
            args.putString("title", title);
            FufeiCommonMineFragment fragment = new FufeiCommonMineFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private TextView tvName;
    private TextView tvVip;
    private Button btLogin;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        String title = args.getString("title");
        if (!TextUtils.isEmpty(title)) text(root, title, 20);
        tvName = text(root, "", 18);
        tvVip = text(root, "", 14);
        btLogin = button(root, "登录", () -> FufeiCommonLoginActivity.Companion.launchActivity(requireActivity()));
        if (args.getBoolean("vip_mode")) {
            button(root, "开通会员", () -> post(FufeiCommonEventbusCode.MINE_GOVIP, null));
        }
        ArrayList<FufeicommonMineButtonBean> buttons = (ArrayList<FufeicommonMineButtonBean>) args.getSerializable("buttons");
        if (buttons != null) {
            for (FufeicommonMineButtonBean b : buttons) {
                button(root, b.getName(), () -> post(FufeiCommonEventbusCode.MINE_BUTTON_CLICK, b.getTag()));
            }
        }
        button(root, "意见反馈", () -> FufeiCommonFeedbackActivity.Companion.launchActivity(requireActivity()));
        button(root, "检查更新", () -> FufeiCommonUtil.checkUpdate(requireActivity()));
        button(root, "联系客服", () -> FufeiCommonKFUtil.openCustom(requireActivity()));
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(root);
        return scroll;
    }

    private TextView text(LinearLayout root, String s, int size) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(size);
        tv.setTextColor(Color.BLACK);
        root.addView(tv);
        return tv;
    }

    private Button button(LinearLayout root, String s, Runnable action) {
        Button b = new Button(getContext());
        b.setText(s);
        b.setOnClickListener(v -> action.run());
        root.addView(b);
        return b;
    }

    private static void post(FufeiCommonEventbusCode code, Object data) {
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(code, data));
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refresh();
    }

    private void refresh() {
        if (tvName == null) return;
        boolean login = FufeiCommonDataUtil.getUserIsLogin(requireContext());
        tvName.setText(login ? FufeiCommonDataUtil.getUserName(requireContext()) : "未登录");
        tvVip.setText(FufeiCommonDataUtil.getUserIsVip(requireContext()) ? "VIP会员" : "普通用户（未开通会员）");
        btLogin.setVisibility(login ? View.GONE : View.VISIBLE);
    }
}
