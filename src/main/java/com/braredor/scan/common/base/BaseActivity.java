package com.braredor.scan.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.braredor.common.view.MyToolbar;
import com.braredor.scan.common.utils.VipUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds the views, registers on EventBus when the
 * class subscribes, then runs initView, initData and initListener. initData and initListener are
 * skipped when initView has already finished the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The paywall; started by name so this layer does not depend on the app's screens. */
    public static final String VIP_PAY_ACTIVITY = "com.braredor.image.qnscanocr.ui.VipPayActivity";

    protected String TAG = getClass().getSimpleName();
    protected AppCompatActivity mContext;
    /** Flags a screen may change in initView; they are applied right after it. */
    protected boolean isImmersionBarEnabled = true;
    protected boolean isCanScreenRecording = true;
    protected boolean isDark = true;
    /** True while the paywall opened by dealVipLogin is waiting for a payment. */
    private boolean isWaitingVip;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The content must be set before ButterKnife.bind, because binding looks views up in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // EventBus refuses to register a class that has no @Subscribe method, so registration
        // depends on this check.
        if (BaseFragment.hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        // These flags are read only after initView, so a screen has to set them there.
        if (isImmersionBarEnabled) {
            ImmersionBar.with(this).statusBarDarkFont(isDark).init();
        }
        if (!isCanScreenRecording) {
            // FLAG_SECURE blocks screenshots and screen recording of this window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (isFinishing()) {
            return;
        }
        initData();
        initListener();
    }

    /** Shows title on the toolbar; its back arrow closes the screen and its menu goes to menuItemClick. */
    public void setToolbarUp(MyToolbar toolbar, String title) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title);
        toolbar.setOnBackClickListener(v -> finish());
        toolbar.setOnMenuClickListener(this::menuItemClick);
    }

    public void menuItemClick(View view) {
    }

    /** VIP features: a user held back by VIP mode goes to the paywall, anyone else goes on to onVip. */
    public void dealVipLogin() {
        if (VipUtils.isVipIntercept()) {
            // The flag ensures that only the screen which opened the paywall continues after a
            // payment.
            isWaitingVip = true;
            startActivity(new Intent().setClassName(this, VIP_PAY_ACTIVITY));
        } else {
            isWaitingVip = false;
            onVip();
        }
    }

    /** Runs once the VIP check has passed. */
    public void onVip() {
    }

    /** A payment made from the paywall that dealVipLogin opened continues with onVip. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> eventMessage) {
        // Even after a payment event, onVip runs only when the user is no longer held back by VIP
        // mode.
        if (isWaitingVip && eventMessage.getCode() == FufeiCommonEventbusCode.PAY_SUCCESS && !VipUtils.isVipIntercept()) {
            isWaitingVip = false;
            onVip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only subscribing classes were registered, and unregistering an unregistered object is
        // not allowed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            // Unbinding clears the Butter Knife view fields.
            unbinder.unbind();
        }
    }
}
