/*
 * Binds item_current_playing_queue_swipe, a RelativeLayout row with nine required children: a
 * SwipeLayout from the com.daimajia.swipe library, two LinearLayouts, a Button, and several text
 * and image views. bind resolves them one by one in a fixed order and constructs the binding only
 * when every lookup succeeds; otherwise it throws with the resource name of the first missing
 * view. The inflate overloads create the row from its layout resource and always finish in bind,
 * so both creation paths apply the same checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.galsaza.Stream.R;

public final class ItemCurrentPlayingQueueSwipeBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout listDisplayViewContainer;

    public final LinearLayout surfaceView;

    /**
     * Typed as the library's SwipeLayout, so the view with id swipe_view must be of that class or
     * bind fails with ClassCastException.
     */
    public final SwipeLayout swipeView;

    public final ImageView vbeat;

    public final TextView vduration;

    public final Button vpresetBottomDelete;

    public final LinearLayout vpresetBottomWrapper;

    public final TextView vsingerName;

    public final TextView vsongName;

    /**
     * Private, so instances come only from bind, which passes non-null views for all ten
     * arguments.
     */
    private ItemCurrentPlayingQueueSwipeBinding(RelativeLayout rootView, RelativeLayout listDisplayViewContainer, LinearLayout surfaceView, SwipeLayout swipeView, ImageView vbeat, TextView vduration, Button vpresetBottomDelete, LinearLayout vpresetBottomWrapper, TextView vsingerName, TextView vsongName) {
        this.rootView = rootView;
        this.listDisplayViewContainer = listDisplayViewContainer;
        this.surfaceView = surfaceView;
        this.swipeView = swipeView;
        this.vbeat = vbeat;
        this.vduration = vduration;
        this.vpresetBottomDelete = vpresetBottomDelete;
        this.vpresetBottomWrapper = vpresetBottomWrapper;
        this.vsingerName = vsingerName;
        this.vsongName = vsongName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCurrentPlayingQueueSwipeBinding inflate(LayoutInflater inflater) {
        // Short form with a null parent: the row is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ItemCurrentPlayingQueueSwipeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. When attachToParent is true the root is added
        // here, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_current_playing_queue_swipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCurrentPlayingQueueSwipeBinding bind(View rootView) {
        // Nine lookups run in this order: list_display_view_container, surface_view, swipe_view,
        // vbeat, vduration, vpreset_bottom_delete, vpreset_bottom_wrapper, vsinger_name,
        // vsong_name. Each assigns id first, so the exception names the first failure. For
        // example, a row that lacks vpreset_bottom_wrapper passes six checks, stops at the
        // seventh, and the message carries the resource name of R.id.vpreset_bottom_wrapper.
        int id = R.id.list_display_view_container;
        RelativeLayout listDisplayViewContainer = (RelativeLayout) rootView.findViewById(R.id.list_display_view_container);
        if (listDisplayViewContainer != null) {
            id = R.id.surface_view;
            LinearLayout surfaceView = (LinearLayout) rootView.findViewById(R.id.surface_view);
            if (surfaceView != null) {
                id = R.id.swipe_view;
                // Each lookup is also cast to its declared type. A view that exists under the
                // right id but has another class fails with ClassCastException, not with the
                // missing-view message.
                SwipeLayout swipeView = (SwipeLayout) rootView.findViewById(R.id.swipe_view);
                if (swipeView != null) {
                    id = R.id.vbeat;
                    ImageView vbeat = (ImageView) rootView.findViewById(R.id.vbeat);
                    if (vbeat != null) {
                        id = R.id.vduration;
                        TextView vduration = (TextView) rootView.findViewById(R.id.vduration);
                        if (vduration != null) {
                            id = R.id.vpreset_bottom_delete;
                            Button vpresetBottomDelete = (Button) rootView.findViewById(R.id.vpreset_bottom_delete);
                            if (vpresetBottomDelete != null) {
                                id = R.id.vpreset_bottom_wrapper;
                                LinearLayout vpresetBottomWrapper = (LinearLayout) rootView.findViewById(R.id.vpreset_bottom_wrapper);
                                if (vpresetBottomWrapper != null) {
                                    id = R.id.vsinger_name;
                                    TextView vsingerName = (TextView) rootView.findViewById(R.id.vsinger_name);
                                    if (vsingerName != null) {
                                        id = R.id.vsong_name;
                                        TextView vsongName = (TextView) rootView.findViewById(R.id.vsong_name);
                                        if (vsongName != null) {
                                            return new ItemCurrentPlayingQueueSwipeBinding((RelativeLayout) rootView, listDisplayViewContainer, surfaceView, swipeView, vbeat, vduration, vpresetBottomDelete, vpresetBottomWrapper, vsingerName, vsongName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the remembered int id into its resource name for the message, so
        // the text identifies which required view the layout lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
