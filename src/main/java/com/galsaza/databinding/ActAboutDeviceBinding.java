/*
 * Binds the act_about_device layout to typed fields: inflate builds the view tree from the layout
 * resource and hands its root to bind, which finds each required child by id and builds the
 * holder, or throws if one is absent. Callers then reach the children through the public final
 * fields and the root through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActAboutDeviceBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivLogo;
    public final RelativeLayout vcontent;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;

    private ActAboutDeviceBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, ItemNavigationBarBinding itemNavigationBarBinding, ListView listView) {
        this.rootView = relativeLayout;
        this.ivLogo = imageView;
        this.vcontent = relativeLayout2;
        this.vheader = itemNavigationBarBinding;
        this.vlist = listView;
    }

    public static ActAboutDeviceBinding bind(View view) {
        View findViewById;
        // i is set to each id just before its lookup, so the exception below names the first view
        // found missing; a tree with iv_logo but no vcontent fails with the vcontent resource
        // name.
        int i = R.id.iv_logo;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_logo);
        if (imageView != null) {
            i = R.id.vcontent;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vcontent);
            // The vheader lookup assigns i inside the condition, so a missing header still reports
            // R.id.vheader; the found view goes to ItemNavigationBarBinding.bind instead of being
            // cast.
            if (relativeLayout != null && (findViewById = view.findViewById((i = R.id.vheader))) != null) {
                ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
                i = R.id.vlist;
                ListView listView = (ListView) view.findViewById(R.id.vlist);
                if (listView != null) {
                    return new ActAboutDeviceBinding((RelativeLayout) view, imageView, relativeLayout, bind, listView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActAboutDeviceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActAboutDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.act_about_device, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
