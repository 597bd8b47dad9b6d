/*
 * Main screen hosting four tabs in fl_container. The radio group picks a fragment name,
 * getFragmentByID resolves it to a cached or new instance, and addFragment hides every cached
 * fragment before showing or adding the chosen one. onAttachFragment fills the cache, including
 * fragments restored after recreation, so tabs are reused rather than stacked. initData must set
 * fragmentManager before the first addFragment call. EventBus handlers react to mine-page buttons,
 * VIP or login expiry and app events, and back must be pressed twice within two seconds to exit.
 */
package com.braredor.image.qnscanocr;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.jess.statisticslib.utils.JkUtils;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.bean.FufeicommonMineButtonBean;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.fufeicommon.utils.FufeiCommonUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.manager.OnMigrateAndUpGradleDataManager;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.ui.PayGuideActivity;
import com.braredor.image.qnscanocr.ui.RenewActivity;
import com.braredor.image.qnscanocr.ui.VipPayActivity;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.braredor.image.qnscanocr.ui.home.MainTabHomeFragment;
import com.braredor.image.qnscanocr.ui.home.MainTabWordFragment;
import com.braredor.image.qnscanocr.ui.home.MainUtilsFragment;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.utils.VipUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目入口
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rb_tab_home)
    RadioButton rbTabHome;
    @BindView(R.id.rb_tab_app)
    RadioButton rbTabApp;
    @BindView(R.id.rb_tab_utils)
    RadioButton rbTabUtils;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.ll_bottom_root)
    public LinearLayout llBottomRoot;
    @BindView(R.id.ll_rename)
    public LinearLayout llRename;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.ll_word_delete)
    public LinearLayout llWordDelete;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private MainTabHomeFragment mainTabHomeFragment;
    private MainTabWordFragment mainTabWordFragment;
    private FufeiCommonMineFragment mainTabMineFragment;
    private MainUtilsFragment mainUtilsFragment;

    /**
     * Keeps the first attached instance of each tab type. The fields are set only here, so a
     * fragment created in getFragmentByID is cached once its committed add attaches it, and the
     * next switch to that tab shows it instead of creating another.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (mainTabHomeFragment == null && fragment instanceof MainTabHomeFragment) {
            this.mainTabHomeFragment = (MainTabHomeFragment) fragment;
        } else if (mainTabWordFragment == null && fragment instanceof MainTabWordFragment) {
            this.mainTabWordFragment = (MainTabWordFragment) fragment;
        } else if (mainTabMineFragment == null && fragment instanceof FufeiCommonMineFragment) {
            this.mainTabMineFragment = (FufeiCommonMineFragment) fragment;
        }
        else if(mainUtilsFragment == null && fragment instanceof MainUtilsFragment){
            this.mainUtilsFragment = (MainUtilsFragment) fragment;
        }
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this opens PayGuideActivity when VIP intercept is on, the
        // time-limited index pay flag is set and the user is not a renewing user; the main layout
        // still loads underneath.
        if (VipUtils.isVipIntercept() && FufeiCommonDataUtil.getTimeLimitIndexPay(this) &&
                !FufeiCommonDataUtil.getUserIsRenew(this)) {
            StartActivityUtil.startActivity(this, PayGuideActivity.class);
        }
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 对象相关初始化
    @Override
    public void initView(Bundle savedInstanceState) {
        FufeiCommonUtil.checkUpdate(this);
    }

    // 数据一般初始化
    @Override
    public void initData() {
        // Clears the cache folder and records the page statistic, then sets fragmentManager, which
        // addFragment needs, before showing the home tab.
        FileOperationController.getInstance().clearCacheFolder();
        StatisticsUtils.getInstance(mContext).onPageStatistics("60002");

        fragmentManager = getSupportFragmentManager();
        initFufeiCommonHttpRequest();

        addFragment("MainTabHomeFragment");
        //数据迁移
        OnMigrateAndUpGradleDataManager.getInstance().start(null);
    }

    /**
     * Nothing adds to this list, so the mine fragment factory always receives it empty. Field
     * initializers run at construction, so it is non-null by the time any tab switch reads it.
     */
    private ArrayList<FufeicommonMineButtonBean> list = new ArrayList<>();

    //注册监听事件
    @Override
    public void initListener() {
        // Checking a button, by touch or through setChecked, swaps the shown fragment;
        // rb_tab_utils records no statistic, unlike the other three tabs.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_tab_app:
                    StatisticsUtils.getInstance(mContext).onClickStatistics("10010");
                    addFragment("MainTabWordFragment");
                    break;
                case R.id.rb_tab_home:
                    StatisticsUtils.getInstance(mContext).onClickStatistics("10009");
                    addFragment("MainTabHomeFragment");
                    break;
                case R.id.rb_tab_mine:
                    StatisticsUtils.getInstance(mContext).onClickStatistics("10008");
                    addFragment(FufeiCommonMineFragment.class.getSimpleName());
                    break;
                case R.id.rb_tab_utils:
                    addFragment("MainUtilsFragment");
                    break;
            }
        });
    }

    //初始化HttpRequest
    private void initFufeiCommonHttpRequest() {
        // The ViewModel is scoped to this activity. Only errors from the checkLogin call are acted
        // on, by re-running VipUtils.isVip and logging the error text.
        FufeiCommonHttpRequest fufeiCommonHttpRequest =
                ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class);
        fufeiCommonHttpRequest.getErrorEvent().observe(this,
                fufeiCommonHttpErrorBean -> {

                    if(fufeiCommonHttpErrorBean.getMethodName().equals("checkLogin")){
                        VipUtils.isVip();
                        Log.e("www",fufeiCommonHttpErrorBean.getError());
                    }

                });
    }


    /**
     * 切换Fragment时的方法调用
     * @param fragName fragment的名字
     */
    void addFragment(String fragName) {
        // Unknown or empty names resolve to null, so no transaction starts.
        Fragment fragment = getFragmentByID(fragName);
        if (null != fragment) {
            addFragment(fragment);
        }
    }

    void addFragment(Fragment frag) {
        if (frag == null)
            return;

        // Hiding every cached tab first leaves only the target visible. A fragment already added
        // is shown; otherwise it is added to fl_container.
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        if (frag.isAdded()) {
            transaction.show(frag);
        } else {
            transaction.add(R.id.fl_container, frag);
        }
        try {
            // commitAllowingStateLoss lets a switch commit even after the activity has saved its
            // state, where a plain commit would throw; the change may then be lost on restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据传入的参数值，判断每次碰到radioGroup的选项卡，进行相换Fragment
     * @param fragName fragment的名字
     * @return fragment
     */
    Fragment getFragmentByID(String fragName) {
        // Each name is compared separately, and the cached field is reused if it is set. For
        // example, "MainUtilsFragment" with mainUtilsFragment still null builds a new
        // MainUtilsFragment, and once that add commits, onAttachFragment stores it for reuse.
        if (null == fragName || fragName.equals(""))
            return null;

        Fragment fragment = null;
        if (fragName.equals("MainTabHomeFragment")) {
            fragment = mainTabHomeFragment;
            if (fragment == null)
                fragment = new MainTabHomeFragment();
        }
        if (fragName.equals("MainTabWordFragment")) {
            fragment = mainTabWordFragment;
            if (fragment == null)
                fragment = new MainTabWordFragment();
        }
        if (fragName.equals("MainUtilsFragment")) {
            fragment = mainUtilsFragment;
            if (fragment == null)
                fragment = new MainUtilsFragment();
        }
        if (fragName.equals(FufeiCommonMineFragment.class.getSimpleName())) {
            fragment = mainTabMineFragment;
            if (fragment == null)
                fragment = FufeiCommonMineFragment.Companion.getInstance(false,
                        VipUtils.getConfigBean().isVip(),list,1, "",
                        true);
        }
        return fragment;
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mainTabWordFragment != null)
            transaction.hide(mainTabWordFragment);
        if (mainTabHomeFragment != null)
            transaction.hide(mainTabHomeFragment);
        if(mainUtilsFragment != null)
            transaction.hide(mainUtilsFragment);
        if (mainTabMineFragment != null)
            transaction.hide(mainTabMineFragment);
    }

    // 切换到工具页
    public void onClickMore() {
        // setChecked fires the radio group listener, which performs the switch to
        // MainUtilsFragment.
        rbTabUtils.setChecked(true);
    }

    private boolean isExit = false;

    @Override
    public void onBackPressed() {
        // The first press arms isExit and shows a toast; a second press within 2000 ms finishes
        // the activity and ends the process 200 ms later. For example, presses at 0 s and 1.5 s
        // exit, while a second press at 2.5 s arrives after the reset and only arms the flag
        // again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.str_exit_next_pressed, Toast.LENGTH_SHORT).show();
            radioGroup.postDelayed(() -> isExit = false, 2000);
        } else {
            radioGroup.postDelayed(() -> System.exit(0), 200);
            finish();
        }
    }




    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> eventMessage) {
        FufeiCommonDataUtil.getUserIsRenew(this);
        // This method and onReceiveEventVipExpired both take FufeiCommonEventMessage, so EventBus
        // delivers each such message to both; codes not listed here are ignored. MINE_BUTTON_CLICK
        // needs non-null data because its tag is read with toString.
        switch (eventMessage.getCode()) {

            case MINE_BUTTON_CLICK:
                String tag = eventMessage.getData().toString();
                switch (tag) {
                    case "ll_recycle_bin":
                        JkUtils.isFastClick();
                        break;
                }
                break;
            case MINE_GOVIP:
                StartActivityUtil.startActivity(mContext, VipPayActivity.class);
                break;
        }
    }

    //会员过期跳到续费页面，登录过期重新登录
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveEventVipExpired(FufeiCommonEventMessage<Object> eventMessage) {
        // Sticky subscription: on registration it also receives the last posted message of this
        // type, so an expiry posted before the activity existed still opens RenewActivity or the
        // login screen. The renew page opens only when VIP intercept is on.
        switch (eventMessage.getCode()) {
            case VIP_EXPIRED: //会员过期==续费
                if (VipUtils.isVipIntercept()) {
                    StartActivityUtil.startActivity(this, RenewActivity.class);
                }
                break;
            case LOGIN_OVERDUE: //登录过期
                ToastUtil.toast("登录已过期，请重新登录");
                FufeiCommonLoginActivity.Companion.launchActivity(this);
                break;
        }
    }

    // 监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage msg) {
        if (msg.getAction() == "back_word_page") {
            rbTabApp.setChecked(true);
        } else if (msg.getAction() == "extractImageSuccessful") {
            // The payload must be a List of file items. It is wrapped in a GeneralTableModel
            // marked as images and passed to CropActivity under "data" with file_Type 1.
            List list = (List) msg.getData();
            Bundle bundle = new Bundle();
            GeneralTableModel model = new GeneralTableModel();
            model.setFileItemTableModelList(list);
            model.setFileType(1); //文件类型 1图片
            bundle.putSerializable("data",model);
            bundle.putInt("file_Type",1);
            StartActivityUtil.startActivity(this, CropActivity.class,bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model held by the application object once the main screen is destroyed.
        MyApplication.getInstance().releaseModel();
    }

}
