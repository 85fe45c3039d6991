/*
 * Binds the frag_menu_content_favorite layout, whose FrameLayout root holds sixteen required
 * children: four LinearLayouts, four RecyclerViews, seven TextViews and one RelativeLayout. Either
 * inflate overload builds the tree and passes it to bind, which checks each child id in turn and
 * constructs the instance only when all of them are present. The root view fills two fields,
 * getRoot's rootView and vmenuFavoriteContainer, because bind passes the same object for both and
 * does no lookup for the container. A failed lookup ends in a NullPointerException that names the
 * first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMenuContentFavoriteBinding implements ViewBinding {
    /**
     * Top-level view of the layout, cast to FrameLayout in bind; the same object is also exposed
     * as vmenuFavoriteContainer.
     */
    private final FrameLayout rootView;

    public final TextView likesongsTitleTv;

    public final LinearLayout llLikeSongContent;

    public final LinearLayout llPlaylistContent;

    public final LinearLayout llRecentyContent;

    public final LinearLayout llStationContent;

    public final RelativeLayout menuContentFavNomsg;

    public final TextView playlistTv;

    public final TextView recentlyTitleTv;

    public final RecyclerView recyclerLikesong;

    public final RecyclerView recyclerPlaylist;

    public final RecyclerView recyclerRecentplay;

    public final RecyclerView recyclerStation;

    public final TextView seeAllLikesong;

    public final TextView seeAllPlaylist;

    public final TextView seeAllStation;

    public final TextView stationTv;

    /**
     * Always the same instance as rootView, since bind passes the root for both; no findViewById
     * call is made for it, so it can never be the reported missing view.
     */
    public final FrameLayout vmenuFavoriteContainer;

    /**
     * Takes rootView and vmenuFavoriteContainer as separate parameters even though bind supplies
     * one view for both.
     */
    private FragMenuContentFavoriteBinding(FrameLayout rootView, TextView likesongsTitleTv,
            LinearLayout llLikeSongContent, LinearLayout llPlaylistContent,
            LinearLayout llRecentyContent, LinearLayout llStationContent,
            RelativeLayout menuContentFavNomsg, TextView playlistTv, TextView recentlyTitleTv,
            RecyclerView recyclerLikesong, RecyclerView recyclerPlaylist,
            RecyclerView recyclerRecentplay, RecyclerView recyclerStation, TextView seeAllLikesong,
            TextView seeAllPlaylist, TextView seeAllStation, TextView stationTv,
            FrameLayout vmenuFavoriteContainer) {
        this.rootView = rootView;
        this.likesongsTitleTv = likesongsTitleTv;
        this.llLikeSongContent = llLikeSongContent;
        this.llPlaylistContent = llPlaylistContent;
        this.llRecentyContent = llRecentyContent;
        this.llStationContent = llStationContent;
        this.menuContentFavNomsg = menuContentFavNomsg;
        this.playlistTv = playlistTv;
        this.recentlyTitleTv = recentlyTitleTv;
        this.recyclerLikesong = recyclerLikesong;
        this.recyclerPlaylist = recyclerPlaylist;
        this.recyclerRecentplay = recyclerRecentplay;
        this.recyclerStation = recyclerStation;
        this.seeAllLikesong = seeAllLikesong;
        this.seeAllPlaylist = seeAllPlaylist;
        this.seeAllStation = seeAllStation;
        this.stationTv = stationTv;
        this.vmenuFavoriteContainer = vmenuFavoriteContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no container LayoutParams and the
     * caller must add getRoot() to a hierarchy.
     */
    public static FragMenuContentFavoriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragMenuContentFavoriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the inflater returns the layout's
        // root instead of parent while still using parent to build LayoutParams; attaching is left
        // to addView below.
        View root = inflater.inflate(R.layout.frag_menu_content_favorite, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent here throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the sixteen children in alphabetical order of their id names, with each null check
     * nested inside the previous one. id is set just before each lookup, so when a lookup returns
     * null, control falls straight to the throw with id naming that view. For example, if the four
     * LinearLayouts and menu_content_fav_nomsg are found but playlist_tv is not, id equals
     * R.id.playlist_tv and the message names playlist_tv.
     */
    public static FragMenuContentFavoriteBinding bind(View rootView) {
        int id = R.id.likesongs_title_tv;
        TextView likesongsTitleTv = (TextView) rootView.findViewById(R.id.likesongs_title_tv);
        if (likesongsTitleTv != null) {
            id = R.id.ll_like_song_content;
            LinearLayout llLikeSongContent = (LinearLayout) rootView.findViewById(R.id.ll_like_song_content);
            if (llLikeSongContent != null) {
                id = R.id.ll_playlist_content;
                LinearLayout llPlaylistContent = (LinearLayout) rootView.findViewById(R.id.ll_playlist_content);
                if (llPlaylistContent != null) {
                    id = R.id.ll_recenty_content;
                    LinearLayout llRecentyContent = (LinearLayout) rootView.findViewById(R.id.ll_recenty_content);
                    if (llRecentyContent != null) {
                        id = R.id.ll_station_content;
                        LinearLayout llStationContent = (LinearLayout) rootView.findViewById(R.id.ll_station_content);
                        if (llStationContent != null) {
                            id = R.id.menu_content_fav_nomsg;
                            RelativeLayout menuContentFavNomsg = (RelativeLayout) rootView.findViewById(R.id.menu_content_fav_nomsg);
                            if (menuContentFavNomsg != null) {
                                id = R.id.playlist_tv;
                                TextView playlistTv = (TextView) rootView.findViewById(R.id.playlist_tv);
                                if (playlistTv != null) {
                                    id = R.id.recently_title_tv;
                                    TextView recentlyTitleTv = (TextView) rootView.findViewById(R.id.recently_title_tv);
                                    if (recentlyTitleTv != null) {
                                        id = R.id.recycler_likesong;
                                        RecyclerView recyclerLikesong = (RecyclerView) rootView.findViewById(R.id.recycler_likesong);
                                        if (recyclerLikesong != null) {
                                            id = R.id.recycler_playlist;
                                            RecyclerView recyclerPlaylist = (RecyclerView) rootView.findViewById(R.id.recycler_playlist);
                                            if (recyclerPlaylist != null) {
                                                id = R.id.recycler_recentplay;
                                                RecyclerView recyclerRecentplay = (RecyclerView) rootView.findViewById(R.id.recycler_recentplay);
                                                if (recyclerRecentplay != null) {
                                                    id = R.id.recycler_station;
                                                    RecyclerView recyclerStation = (RecyclerView) rootView.findViewById(R.id.recycler_station);
                                                    if (recyclerStation != null) {
                                                        id = R.id.see_all_likesong;
                                                        TextView seeAllLikesong = (TextView) rootView.findViewById(R.id.see_all_likesong);
                                                        if (seeAllLikesong != null) {
                                                            id = R.id.see_all_playlist;
                                                            TextView seeAllPlaylist = (TextView) rootView.findViewById(R.id.see_all_playlist);
                                                            if (seeAllPlaylist != null) {
                                                                id = R.id.see_all_station;
                                                                TextView seeAllStation = (TextView) rootView.findViewById(R.id.see_all_station);
                                                                if (seeAllStation != null) {
                                                                    id = R.id.station_tv;
                                                                    TextView stationTv = (TextView) rootView.findViewById(R.id.station_tv);
                                                                    if (stationTv != null) {
                                                                        // Reached only after all sixteen checks pass;
                                                                        // rootView is cast to FrameLayout twice, once for
                                                                        // the root and once for vmenuFavoriteContainer, and
                                                                        // a root of any other type throws
                                                                        // ClassCastException.
                                                                        return new FragMenuContentFavoriteBinding((FrameLayout)rootView, likesongsTitleTv, llLikeSongContent, llPlaylistContent, llRecentyContent, llStationContent, menuContentFavNomsg, playlistTv, recentlyTitleTv, recyclerLikesong, recyclerPlaylist, recyclerRecentplay, recyclerStation, seeAllLikesong, seeAllPlaylist, seeAllStation, stationTv, (FrameLayout)rootView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the last attempted id into its full resource name, of the form
        // package:id/entry, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing loudly means a returned binding never has a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
