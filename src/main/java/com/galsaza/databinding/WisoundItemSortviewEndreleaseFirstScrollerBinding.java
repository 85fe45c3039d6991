/*
 * Binds the wisound_item_sortview_endrelease_first_scroller layout, exposing its RelativeLayout
 * root twice, as rootView and as dragHandleNone, plus two required child views. The inflate
 * overloads build the tree and delegate to bind, which finds the children by ID in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class WisoundItemSortviewEndreleaseFirstScrollerBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout dragHandleNone;

    public final TextView vendreleaseFirstHinter;

    /**
     * Typed as plain View, so any view class under this ID is accepted without a
     * ClassCastException.
     */
    public final View vendreleaseFirstSperatorA;

    private WisoundItemSortviewEndreleaseFirstScrollerBinding(RelativeLayout rootView,
                                                              RelativeLayout dragHandleNone,
                                                              TextView vendreleaseFirstHinter,
                                                              View vendreleaseFirstSperatorA) {
        this.rootView = rootView;
        this.dragHandleNone = dragHandleNone;
        this.vendreleaseFirstHinter = vendreleaseFirstHinter;
        this.vendreleaseFirstSperatorA = vendreleaseFirstSperatorA;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WisoundItemSortviewEndreleaseFirstScrollerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WisoundItemSortviewEndreleaseFirstScrollerBinding inflate(LayoutInflater inflater,
                                                                            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts; attaching
        // to parent is done below.
        View root = inflater.inflate(R.layout.wisound_item_sortview_endrelease_first_scroller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before any lookup, so a root of another class throws ClassCastException
     * even if both children exist; after that, dragHandleNone and rootView always refer to one
     * object.
     */
    public static WisoundItemSortviewEndreleaseFirstScrollerBinding bind(View rootView) {
        // The root view itself is the drag handle
        RelativeLayout dragHandleNone = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.id.vendrelease_first_hinter;
            TextView vendreleaseFirstHinter = rootView.findViewById(id);
            if (vendreleaseFirstHinter == null) {
                break missingId;
            }

            id = R.id.vendrelease_first_sperator_a;
            View vendreleaseFirstSperatorA = rootView.findViewById(id);
            if (vendreleaseFirstSperatorA == null) {
                break missingId;
            }

            return new WisoundItemSortviewEndreleaseFirstScrollerBinding((RelativeLayout) rootView,
                    dragHandleNone, vendreleaseFirstHinter, vendreleaseFirstSperatorA);
        }
        // id holds whichever of the two child IDs was not found first; if the hinter is missing
        // the separator is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
