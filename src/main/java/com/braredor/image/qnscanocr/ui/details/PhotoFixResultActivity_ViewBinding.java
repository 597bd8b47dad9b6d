/*
 * Looks up each view field of PhotoFixResultActivity by id inside a root view, assigns it, and
 * sets all of them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that root, so it must run after the content layout is set.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has a different class, and
 * names the field in its message.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.MyToolbar;
import me.panpf.sketch.SketchImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.image.qnscanocr.R;

/**
 * Binds PhotoFixResultActivity's view fields to views in its layout and clears them on unbind.
 */
public class PhotoFixResultActivity_ViewBinding implements Unbinder {
  private PhotoFixResultActivity target;

  public PhotoFixResultActivity_ViewBinding(PhotoFixResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose tree holds all ten ids; each field is assigned from it in turn.
   */
  public PhotoFixResultActivity_ViewBinding(PhotoFixResultActivity target, View source) {
    this.target = target;

    target.flOriginalContainer = Utils.findRequiredViewAsType(source, R.id.fl_original_container, "field 'flOriginalContainer'", FrameLayout.class);
    target.ivOriginalImage = Utils.findRequiredViewAsType(source, R.id.iv_original_image, "field 'ivOriginalImage'", ImageView.class);
    target.ivOriginalImageBg = Utils.findRequiredViewAsType(source, R.id.iv_original_image_bg, "field 'ivOriginalImageBg'", ImageView.class);
    target.flDealContainer = Utils.findRequiredViewAsType(source, R.id.fl_deal_container, "field 'flDealContainer'", FrameLayout.class);
    target.ivDealImage = Utils.findRequiredViewAsType(source, R.id.iv_deal_image, "field 'ivDealImage'", ImageView.class);
    target.ivDealImageBg = Utils.findRequiredViewAsType(source, R.id.iv_deal_image_bg, "field 'ivDealImageBg'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SketchImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", CustomTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PhotoFixResultActivity target = this.target;
    // unbind can run only once: target is cleared before the fields, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flOriginalContainer = null;
    target.ivOriginalImage = null;
    target.ivOriginalImageBg = null;
    target.flDealContainer = null;
    target.ivDealImage = null;
    target.ivDealImageBg = null;
    target.ivImage = null;
    target.toolbar = null;
    target.tvSave = null;
    target.tvShare = null;
  }
}
