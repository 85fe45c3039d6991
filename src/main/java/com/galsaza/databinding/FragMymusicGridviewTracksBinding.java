/*
 * Binds the frag_mymusic_gridview_tracks layout, a RelativeLayout holding three included
 * sub-layouts: a grid layout, a group box and a navigation header. bind finds each one by id and
 * wraps it in its own binding class, and only then assembles this object. inflate creates the tree
 * and feeds it to bind, and getRoot returns the RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMymusicGridviewTracksBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FragGridviewDownrefreshBaseBinding vgridviewLayout;
    public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;
    public final ItemNavigationBarBinding vheader;

    private FragMymusicGridviewTracksBinding(RelativeLayout rootView, FragGridviewDownrefreshBaseBinding vgridviewLayout, ItemTabRadiogroup3RadiobtnsBinding vgroupbox, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.vgridviewLayout = vgridviewLayout;
        this.vgroupbox = vgroupbox;
        this.vheader = vheader;
    }

    public static FragMymusicGridviewTracksBinding bind(View view) {
        // Unlike the sibling classes' step-by-step updates, missingId changes only after a lookup
        // fails. It starts as vgridview_layout, becomes vgroupbox in the else branch, or becomes
        // vheader after the header lookup. In each case the message still names the first absent
        // child.
        int missingId = R.id.vgridview_layout;
        View vgridviewLayoutView = view.findViewById(R.id.vgridview_layout);
        if (vgridviewLayoutView != null) {
            // Each included view is wrapped as soon as it is found, so the nested bind calls run
            // in the order grid, group box, header.
            FragGridviewDownrefreshBaseBinding vgridviewLayout = FragGridviewDownrefreshBaseBinding.bind(vgridviewLayoutView);
            View vgroupboxView = view.findViewById(R.id.vgroupbox);
            if (vgroupboxView != null) {
                ItemTabRadiogroup3RadiobtnsBinding vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupboxView);
                View vheaderView = view.findViewById(R.id.vheader);
                if (vheaderView != null) {
                    return new FragMymusicGridviewTracksBinding((RelativeLayout) view, vgridviewLayout, vgroupbox, ItemNavigationBarBinding.bind(vheaderView));
                }
                missingId = R.id.vheader;
            } else {
                missingId = R.id.vgroupbox;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragMymusicGridviewTracksBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragMymusicGridviewTracksBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.frag_mymusic_gridview_tracks, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
