/*
 * Connects AreaMeasurementResultActivity's seven view fields to their layout views and clears them
 * again on unbind.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;
import com.kproduce.roundcorners.RoundLinearLayout;

public class AreaMeasurementResultActivity_ViewBinding implements Unbinder {
  private AreaMeasurementResultActivity target;

  public AreaMeasurementResultActivity_ViewBinding(AreaMeasurementResultActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AreaMeasurementResultActivity_ViewBinding(AreaMeasurementResultActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message, instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvMeasureResult = Utils.findRequiredViewAsType(source, R.id.tv_measure_result, "field 'tvMeasureResult'", AppCompatTextView.class);
    target.tvOriginalImage = Utils.findRequiredViewAsType(source, R.id.tv_original_image, "field 'tvOriginalImage'", AppCompatTextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", AppCompatTextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", RoundLinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", RoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    AreaMeasurementResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the check above and throw.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding runs.
    target.toolbar = null;
    target.tvMeasureResult = null;
    target.tvOriginalImage = null;
    target.tvArea = null;
    target.ivImage = null;
    target.llCopy = null;
    target.llShare = null;
  }
}
