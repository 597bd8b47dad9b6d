/*
 * Shows the personal-center screen by hosting one mine fragment inside the fl_container frame.
 * After the views are bound, the toolbar gets the person-center title, and the app bar and toolbar
 * are made transparent and padded down. The fragment is then either reused from the fragment
 * manager or created with the current VIP flag from VipUtils, and is shown or added in a single
 * transaction.
 */
package com.braredor.image.qnscanocr.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.utils.UIUtils;
import com.braredor.scan.common.utils.VipUtils;

import java.util.ArrayList;

public class MineActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.baseTopbar)
    View baseTopbar;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private FufeiCommonMineFragment mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout; they stay null until this
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isDark = false;
        setToolbarUp(toolbar, getString(R.string.str_person_center));
    }

    @Override
    public void initData() {
        appbar.setBackgroundColor(getColor(R.color.transparent));
        toolbar.setBackgroundColor(getColor(R.color.transparent));
        // The 30dp top padding is converted to pixels, so at a density of 3 the app bar content
        // starts 90px down.
        appbar.setPadding(0, UIUtils.dpToPx(30), 0, 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A fragment restored after the activity is recreated is shown again; otherwise a new
        // one is built and added.
        mineFragment = (FufeiCommonMineFragment) fragmentManager.findFragmentById(R.id.fl_container);
        if (mineFragment == null) {
            // The VIP flag is read only here, when no fragment is already found in the container.
            mineFragment = (FufeiCommonMineFragment) FufeiCommonMineFragment.Companion.getInstance(
                    false,
                    VipUtils.getConfigBean().isVip(),
                    new ArrayList<>(),
                    1,
                    "",
                    true);
        }

        // An attached fragment, such as one restored by the manager, is only shown, because adding
        // it a second time is rejected by the fragment manager.
        if (mineFragment.isAdded()) {
            fragmentTransaction.show(mineFragment);
        } else {
            fragmentTransaction.add(R.id.fl_container, mineFragment);
        }
        try {
            // Commits even while state is being saved, so the change can be lost on recreation; an
            // exception is only printed.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }
}
