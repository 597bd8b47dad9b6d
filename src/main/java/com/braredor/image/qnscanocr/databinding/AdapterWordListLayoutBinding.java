/*
 * Binds the adapter_word_list_layout view tree, a RelativeLayout root holding a SwipeMenuLayout
 * and several text and image views, to typed final fields. Both inflate methods inflate the layout
 * and pass its root to bind. bind can also be called directly with a root that has already been
 * inflated. bind walks through eleven ids in a fixed order and builds the instance only when every
 * lookup succeeds. A missing view ends the walk and raises a NullPointerException that names the
 * first absent id. itemLayout is not looked up: it is the root cast to RelativeLayout, so it is
 * the same object that getRoot returns.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.common.view.CustomTextView;
import com.braredor.image.qnscanocr.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class AdapterWordListLayoutBinding implements ViewBinding {
    /**
     * Backs getRoot; bind stores the same root object here and in itemLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView ctvHomepageWordItemWordTag;

    @NonNull
    public final ImageView imageSelect;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final LinearLayout itemFileLayout;

    /**
     * Filled by casting the root, not by an id lookup, so it is identical to getRoot().
     */
    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final LinearLayout llWoridItemLayout;

    /**
     * A descendant of the root found by the mSwip id, not the root itself.
     */
    @NonNull
    public final SwipeMenuLayout mSwip;

    @NonNull
    public final TextView tvChangeFilename;

    @NonNull
    public final TextView tvFileCount;

    @NonNull
    public final TextView tvFileDelete;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvHomepageWordItemCreateTime;

    private AdapterWordListLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomTextView ctvHomepageWordItemWordTag, @NonNull ImageView imageSelect,
            @NonNull ImageView imgBg, @NonNull LinearLayout itemFileLayout,
            @NonNull RelativeLayout itemLayout, @NonNull LinearLayout llWoridItemLayout,
            @NonNull SwipeMenuLayout mSwip, @NonNull TextView tvChangeFilename,
            @NonNull TextView tvFileCount, @NonNull TextView tvFileDelete,
            @NonNull TextView tvFileName, @NonNull TextView tvHomepageWordItemCreateTime) {
        this.rootView = rootView;
        this.ctvHomepageWordItemWordTag = ctvHomepageWordItemWordTag;
        this.imageSelect = imageSelect;
        this.imgBg = imgBg;
        this.itemFileLayout = itemFileLayout;
        this.itemLayout = itemLayout;
        this.llWoridItemLayout = llWoridItemLayout;
        this.mSwip = mSwip;
        this.tvChangeFilename = tvChangeFilename;
        this.tvFileCount = tvFileCount;
        this.tvFileDelete = tvFileDelete;
        this.tvFileName = tvFileName;
        this.tvHomepageWordItemCreateTime = tvHomepageWordItemCreateTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterWordListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterWordListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root instead of parent, while a non-null parent
        // still shapes the root's layout params.
        View root = inflater.inflate(R.layout.adapter_word_list_layout, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterWordListLayoutBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so that after a break it names the lookup that failed.
        int id;
        missingId: {
            // Order matters for error reporting: with both image_select and tv_file_name missing,
            // the message names image_select, since it is checked first.
            id = R.id.ctv_homepage_word_item_word_tag;
            CustomTextView ctvHomepageWordItemWordTag = ViewBindings.findChildViewById(rootView, id);
            if (ctvHomepageWordItemWordTag == null) {
                break missingId;
            }

            id = R.id.image_select;
            ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
            if (imageSelect == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.item_file_layout;
            LinearLayout itemFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemFileLayout == null) {
                break missingId;
            }

            // Unchecked cast of the root. A root of another view type throws ClassCastException
            // here, and the missing-view path never runs.
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            id = R.id.ll_worid_item_layout;
            LinearLayout llWoridItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (llWoridItemLayout == null) {
                break missingId;
            }

            id = R.id.mSwip;
            SwipeMenuLayout mSwip = ViewBindings.findChildViewById(rootView, id);
            if (mSwip == null) {
                break missingId;
            }

            id = R.id.tv_change_filename;
            TextView tvChangeFilename = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeFilename == null) {
                break missingId;
            }

            id = R.id.tv_file_count;
            TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFileCount == null) {
                break missingId;
            }

            id = R.id.tv_file_delete;
            TextView tvFileDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvFileDelete == null) {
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

            // rootView and itemLayout both receive the root, once through this cast and once
            // through the earlier local.
            return new AdapterWordListLayoutBinding((RelativeLayout) rootView,
                    ctvHomepageWordItemWordTag, imageSelect, imgBg, itemFileLayout, itemLayout,
                    llWoridItemLayout, mSwip, tvChangeFilename, tvFileCount, tvFileDelete, tvFileName,
                    tvHomepageWordItemCreateTime);
        }
        // Only reached after a break out of missingId. getResourceName expands the numeric id to
        // package:type/entry, so a missing mSwip produces a message ending in id/mSwip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
