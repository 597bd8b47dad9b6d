/*
 * Binds MainTabWordFragment's eighteen view fields from the fragment's root view and clears them
 * again. The constructor looks up each id, checks its type and stores it on the fragment. unbind
 * nulls the same fields so the fragment keeps no views once the binding is cleared. No listeners
 * are set here, so unbind has nothing to detach, unlike bindings that route clicks.
 */
package com.braredor.image.qnscanocr.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.braredor.common.view.SwitchContentLayout;
import com.qxq.views.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.image.qnscanocr.R;

/**
 * Butter Knife view binder for MainTabWordFragment, assigning its package-visible view fields.
 */
public class MainTabWordFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MainTabWordFragment target;

  /**
   * The only constructor: the caller supplies the root view, which must be the inflated fragment
   * layout holding every id below.
   */
  public MainTabWordFragment_ViewBinding(MainTabWordFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in the message, when the id is missing
    // or the view has another type. One absent view therefore stops the whole binding.
    target.sclAllDocument = Utils.findRequiredViewAsType(source, R.id.scl_all_document, "field 'sclAllDocument'", SwitchContentLayout.class);
    target.llDeleteHead = Utils.findRequiredViewAsType(source, R.id.ll_delete_head, "field 'llDeleteHead'", LinearLayout.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.ll_tips_container = Utils.findRequiredViewAsType(source, R.id.ll_tips_container, "field 'll_tips_container'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", AppCompatTextView.class);
    target.rvAllDocument = Utils.findRequiredViewAsType(source, R.id.rv_all_document, "field 'rvAllDocument'", RecyclerView.class);
    target.llCertificateRoot = Utils.findRequiredViewAsType(source, R.id.ll_certificate_root, "field 'llCertificateRoot'", LinearLayout.class);
    // ClearEditText comes from the com.qxq.views library; the field's declared type must match it
    // for the cast check to pass.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvAllDocument = Utils.findRequiredViewAsType(source, R.id.tv_all_document, "field 'tvAllDocument'", AppCompatTextView.class);
    target.tvCertificateCount = Utils.findRequiredViewAsType(source, R.id.tv_certificate_count, "field 'tvCertificateCount'", AppCompatTextView.class);
    target.llMigrateRoot = Utils.findRequiredViewAsType(source, R.id.ll_migrate_root, "field 'llMigrateRoot'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", AppCompatTextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvTotalSchedule = Utils.findRequiredViewAsType(source, R.id.tv_total_schedule, "field 'tvTotalSchedule'", AppCompatTextView.class);
    // The last of the eighteen lookups. A field added to the fragment needs a line here and a
    // matching line in unbind.
    target.tvCurrentSchedule = Utils.findRequiredViewAsType(source, R.id.tv_current_schedule, "field 'tvCurrentSchedule'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MainTabWordFragment target = this.target;
    // unbind must run once per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above rather than part-way
    // through.
    this.target = null;

    // Mirrors the constructor field for field; a field bound there but left out here would keep
    // its view after unbind.
    target.sclAllDocument = null;
    target.llDeleteHead = null;
    target.ivCheckAll = null;
    target.iv_close = null;
    target.iv_tips = null;
    target.ll_tips_container = null;
    target.tvCancel = null;
    target.tvSelectAll = null;
    target.rvAllDocument = null;
    target.llCertificateRoot = null;
    target.etSearch = null;
    target.tvAllDocument = null;
    target.tvCertificateCount = null;
    target.llMigrateRoot = null;
    target.tvProgress = null;
    target.pbProgress = null;
    target.tvTotalSchedule = null;
    target.tvCurrentSchedule = null;
  }
}
