/*
 * Wraps the fragment_iheartradio_mystations view tree, which is a RelativeLayout root holding the
 * vlist RecyclerView. inflate creates the tree and hands it to bind, which can also be called on a
 * view that already exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentIheartradioMystationsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RecyclerView vlist;

    private FragmentIheartradioMystationsBinding(RelativeLayout root, RecyclerView vlist) {
        this.rootView = root;
        this.vlist = vlist;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentIheartradioMystationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout parameters;
        // addView then attaches the root only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_iheartradio_mystations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentIheartradioMystationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentIheartradioMystationsBinding bind(View rootView) {
        RecyclerView vlist = (RecyclerView) rootView.findViewById(R.id.vlist);
        if (vlist != null) {
            return new FragmentIheartradioMystationsBinding((RelativeLayout) rootView, vlist);
        }
        // There is only one required view, so this message always names vlist.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vlist)));
    }
}
