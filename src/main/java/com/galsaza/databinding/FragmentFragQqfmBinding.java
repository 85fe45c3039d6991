/*
 * Wraps the fragment_frag_qqfm view tree in typed references to its RelativeLayout root, an
 * ItemNavigationBarBinding over vheader and the vlist ListView. Callers go through inflate or
 * bind, and bind throws a NullPointerException naming the first required view it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentFragQqfmBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;

    private FragmentFragQqfmBinding(RelativeLayout root, ItemNavigationBarBinding vheader, ListView vlist) {
        this.rootView = root;
        this.vheader = vheader;
        this.vlist = vlist;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentFragQqfmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_frag_qqfm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFragQqfmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFragQqfmBinding bind(View rootView) {
        // Here id moves on to vlist only after the vlist lookup fails, so a missing vheader
        // reports vheader and a missing vlist reports vlist.
        int id = R.id.vheader;
        View view = rootView.findViewById(R.id.vheader);
        if (view != null) {
            ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(view);
            ListView vlist = (ListView) rootView.findViewById(R.id.vlist);
            if (vlist != null) {
                // The root is cast to RelativeLayout without a check, so a layout with any other
                // root type throws ClassCastException.
                return new FragmentFragQqfmBinding((RelativeLayout) rootView, vheader, vlist);
            }
            id = R.id.vlist;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
