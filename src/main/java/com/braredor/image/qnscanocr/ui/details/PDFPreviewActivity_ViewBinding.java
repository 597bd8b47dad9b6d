/*
 * Binds the four view fields of PDFPreviewActivity from its layout, failing on any missing view,
 * and clears them again on unbind.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;

public class PDFPreviewActivity_ViewBinding implements Unbinder {
  private PDFPreviewActivity target;

  public PDFPreviewActivity_ViewBinding(PDFPreviewActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PDFPreviewActivity_ViewBinding(PDFPreviewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.tvExportFile = Utils.findRequiredViewAsType(source, R.id.tv_export_file, "field 'tvExportFile'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.pdfPageNum = Utils.findRequiredViewAsType(source, R.id.pdf_page_num, "field 'pdfPageNum'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    PDFPreviewActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvExportFile = null;
    target.mRecyclerView = null;
    target.pdfPageNum = null;
  }
}
