/*
 * Binds item_curr_queue, a RelativeLayout row holding seven required children: three images, a
 * container and three text views. The inflate overloads create the row and delegate to bind, which
 * runs one findViewById per child in a fixed order and builds the binding only when all seven are
 * found. The fields are final and public, so a holder of the binding can reach the views again
 * without further lookups.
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

public final class ItemCurrQueueBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView clickRemove;

    public final ImageView dragHandle;

    public final ImageView ivIcon;

    public final RelativeLayout listDisplayViewContainer;

    public final TextView vduration;

    public final TextView vsingerName;

    public final TextView vsongName;

    private ItemCurrQueueBinding(RelativeLayout rootView, ImageView clickRemove, ImageView dragHandle, ImageView ivIcon, RelativeLayout listDisplayViewContainer, TextView vduration, TextView vsingerName, TextView vsongName) {
        this.rootView = rootView;
        this.clickRemove = clickRemove;
        this.dragHandle = dragHandle;
        this.ivIcon = ivIcon;
        this.listDisplayViewContainer = listDisplayViewContainer;
        this.vduration = vduration;
        this.vsingerName = vsingerName;
        this.vsongName = vsongName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCurrQueueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCurrQueueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent's layout params are applied to the root even when attachToParent is false;
        // only addView attaches it.
        View root = inflater.inflate(R.layout.item_curr_queue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCurrQueueBinding bind(View rootView) {
        // Checks run in the order click_remove, drag_handle, iv_icon, list_display_view_container,
        // vduration, vsinger_name, vsong_name. id is reassigned before each one, so the exception
        // reports the first failure. If click_remove is found but drag_handle is not, id stays
        // R.id.drag_handle and the later views are never searched.
        int id = R.id.click_remove;
        ImageView clickRemove = (ImageView) rootView.findViewById(R.id.click_remove);
        if (clickRemove != null) {
            id = R.id.drag_handle;
            ImageView dragHandle = (ImageView) rootView.findViewById(R.id.drag_handle);
            if (dragHandle != null) {
                id = R.id.iv_icon;
                ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
                if (ivIcon != null) {
                    id = R.id.list_display_view_container;
                    RelativeLayout listDisplayViewContainer = (RelativeLayout) rootView.findViewById(R.id.list_display_view_container);
                    if (listDisplayViewContainer != null) {
                        id = R.id.vduration;
                        TextView vduration = (TextView) rootView.findViewById(R.id.vduration);
                        if (vduration != null) {
                            id = R.id.vsinger_name;
                            TextView vsingerName = (TextView) rootView.findViewById(R.id.vsinger_name);
                            if (vsingerName != null) {
                                id = R.id.vsong_name;
                                TextView vsongName = (TextView) rootView.findViewById(R.id.vsong_name);
                                if (vsongName != null) {
                                    // Reached only after all seven lookups returned non-null. The
                                    // root cast throws ClassCastException if the layout root is
                                    // not a RelativeLayout.
                                    return new ItemCurrQueueBinding((RelativeLayout) rootView, clickRemove, dragHandle, ivIcon, listDisplayViewContainer, vduration, vsingerName, vsongName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of the remembered id, so it shows the full
        // name of the missing view rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
