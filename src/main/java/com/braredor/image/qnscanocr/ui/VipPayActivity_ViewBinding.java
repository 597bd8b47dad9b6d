/*
 * Binds the views of VipPayActivity's layout to its @BindView fields and later clears them.
 * ButterKnife.bind(this) in VipPayActivity.init locates this class by its name and returns it as
 * the Unbinder that the activity keeps. The constructor resolves each id under a root view. unbind
 * sets the target and every field back to null so the views can be released with the activity.
 */
package com.braredor.image.qnscanocr.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.image.qnscanocr.R;

public class VipPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind, which marks the binding as spent.
   */
  private VipPayActivity target;

  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // The window's decor view is the root, so each id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public VipPayActivity_ViewBinding(VipPayActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so a layout change that drops or retypes one of these views stops
    // the activity at bind time.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvOnlineCustomer = Utils.findRequiredViewAsType(source, R.id.tv_online_customer, "field 'tvOnlineCustomer'", AppCompatTextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_userAvatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", AppCompatTextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tv_vip_type, "field 'tvVipType'", TextView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", AppCompatTextView.class);
    target.tvPriceExc = Utils.findRequiredViewAsType(source, R.id.tv_price_exc, "field 'tvPriceExc'", AppCompatTextView.class);
    target.tvNumExc = Utils.findRequiredViewAsType(source, R.id.tv_num_exc, "field 'tvNumExc'", AppCompatTextView.class);
    target.tvAddExc = Utils.findRequiredViewAsType(source, R.id.tv_add_exc, "field 'tvAddExc'", AppCompatTextView.class);
    target.tvInfiniteExc = Utils.findRequiredViewAsType(source, R.id.tv_infinite_exc, "field 'tvInfiniteExc'", AppCompatTextView.class);
    target.tvEquity = Utils.findRequiredViewAsType(source, R.id.tvEquity, "field 'tvEquity'", AppCompatTextView.class);
    target.tvTequan = Utils.findRequiredViewAsType(source, R.id.tv_tequan, "field 'tvTequan'", AppCompatTextView.class);
    target.tvRecommendTips = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tips, "field 'tvRecommendTips'", AppCompatTextView.class);
    target.llRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, "field 'llRecommendContainer'", LinearLayout.class);
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivBackToTop = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
    target.tvSelectedPrice = Utils.findRequiredViewAsType(source, R.id.tv_selected_price, "field 'tvSelectedPrice'", AppCompatTextView.class);
    target.tvSelectedType = Utils.findRequiredViewAsType(source, R.id.tv_selected_type, "field 'tvSelectedType'", AppCompatTextView.class);
    target.tvSelectedOriginalCost = Utils.findRequiredViewAsType(source, R.id.tv_selected_original_cost, "field 'tvSelectedOriginalCost'", AppCompatTextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
    target.llBottomPayContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay_container, "field 'llBottomPayContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later call hit the check above.
    this.target = null;

    // From here on, any access to these fields in the activity sees null, which the null checks in
    // VipPayActivity rely on.
    target.ivCancel = null;
    target.tvOnlineCustomer = null;
    target.ivUserAvatar = null;
    target.tvUserId = null;
    target.tvVipType = null;
    target.payView = null;
    target.tvRecommendTitle = null;
    target.tvPriceExc = null;
    target.tvNumExc = null;
    target.tvAddExc = null;
    target.tvInfiniteExc = null;
    target.tvEquity = null;
    target.tvTequan = null;
    target.tvRecommendTips = null;
    target.llRecommendContainer = null;
    target.rvVip = null;
    target.webview = null;
    target.scrollView = null;
    target.ivBackToTop = null;
    target.tvSelectedPrice = null;
    target.tvSelectedType = null;
    target.tvSelectedOriginalCost = null;
    target.tvPay = null;
    target.llBottomPayContainer = null;
  }
}
