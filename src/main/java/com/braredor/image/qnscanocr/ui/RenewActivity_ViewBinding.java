/*
 * Binds RenewActivity's six view fields to the views with matching ids, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any given root. Each lookup throws if the id is missing or the view has another
 * type. unbind works once, because it drops the activity reference before clearing the fields.
 */
package com.braredor.image.qnscanocr.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.fufeicommon.views.FufeiCommonPayView;
import com.braredor.image.qnscanocr.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RenewActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks the bindings as already released.
     */
    private RenewActivity target;

    public RenewActivity_ViewBinding(RenewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RenewActivity_ViewBinding(RenewActivity target, View source) {
        this.target = target;

        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", CircleImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", AppCompatTextView.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", AppCompatTextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", FufeiCommonPayView.class);
    }

    @Override
    public void unbind() {
        RenewActivity target = this.target;
        // A second unbind call fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumb = null;
        target.tvNickName = null;
        target.tvVipTime = null;
        target.ivClose = null;
        target.webview = null;
        target.payView = null;
    }
}
