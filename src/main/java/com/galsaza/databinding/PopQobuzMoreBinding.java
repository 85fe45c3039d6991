/*
 * Holds typed references to the views of the pop_qobuz_more layout: a wrapper, a cover image,
 * title, subtitle and service-name text, a set of action text views and three separator views.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up each required child by id
 * and builds the instance only when every lookup succeeds. Otherwise it throws, naming the first
 * id it could not find. Once built, the fields never change, and getRoot returns the
 * RelativeLayout that was passed to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Every public field is final and non-null after construction, because bind will not build an
 * instance while any lookup returns null.
 */
public final class PopQobuzMoreBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final LinearLayout lpmsQobuzWrapper;
    public final TextView qobuzMoreAddPlaylist;
    public final TextView qobuzMoreAddToProjectFavorite;
    public final TextView qobuzMoreAddToQueue;
    public final TextView qobuzMoreClose;
    public final ImageView qobuzMoreCover;
    public final TextView qobuzMoreDelete;
    public final TextView qobuzMoreGoToAlbum;
    public final TextView qobuzMoreGoToArtist;
    public final TextView qobuzMoreLike;
    public final TextView qobuzMoreNextToPlay;
    public final TextView qobuzMoreServiceName;
    public final TextView qobuzMoreSubtitle;
    public final TextView qobuzMoreTitle;
    /**
     * The three separator views are typed as plain View, so bind stores them without a cast and
     * accepts any view class that has the matching id.
     */
    public final View qobuzSplitDevice;
    public final View qobuzSplitService;
    public final View viewSplit;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private PopQobuzMoreBinding(RelativeLayout rootView, LinearLayout lpmsQobuzWrapper, TextView qobuzMoreAddPlaylist, TextView qobuzMoreAddToProjectFavorite, TextView qobuzMoreAddToQueue, TextView qobuzMoreClose, ImageView qobuzMoreCover, TextView qobuzMoreDelete, TextView qobuzMoreGoToAlbum, TextView qobuzMoreGoToArtist, TextView qobuzMoreLike, TextView qobuzMoreNextToPlay, TextView qobuzMoreServiceName, TextView qobuzMoreSubtitle, TextView qobuzMoreTitle, View qobuzSplitDevice, View qobuzSplitService, View viewSplit) {
        this.rootView = rootView;
        this.lpmsQobuzWrapper = lpmsQobuzWrapper;
        this.qobuzMoreAddPlaylist = qobuzMoreAddPlaylist;
        this.qobuzMoreAddToProjectFavorite = qobuzMoreAddToProjectFavorite;
        this.qobuzMoreAddToQueue = qobuzMoreAddToQueue;
        this.qobuzMoreClose = qobuzMoreClose;
        this.qobuzMoreCover = qobuzMoreCover;
        this.qobuzMoreDelete = qobuzMoreDelete;
        this.qobuzMoreGoToAlbum = qobuzMoreGoToAlbum;
        this.qobuzMoreGoToArtist = qobuzMoreGoToArtist;
        this.qobuzMoreLike = qobuzMoreLike;
        this.qobuzMoreNextToPlay = qobuzMoreNextToPlay;
        this.qobuzMoreServiceName = qobuzMoreServiceName;
        this.qobuzMoreSubtitle = qobuzMoreSubtitle;
        this.qobuzMoreTitle = qobuzMoreTitle;
        this.qobuzSplitDevice = qobuzSplitDevice;
        this.qobuzSplitService = qobuzSplitService;
        this.viewSplit = viewSplit;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated without parent layout parameters and
     * stays detached.
     */
    public static PopQobuzMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopQobuzMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below; the
        // parent is still passed so the root gets layout parameters from it. When attachToParent
        // is true the parent must be non-null, or addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.pop_qobuz_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be the inflated pop_qobuz_more root, since it is cast to RelativeLayout
     * at the end. findViewById searches the root and all its descendants, and each typed cast
     * throws ClassCastException if the view found under that id has a different class.
     */
    public static PopQobuzMoreBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so after a break the variable still holds the id that
        // failed. For example, if qobuz_more_cover is absent, the first five lookups succeed, the
        // sixth returns null, and the code after this block reports R.id.qobuz_more_cover.
        missing: {
            id = R.id.lpms_qobuz_wrapper;
            LinearLayout lpmsQobuzWrapper = (LinearLayout) rootView.findViewById(id);
            if (lpmsQobuzWrapper == null) {
                break missing;
            }
            id = R.id.qobuz_more_add_playlist;
            TextView qobuzMoreAddPlaylist = (TextView) rootView.findViewById(id);
            if (qobuzMoreAddPlaylist == null) {
                break missing;
            }
            id = R.id.qobuz_more_add_to_project_favorite;
            TextView qobuzMoreAddToProjectFavorite = (TextView) rootView.findViewById(id);
            if (qobuzMoreAddToProjectFavorite == null) {
                break missing;
            }
            id = R.id.qobuz_more_add_to_queue;
            TextView qobuzMoreAddToQueue = (TextView) rootView.findViewById(id);
            if (qobuzMoreAddToQueue == null) {
                break missing;
            }
            id = R.id.qobuz_more_close;
            TextView qobuzMoreClose = (TextView) rootView.findViewById(id);
            if (qobuzMoreClose == null) {
                break missing;
            }
            id = R.id.qobuz_more_cover;
            ImageView qobuzMoreCover = (ImageView) rootView.findViewById(id);
            if (qobuzMoreCover == null) {
                break missing;
            }
            id = R.id.qobuz_more_delete;
            TextView qobuzMoreDelete = (TextView) rootView.findViewById(id);
            if (qobuzMoreDelete == null) {
                break missing;
            }
            id = R.id.qobuz_more_go_to_album;
            TextView qobuzMoreGoToAlbum = (TextView) rootView.findViewById(id);
            if (qobuzMoreGoToAlbum == null) {
                break missing;
            }
            id = R.id.qobuz_more_go_to_artist;
            TextView qobuzMoreGoToArtist = (TextView) rootView.findViewById(id);
            if (qobuzMoreGoToArtist == null) {
                break missing;
            }
            id = R.id.qobuz_more_like;
            TextView qobuzMoreLike = (TextView) rootView.findViewById(id);
            if (qobuzMoreLike == null) {
                break missing;
            }
            id = R.id.qobuz_more_next_to_play;
            TextView qobuzMoreNextToPlay = (TextView) rootView.findViewById(id);
            if (qobuzMoreNextToPlay == null) {
                break missing;
            }
            id = R.id.qobuz_more_service_name;
            TextView qobuzMoreServiceName = (TextView) rootView.findViewById(id);
            if (qobuzMoreServiceName == null) {
                break missing;
            }
            id = R.id.qobuz_more_subtitle;
            TextView qobuzMoreSubtitle = (TextView) rootView.findViewById(id);
            if (qobuzMoreSubtitle == null) {
                break missing;
            }
            id = R.id.qobuz_more_title;
            TextView qobuzMoreTitle = (TextView) rootView.findViewById(id);
            if (qobuzMoreTitle == null) {
                break missing;
            }
            id = R.id.qobuz_split_device;
            View qobuzSplitDevice = rootView.findViewById(id);
            if (qobuzSplitDevice == null) {
                break missing;
            }
            id = R.id.qobuz_split_service;
            View qobuzSplitService = rootView.findViewById(id);
            if (qobuzSplitService == null) {
                break missing;
            }
            id = R.id.view_split;
            View viewSplit = rootView.findViewById(id);
            if (viewSplit == null) {
                break missing;
            }
            // Reached only when all seventeen lookups returned non-null views, so the constructor
            // never receives a null child.
            return new PopQobuzMoreBinding((RelativeLayout) rootView, lpmsQobuzWrapper, qobuzMoreAddPlaylist, qobuzMoreAddToProjectFavorite, qobuzMoreAddToQueue, qobuzMoreClose, qobuzMoreCover, qobuzMoreDelete, qobuzMoreGoToAlbum, qobuzMoreGoToArtist, qobuzMoreLike, qobuzMoreNextToPlay, qobuzMoreServiceName, qobuzMoreSubtitle, qobuzMoreTitle, qobuzSplitDevice, qobuzSplitService, viewSplit);
        }
        // Turns the failing id into its full resource name, so the message names the missing view
        // instead of giving a bare integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a caller that guards binding must catch that type;
        // no binding instance is created.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
