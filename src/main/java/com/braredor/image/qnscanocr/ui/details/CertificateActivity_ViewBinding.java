/*
 * Binds fifteen view fields of CertificateActivity to their layout ids and releases them on
 * unbind, following the same lookup-then-clear pattern as the area result screen. A binding
 * instance is single-use: after unbind its target is gone and any further unbind throws.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;

public class CertificateActivity_ViewBinding implements Unbinder {
  private CertificateActivity target;

  public CertificateActivity_ViewBinding(CertificateActivity target) {
    // The one-argument form searches the whole window, so each of these ids must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Passing a narrower root view here limits the search to that subtree.
   */
  public CertificateActivity_ViewBinding(CertificateActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view is not of the given class, so a layout
    // change that drops or retypes one of these views fails when the screen binds, not later on
    // first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvAddWaterMark = Utils.findRequiredViewAsType(source, R.id.tv_add_water_mark, "field 'tvAddWaterMark'", AppCompatTextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    target.llWatermark = Utils.findRequiredViewAsType(source, R.id.ll_watermark, "field 'llWatermark'", LinearLayout.class);
    target.ivWatermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'ivWatermark'", ImageView.class);
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
    target.tvExportFile = Utils.findRequiredViewAsType(source, R.id.tv_export_file, "field 'tvExportFile'", CustomTextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.cbFilter = Utils.findRequiredViewAsType(source, R.id.cb_filter, "field 'cbFilter'", CheckBox.class);
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_rootview, "field 'flRootView'", FrameLayout.class);
    // Only the RecyclerViews themselves are attached here; no adapter or layout manager is set on
    // rvCertificate or rvFilter.
    target.rvCertificate = Utils.findRequiredViewAsType(source, R.id.rv_certificate, "field 'rvCertificate'", RecyclerView.class);
    target.llCropTipsClose = Utils.findRequiredViewAsType(source, R.id.ll_crop_tips_close, "field 'llCropTipsClose'", LinearLayout.class);
    target.llCropTipsContainer = Utils.findRequiredViewAsType(source, R.id.ll_crop_tips_container, "field 'llCropTipsContainer'", LinearLayout.class);
    target.flAddViewContainer = Utils.findRequiredViewAsType(source, R.id.fl_add_view_container, "field 'flAddViewContainer'", FrameLayout.class);
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail fast at the check
    // above.
    this.target = null;

    // Clears all fifteen fields in the order they were bound, so the activity keeps no view
    // references after unbinding.
    target.toolbar = null;
    target.tvAddWaterMark = null;
    target.tvEdit = null;
    target.llWatermark = null;
    target.ivWatermark = null;
    target.tvWatermark = null;
    target.tvExportFile = null;
    target.flContainer = null;
    target.cbFilter = null;
    target.flRootView = null;
    target.rvCertificate = null;
    target.llCropTipsClose = null;
    target.llCropTipsContainer = null;
    target.flAddViewContainer = null;
    target.rvFilter = null;
  }
}
