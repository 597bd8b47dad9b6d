/*
 * Binds TheftActivity's views from a root view. Each required id is looked up, checked against the
 * field's type and stored on the activity. The nine clickable views also keep a reference here so
 * unbind can detach their listeners. Every listener forwards to the activity's single
 * onClick(View), which has to tell them apart by the view's id. unbind clears fields and
 * references and may run only once per binding.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;

/**
 * Binds TheftActivity's view fields and routes the nine @OnClick ids to onClick(View). The ids
 * are the R constants whose values the annotation writes as literals.
 */
public class TheftActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this as its already-cleared check.
   */
  private TheftActivity target;

  /**
   * These references exist only so unbind can remove the click listeners; none of them is read
   * anywhere else.
   */
  private View view7f09012a;
  private View view7f0903c0;
  private View view7f0903d5;
  private View view7f09038a;
  private View view7f090390;
  private View view7f09038b;
  private View view7f09038c;
  private View view7f09038d;
  private View view7f09038e;

  /**
   * With no root given, the window's decor view is searched, so every id in the activity's layout
   * can be found.
   */
  public TheftActivity_ViewBinding(TheftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TheftActivity_ViewBinding(final TheftActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes findRequiredViewAsType throw, with the quoted
    // description in the message, so the layout must contain every id bound here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    // Views that are both a field and a click target are found once, cast for the field, and then
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_theft, "field 'tv_add_theft' and method 'onClick'");
    target.tv_add_theft = Utils.castView(view, R.id.tv_add_theft, "field 'tv_add_theft'", TextView.class);
    view7f0903c0 = view;
    // Each call to click builds a separate listener instance, but all of them end in the same
    // onClick.
    view.setOnClickListener(click(target));
    view = Utils.findRequiredView(source, R.id.tv_cancel_theft, "field 'tv_cancel_theft' and method 'onClick'");
    target.tv_cancel_theft = Utils.castView(view, R.id.tv_cancel_theft, "field 'tv_cancel_theft'", TextView.class);
    view7f0903d5 = view;
    view.setOnClickListener(click(target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.mSeekBarFontSize = Utils.findRequiredViewAsType(source, R.id.mSeekBarFontSize, "field 'mSeekBarFontSize'", SeekBar.class);
    target.mSeekBarFontColorAlpha = Utils.findRequiredViewAsType(source, R.id.mSeekBarFontColorAlpha, "field 'mSeekBarFontColorAlpha'", SeekBar.class);
    target.change_color_layout = Utils.findRequiredViewAsType(source, R.id.change_color_layout, "field 'change_color_layout'", LinearLayout.class);
    target.textSize = Utils.findRequiredViewAsType(source, R.id.textSize, "field 'textSize'", TextView.class);
    target.watermark_layout = Utils.findRequiredViewAsType(source, R.id.watermark_layout, "field 'watermark_layout'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.textAlpha = Utils.findRequiredViewAsType(source, R.id.textAlpha, "field 'textAlpha'", TextView.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", ImageView.class);
    // Ids that have no field get only the click method.
    view7f09012a = Utils.findRequiredView(source, R.id.fl_save_file, "method 'onClick'");
    view7f09012a.setOnClickListener(click(target));
    view7f09038a = Utils.findRequiredView(source, R.id.text_color_black, "method 'onClick'");
    view7f09038a.setOnClickListener(click(target));
    view7f090390 = Utils.findRequiredView(source, R.id.text_color_white, "method 'onClick'");
    view7f090390.setOnClickListener(click(target));
    view7f09038b = Utils.findRequiredView(source, R.id.text_color_blue, "method 'onClick'");
    view7f09038b.setOnClickListener(click(target));
    view7f09038c = Utils.findRequiredView(source, R.id.text_color_green, "method 'onClick'");
    view7f09038c.setOnClickListener(click(target));
    view7f09038d = Utils.findRequiredView(source, R.id.text_color_orange, "method 'onClick'");
    view7f09038d.setOnClickListener(click(target));
    view7f09038e = Utils.findRequiredView(source, R.id.text_color_red, "method 'onClick'");
    view7f09038e.setOnClickListener(click(target));
  }

  /**
   * Butter Knife's debouncing listener ignores a click that arrives before an earlier one has been
   * handled, so a fast double tap reaches onClick once.
   */
  private static DebouncingOnClickListener click(final TheftActivity target) {
    return new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
  }

  @Override
  public void unbind() {
    TheftActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails before touching any field.
    this.target = null;

    target.toolbar = null;
    target.tv_add_theft = null;
    target.tv_cancel_theft = null;
    target.mRecyclerView = null;
    target.radioGroup = null;
    target.mSeekBarFontSize = null;
    target.mSeekBarFontColorAlpha = null;
    target.change_color_layout = null;
    target.textSize = null;
    target.watermark_layout = null;
    target.bottom_layout = null;
    target.textAlpha = null;
    target.vipLayout = null;

    // Detaching the listeners stops the views from calling into the activity after the fields are
    // cleared; the array has to list the same nine views that were bound.
    for (View v : new View[] {view7f09012a, view7f0903c0, view7f0903d5, view7f09038a, view7f090390,
        view7f09038b, view7f09038c, view7f09038d, view7f09038e}) {
      v.setOnClickListener(null);
    }
    // Dropping the references leaves this object holding no views.
    view7f09012a = null;
    view7f0903c0 = null;
    view7f0903d5 = null;
    view7f09038a = null;
    view7f090390 = null;
    view7f09038b = null;
    view7f09038c = null;
    view7f09038d = null;
    view7f09038e = null;
  }
}
