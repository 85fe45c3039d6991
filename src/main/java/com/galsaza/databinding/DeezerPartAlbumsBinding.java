/*
 * Binds deezer_part_albums, a LinearLayout section with a button, an empty-state TextView, a
 * heading TextView and an ExpendGridView, to typed fields. inflate passes the new tree to bind.
 * bind checks four children by id and throws a NullPointerException naming the first one absent.
 * The root itself is also stored as layoutGenreAlbums, so that field and getRoot return the same
 * object.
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

public final class DeezerPartAlbumsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAlbums;

    @NonNull
    public final TextView emptyAlbums;

    /**
     * This holds the same object as rootView. bind assigns the root here directly, without any id
     * lookup.
     */
    @NonNull
    public final LinearLayout layoutGenreAlbums;

    @NonNull
    public final TextView txtAlbums;

    /**
     * Typed as the app's ExpendGridView, so the view at vgrid_albums must be of that class, or its
     * assignment throws ClassCastException.
     */
    @NonNull
    public final ExpendGridView vgridAlbums;

    private DeezerPartAlbumsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlbums,
            @NonNull TextView emptyAlbums, @NonNull LinearLayout layoutGenreAlbums, @NonNull TextView txtAlbums,
            @NonNull ExpendGridView vgridAlbums) {
        this.rootView = rootView;
        this.btnAlbums = btnAlbums;
        this.emptyAlbums = emptyAlbums;
        this.layoutGenreAlbums = layoutGenreAlbums;
        this.txtAlbums = txtAlbums;
        this.vgridAlbums = vgridAlbums;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerPartAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerPartAlbumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag means parent only contributes layout params. The view is attached below
        // only if the caller asks.
        View root = inflater.inflate(R.layout.deezer_part_albums, parent, false);
        // A non-null parent is required when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerPartAlbumsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        // Only four lookups can fail here. layoutGenreAlbums cannot, because it is the root
        // itself.
        missingId: {
            id = R.id.btn_albums;
            Button btnAlbums = rootView.findViewById(id);
            if (btnAlbums == null) {
                break missingId;
            }

            id = R.id.empty_albums;
            TextView emptyAlbums = rootView.findViewById(id);
            if (emptyAlbums == null) {
                break missingId;
            }

            // No search is done here and id is left unchanged. The root is cast and reused, so a
            // root that is not a LinearLayout fails here with ClassCastException before txt_albums
            // and vgrid_albums are checked.
            LinearLayout layoutGenreAlbums = (LinearLayout) rootView;

            id = R.id.txt_albums;
            TextView txtAlbums = rootView.findViewById(id);
            if (txtAlbums == null) {
                break missingId;
            }

            id = R.id.vgrid_albums;
            ExpendGridView vgridAlbums = rootView.findViewById(id);
            if (vgridAlbums == null) {
                break missingId;
            }

            // rootView and layoutGenreAlbums both receive the same LinearLayout instance.
            return new DeezerPartAlbumsBinding((LinearLayout) rootView, btnAlbums, emptyAlbums, layoutGenreAlbums,
                    txtAlbums, vgridAlbums);
        }
        // Example: if btn_albums and empty_albums are found but txt_albums is missing, id holds
        // R.id.txt_albums, and the message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
