/*
 * Maps the dialog_share layout onto typed fields: a LinearLayout root with two lists, a close
 * icon, a title and a select-all text view. The inflate overloads inflate the layout and pass the
 * root to bind, which can also be called directly. bind checks five ids in a fixed order and
 * constructs the instance only when all of them resolve. Otherwise it throws a
 * NullPointerException that names the first id not found.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public final class DialogShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain RecyclerView, unlike recyclerView below, which must be a
     * VerticalRecyclerView for the assignment in bind to succeed.
     */
    @NonNull
    public final RecyclerView imageRecycler;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final VerticalRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView tvSelectAll;

    private DialogShareBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView imageRecycler, @NonNull ImageView ivClose,
            @NonNull VerticalRecyclerView recyclerView, @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView tvSelectAll) {
        this.rootView = rootView;
        this.imageRecycler = imageRecycler;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.title = title;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the dialog content with no parent, so it is detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root itself, while still letting a non-null parent
        // provide layout params.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id of the failed lookup survives the break and can
        // be named.
        int id;
        missingId: {
            // Each lookup is tried in turn and the first null stops the rest; with both title and
            // tv_select_all missing, only title is reported.
            id = R.id.imageRecycler;
            RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (imageRecycler == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            // The root is cast here without a check, so a root of another type throws
            // ClassCastException instead of NullPointerException.
            return new DialogShareBinding((LinearLayout) rootView, imageRecycler, ivClose,
                    recyclerView, title, tvSelectAll);
        }
        // Resolves the numeric id to its package:type/entry name, for example a message ending in
        // id/tv_select_all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
