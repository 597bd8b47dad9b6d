/*
 * Binds the view_toolbar_menu layout, a LinearLayout root with one required AppCompatTextView, to
 * a typed field. inflate builds the tree, and bind checks that single id before constructing the
 * binding.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;

public final class ViewToolbarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvEditAdd;

  /**
   * Only bind creates instances, and only once tvEditAdd is found.
   */
  private ViewToolbarMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvEditAdd) {
    this.rootView = rootView;
    this.tvEditAdd = tvEditAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the manual addView below needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.view_toolbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, every failure reports tv_edit_add.
    missingId: {
      id = R.id.tv_edit_add;
      AppCompatTextView tvEditAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAdd == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ViewToolbarMenuBinding((LinearLayout) rootView, tvEditAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
