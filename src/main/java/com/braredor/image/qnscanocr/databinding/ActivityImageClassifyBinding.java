/*
 * Holds typed references to the views of the activity_image_classify layout, so callers do not
 * have to look each view up by id. Both inflate overloads build the view tree and pass it to bind.
 * bind finds eleven required children by id in a fixed order and builds the binding only when all
 * of them are present; otherwise it throws, naming the first id it could not find. The root must
 * be a LinearLayout, and it is stored twice: as the private field returned by getRoot and as the
 * public rootView field. Every field is final and set once, in the private constructor.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.common.view.DrawableTextView;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.view.ImageClassifyImageView;
import com.kproduce.roundcorners.RoundLinearLayout;

public final class ActivityImageClassifyBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same root object for this field and for rootView, so the two
   * fields always refer to the same view.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageClassifyImageView ivImage;

  @NonNull
  public final LinearLayout llAddViewRoot;

  @NonNull
  public final RoundLinearLayout llRoot;

  @NonNull
  public final LinearLayout llTitleRoot;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This view is not looked up among the children. bind casts the root itself to LinearLayout and
   * stores it here, so this field equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DrawableTextView tvCheckPrice;

  @NonNull
  public final DrawableTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvLookBaidu;

  @NonNull
  public final DrawableTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every child argument is non-null.
   */
  private ActivityImageClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageClassifyImageView ivImage, @NonNull LinearLayout llAddViewRoot,
      @NonNull RoundLinearLayout llRoot, @NonNull LinearLayout llTitleRoot,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootView2, @NonNull DrawableTextView tvCheckPrice,
      @NonNull DrawableTextView tvCopy, @NonNull AppCompatTextView tvLookBaidu,
      @NonNull DrawableTextView tvShare, @NonNull AppCompatTextView tvTitle) {
    this.rootLayout = rootView;
    this.ivImage = ivImage;
    this.llAddViewRoot = llAddViewRoot;
    this.llRoot = llRoot;
    this.llTitleRoot = llTitleRoot;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rootView = rootView2;
    this.tvCheckPrice = tvCheckPrice;
    this.tvCopy = tvCopy;
    this.tvLookBaidu = tvLookBaidu;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityImageClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    // Attributes on the root that need a parent to resolve are therefore not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params for the
    // root from parent without adding the root to it. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_image_classify, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the binding wraps the same view object that the parent now
    // holds.
    return bind(root);
  }

  @NonNull
  public static ActivityImageClassifyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the earliest
      // one. For example, if both iv_image and tv_title are missing, the message reports iv_image.
      id = R.id.iv_image;
      // findChildViewById returns null when no view under the root has this id. If a view with the
      // id exists but is not an ImageClassifyImageView, the assignment throws ClassCastException
      // instead of breaking out.
      ImageClassifyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_add_view_root;
      LinearLayout llAddViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAddViewRoot == null) {
        break missingId;
      }

      id = R.id.ll_root;
      RoundLinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_title_root;
      LinearLayout llTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRoot == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException. The cast runs only
      // after the first six lookups succeed, so a missing id among those six is reported first.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_check_price;
      DrawableTextView tvCheckPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPrice == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      DrawableTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_look_baidu;
      AppCompatTextView tvLookBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvLookBaidu == null) {
        break missingId;
      }

      id = R.id.tv_share;
      DrawableTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts see the same object, so rootLayout and
      // rootView end up equal.
      return new ActivityImageClassifyBinding((LinearLayout) rootView, ivImage, llAddViewRoot,
          llRoot, llTitleRoot, nestedScrollView, recyclerView, rootView2, tvCheckPrice, tvCopy,
          tvLookBaidu, tvShare, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch by type must
    // catch that exception rather than a resource or lookup error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
