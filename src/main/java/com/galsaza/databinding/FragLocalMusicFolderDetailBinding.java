/*
 * Holds typed references to the three nested sections of the frag_local_music_folder_detail
 * layout: a tab group, a header bar and a list area, each wrapped in its own binding class. bind
 * looks them up in that order, binds each as soon as it is found, and throws naming the first one
 * missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLocalMusicFolderDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ItemTabRadiogroup4RadiobtnsBinding vgroupbox;
    public final ItemNavigationBarBinding vheader;
    /**
     * Typed as FragXmlyPagesearchBaseBinding, the same binding class used for vgridviewLayout in
     * FragLocalMusicArtistDetailsBinding.
     */
    public final FragXmlyPagesearchBaseBinding vlistviewLayout;

    private FragLocalMusicFolderDetailBinding(RelativeLayout rootView, ItemTabRadiogroup4RadiobtnsBinding vgroupbox, ItemNavigationBarBinding vheader, FragXmlyPagesearchBaseBinding vlistviewLayout) {
        this.rootView = rootView;
        this.vgroupbox = vgroupbox;
        this.vheader = vheader;
        this.vlistviewLayout = vlistviewLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLocalMusicFolderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached below only on request, so the same call works
        // for a null parent when attachToParent is false.
        View root = inflater.inflate(R.layout.frag_local_music_folder_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLocalMusicFolderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLocalMusicFolderDetailBinding bind(View rootView) {
        // Set on each failure branch to the ID that was not found.
        int i;
        View vgroupboxView = rootView.findViewById(R.id.vgroupbox);
        if (vgroupboxView != null) {
            ItemTabRadiogroup4RadiobtnsBinding vgroupbox = ItemTabRadiogroup4RadiobtnsBinding.bind(vgroupboxView);
            View vheaderView = rootView.findViewById(R.id.vheader);
            if (vheaderView != null) {
                ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(vheaderView);
                View vlistview_layout = rootView.findViewById(R.id.vlistview_layout);
                if (vlistview_layout != null) {
                    // The list section is bound inline as the last constructor argument once its
                    // root view is found.
                    return new FragLocalMusicFolderDetailBinding((RelativeLayout) rootView, vgroupbox, vheader, FragXmlyPagesearchBaseBinding.bind(vlistview_layout));
                }
                i = R.id.vlistview_layout;
            } else {
                i = R.id.vheader;
            }
        } else {
            i = R.id.vgroupbox;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
