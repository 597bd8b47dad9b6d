/*
 * Connects MineActivity's annotated view fields to views in a layout tree and clears them again.
 * Each lookup is required, so a layout missing any of the five ids fails at binding instead of
 * leaving a null field.
 */
package com.braredor.image.qnscanocr.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.baseTopbar = Utils.findRequiredView(source, R.id.baseTopbar, "field 'baseTopbar'");
    target.topbar = Utils.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flContainer = null;
    target.baseTopbar = null;
    target.topbar = null;
    target.appbar = null;
  }
}
