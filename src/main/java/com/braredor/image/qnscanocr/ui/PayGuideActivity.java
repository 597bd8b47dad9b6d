/*
 * Runs the payment guide screen: a scroll view holding an image, a pay view listing plans, a
 * privileges list, and tab labels that jump within the scroll. Plans come from a cached list or,
 * when that is empty, from an HTTP view model observed through LiveData. The pay view reports the
 * chosen plan back through callbacks, which keep currentData up to date. Paying requires a login;
 * a LOGIN_SUCCESS event either closes the screen for a VIP or resumes payment with the stored
 * plan. Every close that passes finish opens MainActivity, unless checkShowDiscountsDialog returns
 * true.
 */
package com.braredor.image.qnscanocr.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jk.fufeicommon.base.VipBaseActivity;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.MyApplication;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.bean.VipContentBean;
import com.braredor.scan.common.utils.UIUtils;
import com.braredor.scan.common.utils.VipUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：支付引导页
 */
public class PayGuideActivity extends VipBaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rv_tequan)
    RecyclerView rvTequan;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.payView)
    FufeiCommonPayView payView;
    @BindView(R.id.tv_tequan)
    AppCompatTextView tvTequan;
    @BindView(R.id.tv_comment)
    AppCompatTextView tvComment;
    @BindView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_selector_container)
    LinearLayout llSelectorContainer;

    /**
     * Returned by ButterKnife.bind in init and used in onDestroy to clear the bound views.
     */
    private Unbinder unbinder;
    /**
     * Plans last handed to the pay view, taken from the cache or from the LiveData result.
     */
    private List<FufeiCommonPlanBean.PlanData> data;
    /**
     * Scroll offsets of the privilege and comment sections in pixels. Both stay 0 until the posted
     * measurement in initData runs, so early tab taps scroll to the top.
     */
    private int tequanHeight = 0;
    private int commentHeight = 0;
    /**
     * When true, finish skips the discount check and closes at once; it is set on pay success, on
     * login as a VIP and by the pay view's finish callback.
     */
    private boolean isBack = false;
    private Context mContext;
    /**
     * Plan last reported by the pay view; it is null until a default or clicked item arrives and
     * is reused on a login-success event.
     */
    private FufeiCommonPlanBean.PlanData currentData;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_pay_guide;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this);
        mContext = this;
        setImmersionBar();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void paySuccess() {
        // isBack is set before finish so the discount check is skipped and the screen closes after
        // posting PAY_SUCCESS.
        isBack = true;
        FufeiCommonEventMessage msg = new FufeiCommonEventMessage(FufeiCommonEventbusCode.PAY_SUCCESS);
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    public int setPayTypeCode() {
        return 1;
    }

    @Override
    public int setPaySuccessDialogType() {
        return 2;
    }

    public void initView() {
        setWebview(webview);
        StatisticsUtils.getInstance(mContext).onPageStatistics("40004");
    }

    public void initData() {
        initTeQuanAdapter();
        //初始化各个位置的在Y轴的高度，进行计算
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // Read inside post so the views have been laid out. For example, an image of
                // 600px, a selector of 300px and 50dp at density 3 (150px) give tequanHeight 1050,
                // and a 1500px privilege list makes commentHeight 2550.
                tequanHeight = ivImage.getMeasuredHeight() + llSelectorContainer.getMeasuredHeight() + UIUtils.dp2px(
                        mContext, 50);
                commentHeight = tequanHeight + rvTequan.getHeight();
            }
        });
    }

    public void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        payView.setPayViewCallback(new FufeiCommonPayView.PayViewCallback() {
            @Override
            public void countdownEnd() {
                // When the pay view's countdown ends, the plan list is loaded again and handed
                // back to it.
                getPlanList();
            }

            @Override
            public void finishActivity() {
                isBack = true;
                finish();
            }

            @Override
            public void getAgency(String mAgency) {
                setMAgency(mAgency);
            }

            @Override
            public void clickItem(FufeiCommonPlanBean.PlanData data) {
                currentData = data;
            }

            @Override
            public void defaultItem(FufeiCommonPlanBean.PlanData data) {
                currentData = data;
            }

            @Override
            public void clickPayButton(FufeiCommonPlanBean.PlanData data) {
                StatisticsUtils.getInstance(mContext).onPageStatistics("40005");
                currentData = data;
                // Without a login the login dialog opens instead, and payment continues from
                // onReceiveEvent with the plan stored here.
                if (VipUtils.isLogin()) {
                    pay(currentData);
                } else {
                    FufeiCommonLoginDialog.Companion.launchActivity(mContext);
                }
            }
        });

        tvTequan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab taps mark the tab and jump the scroll view to the offset measured in
                // initData.
                setTextStyle(0);
                scrollView.setScrollY(tequanHeight);
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextStyle(1);
                scrollView.setScrollY(commentHeight);
            }
        });

        //监听scrollview滚动，实现导航标签改变
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any offset above the privilege section marks the privilege tab; with
                // tequanHeight 1050, a scrollY of 900 qualifies.
                if (scrollY < tequanHeight) {
                    setTextStyle(0);
                }
            }
        });

        // Loaded last, after the pay view callback is registered, so any callbacks the pay view
        // makes while receiving the plans already reach this listener.
        getPlanList();
    }

    private void getPlanList() {
        // A null or empty cached list falls through to a network request; otherwise the pay view
        // gets the cache directly.
        data = FufeiCommonDataUtil.getPlanList(MyApplication.getInstance(), true);
        if (data == null || data.size() <= 0) {
            // The observer is tied to this activity's lifecycle and registered before the request
            // fires, so the result replaces data and refreshes the pay view.
            FufeiCommonHttpRequest fufeiCommonHttpRequest = ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class);
            fufeiCommonHttpRequest.getPlanListData().observe(this, data -> {
                this.data = data;
                payView.setPlanList(this, data);
            });
            fufeiCommonHttpRequest.getPlanList(this);
        } else {
            payView.setPlanList(this, data);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> event) {
        // Only LOGIN_SUCCESS is handled; other event codes are ignored.
        switch (event.getCode()) {
            case LOGIN_SUCCESS:
                if (VipUtils.isVip()) {
                    isBack = true;
                    finish();
                } else {
                    pay(currentData);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // With isBack false, the pay view decides: if checkShowDiscountsDialog returns true, the
        // activity stays open. Each path that does close first starts MainActivity.
        if (isBack || !payView.checkShowDiscountsDialog()) {
            StartActivityUtil.startActivity(mContext, MainActivity.class);
            super.finish();
        }
    }

    /**
     * Builds five rows from three parallel resource arrays indexed 0 to 4, so each array needs at
     * least five entries; the arrays are recycled once read.
     */
    private void initTeQuanAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTequan.setLayoutManager(manager);
        TypedArray drawableIcon = getResources().obtainTypedArray(R.array.pay_guide_item_icon);
        TypedArray drawableTitle = getResources().obtainTypedArray(R.array.pay_guide_item_title);
        TypedArray drawableId = getResources().obtainTypedArray(R.array.pay_guide_item_desc);

        List<VipContentBean> vipContents = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            VipContentBean content = new VipContentBean(drawableIcon.getDrawable(i),
                    drawableTitle.getString(i),
                    drawableId.getString(i),
                    " id.getString(i)");
            vipContents.add(content);
        }
        drawableIcon.recycle();
        drawableTitle.recycle();
        drawableId.recycle();

        CommonBaseRVAdapter<VipContentBean> adapter = new CommonBaseRVAdapter<VipContentBean>(
                R.layout.adapter_vip_tequan, vipContents) {
            @Override
            protected void convertData(BaseViewHolder helper, VipContentBean item) {
                if (item != null) {
                    helper.setImageDrawable(R.id.iv_icon, item.getDrawableId());
                    helper.setText(R.id.tv_title, item.getTitle());
                    helper.setText(R.id.tv_desc, item.getContent());
                    helper.setVisible(R.id.view_line, true);
                    // Every row shows its divider again because row views are reused; only the
                    // last row, position 4, hides it.
                    if (helper.getLayoutPosition() == vipContents.size() - 1) {
                        helper.setVisible(R.id.view_line, false);
                    }

                }
            }
        };
        rvTequan.setAdapter(adapter);
    }

    /**
     * Fills the comment list the same way, with five rows from the avatar, title and content
     * arrays.
     */
    private void initCommonAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvComment.setLayoutManager(manager);
        TypedArray drawableAvatar = getResources().obtainTypedArray(R.array.vip_item_common_avatar);
        TypedArray drawableTitle = getResources().obtainTypedArray(R.array.vip_item_common_title);
        TypedArray drawableContent = getResources().obtainTypedArray(R.array.vip_item_common_content);

        List<VipContentBean> vipContents = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            VipContentBean content = new VipContentBean(drawableAvatar.getDrawable(i),
                    drawableTitle.getString(i),
                    drawableContent.getString(i),
                    " id.getString(i)");
            vipContents.add(content);
        }

        CommonBaseRVAdapter<VipContentBean> adapter = new CommonBaseRVAdapter<VipContentBean>(
                R.layout.adapter_vip_user_comment, vipContents) {
            @Override
            protected void convertData(BaseViewHolder helper, VipContentBean vipContentBean) {
                if (vipContentBean != null) {
                    helper.setImageDrawable(R.id.iv_comment_avatar, vipContentBean.getDrawableId());
                    helper.setText(R.id.tv_comment_name, vipContentBean.getTitle());
                    helper.setText(R.id.tv_comment_conent, vipContentBean.getContent());
                }
            }
        };
        rvComment.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pay view is released before unbinding clears the bound fields.
        if (payView != null) payView.release();
        if (unbinder != null) unbinder.unbind();
    }

    private void setImmersionBar() {
        // Dark status-bar icons over a white navigation bar, with layout-overlap fitting on and
        // keyboard handling off.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .fitsLayoutOverlapEnable(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    private void setTextStyle(int position) {
        // Position 0 highlights the privilege tab; any other value highlights the comment tab,
        // swapping background and text colours.
        if (position == 0) {
            tvTequan.setBackgroundDrawable(getDrawable(R.drawable.drawable_tequan_selected));
            tvComment.setBackgroundDrawable(null);
            tvTequan.setTextColor(getColor(R.color.white));
            tvComment.setTextColor(getColor(R.color.colorAccent));
        } else {
            tvComment.setBackgroundDrawable(getDrawable(R.drawable.drawable_user_selected));
            tvTequan.setBackgroundDrawable(null);
            tvComment.setTextColor(getColor(R.color.white));
            tvTequan.setTextColor(getColor(R.color.colorAccent));
        }
    }

}
