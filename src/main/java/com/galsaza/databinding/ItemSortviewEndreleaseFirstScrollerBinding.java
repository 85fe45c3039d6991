/*
 * Binds the item_sortview_endrelease_first_scroller item, a FrameLayout root whose children
 * include an add-device button and row, a normal-state RelativeLayout, an add-speaker label, an
 * auto-fitting hint text and a separator view. inflate builds the item and calls bind, which
 * resolves six children in a fixed order and gives up at the first one not found. The root
 * FrameLayout fills both rootView and dragHandleNone, so those two fields refer to one view.
 * getRoot returns that shared root.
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

import me.grantland.widget.AutofitTextView;

public final class ItemSortviewEndreleaseFirstScrollerBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Not looked up by ID: bind passes the root itself, so any change to dragHandleNone also
     * changes the item's root view.
     */
    public final FrameLayout dragHandleNone;
    public final ImageButton ibAddDevice;
    public final LinearLayout lineAddDevice;
    public final RelativeLayout rlNormal;
    public final TextView tvAddNewSpeaker;
    /**
     * Typed as AutofitTextView from me.grantland.widget, so the layout must declare that widget at
     * vendrelease_first_hinter or the cast in bind fails.
     */
    public final AutofitTextView vendreleaseFirstHinter;
    public final View vendreleaseFirstSperatorA;

    private ItemSortviewEndreleaseFirstScrollerBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ImageButton imageButton, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, AutofitTextView autofitTextView, View view) {
        this.rootView = frameLayout;
        this.dragHandleNone = frameLayout2;
        this.ibAddDevice = imageButton;
        this.lineAddDevice = linearLayout;
        this.rlNormal = relativeLayout;
        this.tvAddNewSpeaker = textView;
        this.vendreleaseFirstHinter = autofitTextView;
        this.vendreleaseFirstSperatorA = view;
    }

    public static ItemSortviewEndreleaseFirstScrollerBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before any missing child is reported.
        FrameLayout frameLayout = (FrameLayout) view;
        // i always holds the ID of the lookup in progress; if everything up to tv_add_new_speaker
        // resolves but vendrelease_first_hinter does not, the exception names
        // vendrelease_first_hinter.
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
                        AutofitTextView autofitTextView = (AutofitTextView) view.findViewById(R.id.vendrelease_first_hinter);
                        if (autofitTextView != null) {
                            i = R.id.vendrelease_first_sperator_a;
                            // The separator is kept as a plain View, so any view type at this ID
                            // is accepted.
                            View findViewById = view.findViewById(R.id.vendrelease_first_sperator_a);
                            if (findViewById != null) {
                                // frameLayout is passed twice, once as the root and once as
                                // dragHandleNone.
                                return new ItemSortviewEndreleaseFirstScrollerBinding(frameLayout, frameLayout, imageButton, linearLayout, relativeLayout, textView, autofitTextView, findViewById);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemSortviewEndreleaseFirstScrollerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemSortviewEndreleaseFirstScrollerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false; the item is added to viewGroup only when z is true, so the
        // one-argument inflate leaves it detached.
        View inflate = layoutInflater.inflate(R.layout.item_sortview_endrelease_first_scroller, viewGroup, false);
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
