/*
 * Shows a membership renewal screen. It fills a header with the logged-in user's name, avatar and
 * membership end date, loads plans into the pay view and starts payment for the plan the user
 * picks. init binds the views first, so every later step can use them. Plans come from stored data
 * when any exist; otherwise a request view model loads them and its live data fills the pay view
 * when they arrive. The pay view callbacks keep currentData on the latest chosen plan, and a
 * successful payment closes the screen.
 */
package com.braredor.image.qnscanocr.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.BaseCommonApplication;
import com.braredor.common.imageloader.ILFactory;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.utils.VipUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RenewActivity extends VipBaseActivity {

    @BindView(R.id.payView)
    FufeiCommonPayView payView;
    @BindView(R.id.iv_thumb)
    CircleImageView ivThumb;
    @BindView(R.id.tv_nick_name)
    AppCompatTextView tvNickName;
    @BindView(R.id.tv_vip_time)
    AppCompatTextView tvVipTime;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Holds the bindings made in init; they are released in onDestroy.
     */
    private Unbinder unbinder;
    private Context mContext;
    /**
     * Last plan list given to the pay view, taken either from storage or from the observer's
     * result.
     */
    private List<FufeiCommonPlanBean.PlanData> data;
    /**
     * Plan most recently set by a pay view callback, whether clicked, defaulted or paid for.
     */
    private FufeiCommonPlanBean.PlanData currentData;

    @Override
    protected void init() {
        mContext = this;
        // Binding must come before initData and initListener, because both read the bound view
        // fields, which would still be null otherwise.
        unbinder = ButterKnife.bind(this);
        initData();
        setImmersionBar();
        initListener();
    }

    private void initData() {
        setWebview(webview);
        setUserInfo();
    }

    private void setUserInfo() {
        if (VipUtils.isLogin()) {
            String userName = FufeiCommonDataUtil.getUserName(mContext);
            String avatar = FufeiCommonDataUtil.getUserAvatar(mContext);
            String vipDate = FufeiCommonDataUtil.getUserVIPEndDate(mContext);
            // Shows the expiry message only for an end date longer than ten characters, cut to its
            // first ten. An empty date, or one of ten characters or fewer, leaves the text view
            // unchanged.
            if (!TextUtils.isEmpty(vipDate) && vipDate.length() > 10) {
                vipDate = vipDate.substring(0, 10);
                tvVipTime.setText("您的会员已于" + vipDate + "过期");
            }
            // Avatar and nickname are set whenever the user is logged in, even when no expiry text
            // was shown.
            ILFactory.getLoader().loadAvatar(ivThumb, avatar);
            tvNickName.setText(userName);
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void clickItem(FufeiCommonPlanBean.PlanData item) {
                currentData = item;
            }

            @Override
            public void defaultItem(FufeiCommonPlanBean.PlanData item) {
                currentData = item;
            }

            @Override
            public void clickPayButton(FufeiCommonPlanBean.PlanData item) {
                // Paying needs a login. Without one the login dialog opens and the picked plan
                // stays in currentData.
                currentData = item;
                if (VipUtils.isLogin()) {
                    pay(currentData);
                } else {
                    FufeiCommonLoginDialog.Companion.launchActivity(mContext);
                }
            }

            @Override
            public void getAgency(String agency) {
                // Passes the agency string from the pay view to the base activity's setter.
                setMAgency(agency);
            }

            @Override
            public void countdownEnd() {
                // When the pay view's countdown ends, the plan list is loaded again and handed
                // back to the pay view.
                getPlanList();
            }

            @Override
            public void finishActivity() {
                finish();
            }
        });
        getPlanList();
    }

    /**
     * Uses the stored plan list when it is non-null and non-empty. Otherwise it observes the
     * request view model and asks it to load plans, so the list reaches the pay view later through
     * the observer.
     */
    private void getPlanList() {
        data = FufeiCommonDataUtil.getPlanList(BaseCommonApplication.getInstance());
        if (data != null && data.size() > 0) {
            // payView is set to null by unbind in onDestroy, so a late call skips the update
            // instead of failing.
            if (payView == null) return;
            payView.setPlanList(this, data);
        } else {
            FufeiCommonHttpRequest requestModel = ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class);
            // The observer is tied to this activity's lifecycle and replaces data with each list
            // it receives.
            requestModel.getPlanListData().observe(this, (List<FufeiCommonPlanBean.PlanData> needData) -> {
                if (payView == null) return;
                this.data = needData;
                payView.setPlanList(this, needData);
            });
            requestModel.getPlanList(this);
        }
    }

    @Override
    protected void paySuccess() {
        // A completed payment closes the renewal screen.
        finish();
    }

    @Override
    public int setPaySuccessDialogType() {
        // Value read by the base activity to choose its payment-success dialog.
        return 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if init never ran, so unbind is only called when binding happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setImmersionBar() {
        // Dark status bar icons, a white navigation bar, and no layout resizing for the soft
        // keyboard.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .fitsLayoutOverlapEnable(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_renew;
    }

    @Override
    public int setPayTypeCode() {
        // Pay type code given to the base activity for this screen.
        return 3;
    }
}
