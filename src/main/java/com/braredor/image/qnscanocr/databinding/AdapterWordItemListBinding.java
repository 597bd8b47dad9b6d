/*
 * Gives typed access to the twelve views of the adapter_word_item_list layout, whose root is a
 * ShadowLayout. The inflate overloads create the view tree and hand its root to bind. bind checks
 * ten required children by id, one after another, and only then builds the instance. If any child
 * is absent, the first one missing in that order is reported by resource name in a
 * NullPointerException. The root is exposed twice, through getRoot and through the public
 * llContainer field, because bind casts the root itself into llContainer instead of looking it up.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.lihang.ShadowLayout;

public final class AdapterWordItemListBinding implements ViewBinding {
    /**
     * Backs getRoot; bind passes the same object here as into llContainer.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ImageView checkbox;

    @NonNull
    public final RoundTextView ctvHomepageWordItemWordTag;

    @NonNull
    public final RoundImageView imgBg;

    @NonNull
    public final LinearLayout itemFileLayout;

    @NonNull
    public final RoundLinearLayout itemLayout;

    /**
     * Not a looked-up child: bind fills it by casting the root, so it is the same ShadowLayout
     * that getRoot returns.
     */
    @NonNull
    public final ShadowLayout llContainer;

    @NonNull
    public final LinearLayout llWoridItemLayout;

    @NonNull
    public final AppCompatTextView tvExport;

    @NonNull
    public final RoundTextView tvFileCount;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvHomepageWordItemCreateTime;

    private AdapterWordItemListBinding(@NonNull ShadowLayout rootView, @NonNull ImageView checkbox,
            @NonNull RoundTextView ctvHomepageWordItemWordTag, @NonNull RoundImageView imgBg,
            @NonNull LinearLayout itemFileLayout, @NonNull RoundLinearLayout itemLayout,
            @NonNull ShadowLayout llContainer, @NonNull LinearLayout llWoridItemLayout,
            @NonNull AppCompatTextView tvExport, @NonNull RoundTextView tvFileCount,
            @NonNull TextView tvFileName, @NonNull TextView tvHomepageWordItemCreateTime) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ctvHomepageWordItemWordTag = ctvHomepageWordItemWordTag;
        this.imgBg = imgBg;
        this.itemFileLayout = itemFileLayout;
        this.itemLayout = itemLayout;
        this.llContainer = llContainer;
        this.llWoridItemLayout = llWoridItemLayout;
        this.tvExport = tvExport;
        this.tvFileCount = tvFileCount;
        this.tvFileName = tvFileName;
        this.tvHomepageWordItemCreateTime = tvHomepageWordItemCreateTime;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterWordItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached item with no parent, so no layout params are derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterWordItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is deliberately not forwarded. Passing false keeps the returned view as
        // the layout root and still lets a non-null parent supply layout params.
        View root = inflater.inflate(R.layout.adapter_word_item_list, parent, false);
        // With attachToParent true, a non-null parent is required, since addView is invoked on it.
        // When it is false, the caller adds the view later, as list adapters commonly do.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterWordItemListBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so a break leaves the id of the failed lookup available
        // for the message.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first absent view, so only that one
            // is reported even if several are missing.
            id = R.id.checkbox;
            ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.ctv_homepage_word_item_word_tag;
            RoundTextView ctvHomepageWordItemWordTag = ViewBindings.findChildViewById(rootView, id);
            if (ctvHomepageWordItemWordTag == null) {
                break missingId;
            }

            id = R.id.img_bg;
            RoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.item_file_layout;
            LinearLayout itemFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemFileLayout == null) {
                break missingId;
            }

            id = R.id.item_layout;
            RoundLinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            // Cast instead of lookup: a root of any other type throws ClassCastException here,
            // before the remaining ids are checked.
            ShadowLayout llContainer = (ShadowLayout) rootView;

            id = R.id.ll_worid_item_layout;
            LinearLayout llWoridItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (llWoridItemLayout == null) {
                break missingId;
            }

            id = R.id.tv_export;
            AppCompatTextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }

            id = R.id.tv_file_count;
            RoundTextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFileCount == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_homepage_word_item_create_time;
            TextView tvHomepageWordItemCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHomepageWordItemCreateTime == null) {
                break missingId;
            }

            // The root is cast a second time for the private root field, so rootView and
            // llContainer end up as one object.
            return new AdapterWordItemListBinding((ShadowLayout) rootView, checkbox,
                    ctvHomepageWordItemWordTag, imgBg, itemFileLayout, itemLayout, llContainer,
                    llWoridItemLayout, tvExport, tvFileCount, tvFileName,
                    tvHomepageWordItemCreateTime);
        }
        // Only reached after a break. The numeric id is turned into its package:type/entry
        // resource name, so an absent tv_file_name gives a message ending in id/tv_file_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
