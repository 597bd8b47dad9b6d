/*
 * Binds the views of an ExtractingTextFragment's layout into that fragment's fields from the given
 * root view, and clears them again through the butterknife Unbinder contract. Each lookup goes
 * through Utils.findRequiredView or findRequiredViewAsType, which fail with a message naming the
 * field when the id is absent or the view has another type; unbind may succeed only once.
 */
package com.braredor.image.qnscanocr.ui.details.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.view.ExtractTextImageView;
import com.braredor.common.view.LineDividerEditText;
import com.braredor.image.qnscanocr.R;

public class ExtractingTextFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private ExtractingTextFragment target;

  public ExtractingTextFragment_ViewBinding(ExtractingTextFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ExtractTextImageView.class);
    target.etTranslateText = Utils.findRequiredViewAsType(source, R.id.et_translate_text, "field 'etTranslateText'", LineDividerEditText.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Bound as a plain View, so no type check is applied to this id.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.cbSubsection = Utils.findRequiredViewAsType(source, R.id.cb_subsection, "field 'cbSubsection'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExtractingTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call hits the check above and
    // throws instead of silently repeating.
    this.target = null;

    target.ivImage = null;
    target.etTranslateText = null;
    target.llContainer = null;
    target.view = null;
    target.tvText = null;
    target.nestedScrollView = null;
    target.cbSubsection = null;
  }
}
