/*
 * Binds the act_tabqobuz_add2playlist layout, whose root is a single FrameLayout that is also
 * exposed as vfragAddFrame; no child lookups are made, so bind only checks that a root was given.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActTabqobuzAdd2playlistBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    public final FrameLayout vfragAddFrame;

    private ActTabqobuzAdd2playlistBinding(FrameLayout rootView, FrameLayout vfragAddFrame) {
        this.rootView = rootView;
        this.vfragAddFrame = vfragAddFrame;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActTabqobuzAdd2playlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActTabqobuzAdd2playlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's FrameLayout rather than the parent;
        // attachToParent true then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.act_tabqobuz_add2playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActTabqobuzAdd2playlistBinding bind(View rootView) {
        if (rootView != null) {
            FrameLayout vfragAddFrame = (FrameLayout) rootView;
            return new ActTabqobuzAdd2playlistBinding((FrameLayout) rootView, vfragAddFrame);
        }
        throw new NullPointerException("rootView");
    }
}
