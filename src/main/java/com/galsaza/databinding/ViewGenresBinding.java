/*
 * Ties the four required child views of the view_genres layout to final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass the result to
 * bind. bind finds each child by id and either builds the binding or throws, naming the first id
 * it could not find. getRoot returns the outer LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class ViewGenresBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView grounpPlaylists;
    public final ExpendGridView vgridGenres;
    public final TextView vmorePlaylists;
    public final RelativeLayout vtitlePlaylists;

    private ViewGenresBinding(LinearLayout rootView, TextView grounpPlaylists, ExpendGridView vgridGenres, TextView vmorePlaylists, RelativeLayout vtitlePlaylists) {
        this.rootView = rootView;
        this.grounpPlaylists = grounpPlaylists;
        this.vgridGenres = vgridGenres;
        this.vmorePlaylists = vmorePlaylists;
        this.vtitlePlaylists = vtitlePlaylists;
    }

    /**
     * Children are looked up in a fixed order and the search stops at the first null, with i
     * always holding the id being looked up, so the exception names that id. For example, if
     * grounp_playlists is found but vgrid_genres is not, i is R.id.vgrid_genres when control drops
     * to the throw, and vmore_playlists is never checked. The view passed in must be a
     * LinearLayout or the cast fails.
     */
    public static ViewGenresBinding bind(View view) {
        int i = R.id.grounp_playlists;
        TextView grounpPlaylists = (TextView) view.findViewById(i);
        if (grounpPlaylists != null) {
            i = R.id.vgrid_genres;
            ExpendGridView vgridGenres = (ExpendGridView) view.findViewById(i);
            if (vgridGenres != null) {
                i = R.id.vmore_playlists;
                TextView vmorePlaylists = (TextView) view.findViewById(i);
                if (vmorePlaylists != null) {
                    i = R.id.vtitle_playlists;
                    RelativeLayout vtitlePlaylists = (RelativeLayout) view.findViewById(i);
                    if (vtitlePlaylists != null) {
                        return new ViewGenresBinding((LinearLayout) view, grounpPlaylists, vgridGenres, vmorePlaylists, vtitlePlaylists);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewGenresBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout params.
     * When z is true the view is added here, which needs a non-null viewGroup.
     */
    public static ViewGenresBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_genres, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
