/*
 * Binds item_ct_header, whose RelativeLayout root is also exposed as itemCtHeader. bind casts the
 * root first, then requires iv_devicehome, iv_sourcehome and tv_dev_name in that order, and throws
 * naming the first absent one. inflate produces the root from the layout resource and delegates to
 * bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemCtHeaderBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout itemCtHeader;

    public final ImageView ivDevicehome;

    public final ImageView ivSourcehome;

    public final TextView tvDevName;

    private ItemCtHeaderBinding(RelativeLayout rootView, RelativeLayout itemCtHeader, ImageView ivDevicehome, ImageView ivSourcehome, TextView tvDevName) {
        this.rootView = rootView;
        this.itemCtHeader = itemCtHeader;
        this.ivDevicehome = ivDevicehome;
        this.ivSourcehome = ivSourcehome;
        this.tvDevName = tvDevName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCtHeaderBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent, so nothing is attached and no container layout params
        // are applied.
        return inflate(inflater, null, false);
    }

    public static ItemCtHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ct_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCtHeaderBinding bind(View rootView) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException rather than with the missing-view exception below.
        RelativeLayout itemCtHeader = (RelativeLayout) rootView;
        // For example, a root that has both images but lacks tv_dev_name passes the first two
        // checks and leaves id at R.id.tv_dev_name, so the exception names that resource.
        int id = R.id.iv_devicehome;
        ImageView ivDevicehome = (ImageView) rootView.findViewById(R.id.iv_devicehome);
        if (ivDevicehome != null) {
            id = R.id.iv_sourcehome;
            ImageView ivSourcehome = (ImageView) rootView.findViewById(R.id.iv_sourcehome);
            if (ivSourcehome != null) {
                id = R.id.tv_dev_name;
                TextView tvDevName = (TextView) rootView.findViewById(R.id.tv_dev_name);
                if (tvDevName != null) {
                    return new ItemCtHeaderBinding((RelativeLayout) rootView, itemCtHeader, ivDevicehome, ivSourcehome, tvDevName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
