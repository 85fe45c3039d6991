/*
 * Binds the favorites layout: bind checks four required children in turn and builds the binding
 * only when all are present, wrapping the vheader include in an ItemNavigationBarBinding. Both
 * inflate overloads feed a freshly inflated tree into bind. Here tabhostLayout is a
 * RelativeLayout, while the main content binding holds a LinearLayout under the same ID, so one ID
 * maps to different types per layout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQobuzMainFavoritesBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout favoritesContainer;
    public final RelativeLayout tabhostLayout;
    public final TextView vgenreCount;
    public final ItemNavigationBarBinding vheader;

    private FragQobuzMainFavoritesBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, RelativeLayout relativeLayout2, TextView textView, ItemNavigationBarBinding itemNavigationBarBinding) {
        this.rootView = relativeLayout;
        this.favoritesContainer = frameLayout;
        this.tabhostLayout = relativeLayout2;
        this.vgenreCount = textView;
        this.vheader = itemNavigationBarBinding;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragQobuzMainFavoritesBinding bind(View view) {
        // id tracks the lookup in progress so the exception below can report which view was
        // absent.
        int id = R.id.favorites_container;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.favorites_container);
        if (frameLayout != null) {
            id = R.id.tabhost_layout;
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.tabhost_layout);
            if (relativeLayout != null) {
                id = R.id.vgenre_count;
                TextView textView = (TextView) view.findViewById(R.id.vgenre_count);
                if (textView != null) {
                    id = R.id.vheader;
                    View findViewById = view.findViewById(R.id.vheader);
                    if (findViewById != null) {
                        // The vheader include is bound inline as the last step; a root that is not
                        // a RelativeLayout throws ClassCastException here.
                        return new FragQobuzMainFavoritesBinding((RelativeLayout) view, frameLayout, relativeLayout, textView, ItemNavigationBarBinding.bind(findViewById));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzMainFavoritesBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attaching, so the root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzMainFavoritesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_main_favorites, viewGroup, false);
        // Attaching is done manually because inflate always passes false; z true with a null
        // viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
