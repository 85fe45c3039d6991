/*
 * Binds deezer_part_playlists, a LinearLayout section with a button, a heading TextView and an
 * ExpendGridView, to typed fields. Unlike the albums, artists and tracks sections, this one has no
 * empty-state view. inflate creates the tree and passes it to bind. bind looks up three children
 * and throws on the first one missing, and it reuses the root as layoutGenrePlaylists.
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
import com.galsaza.view.custom_view.ExpendGridView;

public final class DeezerPartPlaylistsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPlaylists;

    /**
     * This field refers to the same object as rootView. It is set from the root, not found by id.
     */
    @NonNull
    public final LinearLayout layoutGenrePlaylists;

    @NonNull
    public final TextView txtPlaylists;

    /**
     * This is an ExpendGridView, so the view at vgrid_playlists must be of that class, or
     * assignment throws ClassCastException.
     */
    @NonNull
    public final ExpendGridView vgridPlaylists;

    private DeezerPartPlaylistsBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlaylists,
            @NonNull LinearLayout layoutGenrePlaylists, @NonNull TextView txtPlaylists,
            @NonNull ExpendGridView vgridPlaylists) {
        this.rootView = rootView;
        this.btnPlaylists = btnPlaylists;
        this.layoutGenrePlaylists = layoutGenrePlaylists;
        this.txtPlaylists = txtPlaylists;
        this.vgridPlaylists = vgridPlaylists;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerPartPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerPartPlaylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent contributes layout params only. Attaching is left to the check below.
        View root = inflater.inflate(R.layout.deezer_part_playlists, parent, false);
        // A non-null parent is needed when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerPartPlaylistsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        // Only three lookups can break out. The root reuse cannot fail this way.
        missingId: {
            id = R.id.btn_playlists;
            Button btnPlaylists = rootView.findViewById(id);
            if (btnPlaylists == null) {
                break missingId;
            }

            // No search is made and id is unchanged. A root that is not a LinearLayout throws
            // ClassCastException here, before txt_playlists and vgrid_playlists are checked.
            LinearLayout layoutGenrePlaylists = (LinearLayout) rootView;

            id = R.id.txt_playlists;
            TextView txtPlaylists = rootView.findViewById(id);
            if (txtPlaylists == null) {
                break missingId;
            }

            id = R.id.vgrid_playlists;
            ExpendGridView vgridPlaylists = rootView.findViewById(id);
            if (vgridPlaylists == null) {
                break missingId;
            }

            // The same LinearLayout is passed both as rootView and as layoutGenrePlaylists.
            return new DeezerPartPlaylistsBinding((LinearLayout) rootView, btnPlaylists, layoutGenrePlaylists,
                    txtPlaylists, vgridPlaylists);
        }
        // Example: if btn_playlists is found but txt_playlists is not, id holds
        // R.id.txt_playlists, and vgrid_playlists is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
