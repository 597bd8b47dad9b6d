/*
 * Holds typed references to the views of the adapter_vip_plan layout, so callers can reach the
 * name, content and price text views without repeated lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind looks up each required child by id in a fixed order and builds the
 * instance only when all of them are found. The first child it cannot find stops the lookup with
 * an exception that names that child's resource. The root LinearLayout is stored twice: once
 * privately behind getRoot and once as the public rootView field.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;

public final class AdapterVipPlanBinding implements ViewBinding {
    /**
     * Backs getRoot; bind sets it to the same object as the public rootView field.
     */
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final AppCompatTextView ivFlashSale;

    /**
     * A child found through the ll_root id, and a different object from the layout root.
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * The layout root itself, cast rather than looked up, and identical to what getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvVipContent;

    @NonNull
    public final AppCompatTextView tvVipName;

    @NonNull
    public final AppCompatTextView tvVipOriginalCost;

    @NonNull
    public final AppCompatTextView tvVipPrice;

    private AdapterVipPlanBinding(@NonNull LinearLayout rootView_,
            @NonNull FrameLayout flContainer, @NonNull AppCompatTextView ivFlashSale,
            @NonNull LinearLayout llRoot, @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvVipContent, @NonNull AppCompatTextView tvVipName,
            @NonNull AppCompatTextView tvVipOriginalCost, @NonNull AppCompatTextView tvVipPrice) {
        this.rootView_ = rootView_;
        this.flContainer = flContainer;
        this.ivFlashSale = ivFlashSale;
        this.llRoot = llRoot;
        this.rootView = rootView;
        this.tvVipContent = tvVipContent;
        this.tvVipName = tvVipName;
        this.tvVipOriginalCost = tvVipOriginalCost;
        this.tvVipPrice = tvVipPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static AdapterVipPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached item: a null parent means no layout params are taken from a container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterVipPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater still uses parent to build layout params for the root but
        // never attaches it, which makes this call return the root rather than the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.adapter_vip_plan, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterVipPlanBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id whose
        // lookup failed, ready for the error message.
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_flash_sale;
            AppCompatTextView ivFlashSale = ViewBindings.findChildViewById(rootView, id);
            if (ivFlashSale == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a root that is not a LinearLayout fails here
            // with a ClassCastException instead of the missing-view error.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.tv_Vip_content;
            AppCompatTextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVipContent == null) {
                break missingId;
            }

            id = R.id.tv_vip_name;
            AppCompatTextView tvVipName = ViewBindings.findChildViewById(rootView, id);
            if (tvVipName == null) {
                break missingId;
            }

            id = R.id.tv_Vip_original_cost;
            AppCompatTextView tvVipOriginalCost = ViewBindings.findChildViewById(rootView, id);
            if (tvVipOriginalCost == null) {
                break missingId;
            }

            id = R.id.tv_vip_price;
            AppCompatTextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvVipPrice == null) {
                break missingId;
            }

            // rootView_ and the public rootView receive the same object, once cast again here and
            // once through the local from the earlier cast.
            return new AdapterVipPlanBinding((LinearLayout) rootView, flContainer, ivFlashSale,
                    llRoot, rootView_, tvVipContent, tvVipName, tvVipOriginalCost, tvVipPrice);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so a missing tv_vip_price yields a message ending in
        // id/tv_vip_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
