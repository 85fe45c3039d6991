/*
 * Turns the frag_xmly_new_albumlist_detail layout into a holder with typed fields. inflate builds
 * the view tree, adds it to a parent if asked, and passes it to bind. bind looks up each required
 * child by id and stores it in the final fields. The header child is wrapped in its own
 * ItemNavigationBarBinding, so its views are reached through vheader. If any required view is
 * missing, bind throws before an instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Holds the root and its required children; all fields are set once by the private constructor,
 * which only bind calls.
 */
public final class FragXmlyNewAlbumlistDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView idEmptylable;

    public final ItemNavigationBarBinding vheader;

    private FragXmlyNewAlbumlistDetailBinding(RelativeLayout rootView,
            TextView idEmptylable, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.idEmptylable = idEmptylable;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragXmlyNewAlbumlistDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragXmlyNewAlbumlistDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToParent false so the inflater can take layout parameters
        // from it while this method decides on attachment. parent may be null only when
        // attachToParent is false, because addView is then never reached.
        View root = inflater.inflate(R.layout.frag_xmly_new_albumlist_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragXmlyNewAlbumlistDetailBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, with id still
        // holding the id that failed. For example, if id_emptylable is found but vheader is not,
        // the message names vheader.
        missingId: {
            id = R.id.id_emptylable;
            TextView idEmptylable = rootView.findViewById(id);
            if (idEmptylable == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            return new FragXmlyNewAlbumlistDetailBinding((RelativeLayout) rootView, idEmptylable,
                    binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
