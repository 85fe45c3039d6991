/*
 * Wraps a layout whose FrameLayout root is also exposed a second time as vfrag. bind makes no
 * child lookups, so binding cannot fail for a missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import java.util.Objects;

public final class FragAlarmActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout vfrag;

    private FragAlarmActivityBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.vfrag = frameLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragAlarmActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragAlarmActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_alarm_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragAlarmActivityBinding bind(View view) {
        // A null view fails here, with a message naming rootView, before the cast.
        Objects.requireNonNull(view, "rootView");
        FrameLayout frameLayout = (FrameLayout) view;
        // The same FrameLayout is passed for both arguments, so getRoot() and vfrag are one
        // object.
        return new FragAlarmActivityBinding(frameLayout, frameLayout);
    }
}
