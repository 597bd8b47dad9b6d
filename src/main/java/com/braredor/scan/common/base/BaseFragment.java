/*
 * Runs the shared setup of each fragment view. onCreateView inflates the subclass layout, binds
 * its views, keeps the host activity and registers with EventBus, then calls initView, initData
 * and initListener in that order. onViewCreated applies the status bar style afterwards.
 * dealVipLogin and onReceiveEvent share the isWaitingVip flag, so onVip runs either at once or
 * after a pay success event. onDestroyView undoes the registration and the binding.
 */
package com.braredor.scan.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.braredor.scan.common.utils.VipUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: each time the view is made it is bound, then initView, initData
 * and initListener run; the immersion bar follows when initView asked for it.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set on each onCreateView from getActivity; the cast fails unless the host is an
     * AppCompatActivity.
     */
    protected AppCompatActivity mActivity;
    /**
     * Read in onViewCreated, which runs after onCreateView returns, so initView can still switch
     * it on.
     */
    protected boolean isImmersionBarEnabled = false;
    /**
     * True from opening the pay screen until the pay success event that lets onVip run.
     */
    private boolean isWaitingVip;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void initView(ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    /** True when the class or one of its bases has a public @Subscribe method. */
    public static boolean hasSubscriber(Class<?> cls) {
        for (Method method : cls.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = (AppCompatActivity) getActivity();
        // getMethods also returns inherited public methods, so the base's own onReceiveEvent makes
        // this true for every subclass. The isRegistered check matters because EventBus throws
        // when one object registers twice.
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(container, savedInstanceState);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    /** As BaseActivity.dealVipLogin. */
    public void dealVipLogin() {
        if (VipUtils.isVipIntercept()) {
            isWaitingVip = true;
            startActivity(new Intent().setClassName(mActivity, BaseActivity.VIP_PAY_ACTIVITY));
        } else {
            isWaitingVip = false;
            onVip();
        }
    }

    public void onVip() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(FufeiCommonEventMessage<Object> eventMessage) {
        // Runs on the main thread. A pay success counts only while this fragment is waiting and
        // the user now passes the paywall; otherwise the flag stays set for a later event.
        if (isWaitingVip && eventMessage.getCode() == FufeiCommonEventbusCode.PAY_SUCCESS && !VipUtils.isVipIntercept()) {
            isWaitingVip = false;
            onVip();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulled after unbinding because ButterKnife throws when the same bindings are cleared
        // twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
