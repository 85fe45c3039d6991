/*
 * Binds the frag_fav_playlist_details layout: a RelativeLayout root containing a top bar, a back
 * Button and a RecyclerView. bind looks up top_rl, vback and vrv in that order and returns only
 * when all three exist. Otherwise it throws NullPointerException with the missing ID's resource
 * name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFavPlaylistDetailsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout topRl;
    public final Button vback;
    public final RecyclerView vrv;

    private FragFavPlaylistDetailsBinding(RelativeLayout rootView, RelativeLayout topRl, Button vback, RecyclerView vrv) {
        this.rootView = rootView;
        this.topRl = topRl;
        this.vback = vback;
        this.vrv = vrv;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragFavPlaylistDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the view is added to parent after inflation. Even when not
     * attached, a non-null parent still supplies the root's layout params.
     */
    public static FragFavPlaylistDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fav_playlist_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFavPlaylistDetailsBinding bind(View rootView) {
        // i follows the lookup in progress. For example, if vback is absent, i holds R.id.vback
        // when the nested checks fall through to the throw.
        int i = R.id.top_rl;
        RelativeLayout topRl = (RelativeLayout) rootView.findViewById(i);
        if (topRl != null) {
            i = R.id.vback;
            Button vback = (Button) rootView.findViewById(i);
            if (vback != null) {
                i = R.id.vrv;
                RecyclerView vrv = (RecyclerView) rootView.findViewById(i);
                if (vrv != null) {
                    return new FragFavPlaylistDetailsBinding((RelativeLayout) rootView, topRl, vback, vrv);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
