/*
 * Wraps the fragment_crop layout, a RelativeLayout root containing a CropImageView, in typed
 * fields. The inflate methods inflate the layout and call bind. bind needs only one lookup, so a
 * plain if replaces the labeled block, and a missing iv_crop throws a NullPointerException naming
 * that id.
 */
package com.braredor.image.qnscanocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braredor.image.qnscanocr.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class FragmentCropBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CropImageView ivCrop;

    private FragmentCropBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull CropImageView ivCrop) {
        this.rootView = rootView;
        this.container = container;
        this.ivCrop = ivCrop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the layout root rather than parent; attaching happens
        // below only when requested.
        View root = inflater.inflate(R.layout.fragment_crop, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCropBinding bind(@NonNull View rootView) {
        // container is the root itself, so it is the same object getRoot returns. A root of
        // another type fails this cast before iv_crop is looked up.
        RelativeLayout container = (RelativeLayout) rootView;

        int id = R.id.iv_crop;
        CropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
        if (ivCrop == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and container both receive the root object.
        return new FragmentCropBinding((RelativeLayout) rootView, container, ivCrop);
    }
}
