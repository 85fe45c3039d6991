/*
 * Binds the frag_tab_whatsnew_playlists layout, keeping typed references to its label text,
 * ExpendGridView, "more" text and title RelativeLayout under a LinearLayout root. The inflate
 * overloads create the tree and hand it to bind. bind looks up the four IDs one after another and
 * builds the binding when all exist; otherwise it throws a NullPointerException naming the first
 * ID that was not found. getRoot gives back the same root view.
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

public final class FragTabWhatsnewPlaylistsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView grounpPlaylists;
    public final ExpendGridView vgridPlaylists;
    public final TextView vmorePlaylists;
    public final RelativeLayout vtitlePlaylists;

    private FragTabWhatsnewPlaylistsBinding(LinearLayout rootView, TextView grounpPlaylists, ExpendGridView vgridPlaylists, TextView vmorePlaylists, RelativeLayout vtitlePlaylists) {
        this.rootView = rootView;
        this.grounpPlaylists = grounpPlaylists;
        this.vgridPlaylists = vgridPlaylists;
        this.vmorePlaylists = vmorePlaylists;
        this.vtitlePlaylists = vtitlePlaylists;
    }

    public static FragTabWhatsnewPlaylistsBinding bind(View view) {
        // Setting i before each lookup ties the final error message to the failing step; if
        // grounp_playlists is missing, nothing else is searched and that ID is reported.
        int i = R.id.grounp_playlists;
        TextView groupView = (TextView) view.findViewById(R.id.grounp_playlists);
        if (groupView != null) {
            i = R.id.vgrid_playlists;
            ExpendGridView gridView = (ExpendGridView) view.findViewById(R.id.vgrid_playlists);
            if (gridView != null) {
                i = R.id.vmore_playlists;
                TextView moreView = (TextView) view.findViewById(R.id.vmore_playlists);
                if (moreView != null) {
                    i = R.id.vtitle_playlists;
                    RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.vtitle_playlists);
                    if (titleLayout != null) {
                        // The view passed in is cast to LinearLayout for the root, so bind expects
                        // the layout's top element, not a child.
                        return new FragTabWhatsnewPlaylistsBinding((LinearLayout) view, groupView, gridView, moreView, titleLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragTabWhatsnewPlaylistsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragTabWhatsnewPlaylistsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is handed to inflate with attach false so layout params fit it;
        // attachToParent true then calls addView, so viewGroup must not be null in that case.
        View view = layoutInflater.inflate(R.layout.frag_tab_whatsnew_playlists, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
