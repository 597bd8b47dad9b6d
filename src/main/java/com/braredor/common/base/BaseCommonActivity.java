/*
 * onCreate fixes the setup order. The layout is set before ButterKnife binds, so the bound views
 * exist. EventBus registration happens only when BaseFragment.hasSubscriber accepts the class.
 * Then initView, initData and initListener run in that order. onDestroy reverses the registration
 * and the binding.
 */
package com.braredor.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braredor.scan.common.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the common module's screens: layout, view binding, EventBus when the class subscribes,
 * then initView, initData and initListener in that order.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {
    protected AppCompatActivity mContext;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (BaseFragment.hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets screens that never registered skip unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
