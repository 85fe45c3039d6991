/*
 * Wraps the fragment_frag_qqfm_albumshow view tree in typed references: the RelativeLayout root,
 * the id_emptylable TextView and an ItemNavigationBarBinding built over the vheader subtree. Both
 * inflate overloads end in bind, which checks the required views in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentFragQqfmAlbumshowBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView idEmptylable;
    public final ItemNavigationBarBinding vheader;

    private FragmentFragQqfmAlbumshowBinding(RelativeLayout root, TextView idEmptylable, ItemNavigationBarBinding vheader) {
        this.rootView = root;
        this.idEmptylable = idEmptylable;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFragQqfmAlbumshowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so that its layout parameters apply to the
        // root, while attaching is left to attachToParent; passing true with a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.fragment_frag_qqfm_albumshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFragQqfmAlbumshowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFragQqfmAlbumshowBinding bind(View rootView) {
        // id always holds the view about to be looked up, so the message below names the first one
        // missing; for example, if id_emptylable is found but vheader is not, it names vheader.
        int id = R.id.id_emptylable;
        TextView idEmptylable = (TextView) rootView.findViewById(R.id.id_emptylable);
        if (idEmptylable != null) {
            id = R.id.vheader;
            View view = rootView.findViewById(R.id.vheader);
            if (view != null) {
                return new FragmentFragQqfmAlbumshowBinding((RelativeLayout) rootView, idEmptylable, ItemNavigationBarBinding.bind(view));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
