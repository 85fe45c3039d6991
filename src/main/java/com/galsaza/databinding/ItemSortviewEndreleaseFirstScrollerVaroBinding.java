/*
 * Binds the item_sortview_endrelease_first_scroller_varo item: a FrameLayout root with an
 * add-device button and row, a normal-state RelativeLayout, an add-speaker label, a hint text and
 * a separator. inflate builds the item and passes it to bind, which looks up six children in order
 * and throws at the first one that is absent. The root is stored twice, as rootView and as
 * dragHandleNone, so both name the same FrameLayout. getRoot returns it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemSortviewEndreleaseFirstScrollerVaroBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Set to the root in bind rather than found by ID, so it is the same object as rootView.
     */
    public final FrameLayout dragHandleNone;
    public final ImageButton ibAddDevice;
    public final LinearLayout lineAddDevice;
    public final RelativeLayout rlNormal;
    public final TextView tvAddNewSpeaker;
    /**
     * Typed as a plain TextView, so any TextView subclass declared at vendrelease_first_hinter in
     * this layout passes the cast.
     */
    public final TextView vendreleaseFirstHinter;
    public final View vendreleaseFirstSperatorA;

    private ItemSortviewEndreleaseFirstScrollerVaroBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ImageButton imageButton, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, View view) {
        this.rootView = frameLayout;
        this.dragHandleNone = frameLayout2;
        this.ibAddDevice = imageButton;
        this.lineAddDevice = linearLayout;
        this.rlNormal = relativeLayout;
        this.tvAddNewSpeaker = textView;
        this.vendreleaseFirstHinter = textView2;
        this.vendreleaseFirstSperatorA = view;
    }

    public static ItemSortviewEndreleaseFirstScrollerVaroBinding bind(View view) {
        // The root is cast first, so a root of the wrong type fails with ClassCastException before
        // any child lookup runs.
        FrameLayout frameLayout = (FrameLayout) view;
        // i is reassigned before each lookup; a missing rl_normal after the button and row resolve
        // leaves i at rl_normal for the error message.
        int i = R.id.ib_add_device;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.ib_add_device);
        if (imageButton != null) {
            i = R.id.line_add_device;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.line_add_device);
            if (linearLayout != null) {
                i = R.id.rl_normal;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_normal);
                if (relativeLayout != null) {
                    i = R.id.tv_add_new_speaker;
                    TextView textView = (TextView) view.findViewById(R.id.tv_add_new_speaker);
                    if (textView != null) {
                        i = R.id.vendrelease_first_hinter;
                        TextView textView2 = (TextView) view.findViewById(R.id.vendrelease_first_hinter);
                        if (textView2 != null) {
                            i = R.id.vendrelease_first_sperator_a;
                            // The separator needs no cast, since it is held as a View.
                            View findViewById = view.findViewById(R.id.vendrelease_first_sperator_a);
                            if (findViewById != null) {
                                // frameLayout fills both the root and the dragHandleNone slots.
                                return new ItemSortviewEndreleaseFirstScrollerVaroBinding(frameLayout, frameLayout, imageButton, linearLayout, relativeLayout, textView, textView2, findViewById);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the tracked ID into its resource name so the message identifies
        // the missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSortviewEndreleaseFirstScrollerVaroBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSortviewEndreleaseFirstScrollerVaroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_sortview_endrelease_first_scroller_varo, viewGroup, false);
        // The new item is added to viewGroup only when z is true; a true z with a null viewGroup
        // throws NullPointerException.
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
