/*
 * Wraps the fragment_test_paper view tree in one object, so callers reach each required child
 * through a typed final field instead of repeated lookups. Both inflate overloads create the tree
 * and hand its root to bind. bind searches seven ids in a fixed order, fails on the first one
 * missing, and only then calls the private constructor. The root must be a FrameLayout, and
 * getRoot returns that same view.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.braredor.common.view.CustomTextView;
import com.braredor.image.qnscanocr.R;

import me.panpf.sketch.SketchImageView;

public final class FragmentTestPaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SketchImageView ivCrop;

  @NonNull
  public final SketchImageView ivOriginal;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llLoadingRoot;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvTips;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field can end up holding
   * null.
   */
  private FragmentTestPaperBinding(@NonNull FrameLayout rootView, @NonNull SketchImageView ivCrop,
      @NonNull SketchImageView ivOriginal, @NonNull ImageView ivScan,
      @NonNull LinearLayout llLoadingRoot, @NonNull LottieAnimationView lottieView,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView tvTips) {
    this.rootView = rootView;
    this.ivCrop = ivCrop;
    this.ivOriginal = ivOriginal;
    this.ivScan = ivScan;
    this.llLoadingRoot = llLoadingRoot;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the returned view is the layout root itself; a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_test_paper, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestPaperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id names the view that was not found,
    // and later views are never searched. If iv_crop and tv_tips were both absent, only iv_crop
    // would be reported.
    missingId: {
      id = R.id.iv_crop;
      SketchImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.iv_original;
      SketchImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_loading_root;
      LinearLayout llLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingRoot == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentTestPaperBinding((FrameLayout) rootView, ivCrop, ivOriginal, ivScan,
          llLoadingRoot, lottieView, progressBar, tvTips);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. The
    // label and this local share a name, but Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
