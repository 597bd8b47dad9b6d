/*
 * Wires the fragment's view fields to views in a given layout and clears them again, in the form
 * ButterKnife uses for @BindView fields. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which fails when the id is missing or the view has another type.
 * The fields stay null until it runs, and unbind nulls the same ten fields and works once per
 * binding.
 */
package com.braredor.image.qnscanocr.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.image.qnscanocr.R;

public class MainTabHomeFragment_ViewBinding implements Unbinder {
    private MainTabHomeFragment target;

    public MainTabHomeFragment_ViewBinding(MainTabHomeFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when this id is absent or of
        // the wrong type.
        target.rvHomeFunction = Utils.findRequiredViewAsType(source, R.id.rv_home_function, "field 'rvHomeFunction'", RecyclerView.class);
        target.ll_tips_container = Utils.findRequiredViewAsType(source, R.id.ll_tips_container, "field 'll_tips_container'", FrameLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source,R.id.iv_vip,"field 'ivVip'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source,R.id.scrollView,"field 'scrollView'", NestedScrollView.class);
        target.ivMine = Utils.findRequiredViewAsType(source,R.id.iv_mine,"field 'ivMine'", ImageView.class);
        target.llFileScanRoot = Utils.findRequiredViewAsType(source,R.id.ll_file_scan_root,"field 'llFileScanRoot'", LinearLayout.class);
        target.llWordRecognitionRoot = Utils.findRequiredViewAsType(source,R.id.ll_word_recognition_root,"field 'llWordRecognitionRoot'", LinearLayout.class);
        target.llCertificateRoot = Utils.findRequiredViewAsType(source,R.id.ll_certificate_root,"field 'llCertificateRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainTabHomeFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvHomeFunction = null;
        target.ll_tips_container = null;
        target.iv_close = null;
        target.iv_tips = null;
        target.ivVip = null;
        target.scrollView = null;
        target.ivMine = null;
        target.llFileScanRoot = null;
        target.llWordRecognitionRoot = null;
        target.llCertificateRoot = null;
    }
}
