/*
 * Wires MainActivity's view fields to the views of its layout by id when constructed, and sets all
 * of them back to null on unbind, after which the activity must not touch them.
 */
package com.braredor.image.qnscanocr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's tab buttons, fragment host and edit-mode bar, and clears them on unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this constructor runs or the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the given
    // class; the quoted text names the field in that error.
    target.rbTabHome = Utils.findRequiredViewAsType(source, R.id.rb_tab_home, "field 'rbTabHome'", RadioButton.class);
    target.rbTabApp = Utils.findRequiredViewAsType(source, R.id.rb_tab_app, "field 'rbTabApp'", RadioButton.class);
    target.rbTabUtils = Utils.findRequiredViewAsType(source, R.id.rb_tab_utils, "field 'rbTabUtils'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llBottomRoot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_root, "field 'llBottomRoot'", LinearLayout.class);
    target.llRename = Utils.findRequiredViewAsType(source, R.id.ll_rename, "field 'llRename'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llWordDelete = Utils.findRequiredViewAsType(source, R.id.ll_word_delete, "field 'llWordDelete'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of passing silently, because the first call clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTabHome = null;
    target.rbTabApp = null;
    target.rbTabUtils = null;
    target.radioGroup = null;
    target.llRoot = null;
    target.llBottomRoot = null;
    target.llRename = null;
    target.llShare = null;
    target.llWordDelete = null;
    target.flContainer = null;
  }
}
