/*
 * onCreateView inflates getLayoutResource without attaching it to container and binds ButterKnife
 * to that view. It stores the host as mActivity and registers with EventBus when
 * BaseFragment.hasSubscriber allows. Then it calls initView, initData and initListener in order.
 * onDestroyView undoes the registration and the binding, so a fragment whose view is rebuilt binds
 * and registers again.
 */
package com.braredor.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.braredor.scan.common.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the common module's fragments: inflate, bind, then initView, initData and initListener.
 */
public abstract class BaseCommonFragment extends Fragment {
    protected AppCompatActivity mActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void initView(ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // This cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) getActivity();
        // The isRegistered check avoids registering twice, which EventBus rejects.
        if (BaseFragment.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(container, savedInstanceState);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing unbinder stops a second onDestroyView from unbinding again without a new
            // bind.
            unbinder = null;
        }
    }
}
