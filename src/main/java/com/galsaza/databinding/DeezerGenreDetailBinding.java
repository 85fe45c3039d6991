/*
 * Binds the deezer_genre_detail layout, whose root is a LinearLayout, to typed references for five
 * FrameLayout children and one ImageView. Callers either go through an inflate overload, and both
 * overloads end in bind, or they pass a view that was inflated elsewhere straight to bind. bind
 * looks up each child by id in a fixed order and throws on the first one it cannot find. As a
 * result, a returned binding always holds every reference non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DeezerGenreDetailBinding implements ViewBinding {
    /**
     * This is the top of the inflated tree. It is reachable only through getRoot, and that is the
     * view a caller adds to a window or parent.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * As far as this class goes, the five FrameLayout fields are only located by id. Nothing here
     * adds children to them or changes them.
     */
    @NonNull
    public final FrameLayout deezerGenreAlbums;

    @NonNull
    public final FrameLayout deezerGenreArtists;

    @NonNull
    public final FrameLayout deezerGenrePlaylists;

    @NonNull
    public final FrameLayout deezerGenreSelection;

    @NonNull
    public final FrameLayout deezerGenreTracks;

    @NonNull
    public final ImageView vimg;

    /**
     * The constructor is private, so instances come only from bind, and only after all six lookups
     * have succeeded.
     */
    private DeezerGenreDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout deezerGenreAlbums,
            @NonNull FrameLayout deezerGenreArtists, @NonNull FrameLayout deezerGenrePlaylists,
            @NonNull FrameLayout deezerGenreSelection, @NonNull FrameLayout deezerGenreTracks,
            @NonNull ImageView vimg) {
        this.rootView = rootView;
        this.deezerGenreAlbums = deezerGenreAlbums;
        this.deezerGenreArtists = deezerGenreArtists;
        this.deezerGenrePlaylists = deezerGenrePlaylists;
        this.deezerGenreSelection = deezerGenreSelection;
        this.deezerGenreTracks = deezerGenreTracks;
        this.vimg = vimg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerGenreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent with no attach, so the inflated root gets no layout
        // params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerGenreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent, if given, only supplies layout params,
        // and attaching is done separately below so that bind always receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.deezer_genre_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerGenreDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        // Each step sets id before its search, so after a break the variable holds the id that
        // failed. For example, if albums and artists are found but playlists is not, the message
        // names deezer_genre_playlists, and selection, tracks and vimg are never checked.
        missingId: {
            id = R.id.deezer_genre_albums;
            FrameLayout deezerGenreAlbums = rootView.findViewById(id);
            if (deezerGenreAlbums == null) {
                break missingId;
            }

            id = R.id.deezer_genre_artists;
            FrameLayout deezerGenreArtists = rootView.findViewById(id);
            if (deezerGenreArtists == null) {
                break missingId;
            }

            id = R.id.deezer_genre_playlists;
            FrameLayout deezerGenrePlaylists = rootView.findViewById(id);
            if (deezerGenrePlaylists == null) {
                break missingId;
            }

            id = R.id.deezer_genre_selection;
            FrameLayout deezerGenreSelection = rootView.findViewById(id);
            if (deezerGenreSelection == null) {
                break missingId;
            }

            id = R.id.deezer_genre_tracks;
            FrameLayout deezerGenreTracks = rootView.findViewById(id);
            if (deezerGenreTracks == null) {
                break missingId;
            }

            id = R.id.vimg;
            ImageView vimg = rootView.findViewById(id);
            if (vimg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a LinearLayout. It runs
            // only after all six children have been found.
            return new DeezerGenreDetailBinding((LinearLayout) rootView, deezerGenreAlbums, deezerGenreArtists,
                    deezerGenrePlaylists, deezerGenreSelection, deezerGenreTracks, vimg);
        }
        // getResourceName turns the numeric id into its full package:id/name form, so the
        // exception text shows the resource name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
