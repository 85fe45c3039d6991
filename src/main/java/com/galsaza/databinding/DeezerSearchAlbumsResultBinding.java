/*
 * Binds deezer_search_albums_result, a LinearLayout section with a button, a heading TextView and
 * an ExpendListView, to typed fields. inflate passes the new tree to bind. bind looks up three
 * children by id, throws a NullPointerException naming the first one missing, and reuses the root
 * as layoutAlbums.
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

public final class DeezerSearchAlbumsResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAlbums;

    /**
     * This is the same object as rootView. It is taken from the root, not searched by id.
     */
    @NonNull
    public final LinearLayout layoutAlbums;

    @NonNull
    public final TextView txtAlbums;

    /**
     * Typed as ExpendListView, so the view at vlist_albums must be that class, or assignment
     * throws ClassCastException.
     */
    @NonNull
    public final ExpendListView vlistAlbums;

    private DeezerSearchAlbumsResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlbums,
            @NonNull LinearLayout layoutAlbums, @NonNull TextView txtAlbums, @NonNull ExpendListView vlistAlbums) {
        this.rootView = rootView;
        this.btnAlbums = btnAlbums;
        this.layoutAlbums = layoutAlbums;
        this.txtAlbums = txtAlbums;
        this.vlistAlbums = vlistAlbums;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeezerSearchAlbumsResultBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent and no attach, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeezerSearchAlbumsResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only. The attach step follows separately.
        View root = inflater.inflate(R.layout.deezer_search_albums_result, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeezerSearchAlbumsResultBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view, which is reported below.
        int id;
        // Only three lookups can break out. The root reuse step cannot.
        missingId: {
            id = R.id.btn_albums;
            Button btnAlbums = rootView.findViewById(id);
            if (btnAlbums == null) {
                break missingId;
            }

            // No lookup is made and id is unchanged. A root that is not a LinearLayout throws
            // ClassCastException here, before txt_albums and vlist_albums are checked.
            LinearLayout layoutAlbums = (LinearLayout) rootView;

            id = R.id.txt_albums;
            TextView txtAlbums = rootView.findViewById(id);
            if (txtAlbums == null) {
                break missingId;
            }

            id = R.id.vlist_albums;
            ExpendListView vlistAlbums = rootView.findViewById(id);
            if (vlistAlbums == null) {
                break missingId;
            }

            // rootView and layoutAlbums are given the same LinearLayout instance.
            return new DeezerSearchAlbumsResultBinding((LinearLayout) rootView, btnAlbums, layoutAlbums, txtAlbums,
                    vlistAlbums);
        }
        // Example: if btn_albums and txt_albums are found but vlist_albums is missing, id holds
        // R.id.vlist_albums, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
