/*
 * Binds deezer_part_tracks, a LinearLayout section with a button, an empty-state TextView, a
 * heading TextView and an ExpendListView, to typed fields. Unlike the albums and artists sections,
 * it uses a list view rather than a grid. inflate passes the new tree to bind, which checks four
 * children in order and throws a NullPointerException naming the first one missing. The root is
 * also exposed as layoutGenreTracks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class DeezerPartTracksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTracks;

    @NonNull
    public final TextView emptyTracks;

    /**
     * This is the same object as rootView. It is assigned from the root with no id lookup.
     */
    @NonNull
    public final LinearLayout layoutGenreTracks;

    @NonNull
    public final TextView txtTracks;

    /**
     * Typed as the app's ExpendListView, so the view at vlist_tracks must be that class, or
     * assignment throws ClassCastException.
     */
    @NonNull
    public final ExpendListView vlistTracks;

    private DeezerPartTracksBinding(@NonNull LinearLayout rootView, @NonNull Button btnTracks,
            @NonNull TextView emptyTracks, @NonNull LinearLayout layoutGenreTracks, @NonNull TextView txtTracks,
            @NonNull ExpendListView vlistTracks) {
        this.rootView = rootView;
        this.btnTracks = btnTracks;
        this.emptyTracks = emptyTracks;
        this.layoutGenreTracks = layoutGenreTracks;
        this.txtTracks = txtTracks;
        this.vlistTracks = vlistTracks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerPartTracksBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload uses no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerPartTracksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. The optional attach is done separately below.
        View root = inflater.inflate(R.layout.deezer_part_tracks, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerPartTracksBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        // Four lookups can fail. The root step only reuses the view it was given.
        missingId: {
            id = R.id.btn_tracks;
            Button btnTracks = rootView.findViewById(id);
            if (btnTracks == null) {
                break missingId;
            }

            id = R.id.empty_tracks;
            TextView emptyTracks = rootView.findViewById(id);
            if (emptyTracks == null) {
                break missingId;
            }

            // id is not changed here and nothing is searched. A root that is not a LinearLayout
            // throws ClassCastException at this cast, before txt_tracks and vlist_tracks are
            // looked up.
            LinearLayout layoutGenreTracks = (LinearLayout) rootView;

            id = R.id.txt_tracks;
            TextView txtTracks = rootView.findViewById(id);
            if (txtTracks == null) {
                break missingId;
            }

            id = R.id.vlist_tracks;
            ExpendListView vlistTracks = rootView.findViewById(id);
            if (vlistTracks == null) {
                break missingId;
            }

            // rootView and layoutGenreTracks both get the same instance.
            return new DeezerPartTracksBinding((LinearLayout) rootView, btnTracks, emptyTracks, layoutGenreTracks,
                    txtTracks, vlistTracks);
        }
        // Example: if btn_tracks is present but empty_tracks is not, id holds R.id.empty_tracks,
        // and the three later steps never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
