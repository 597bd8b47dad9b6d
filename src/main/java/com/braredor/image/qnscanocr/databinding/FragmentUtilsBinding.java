/*
 * Binds the fragment_utils layout, a LinearLayout root with two required children, to typed
 * fields. inflate builds the tree, and bind checks both ids before construction, throwing if
 * either is absent.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;

public final class FragmentUtilsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOpenVip;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, once both lookups are non-null, so neither field is ever null.
   */
  private FragmentUtilsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOpenVip,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llOpenVip = llOpenVip;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUtilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_utils, parent, false);
    // Attaching is manual because inflation always passes false. A true flag needs a non-null
    // parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUtilsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // ll_open_vip is checked first, so if both views are missing the exception names ll_open_vip
    // and recyclerView is never searched.
    missingId: {
      id = R.id.ll_open_vip;
      LinearLayout llOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (llOpenVip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown after both
      // lookups have already succeeded.
      return new FragmentUtilsBinding((LinearLayout) rootView, llOpenVip, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
