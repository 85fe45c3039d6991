/*
 * Binds the pop_select_speaker layout, whose RelativeLayout root holds a single required ListView;
 * inflate hands off to bind, which throws at once if that list is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class PopSelectSpeakerBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ListView vlist;

    private PopSelectSpeakerBinding(RelativeLayout rootView, ListView vlist) {
        this.rootView = rootView;
        this.vlist = vlist;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PopSelectSpeakerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopSelectSpeakerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout parameters; attaching happens through addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_select_speaker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopSelectSpeakerBinding bind(View rootView) {
        int id;
        id = R.id.vlist;
        ListView vlist = (ListView) rootView.findViewById(id);
        // The binding has no other view to offer, so a missing list turns the id into its resource
        // name and throws a NullPointerException.
        if (vlist == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // rootView is cast to RelativeLayout, so binding a root of another type throws
        // ClassCastException.
        return new PopSelectSpeakerBinding((RelativeLayout) rootView, vlist);
    }
}
