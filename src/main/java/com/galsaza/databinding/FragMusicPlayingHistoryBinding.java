/*
 * Wraps the frag_music_playing_history layout, rooted in a RelativeLayout, with fields for its
 * navigation header binding and its list. bind resolves the two children by id, header first, and
 * throws a NullPointerException carrying the missing id's resource name. The inflate overloads
 * create the view tree and pass it through bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMusicPlayingHistoryBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;

    private FragMusicPlayingHistoryBinding(RelativeLayout rootView, ItemNavigationBarBinding vheader, ListView vlist) {
        this.rootView = rootView;
        this.vheader = vheader;
        this.vlist = vlist;
    }

    public static FragMusicPlayingHistoryBinding bind(View view) {
        int missingId = R.id.vheader;
        View vheaderView = view.findViewById(R.id.vheader);
        if (vheaderView != null) {
            ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(vheaderView);
            ListView vlist = (ListView) view.findViewById(R.id.vlist);
            if (vlist != null) {
                // The cast assumes the given view is the layout's RelativeLayout root; any other
                // root type makes it throw ClassCastException.
                return new FragMusicPlayingHistoryBinding((RelativeLayout) view, vheader, vlist);
            }
            missingId = R.id.vlist;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragMusicPlayingHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragMusicPlayingHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup with attachToParent false lets the parent supply layout
        // params without adding the view, so addView runs only when asked; a true flag needs a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.frag_music_playing_history, viewGroup, false);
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
