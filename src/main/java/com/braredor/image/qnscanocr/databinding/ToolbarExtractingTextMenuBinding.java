/*
 * Binds the toolbar_extracting_text_menu layout, a LinearLayout root with a CheckBox and an inner
 * LinearLayout, to typed fields. Besides its own inflate path, FragmentTranslateTextBinding calls
 * bind on a view found in its own tree. This class therefore also sets what that layout's
 * ll_right_container view must contain.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;

public final class ToolbarExtractingTextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llContainer;

  private ToolbarExtractingTextMenuBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarExtractingTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarExtractingTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_extracting_text_menu, parent, false);
    // Attaching happens only after inflation, and only works when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers only the given view and its descendants. When FragmentTranslateTextBinding
   * calls this, views elsewhere in the outer layout are not considered.
   */
  @NonNull
  public static ToolbarExtractingTextMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // checkbox is searched first, so if both views are missing the message names checkbox.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout. When bound from FragmentTranslateTextBinding, its
      // ll_right_container view must be one.
      return new ToolbarExtractingTextMenuBinding((LinearLayout) rootView, checkbox, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
