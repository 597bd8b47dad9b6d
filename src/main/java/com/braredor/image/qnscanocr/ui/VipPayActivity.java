/*
 * Shows the membership purchase screen: the user's profile header, a plan picker hosted by
 * FufeiCommonPayView, a summary of the chosen plan and a floating pay bar. init binds the views,
 * fills the header and wires the listeners, and the last listener step loads plans from a local
 * cache or, if there are none, through the FufeiCommonHttpRequest view model. The pay view reports
 * its default plan and any clicked plan back to this activity, which keeps it in currentData and
 * renders it in setRecommend. Tapping pay either pays at once or, when not logged in, opens the
 * login flow and retries in onResume. finish is gated so the pay view can first offer a discount
 * dialog.
 */
package com.braredor.image.qnscanocr.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.imageloader.ILFactory;
import com.braredor.common.utils.DisplayUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.MyApplication;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.utils.VipUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipPayActivity extends VipBaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_online_customer)
    AppCompatTextView tvOnlineCustomer;
    @BindView(R.id.iv_userAvatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_user_id)
    AppCompatTextView tvUserId;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.payView)
    FufeiCommonPayView payView;
    @BindView(R.id.tv_recommend_title)
    AppCompatTextView tvRecommendTitle;
    @BindView(R.id.tv_price_exc)
    AppCompatTextView tvPriceExc;
    @BindView(R.id.tv_num_exc)
    AppCompatTextView tvNumExc;
    @BindView(R.id.tv_add_exc)
    AppCompatTextView tvAddExc;
    @BindView(R.id.tv_infinite_exc)
    AppCompatTextView tvInfiniteExc;
    @BindView(R.id.tvEquity)
    AppCompatTextView tvEquity;
    @BindView(R.id.tv_tequan)
    AppCompatTextView tvTequan;
    @BindView(R.id.tv_recommend_tips)
    AppCompatTextView tvRecommendTips;
    @BindView(R.id.ll_recommend_container)
    LinearLayout llRecommendContainer;
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_back_to_top)
    ImageView ivBackToTop;
    @BindView(R.id.tv_selected_price)
    AppCompatTextView tvSelectedPrice;
    @BindView(R.id.tv_selected_type)
    AppCompatTextView tvSelectedType;
    @BindView(R.id.tv_selected_original_cost)
    AppCompatTextView tvSelectedOriginalCost;
    @BindView(R.id.tv_pay)
    AppCompatTextView tvPay;
    @BindView(R.id.ll_bottom_pay_container)
    LinearLayout llBottomPayContainer;


    /**
     * The activity itself, stored in init before initView so statistics, the image loader and
     * dialogs can use it.
     */
    private Context mContext;
    /**
     * Plan the user last picked or the pay view chose as default; null until the pay view reports
     * one, and while null the pay bar button does nothing.
     */
    private FufeiCommonPlanBean.PlanData currentData;
    /**
     * Read from the launch bundle's is_save flag; when true, closing the screen also posts
     * back_word_page and opens MainActivity.
     */
    private boolean isSave = false;
    /**
     * Plan list as read from the local cache; only the cached path stores it here, while the
     * network path hands its own list straight to the pay view.
     */
    private List<FufeiCommonPlanBean.PlanData> data;
    /**
     * Set before an intended close (payment done or pay view asking to finish) so finish skips the
     * discount dialog check.
     */
    private boolean isBack;
    private Unbinder unbinder;
    @Override
    protected void paySuccess() {
        // Must be set before finish, otherwise the overridden finish could stop to show the
        // discount dialog instead of closing.
        isBack = true;
        FufeiCommonEventMessage fufeiCommonEventMessage = new FufeiCommonEventMessage(FufeiCommonEventbusCode.PAY_SUCCESS);
        EventBus.getDefault().post(fufeiCommonEventMessage);
        finish();
    }

    @Override
    protected void init() {
        // Binding comes first because every step below touches the bound view fields, which stay
        // null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        setImmersionBar();
        initView();
        initData();
        initListener();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public int setPaySuccessDialogType() {
        return 2;
    }

    @Override
    public int setPayTypeCode() {
        return 2;
    }

    public void initView() {
        setWebview(webview);
        StatisticsUtils.getInstance(mContext).onPageStatistics("10013");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle leaves isSave at false.
        if (bundle != null) {
            isSave = bundle.getBoolean("is_save");
        }
    }

    public void initData() {
        String name = FufeiCommonDataUtil.getUserName(mContext);
        String avatar = FufeiCommonDataUtil.getUserAvatar(mContext);
        String userId = FufeiCommonDataUtil.getUserId(mContext);
        ILFactory.getLoader()
                .loadAvatar(ivUserAvatar, avatar);
        // The name goes into tvUserId, and the user id, formatted through str_user_Id, goes into
        // tvVipType.
        tvUserId.setText(name);
        tvVipType.setText(String.format(getString(R.string.str_user_Id), userId));
    }

    /**
     * 0 at start, 1 while a pay tap waits on the login dialog, -1 once that retry has run; only 1
     * triggers a payment in onResume.
     */
    private int clickType = 0;
    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the login screen resumes this activity; the flag is cleared before
        // paying so the retry runs once per tap, not on every later resume.
        if(clickType==1)
        {
            clickType = -1;
            pay(currentData);
        }
    }

    public void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bar hides only back at the very top and shows only past 400 px, so between 1
                // and 400 it keeps its last state. Example: scrolling to 500 shows it, back to 200
                // leaves it shown, and 0 hides it.
                if (scrollY == 0) {
                    llBottomPayContainer.setVisibility(View.GONE);
                    ivBackToTop.setVisibility(View.GONE);
                } else if (scrollY > 400) {
                    llBottomPayContainer.setVisibility(View.VISIBLE);
                    ivBackToTop.setVisibility(View.VISIBLE);
                }
            }
        });

        ivBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.scrollTo(0, 0);
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvOnlineCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FufeiCommonKFUtil.openCustom(VipPayActivity.this);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is counted before the null check, so taps made before any plan is
                // selected are recorded too.
                StatisticsUtils.getInstance(mContext).onClickStatistics("20010", "1");
                if (currentData == null) {
                    return;
                }
                // Logged-out users go to the login dialog; clickType lets onResume complete the
                // payment afterwards.
                if (VipUtils.isLogin()) {
                    pay(currentData);
                }else{
                    clickType = 1;
                    FufeiCommonLoginDialog.Companion.launchActivity(mContext);
                }
            }
        });

        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void countdownEnd() {
                // When the pay view's countdown runs out, the plan list is loaded again and handed
                // back to it.
                getPlanList();
            }

            @Override
            public void finishActivity() {
                // Marks the close as intended so finish does not ask the pay view for a discount
                // dialog.
                isBack = true;
                finish();
            }

            @Override
            public void getAgency(String agency) {
                // Passes the value on to the base class through setMAgency.
                setMAgency(agency);
            }

            @Override
            public void clickItem(FufeiCommonPlanBean.PlanData data) {
                // Both the user's pick and the pay view's default choice update the summary, so it
                // is filled even before any click.
                currentData = data;
                setRecommend(data);
            }

            @Override
            public void defaultItem(FufeiCommonPlanBean.PlanData data) {
                currentData = data;
                setRecommend(data);
            }

            @Override
            public void clickPayButton(FufeiCommonPlanBean.PlanData data) {
                // Pays with the plan passed in, without the login check that the bottom pay bar
                // makes.
                pay(data);
            }
        });
        // Runs after the callback is set, so whatever the pay view reports about the loaded plans
        // reaches this activity.
        getPlanList();
    }

    private void getPlanList() {
        data = FufeiCommonDataUtil.getPlanList(MyApplication.getInstance());
        // A non-empty cached list is used directly; a null or empty one falls back to the network.
        if (data != null && data.size() > 0) {
            payView.setPlanList(this,data);
        } else {
            // ViewModelProviders returns the same view model for this activity on every call, so
            // repeated loads share it.
            FufeiCommonHttpRequest vipViewModel = ViewModelProviders.of(this)
                    .get(FufeiCommonHttpRequest.class);
            vipViewModel.getPlanList(mContext);
            // The observer follows the activity lifecycle; payView is checked because unbinding in
            // onDestroy sets it to null.
            vipViewModel.getPlanListData().observe(this, data -> {
                if (payView != null) {
                    payView.setPlanList(this, data);
                }
            });
        }
    }

    private void setRecommend(FufeiCommonPlanBean.PlanData data) {
        if (data != null) {
            int discount = data.getOriginal_price() / 100;
            double price;
            // The shown price is chosen by priority: the trial price if positive, else the
            // first-month price if positive, else the regular price, all in hundredths of a yuan.
            // Example: trial 0, first month 990, price 2800 gives 990, which becomes 9.9 after the
            // division.
            if (data.getTrial_price() > 0) {
                price = data.getTrial_price();
            } else {
                if (data.getFirst_month_price() > 0) {
                    price = data.getFirst_month_price();
                } else {
                    price = data.getPrice();
                }
            }
            price /= 100;
            String priceText = price + "";
            // The text of the double, such as "18.0" for 1800, goes through
            // DisplayUtil.subZeroAndDot before it is shown anywhere.
            priceText = DisplayUtil.subZeroAndDot(priceText);
            tvRecommendTitle.setText("购买" + data.getName() + "是否划算?");

            // A plan with both days and months equal to -1 is treated as having no end date and
            // gets the lifetime wording; any other plan gets the unlimited-use wording. The nested
            // big tags enlarge the number in each line.
            if(data.getDays()==-1&&data.getMonths()==-1)
            {
                tvPriceExc.setText(Html.fromHtml("<big><big><big>" + priceText + "</big></big></big> 元  = "));
                tvNumExc.setText(Html.fromHtml("<big><big><big>12</big></big></big> 项"));
                tvInfiniteExc.setText(Html.fromHtml("<big><big>无限期</big></big> & <big><big>无限次</big></big>"));
                tvTequan.setText("使用相应特权");
                tvRecommendTips.setText("扫描、识别技术突破！成本更低，只需一次付费，即可终身使用！");
            }else{
                tvPriceExc.setText(Html.fromHtml("<big><big><big>" + priceText + "</big></big></big> 元  = "));
                tvNumExc.setText(Html.fromHtml("<big><big><big>12</big></big></big> 项"));
                tvInfiniteExc.setText(Html.fromHtml("<big><big>无限次</big></big>"));
                tvTequan.setText("使用特权");
                tvRecommendTips.setText("扫描、识别技术突破！成本更低，只需一次付费，即可无限次使用！");
            }

            // The same price as the summary above.
            tvSelectedPrice.setText(priceText);
            tvSelectedType.setText("已选" + data.getName());
            // tvSelectedOriginalCost shows the plan's slogan, not a price.
            tvSelectedOriginalCost.setText(data.getSlogan());
        }
    }

    @Override
    public void finish() {
        // Unless the close was marked intended, the pay view gets a chance to show its discount
        // dialog; if checkShowDiscountsDialog returns true, the call ends here and the activity
        // stays open.
        if (isBack || !payView.checkShowDiscountsDialog()) {
            // When opened with is_save, leaving posts back_word_page and starts MainActivity
            // before this screen closes.
            if (isSave) {
                EvenBusUtil.instance()
                        .postEventMesage(new EventMessage("back_word_page"));
                StartActivityUtil.startActivity(mContext, MainActivity.class);
            }
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // unbind sets every bound view field to null.
            unbinder.unbind();
        }
        if (payView != null) {
            payView.release();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    private void setImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .fitsLayoutOverlapEnable(true)
                .navigationBarColor(R.color.white)
                .init();
    }
}
