/*
 * Looks up eight views of AnimationActivity by id, stores them in its fields, and clears those
 * fields again on unbind. One binder instance serves one bind and one unbind.
 */
package com.braredor.common.ui.identificationphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredor.common.view.CusProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.R;

/**
 * Binds AnimationActivity's R2-annotated fields through the library R ids of the same names.
 */
public class AnimationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private AnimationActivity target;

  public AnimationActivity_ViewBinding(AnimationActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AnimationActivity_ViewBinding(AnimationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.rxRound = Utils.findRequiredViewAsType(source, R.id.rx_round, "field 'rxRound'", CusProgressBar.class);
    target.imageShow = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'imageShow'", ImageView.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.scan_line, "field 'scanLine'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.layoutB = Utils.findRequiredViewAsType(source, R.id.layout_b, "field 'layoutB'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AnimationActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no view references.
    target.rxRound = null;
    target.imageShow = null;
    target.scanLine = null;
    target.layoutMain = null;
    target.layoutB = null;
    target.layoutBottom = null;
    target.txtTitle = null;
    target.txtContent = null;
  }
}
