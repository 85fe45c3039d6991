/*
 * Binds the item_mesh_wireless_point layout to typed references. The root is a ConstraintLayout,
 * and the children are a container RelativeLayout, two ImageViews and two TextViews. bind resolves
 * each child by id. Both inflate overloads inflate the layout and hand the new root to bind, so
 * every instance passes the same checks. The fields are final and set once, so a binding keeps
 * pointing at the view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemMeshWirelessPointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final ImageView ivChecked;
    @NonNull
    public final ImageView ivSignal;
    @NonNull
    public final TextView tvBssid;
    @NonNull
    public final TextView tvChannel;

    /**
     * Private: instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemMeshWirelessPointBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.containerLayout = relativeLayout;
        this.ivChecked = imageView;
        this.ivSignal = imageView2;
        this.tvBssid = textView;
        this.tvChannel = textView2;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMeshWirelessPointBinding bind(@NonNull View view) {
        // i holds the id currently being looked up, so a failed lookup reports exactly that id.
        // For example, if tv_bssid is missing, i equals R.id.tv_bssid when the exception is
        // thrown.
        int i = R.id.container_layout;
        // Lookups run in a fixed order and stop at the first missing view. When several children
        // are absent, only the first one in this order is reported.
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.container_layout);
        if (relativeLayout != null) {
            i = R.id.iv_checked;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_checked);
            if (imageView != null) {
                i = R.id.iv_signal;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_signal);
                if (imageView2 != null) {
                    i = R.id.tv_bssid;
                    TextView textView = (TextView) view.findViewById(R.id.tv_bssid);
                    if (textView != null) {
                        i = R.id.tv_channel;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_channel);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type throws ClassCastException here.
                            return new ItemMeshWirelessPointBinding((ConstraintLayout) view, relativeLayout, imageView, imageView2, textView, textView2);
                        }
                    }
                }
            }
        }
        // The message resolves i to its resource name, so the error names the missing view rather
        // than a bare integer.
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[]{view.getResources().getResourceName(i)}));
    }

    @NonNull
    public static ItemMeshWirelessPointBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and nothing
        // is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMeshWirelessPointBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout params. Attaching happens separately below, so bind
        // always receives the layout's own root.
        View inflate = layoutInflater.inflate(R.layout.item_mesh_wireless_point, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup, because addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
