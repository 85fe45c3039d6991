/*
 * Binds a dialog layout rooted in a RelativeLayout that contains a container, a content area and a
 * header. bind resolves container, content_layout and vheader in that order, wraps the header in
 * an ItemNavigationLayoutBinding and builds the holder. inflate supplies the tree from
 * layout_device_unable_connect_dlg_view. A missing id stops binding with a NullPointerException
 * naming that id.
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

public final class LayoutDeviceUnableConnectDlgViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Nested holder wrapping the view with id vheader; its own fields give access to the header's
     * children.
     */
    @NonNull
    public final ItemNavigationLayoutBinding vheader;

    private LayoutDeviceUnableConnectDlgViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull RelativeLayout contentLayout,
            @NonNull ItemNavigationLayoutBinding vheader) {
        this.rootView = rootView;
        this.container = container;
        this.contentLayout = contentLayout;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeviceUnableConnectDlgViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutDeviceUnableConnectDlgViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_device_unable_connect_dlg_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeviceUnableConnectDlgViewBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // Example: if container exists but content_layout does not, id holds R.id.content_layout
        // at the break, and vheader is never looked up.
        missingId: {
            id = R.id.container;
            RelativeLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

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
            // Header wrapping happens only after the null check, so the nested bind always
            // receives a found view.
            ItemNavigationLayoutBinding binding_vheader = ItemNavigationLayoutBinding.bind(vheader);

            return new LayoutDeviceUnableConnectDlgViewBinding((RelativeLayout) rootView, container,
                    contentLayout, binding_vheader);
        }
        // Turns the failing id into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
