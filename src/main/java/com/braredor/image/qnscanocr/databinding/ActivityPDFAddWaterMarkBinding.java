/*
 * Holds typed references to the views of the activity_p_d_f_add_water_mark layout, whose root must
 * be a LinearLayout. Both inflate overloads inflate that layout and pass the tree to bind. bind
 * looks up six required children by id in a fixed order: three ImageViews, a RecyclerView, a
 * SwitchContentLayout and a text view. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.common.view.SwitchContentLayout;
import com.braredor.image.qnscanocr.R;

public final class ActivityPDFAddWaterMarkBinding implements ViewBinding {
  /**
   * Backs getRoot. The root is cast to LinearLayout only in the final step of bind, after every
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final ImageView ivSerach;

  @NonNull
  public final RecyclerView rvAllDocument;

  @NonNull
  public final SwitchContentLayout sclAllDocument;

  @NonNull
  public final AppCompatTextView tvAllDocument;

  /**
   * The constructor is private, so instances come only from bind, after all six children were
   * found.
   */
  private ActivityPDFAddWaterMarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddFile, @NonNull ImageView ivCheckAll, @NonNull ImageView ivSerach,
      @NonNull RecyclerView rvAllDocument, @NonNull SwitchContentLayout sclAllDocument,
      @NonNull AppCompatTextView tvAllDocument) {
    this.rootView = rootView;
    this.ivAddFile = ivAddFile;
    this.ivCheckAll = ivCheckAll;
    this.ivSerach = ivSerach;
    this.rvAllDocument = rvAllDocument;
    this.sclAllDocument = sclAllDocument;
    this.tvAllDocument = tvAllDocument;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPDFAddWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPDFAddWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false supplies layout params from parent without
    // adding the root to it. Any attaching happens just below.
    View root = inflater.inflate(R.layout.activity_p_d_f_add_water_mark, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPDFAddWaterMarkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so with several ids absent the error names the earliest. For
      // example, if iv_serach and tv_all_document are both missing, it reports iv_serach.
      id = R.id.iv_add_file;
      // findChildViewById returns null when no view under the root has this id. A view with the id
      // but of another class throws ClassCastException at the assignment.
      ImageView ivAddFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFile == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.iv_serach;
      ImageView ivSerach = ViewBindings.findChildViewById(rootView, id);
      if (ivSerach == null) {
        break missingId;
      }

      id = R.id.rv_all_document;
      RecyclerView rvAllDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvAllDocument == null) {
        break missingId;
      }

      id = R.id.scl_all_document;
      SwitchContentLayout sclAllDocument = ViewBindings.findChildViewById(rootView, id);
      if (sclAllDocument == null) {
        break missingId;
      }

      id = R.id.tv_all_document;
      AppCompatTextView tvAllDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDocument == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException. It is reached only
      // when all six children exist.
      return new ActivityPDFAddWaterMarkBinding((LinearLayout) rootView, ivAddFile, ivCheckAll,
          ivSerach, rvAllDocument, sclAllDocument, tvAllDocument);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
