/*
 * Binds the playlist layout, which has the same shape as the new-releases binding: a
 * RelativeLayout root, a container RelativeLayout and a PTRGridView. bind demands both children
 * and the inflate overloads delegate to it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;

public final class FragQobuzPlaylistBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout container;
    public final PTRGridView vgrid;

    private FragQobuzPlaylistBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, PTRGridView pTRGridView) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.vgrid = pTRGridView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragQobuzPlaylistBinding bind(View view) {
        // id names the lookup in progress, so a missing container or vgrid is reported by its
        // resource name.
        int id = R.id.container;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.container);
        if (relativeLayout != null) {
            id = R.id.vgrid;
            PTRGridView pTRGridView = (PTRGridView) view.findViewById(R.id.vgrid);
            if (pTRGridView != null) {
                // The root cast throws ClassCastException if the layout root is not a
                // RelativeLayout.
                return new FragQobuzPlaylistBinding((RelativeLayout) view, relativeLayout, pTRGridView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzPlaylistBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzPlaylistBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Never attached by inflate itself; z true adds it to viewGroup below, which then must not
        // be null.
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_playlist, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
