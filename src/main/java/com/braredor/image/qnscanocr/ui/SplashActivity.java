/*
 * Runs the launch screen. It loads the remote configuration, checks login, makes sure the user has
 * accepted the user agreement, and then opens the main screen. The steps are chained through live
 * data from a request view model: a config result starts the login check, and that result, or a
 * failure of either call, leads to applyPrivacyPolicy. applyPrivacyPolicy calls getConfig at once,
 * or after the dialog's agreement. getConfig moves on only while the activity is resumed;
 * otherwise it sets a flag so onResume tries again.
 */
package com.braredor.image.qnscanocr.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean;
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog;
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest;
import com.jk.fufeicommon.utils.FufeiCommonLogUtil;
import com.braredor.BaseCommonApplication;
import com.braredor.common.http.bean.ConfigBean;
import com.braredor.common.utils.AppKitUtil;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.MyApplication;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.utils.VipUtils;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    private static final int REQUEST_CODE = 1024;
    /**
     * True between onResume and onPause; navigation to the main screen waits for it.
     */
    private boolean mIsResume;
    /**
     * Set when navigation came due while paused, so that onResume retries it.
     */
    private boolean mGotoMainActivity;

    @BindView(R.id.tv_app_name)
    AppCompatTextView tv_app_name;
    /**
     * Becomes true once the config call has either succeeded or failed, which allows navigation.
     */
    private boolean isGetConfig = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatisticsUtils.getInstance(mContext).onPageStatistics("60003");
    }

    @Override
    public void initData() {
        tv_app_name.setText(AppKitUtil.getAppMetaData(mContext, "APP_NAME"));
        // When the launcher starts this activity on top of an existing task (not the task root,
        // with the MAIN action and LAUNCHER category), it just finishes, leaving the existing task
        // in front instead of rerunning startup.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        getServiceConfig();
        // Logs several manifest metadata values and the package name.
        FufeiCommonLogUtil.e("umkey", AppKitUtil.getAppMetaData(mContext, "UMENG_APPKEY"));
        FufeiCommonLogUtil.e("umkey", "soft==" + AppKitUtil.getAppMetaData(mContext, "SOFT"));
        FufeiCommonLogUtil.e("umkey", "WX_APPID==" + AppKitUtil.getAppMetaData(mContext, "WX_APPID"));
        FufeiCommonLogUtil.e("umkey", "包名==" + getApplication().getPackageName());
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
        // Retries navigation that was deferred while the activity was paused.
        if (mGotoMainActivity) {
            getConfig();
        }
    }

    private void getServiceConfig() {
        FufeiCommonHttpRequest requestModel = ViewModelProviders.of(this).get(FufeiCommonHttpRequest.class);
        requestModel.getConfigData().observe(this, (String data) -> {
            FufeiCommonLogUtil.e(TAG, "getConfig成功");
            // Parses the config JSON. A null result is not stored, but the flow still continues to
            // the login check.
            ConfigBean configBean = new Gson().fromJson(data, ConfigBean.class);
            if (configBean != null) {
                VipUtils.setConfigBean(configBean);
            }
            isGetConfig = true;
            // The login check starts only after the config result has arrived.
            requestModel.checkLogin(this);
        });
        requestModel.getCheckLoginData().observe(this, (Boolean data) -> {
            FufeiCommonLogUtil.e(TAG, "CheckLogin成功");
            applyPrivacyPolicy();
        });
        requestModel.getErrorEvent().observe(this, (FufeiCommonHttpErrorBean data) -> {
            // Only failures of the two startup calls are handled here. They also mark config as
            // done, so startup continues without it.
            if (data.getMethodName().equals("getConfig") || data.getMethodName().equals("checkLogin")) {
                FufeiCommonLogUtil.e(TAG, "getConfig失败");
                isGetConfig = true;
                applyPrivacyPolicy();
            }
        });
        FufeiCommonLogUtil.e(TAG, "getConfig开始调用");
        requestModel.getConfig(this);
    }

    private void getConfig() {
        // Navigates only when resumed and config is done; when paused it defers to onResume
        // instead.
        if (mIsResume) {
            if (isGetConfig) {
                StatisticsUtils.getInstance(mContext).onPageStatistics("60003", "2");
                StartActivityUtil.startActivity(this, MainActivity.class);
                finish();
            }
        } else {
            mGotoMainActivity = true;
        }
    }

    public void applyPrivacyPolicy() {
        boolean isAgreeUserAgreement = SpUtil.getBoolean(mContext, "isAgreeUserAgreement");
        // The flag is read from saved preferences, so the agreement dialog shows on every launch
        // until it is saved as true.
        if (isAgreeUserAgreement == false) {
            FufeiCommonXYDialog dialog = new FufeiCommonXYDialog(mContext);
            dialog.setCallBack(new FufeiCommonXYDialog.XYDialogCallback() {
                // Agreeing initializes the application, then records the event, saves the flag and
                // continues to navigation.
                @Override
                public void yes() {
                    ((MyApplication) BaseCommonApplication.getInstance()).initialize();
                    StatisticsUtils.getInstance(mContext).onPageStatistics("60003", "1");
                    SpUtil.saveBoolean(mContext, "isAgreeUserAgreement", true);
                    getConfig();
                }

                @Override
                public void exit() {
                    // Declining ends the whole process at once.
                    System.exit(0);
                }
            }).show();
        } else {
            // An earlier agreement skips the dialog.
            getConfig();
        }
    }
}
