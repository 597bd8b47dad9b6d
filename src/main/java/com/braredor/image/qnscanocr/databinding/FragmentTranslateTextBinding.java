/*
 * Holds typed references to the children of the fragment_translate_text layout, whose root must be
 * a LinearLayout. inflate creates the tree and delegates to bind, which looks up six ids in order
 * and fails on the first one missing. The view found under ll_right_container is not stored
 * directly. It is passed to ToolbarExtractingTextMenuBinding.bind, and the nested binding is
 * exposed as llRightContainer. As a result, that nested bind's required ids also become
 * requirements of this layout.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.common.view.ExtractTextImageView;
import com.braredor.common.view.LineDividerEditText;
import com.braredor.image.qnscanocr.R;

public final class FragmentTranslateTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineDividerEditText etTranslateText;

  @NonNull
  public final ExtractTextImageView ivImage;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * A nested binding rather than a view. Its getRoot is the view found under ll_right_container,
   * and its own fields are searched for only inside that view.
   */
  @NonNull
  public final ToolbarExtractingTextMenuBinding llRightContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed as plain View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View view;

  private FragmentTranslateTextBinding(@NonNull LinearLayout rootView,
      @NonNull LineDividerEditText etTranslateText, @NonNull ExtractTextImageView ivImage,
      @NonNull LinearLayout llContainer, @NonNull ToolbarExtractingTextMenuBinding llRightContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull View view) {
    this.rootView = rootView;
    this.etTranslateText = etTranslateText;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
    this.llRightContainer = llRightContainer;
    this.nestedScrollView = nestedScrollView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranslateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below, and a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_translate_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranslateTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_translate_text;
      LineDividerEditText etTranslateText = ViewBindings.findChildViewById(rootView, id);
      if (etTranslateText == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ExtractTextImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_right_container;
      // Looked up as a plain View because only the nested binding needs its concrete type. It must
      // itself be a LinearLayout holding checkbox and ll_container.
      View llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }
      // If that subtree lacks checkbox or ll_container, the nested bind throws its own
      // NullPointerException naming that id, and nestedScrollView and view are never searched.
      ToolbarExtractingTextMenuBinding binding_llRightContainer = ToolbarExtractingTextMenuBinding.bind(llRightContainer);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all six lookups and the nested bind succeed; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentTranslateTextBinding((LinearLayout) rootView, etTranslateText, ivImage,
          llContainer, binding_llRightContainer, nestedScrollView, view);
    }
    // id still holds the value assigned just before the break, so this message names a missing
    // view of this layout, never one from the nested binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
