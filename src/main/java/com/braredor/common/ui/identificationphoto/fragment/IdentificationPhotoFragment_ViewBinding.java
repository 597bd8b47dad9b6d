/*
 * Looks up the ID-photo editor's twenty-four views in the fragment's root view, stores each in its
 * matching fragment field, and clears all of them on unbind. One binder serves one bind and one
 * unbind; a second unbind throws. Each id is looked up by its exact spelling, so a renamed layout
 * id or a changed view type fails when the fragment binds rather than later.
 */
package com.braredor.common.ui.identificationphoto.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.braredor.common.view.CustomerImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.R;

/**
 * Butter Knife view binder for IdentificationPhotoFragment; its R2 ids are bound through the library R ids of the same names.
 */
public class IdentificationPhotoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which marks the bindings as cleared.
   */
  private IdentificationPhotoFragment target;

  /**
   * No constructor here finds a root by itself; source must be the fragment's inflated layout, and
   * it must hold every id below.
   */
  public IdentificationPhotoFragment_ViewBinding(IdentificationPhotoFragment target, View source) {
    this.target = target;

    // Each call throws, naming the field, if the id is absent or the view is not of the given
    // type.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // ivPhoto2 must be a CustomerImageView, while ivPhoto only needs to be an ImageView.
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.ivPhoto2, "field 'ivPhoto2'", CustomerImageView.class);
    target.rbChangeBg = Utils.findRequiredViewAsType(source, R.id.rb_change_bg, "field 'rbChangeBg'", RadioButton.class);
    target.rbChangeClothes = Utils.findRequiredViewAsType(source, R.id.rb_change_clothes, "field 'rbChangeClothes'", RadioButton.class);
    target.rbNormalColor = Utils.findRequiredViewAsType(source, R.id.rb_normal_color, "field 'rbNormalColor'", RadioButton.class);
    target.rbAdvancedColor = Utils.findRequiredViewAsType(source, R.id.rb_advanced_color, "field 'rbAdvancedColor'", RadioButton.class);
    target.rbSweetsColor = Utils.findRequiredViewAsType(source, R.id.rb_sweets_color, "field 'rbSweetsColor'", RadioButton.class);
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
    // rgType and rgColor are separate groups; the second id is spelled rg_Color with a capital C
    // and must match exactly.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rgColor = Utils.findRequiredViewAsType(source, R.id.rg_Color, "field 'rgColor'", RadioGroup.class);
    target.llBgRoot = Utils.findRequiredViewAsType(source, R.id.ll_bg_root, "field 'llBgRoot'", LinearLayout.class);
    target.llClothesRoot = Utils.findRequiredViewAsType(source, R.id.ll_clothes_root, "field 'llClothesRoot'", LinearLayout.class);
    target.recyclerViewClothes = Utils.findRequiredViewAsType(source, R.id.recyclerView_clothes, "field 'recyclerViewClothes'", RecyclerView.class);
    target.rgClothesChoose = Utils.findRequiredViewAsType(source, R.id.rg_clothes_choose, "field 'rgClothesChoose'", RadioGroup.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
    // The field and the id both keep the spelling opertion, and the two sides must stay the same.
    target.layoutClothesOpertion = Utils.findRequiredViewAsType(source, R.id.layout_clothes_opertion, "field 'layoutClothesOpertion'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    target.water = Utils.findRequiredViewAsType(source, R.id.water, "field 'water'", ImageView.class);
    target.layoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'layoutFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IdentificationPhotoFragment target = this.target;
    // Reading target into a local first lets the check and the clearing work on one reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the fragment holds no view of its destroyed layout; code that
    // uses these fields after unbind sees null.
    target.flContainer = null;
    target.ivPhoto = null;
    target.ivPhoto2 = null;
    target.rbChangeBg = null;
    target.rbChangeClothes = null;
    target.rbNormalColor = null;
    target.rbAdvancedColor = null;
    target.rbSweetsColor = null;
    target.rvBg = null;
    target.rgType = null;
    target.rgColor = null;
    target.llBgRoot = null;
    target.llClothesRoot = null;
    target.recyclerViewClothes = null;
    target.rgClothesChoose = null;
    target.txtBack = null;
    target.layoutBack = null;
    target.layoutClothesOpertion = null;
    target.imageView = null;
    target.imageBack = null;
    target.txtContent = null;
    target.layoutItem = null;
    target.water = null;
    target.layoutFrame = null;
  }
}
