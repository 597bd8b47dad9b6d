/*
 * Binds the layout_steel_tube_title layout, a RelativeLayout root holding a CheckBox and an
 * ImageView, to typed fields. inflate builds the tree, and bind checks both ids before
 * constructing the binding.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;

public final class LayoutSteelTubeTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbTitle;

  @NonNull
  public final ImageView ivFinish;

  /**
   * Reachable only through bind, after both lookups have succeeded.
   */
  private LayoutSteelTubeTitleBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbTitle,
      @NonNull ImageView ivFinish) {
    this.rootView = rootView;
    this.cbTitle = cbTitle;
    this.ivFinish = ivFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSteelTubeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSteelTubeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_steel_tube_title, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSteelTubeTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // cb_title is checked before iv_finish, so when both are absent the exception names cb_title.
    missingId: {
      id = R.id.cb_title;
      CheckBox cbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbTitle == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException is thrown.
      return new LayoutSteelTubeTitleBinding((RelativeLayout) rootView, cbTitle, ivFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
