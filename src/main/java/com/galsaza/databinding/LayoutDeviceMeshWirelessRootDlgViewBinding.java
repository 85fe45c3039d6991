/*
 * Holds the views of a dialog layout rooted in a RelativeLayout. bind finds the content_layout
 * container and then the vheader view, which it wraps in an ItemNavigationLayoutBinding. Callers
 * use contentLayout directly and reach the header's parts through the nested holder. inflate
 * builds the tree and forwards it to bind, and any missing id ends binding with a
 * NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutDeviceMeshWirelessRootDlgViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Nested holder for the header, built by ItemNavigationLayoutBinding.bind from the view with
     * id vheader.
     */
    @NonNull
    public final ItemNavigationLayoutBinding vheader;

    private LayoutDeviceMeshWirelessRootDlgViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout,
            @NonNull ItemNavigationLayoutBinding vheader) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeviceMeshWirelessRootDlgViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent before bind runs, so if bind throws, the view stays attached to
     * parent.
     */
    @NonNull
    public static LayoutDeviceMeshWirelessRootDlgViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_device_mesh_wireless_root_dlg_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeviceMeshWirelessRootDlgViewBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Checks run in the order content_layout, then vheader. If both are missing, only
        // content_layout is named.
        missingId: {
            id = R.id.content_layout;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            // Runs only after vheader was found, so a missing header is reported under vheader
            // rather than inside the nested bind.
            ItemNavigationLayoutBinding binding_vheader = ItemNavigationLayoutBinding.bind(vheader);

            return new LayoutDeviceMeshWirelessRootDlgViewBinding((RelativeLayout) rootView,
                    contentLayout, binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
