/*
 * Holds typed references to the views of the activity_pdfpreview layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate the layout and hand it to bind. bind requires three
 * children: a RecyclerView, a CustomTextView and a text view. It throws a NullPointerException
 * naming the first one missing.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.common.view.CustomTextView;
import com.braredor.image.qnscanocr.R;

public final class ActivityPdfpreviewBinding implements ViewBinding {
  /**
   * Backs getRoot. The root is cast to LinearLayout only after all three lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final CustomTextView pdfPageNum;

  @NonNull
  public final AppCompatTextView tvExportFile;

  private ActivityPdfpreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull CustomTextView pdfPageNum,
      @NonNull AppCompatTextView tvExportFile) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.pdfPageNum = pdfPageNum;
    this.tvExportFile = tvExportFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false supplies layout params from parent without
    // adding the root to it.
    View root = inflater.inflate(R.layout.activity_pdfpreview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfpreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so if mRecyclerView and tv_export_file are both missing, the
      // error names mRecyclerView.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.pdf_page_num;
      // A view with this id that is not a CustomTextView throws ClassCastException at the
      // assignment rather than breaking out.
      CustomTextView pdfPageNum = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageNum == null) {
        break missingId;
      }

      id = R.id.tv_export_file;
      AppCompatTextView tvExportFile = ViewBindings.findChildViewById(rootView, id);
      if (tvExportFile == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityPdfpreviewBinding((LinearLayout) rootView, mRecyclerView, pdfPageNum,
          tvExportFile);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
