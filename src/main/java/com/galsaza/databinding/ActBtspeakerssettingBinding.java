/*
 * Binds the act_btspeakerssetting layout, whose root is a FrameLayout with no required children,
 * so bind never looks up ids and never reports a missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import java.util.Objects;

public final class ActBtspeakerssettingBinding implements ViewBinding {
    public final FrameLayout frmlayoutBt;
    private final FrameLayout rootView;

    private ActBtspeakerssettingBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.frmlayoutBt = frameLayout2;
    }

    public static ActBtspeakerssettingBinding bind(View view) {
        // A null view fails here with a NullPointerException whose message is rootView; otherwise
        // the root is cast, and the same object becomes both rootView and frmlayoutBt.
        Objects.requireNonNull(view, "rootView");
        FrameLayout frameLayout = (FrameLayout) view;
        return new ActBtspeakerssettingBinding((FrameLayout) view, frameLayout);
    }

    public static ActBtspeakerssettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActBtspeakerssettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // When z is true, the inflated root is added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.act_btspeakerssetting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
