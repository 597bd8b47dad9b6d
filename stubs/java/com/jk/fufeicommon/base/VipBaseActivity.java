// Stand-in for the fufeicommon library's pay-screen base: billing is not connected, so pay() always ends unpaid
// and paySuccess() is never called.
package com.jk.fufeicommon.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class VipBaseActivity extends AppCompatActivity {
    private String mAgency = "";

    protected abstract int setContentViewId();

    protected abstract void init();

    protected abstract void paySuccess();

    public abstract int setPayTypeCode();

    public abstract int setPaySuccessDialogType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
        init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Library events reach the pay screens here; subclasses override it to act on them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> event) {
    }

    /** Shows the membership terms. */
    public void setWebview(WebView webView) {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "<p>会员服务说明：开通会员后可使用全部功能。</p>",
                    "text/html", "utf-8", null);
        }
    }

    public void setMAgency(String agency) {
        mAgency = agency;
    }

    /** No billing service is connected: every payment ends unpaid. */
    public void pay(FufeiCommonPlanBean.PlanData plan) {
        String msg = plan == null ? "请先选择套餐" : plan.getName() + "：支付未完成（未接入支付"
                + (mAgency.isEmpty() ? "" : " " + mAgency) + "），仍为非会员";
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
