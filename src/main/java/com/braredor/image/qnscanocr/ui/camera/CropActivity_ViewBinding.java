/*
 * Wires CropActivity's fields to views found by id under a root view. These cover the toolbar and
 * app bar, the ViewPager2 with its page counter and check boxes, the crop and rotate controls, and
 * the translation language selector. The constructor assigns each field directly on the activity,
 * and unbind() sets the same fields back to null. The two lists must stay in step, so a field
 * added to one needs its line in the other. Binding needs the layout already inflated, because
 * every lookup is required.
 */
package com.braredor.image.qnscanocr.ui.camera;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.MDMRadioButton;
import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;
import com.lihang.ShadowLayout;

public class CropActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null while bound; unbind() clears it and refuses to run again once it is null.
   */
  private CropActivity target;

  /**
   * Searches from the decor view, so views anywhere in the activity window can be found.
   */
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each call checks that the id exists under source and that the view casts to the given class;
   * otherwise it throws with the quoted field description. Layout ids and view types must
   * therefore match these lines. For example, ll_container must be a ShadowLayout, and
   * rb_from_selector and rb_to_selector must be MDMRadioButton.
   */
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.rbAutoCrop = Utils.findRequiredViewAsType(source, R.id.rb_auto_crop, "field 'rbAutoCrop'", RadioButton.class);
    target.rbAllCrop = Utils.findRequiredViewAsType(source, R.id.rb_all_crop, "field 'rbAllCrop'", RadioButton.class);
    target.tvLeftRotate = Utils.findRequiredViewAsType(source, R.id.tv_left_rotate, "field 'tvLeftRotate'", AppCompatTextView.class);
    target.tvRightRotate = Utils.findRequiredViewAsType(source, R.id.tv_right_rotate, "field 'tvRightRotate'", AppCompatTextView.class);
    target.tvCropReplace = Utils.findRequiredViewAsType(source, R.id.tv_crop_replace, "field 'tvCropReplace'", AppCompatTextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", CustomTextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", ShadowLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.leftCheckBox = Utils.findRequiredViewAsType(source, R.id.left_checkBox, "field 'leftCheckBox'", CheckBox.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.rightCheckBox = Utils.findRequiredViewAsType(source, R.id.right_checkBox, "field 'rightCheckBox'", CheckBox.class);
    target.llBottomPageContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_page_container, "field 'llBottomPageContainer'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rbFromSelector = Utils.findRequiredViewAsType(source, R.id.rb_from_selector, "field 'rbFromSelector'", MDMRadioButton.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
    target.rbToSelector = Utils.findRequiredViewAsType(source, R.id.rb_to_selector, "field 'rbToSelector'", MDMRadioButton.class);
    target.rgTranslateSelectorRoot = Utils.findRequiredViewAsType(source, R.id.rg_translate_selector_root, "field 'rgTranslateSelectorRoot'", RadioGroup.class);
    target.llTranslateRoot = Utils.findRequiredViewAsType(source, R.id.ll_translate_root, "field 'llTranslateRoot'", LinearLayout.class);
    target.ivTranslateTips = Utils.findRequiredViewAsType(source, R.id.iv_translate_tips, "field 'ivTranslateTips'", ImageView.class);
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    // Guards against a double unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields are nulled, so the binding no longer refers to the
    // activity.
    this.target = null;

    // After this the activity holds no references to its views, and code touching these fields
    // after unbind() gets null.
    target.toolbar = null;
    target.viewPager = null;
    target.rbAutoCrop = null;
    target.rbAllCrop = null;
    target.tvLeftRotate = null;
    target.tvRightRotate = null;
    target.tvCropReplace = null;
    target.radioGroup = null;
    target.imgNext = null;
    target.llContainer = null;
    target.bottomLayout = null;
    target.leftCheckBox = null;
    target.tvPageNum = null;
    target.rightCheckBox = null;
    target.llBottomPageContainer = null;
    target.appbar = null;
    target.ivBack = null;
    target.rbFromSelector = null;
    target.ivChange = null;
    target.rbToSelector = null;
    target.rgTranslateSelectorRoot = null;
    target.llTranslateRoot = null;
    target.ivTranslateTips = null;
  }
}
