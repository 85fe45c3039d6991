/*
 * Wraps the act_tabmusic_add2playlist layout in a view binding: inflate builds the view tree, and
 * bind finds the content container, the included header and the list by ID and keeps them in final
 * fields. Every instance comes from bind, so all three views were found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActTabmusicAdd2playlistBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout vcontent;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;
    /**
     * This is the root view itself, because bind passes the same cast root for this field and for
     * rootView.
     */
    public final RelativeLayout vrootcontent;

    private ActTabmusicAdd2playlistBinding(RelativeLayout rootView, RelativeLayout vcontent, ItemNavigationBarBinding vheader, ListView vlist, RelativeLayout vrootcontent) {
        this.rootView = rootView;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.vlist = vlist;
        this.vrootcontent = vrootcontent;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActTabmusicAdd2playlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActTabmusicAdd2playlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root rather than the parent,
        // and the parent only supplies layout params. The view is added below when asked, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_tabmusic_add2playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActTabmusicAdd2playlistBinding bind(View rootView) {
        // i tracks the ID under test, so the throw names the first missing view; with vcontent and
        // vheader present but no vlist, i is R.id.vlist.
        int i = R.id.vcontent;
        RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(R.id.vcontent);
        if (vcontent != null) {
            i = R.id.vheader;
            View vheader = rootView.findViewById(R.id.vheader);
            if (vheader != null) {
                ItemNavigationBarBinding vheader2 = ItemNavigationBarBinding.bind(vheader);
                i = R.id.vlist;
                ListView vlist = (ListView) rootView.findViewById(R.id.vlist);
                if (vlist != null) {
                    RelativeLayout vrootcontent = (RelativeLayout) rootView;
                    return new ActTabmusicAdd2playlistBinding((RelativeLayout) rootView, vcontent, vheader2, vlist, vrootcontent);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
