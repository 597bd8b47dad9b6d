/*
 * Binds the layout_brush layout to typed fields. The layout has a LinearLayout root holding a
 * container, five image views, a radio group with two radio buttons, a seek bar and a tip text.
 * inflate creates the tree and hands the root to bind, which searches the required ids one by one
 * and stops at the first one absent. One field, llBrush, is not searched for: it is the root
 * itself, so it and getRoot return the same object.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;

public final class LayoutBrushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSave;

  /**
   * Always the same object as rootView, because bind assigns the root here rather than looking it
   * up. Any change made through one is visible through the other.
   */
  @NonNull
  public final LinearLayout llBrush;

  @NonNull
  public final RadioButton rbBrush;

  @NonNull
  public final RadioButton rbEraser;

  @NonNull
  public final RadioGroup rgBrush;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvBrushTips;

  /**
   * Receives the root twice, as rootView and as llBrush. bind calls it only after all ten lookups
   * succeed.
   */
  private LayoutBrushBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivCancel, @NonNull ImageView ivLeft, @NonNull ImageView ivReset,
      @NonNull ImageView ivRight, @NonNull ImageView ivSave, @NonNull LinearLayout llBrush,
      @NonNull RadioButton rbBrush, @NonNull RadioButton rbEraser, @NonNull RadioGroup rgBrush,
      @NonNull SeekBar seekBar, @NonNull AppCompatTextView tvBrushTips) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivCancel = ivCancel;
    this.ivLeft = ivLeft;
    this.ivReset = ivReset;
    this.ivRight = ivRight;
    this.ivSave = ivSave;
    this.llBrush = llBrush;
    this.rbBrush = rbBrush;
    this.rbEraser = rbEraser;
    this.rgBrush = rgBrush;
    this.seekBar = seekBar;
    this.tvBrushTips = tvBrushTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrushBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout params from the layout are not applied
    // through a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.layout_brush, parent, false);
    // Attaching afterwards works only with a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrushBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ten ids are searched in a fixed order, and the first null breaks out. If both iv_left and
    // seekBar were missing, only iv_left would be reported.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // No lookup and no break here: the root itself is used. This cast throws ClassCastException
      // if the root is not a LinearLayout, and it does so before rb_brush is searched.
      LinearLayout llBrush = (LinearLayout) rootView;

      id = R.id.rb_brush;
      RadioButton rbBrush = ViewBindings.findChildViewById(rootView, id);
      if (rbBrush == null) {
        break missingId;
      }

      id = R.id.rb_eraser;
      RadioButton rbEraser = ViewBindings.findChildViewById(rootView, id);
      if (rbEraser == null) {
        break missingId;
      }

      // The group is looked up after both radio buttons, so a missing rg_brush is reported only
      // when rb_brush and rb_eraser were both found.
      id = R.id.rg_brush;
      RadioGroup rgBrush = ViewBindings.findChildViewById(rootView, id);
      if (rgBrush == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_brush_tips;
      AppCompatTextView tvBrushTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBrushTips == null) {
        break missingId;
      }

      // The root is cast again here, but the earlier cast has already succeeded by this point, so
      // this one cannot fail.
      return new LayoutBrushBinding((LinearLayout) rootView, flContainer, ivCancel, ivLeft, ivReset,
          ivRight, ivSave, llBrush, rbBrush, rbEraser, rgBrush, seekBar, tvBrushTips);
    }
    // id still holds the last value assigned before the break, so the name is that of the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
