/*
 * Binds the twelve annotated view fields of PayGuideActivity to views found by id, and later
 * clears them. Construction assigns every field, and unbind sets each back to null and drops the
 * target. One instance therefore serves a single bind and unbind pair.
 */
package com.braredor.image.qnscanocr.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.image.qnscanocr.R;

public class PayGuideActivity_ViewBinding implements Unbinder {
  private PayGuideActivity target;

  @UiThread
  public PayGuideActivity_ViewBinding(PayGuideActivity target) {
    // Searching from the decor view covers the whole window, including the content layout the
    // activity sets.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayGuideActivity_ViewBinding(PayGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another class, and the
    // quoted field name goes into that error message.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rvTequan = Utils.findRequiredViewAsType(source, R.id.rv_tequan, "field 'rvTequan'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Only a presence check here, because the field is typed as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
    target.tvTequan = Utils.findRequiredViewAsType(source, R.id.tv_tequan, "field 'tvTequan'", AppCompatTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
    target.llCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'llCommentContainer'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llSelectorContainer = Utils.findRequiredViewAsType(source, R.id.ll_selector_container, "field 'llSelectorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGuideActivity target = this.target;
    // Guards against unbinding twice: target is cleared just below, so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views, so code that reads a field after this
    // sees null.
    target.webview = null;
    target.rvTequan = null;
    target.ivClose = null;
    target.rvComment = null;
    target.scrollView = null;
    target.view = null;
    target.payView = null;
    target.tvTequan = null;
    target.tvComment = null;
    target.llCommentContainer = null;
    target.ivImage = null;
    target.llSelectorContainer = null;
  }
}
