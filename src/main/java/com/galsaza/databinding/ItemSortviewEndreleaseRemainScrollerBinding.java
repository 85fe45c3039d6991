/*
 * Binds the item_sortview_endrelease_remain_scroller item, a FrameLayout root holding a hint text
 * and a separator. inflate builds it from the layout and calls bind, which requires
 * vendrelease_first_hinter and then vendrelease_first_sperator_a, throwing for the first one that
 * is missing. The root is stored as both rootView and dragHandleNone, so those fields share one
 * view. getRoot returns that root for the caller to place.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSortviewEndreleaseRemainScrollerBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Not looked up by ID; bind assigns the root itself here.
     */
    public final FrameLayout dragHandleNone;
    public final TextView vendreleaseFirstHinter;
    public final View vendreleaseFirstSperatorA;

    private ItemSortviewEndreleaseRemainScrollerBinding(FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView, View view) {
        this.rootView = frameLayout;
        this.dragHandleNone = frameLayout2;
        this.vendreleaseFirstHinter = textView;
        this.vendreleaseFirstSperatorA = view;
    }

    public static ItemSortviewEndreleaseRemainScrollerBinding bind(View view) {
        // The cast runs before the lookups, so a non-FrameLayout root fails with
        // ClassCastException instead of the missing-view message.
        FrameLayout frameLayout = (FrameLayout) view;
        // i tracks the lookup in progress; if the hint text is found but the separator is not, the
        // exception names vendrelease_first_sperator_a.
        int i = R.id.vendrelease_first_hinter;
        TextView textView = (TextView) view.findViewById(R.id.vendrelease_first_hinter);
        if (textView != null) {
            i = R.id.vendrelease_first_sperator_a;
            View findViewById = view.findViewById(R.id.vendrelease_first_sperator_a);
            if (findViewById != null) {
                // The same frameLayout is passed as both root and dragHandleNone.
                return new ItemSortviewEndreleaseRemainScrollerBinding(frameLayout, frameLayout, textView, findViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSortviewEndreleaseRemainScrollerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSortviewEndreleaseRemainScrollerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent gives layout parameters without attaching; attaching waits for z below.
        View inflate = layoutInflater.inflate(R.layout.item_sortview_endrelease_remain_scroller, viewGroup, false);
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
