/*
 * Binds deezer_playlist_header, rooted in a LinearLayout, to two TextViews, two ImageViews, a
 * nested RelativeLayout and a Button. inflate builds the tree and hands it to bind, or a caller
 * can pass an already inflated view to bind directly. bind searches six ids in field order and
 * throws a NullPointerException naming the first one not found. Every child here is a real lookup,
 * and none is the root reused under another name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DeezerPlaylistHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emtpyTextview;

    @NonNull
    public final ImageView playlistImage;

    @NonNull
    public final TextView playlistInfo;

    /**
     * rlHeader is a RelativeLayout found inside the tree, separate from the LinearLayout root.
     */
    @NonNull
    public final RelativeLayout rlHeader;

    /**
     * In this layout vplay is typed as an ImageView. The view at that id only has to be assignable
     * to ImageView.
     */
    @NonNull
    public final ImageView vplay;

    @NonNull
    public final Button vpreset;

    private DeezerPlaylistHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView emtpyTextview,
            @NonNull ImageView playlistImage, @NonNull TextView playlistInfo, @NonNull RelativeLayout rlHeader,
            @NonNull ImageView vplay, @NonNull Button vpreset) {
        this.rootView = rootView;
        this.emtpyTextview = emtpyTextview;
        this.playlistImage = playlistImage;
        this.playlistInfo = playlistInfo;
        this.rlHeader = rlHeader;
        this.vplay = vplay;
        this.vpreset = vpreset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerPlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerPlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done explicitly below if requested.
        View root = inflater.inflate(R.layout.deezer_playlist_header, parent, false);
        // A non-null parent is required when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerPlaylistHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        // findViewById searches the root and all its descendants, so views nested inside rl_header
        // are found from rootView as well.
        missingId: {
            id = R.id.emtpy_textview;
            TextView emtpyTextview = rootView.findViewById(id);
            if (emtpyTextview == null) {
                break missingId;
            }

            id = R.id.playlist_image;
            ImageView playlistImage = rootView.findViewById(id);
            if (playlistImage == null) {
                break missingId;
            }

            id = R.id.playlist_info;
            TextView playlistInfo = rootView.findViewById(id);
            if (playlistInfo == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = rootView.findViewById(id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.vplay;
            ImageView vplay = rootView.findViewById(id);
            if (vplay == null) {
                break missingId;
            }

            id = R.id.vpreset;
            Button vpreset = rootView.findViewById(id);
            if (vpreset == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view is not a LinearLayout. It is
            // reached only after all six lookups have succeeded.
            return new DeezerPlaylistHeaderBinding((LinearLayout) rootView, emtpyTextview, playlistImage, playlistInfo,
                    rlHeader, vplay, vpreset);
        }
        // Example: if emtpy_textview, playlist_image and playlist_info are found but rl_header is
        // not, id holds R.id.rl_header, and vplay and vpreset are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
