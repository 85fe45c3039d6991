/*
 * Binds the six browse rows of view_search_favorite (albums, artists, likesongs, playlists,
 * recently and station), each a LinearLayout, to final fields inside a LinearLayout root. inflate
 * builds the tree and passes it to bind. bind checks the rows in a fixed order and either returns
 * a binding holding all six or throws, naming the first missing id. Callers use the fields
 * directly, for example to attach listeners to each row.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ViewSearchFavoriteBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout browseAlbumsLl;
    public final LinearLayout browseArtistsLl;
    public final LinearLayout browseLikesongsLl;
    public final LinearLayout browsePlaylistsLl;
    public final LinearLayout browseRecentlyLl;
    public final LinearLayout browseStationLl;

    private ViewSearchFavoriteBinding(LinearLayout rootView, LinearLayout browseAlbumsLl, LinearLayout browseArtistsLl, LinearLayout browseLikesongsLl, LinearLayout browsePlaylistsLl, LinearLayout browseRecentlyLl, LinearLayout browseStationLl) {
        this.rootView = rootView;
        this.browseAlbumsLl = browseAlbumsLl;
        this.browseArtistsLl = browseArtistsLl;
        this.browseLikesongsLl = browseLikesongsLl;
        this.browsePlaylistsLl = browsePlaylistsLl;
        this.browseRecentlyLl = browseRecentlyLl;
        this.browseStationLl = browseStationLl;
    }

    /**
     * Six nested checks each run only after the previous lookup succeeds, and i always holds the
     * id of the lookup in progress. For example, if albums, artists and likesongs are found but
     * browse_playlists_ll is missing, i equals R.id.browse_playlists_ll when the nesting unwinds,
     * so that name goes into the exception, and the recently and station rows are never looked up.
     * The view given in must itself be a LinearLayout, or the cast throws before any binding is
     * built.
     */
    public static ViewSearchFavoriteBinding bind(View view) {
        int i = R.id.browse_albums_ll;
        LinearLayout browseAlbumsLl = (LinearLayout) view.findViewById(i);
        if (browseAlbumsLl != null) {
            i = R.id.browse_artists_ll;
            LinearLayout browseArtistsLl = (LinearLayout) view.findViewById(i);
            if (browseArtistsLl != null) {
                i = R.id.browse_likesongs_ll;
                LinearLayout browseLikesongsLl = (LinearLayout) view.findViewById(i);
                if (browseLikesongsLl != null) {
                    i = R.id.browse_playlists_ll;
                    LinearLayout browsePlaylistsLl = (LinearLayout) view.findViewById(i);
                    if (browsePlaylistsLl != null) {
                        i = R.id.browse_recently_ll;
                        LinearLayout browseRecentlyLl = (LinearLayout) view.findViewById(i);
                        if (browseRecentlyLl != null) {
                            i = R.id.browse_station_ll;
                            LinearLayout browseStationLl = (LinearLayout) view.findViewById(i);
                            if (browseStationLl != null) {
                                return new ViewSearchFavoriteBinding((LinearLayout) view, browseAlbumsLl, browseArtistsLl, browseLikesongsLl, browsePlaylistsLl, browseRecentlyLl, browseStationLl);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes a null parent and false, so the new root has no container layout params and is not
     * attached anywhere.
     */
    public static ViewSearchFavoriteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated detached even when z is true. It is added to viewGroup afterwards,
     * which therefore must be non-null in that case.
     */
    public static ViewSearchFavoriteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_search_favorite, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Gives back the root captured in bind, the same object passed to it.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
