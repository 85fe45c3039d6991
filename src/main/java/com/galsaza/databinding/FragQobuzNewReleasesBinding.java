/*
 * Binds the new-releases layout, exposing its RelativeLayout root, an inner RelativeLayout named
 * container and a PTRGridView. bind requires both children and throws otherwise; the inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;

public final class FragQobuzNewReleasesBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout container;
    public final PTRGridView vgrid;

    private FragQobuzNewReleasesBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, PTRGridView pTRGridView) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.vgrid = pTRGridView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragQobuzNewReleasesBinding bind(View view) {
        // Lookups run container then vgrid, and id records which one is under way so a failure
        // names it.
        int id = R.id.container;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.container);
        if (relativeLayout != null) {
            id = R.id.vgrid;
            PTRGridView pTRGridView = (PTRGridView) view.findViewById(R.id.vgrid);
            if (pTRGridView != null) {
                // Both children were found; the cast of the root throws ClassCastException if it
                // is not a RelativeLayout.
                return new FragQobuzNewReleasesBinding((RelativeLayout) view, relativeLayout, pTRGridView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzNewReleasesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzNewReleasesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached; with z true the view is added to viewGroup by hand, which must then
        // be non-null.
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_new_releases, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
