/*
 * Binds deezer_part_artists, a LinearLayout section holding a button, two TextViews and an
 * ExpendGridView, to typed fields. Both inflate overloads finish in bind. bind resolves the
 * children in field order and throws a NullPointerException naming the first id it cannot find.
 * The layoutGenreArtists field is simply the root again, so it and getRoot return one shared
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

public final class DeezerPartArtistsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnArtists;

    @NonNull
    public final TextView emptySimilar;

    /**
     * This is the same object as rootView. bind assigns the root here without a findViewById call.
     */
    @NonNull
    public final LinearLayout layoutGenreArtists;

    @NonNull
    public final TextView txtArtists;

    /**
     * Declared as the app's ExpendGridView, so the view at vgrid_artists has to be that class, or
     * assignment throws ClassCastException.
     */
    @NonNull
    public final ExpendGridView vgridArtists;

    private DeezerPartArtistsBinding(@NonNull LinearLayout rootView, @NonNull Button btnArtists,
            @NonNull TextView emptySimilar, @NonNull LinearLayout layoutGenreArtists, @NonNull TextView txtArtists,
            @NonNull ExpendGridView vgridArtists) {
        this.rootView = rootView;
        this.btnArtists = btnArtists;
        this.emptySimilar = emptySimilar;
        this.layoutGenreArtists = layoutGenreArtists;
        this.txtArtists = txtArtists;
        this.vgridArtists = vgridArtists;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerPartArtistsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerPartArtistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. The parent only supplies layout params, and the explicit
        // addView below handles attaching.
        View root = inflater.inflate(R.layout.deezer_part_artists, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerPartArtistsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        // Four of the steps can fail. The root step cannot, because it only reuses the given view.
        missingId: {
            id = R.id.btn_artists;
            Button btnArtists = rootView.findViewById(id);
            if (btnArtists == null) {
                break missingId;
            }

            id = R.id.empty_similar;
            TextView emptySimilar = rootView.findViewById(id);
            if (emptySimilar == null) {
                break missingId;
            }

            // This step leaves id as it was and does no lookup. If the root is not a LinearLayout,
            // the cast throws ClassCastException before txt_artists and vgrid_artists are
            // searched.
            LinearLayout layoutGenreArtists = (LinearLayout) rootView;

            id = R.id.txt_artists;
            TextView txtArtists = rootView.findViewById(id);
            if (txtArtists == null) {
                break missingId;
            }

            id = R.id.vgrid_artists;
            ExpendGridView vgridArtists = rootView.findViewById(id);
            if (vgridArtists == null) {
                break missingId;
            }

            // rootView and layoutGenreArtists receive the identical instance.
            return new DeezerPartArtistsBinding((LinearLayout) rootView, btnArtists, emptySimilar,
                    layoutGenreArtists, txtArtists, vgridArtists);
        }
        // Example: with btn_artists, empty_similar and txt_artists present but vgrid_artists
        // absent, id holds R.id.vgrid_artists, and that full name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
