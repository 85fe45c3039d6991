/*
 * Holds typed references to the navigation header and list inside the frag_music_play_on layout,
 * whose root is a LinearLayout. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up each required child by id and throws a NullPointerException naming the first
 * id it cannot find. getRoot returns the root view for a caller to install.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMusicPlayOnBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;

    private FragMusicPlayOnBinding(LinearLayout rootView, ItemNavigationBarBinding vheader, ListView vlist) {
        this.rootView = rootView;
        this.vheader = vheader;
        this.vlist = vlist;
    }

    public static FragMusicPlayOnBinding bind(View view) {
        // missingId holds the id checked most recently, so if vheader is absent the thrown message
        // names vheader. It becomes vlist only after the header has been found.
        int missingId = R.id.vheader;
        View vheaderView = view.findViewById(R.id.vheader);
        if (vheaderView != null) {
            ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(vheaderView);
            ListView vlist = (ListView) view.findViewById(R.id.vlist);
            if (vlist != null) {
                return new FragMusicPlayOnBinding((LinearLayout) view, vheader, vlist);
            }
            missingId = R.id.vlist;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragMusicPlayOnBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragMusicPlayOnBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.frag_music_play_on, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
