/*
 * Holds typed references to the two sub-sections of the frag_local_music_artist_details layout,
 * each wrapped in its own nested binding: the vgridview_layout content and the vheader bar. bind
 * checks them in that order and throws on the first missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLocalMusicArtistDetailsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FragXmlyPagesearchBaseBinding vgridviewLayout;
    public final ItemNavigationBarBinding vheader;

    private FragLocalMusicArtistDetailsBinding(RelativeLayout rootView, FragXmlyPagesearchBaseBinding vgridviewLayout, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.vgridviewLayout = vgridviewLayout;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLocalMusicArtistDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_local_music_artist_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLocalMusicArtistDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLocalMusicArtistDetailsBinding bind(View rootView) {
        int i;
        View vgridview_layout = rootView.findViewById(R.id.vgridview_layout);
        if (vgridview_layout != null) {
            // The content binding is built before vheader is looked up, so when vheader is missing
            // this binding is discarded and only the exception leaves the method.
            FragXmlyPagesearchBaseBinding vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridview_layout);
            View vheaderView = rootView.findViewById(R.id.vheader);
            if (vheaderView != null) {
                // The header binding is created inline as a constructor argument instead of held
                // in a local.
                return new FragLocalMusicArtistDetailsBinding((RelativeLayout) rootView, vgridviewLayout, ItemNavigationBarBinding.bind(vheaderView));
            }
            i = R.id.vheader;
        } else {
            i = R.id.vgridview_layout;
        }
        // With vgridview_layout absent, i stays R.id.vgridview_layout and vheader is never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
