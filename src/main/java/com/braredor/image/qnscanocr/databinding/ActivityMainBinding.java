/*
 * Holds typed references to the views of the activity_main layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and pass the resulting tree to bind.
 * bind looks up ten required children by id in a fixed order, including the radio group and four
 * radio buttons, and throws naming the first missing id. The llRoot field is not looked up at all:
 * it is the root itself, cast and stored alongside the private root that getRoot returns.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same root object that also fills llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llBottomRoot;

  @NonNull
  public final LinearLayout llRename;

  /**
   * This field is the same object as getRoot(). bind casts the root rather than searching for
   * ll_root among its children.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWordDelete;

  /**
   * The group and each of its buttons are bound as separate fields. bind requires all five to be
   * found, but it checks nothing about how they relate to each other.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbTabApp;

  @NonNull
  public final RadioButton rbTabHome;

  @NonNull
  public final RadioButton rbTabMine;

  @NonNull
  public final RadioButton rbTabUtils;

  /**
   * The constructor is private, so instances come only from bind, after every child lookup has
   * returned non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llBottomRoot, @NonNull LinearLayout llRename,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llWordDelete, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbTabApp, @NonNull RadioButton rbTabHome, @NonNull RadioButton rbTabMine,
      @NonNull RadioButton rbTabUtils) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llBottomRoot = llBottomRoot;
    this.llRename = llRename;
    this.llRoot = llRoot;
    this.llShare = llShare;
    this.llWordDelete = llWordDelete;
    this.radioGroup = radioGroup;
    this.rbTabApp = rbTabApp;
    this.rbTabHome = rbTabHome;
    this.rbTabMine = rbTabMine;
    this.rbTabUtils = rbTabUtils;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false gives the root layout params from parent
    // without adding it. Any attaching happens on the next line.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so with several ids absent the error names the earliest. For
      // example, if both fl_container and rb_tab_utils are missing, it reports fl_container.
      id = R.id.fl_container;
      // findChildViewById returns null when no view under the root has this id. A view with the id
      // but of the wrong class throws ClassCastException at the assignment instead.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_root;
      LinearLayout llBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRoot == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a LinearLayout. It runs after
      // three lookups, so a missing fl_container, ll_bottom_root or ll_rename is reported first.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_word_delete;
      LinearLayout llWordDelete = ViewBindings.findChildViewById(rootView, id);
      if (llWordDelete == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_tab_app;
      RadioButton rbTabApp = ViewBindings.findChildViewById(rootView, id);
      if (rbTabApp == null) {
        break missingId;
      }

      id = R.id.rb_tab_home;
      RadioButton rbTabHome = ViewBindings.findChildViewById(rootView, id);
      if (rbTabHome == null) {
        break missingId;
      }

      id = R.id.rb_tab_mine;
      RadioButton rbTabMine = ViewBindings.findChildViewById(rootView, id);
      if (rbTabMine == null) {
        break missingId;
      }

      id = R.id.rb_tab_utils;
      RadioButton rbTabUtils = ViewBindings.findChildViewById(rootView, id);
      if (rbTabUtils == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object that llRoot holds.
      return new ActivityMainBinding((LinearLayout) rootView, flContainer, llBottomRoot, llRename,
          llRoot, llShare, llWordDelete, radioGroup, rbTabApp, rbTabHome, rbTabMine, rbTabUtils);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
