/*
 * Holds typed references to the views of the activity_pay_guide layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate the layout and pass it to bind. bind looks up
 * twelve required children by id in a fixed order, including a pay view, two RecyclerViews, a
 * NestedScrollView and a WebView. It builds the binding only when all twelve are found and
 * otherwise throws, naming the first missing id. Binding only gathers references; it sets no
 * content, adapters or listeners on any view.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.image.qnscanocr.R;

public final class ActivityPayGuideBinding implements ViewBinding {
  /**
   * Backs getRoot. The root is cast to LinearLayout only when bind constructs the binding, after
   * every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llCommentContainer;

  @NonNull
  public final LinearLayout llSelectorContainer;

  @NonNull
  public final FufeiCommonPayView payView;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvTequan;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvTequan;

  /**
   * This field is typed as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * bind only finds this view and does not load anything into it.
   */
  @NonNull
  public final WebView webview;

  /**
   * The constructor is private, so instances come only from bind, after all twelve lookups
   * returned non-null.
   */
  private ActivityPayGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull LinearLayout llCommentContainer,
      @NonNull LinearLayout llSelectorContainer, @NonNull FufeiCommonPayView payView,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvTequan,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvComment,
      @NonNull AppCompatTextView tvTequan, @NonNull View view, @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llCommentContainer = llCommentContainer;
    this.llSelectorContainer = llSelectorContainer;
    this.payView = payView;
    this.rvComment = rvComment;
    this.rvTequan = rvTequan;
    this.scrollView = scrollView;
    this.tvComment = tvComment;
    this.tvTequan = tvTequan;
    this.view = view;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false supplies layout params from parent without
    // adding the root to it.
    View root = inflater.inflate(R.layout.activity_pay_guide, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so with several ids absent the error names the earliest. For
      // example, if both iv_close and webview are missing, it reports iv_close.
      id = R.id.iv_close;
      // findChildViewById returns null when no view under the root has this id. A view with the id
      // but of the wrong class throws ClassCastException at the assignment instead of breaking
      // out.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_comment_container;
      LinearLayout llCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContainer == null) {
        break missingId;
      }

      id = R.id.ll_selector_container;
      LinearLayout llSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectorContainer == null) {
        break missingId;
      }

      id = R.id.payView;
      FufeiCommonPayView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_tequan;
      RecyclerView rvTequan = ViewBindings.findChildViewById(rootView, id);
      if (rvTequan == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_tequan;
      AppCompatTextView tvTequan = ViewBindings.findChildViewById(rootView, id);
      if (tvTequan == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the declared type here is View, this lookup fails only when the id is absent,
      // never because of the view's class.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a LinearLayout. It is reached
      // only once all twelve children exist.
      return new ActivityPayGuideBinding((LinearLayout) rootView, ivClose, ivImage,
          llCommentContainer, llSelectorContainer, payView, rvComment, rvTequan, scrollView,
          tvComment, tvTequan, view, webview);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching by type must catch
    // that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
