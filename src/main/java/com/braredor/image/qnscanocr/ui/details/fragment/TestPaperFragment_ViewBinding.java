/*
 * Binds the TestPaperFragment fields for the two zoomable images, scan line, tips text, loading
 * overlay and Lottie view from the given root view, and clears them in unbind. Each lookup fails
 * with a message naming the field when the id is missing or the view has another type.
 */
package com.braredor.image.qnscanocr.ui.details.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.braredor.common.view.CustomTextView;
import com.braredor.image.qnscanocr.R;

import me.panpf.sketch.SketchImageView;

public class TestPaperFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TestPaperFragment target;

  public TestPaperFragment_ViewBinding(TestPaperFragment target, View source) {
    this.target = target;

    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'ivCrop'", SketchImageView.class);
    target.ivOriginal = Utils.findRequiredViewAsType(source, R.id.iv_original, "field 'ivOriginal'", SketchImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", CustomTextView.class);
    target.llLoadingRoot = Utils.findRequiredViewAsType(source, R.id.ll_loading_root, "field 'llLoadingRoot'", LinearLayout.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    TestPaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws rather than nulling the fields twice; the
    // fragment's own null checks then see unbound views.
    this.target = null;

    target.ivCrop = null;
    target.ivOriginal = null;
    target.ivScan = null;
    target.tvTips = null;
    target.llLoadingRoot = null;
    target.lottieView = null;
  }
}
