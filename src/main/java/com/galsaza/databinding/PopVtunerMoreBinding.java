/*
 * Provides typed fields for the pop_vtuner_more layout: a wrapper, a cover image, title, subtitle
 * and service-name text, and action entries for favorite, preset, adding to a project favorite and
 * closing. It also holds three separator views. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and hand the root to bind. bind resolves the twelve required
 * children in a fixed order and builds the binding only when all are present; otherwise it throws,
 * naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls, after its
 * null checks.
 */
public final class PopVtunerMoreBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout lpmsVtunerWrapper;
    /**
     * Typed as plain View, so no cast is applied and any view class with the view_split id is
     * accepted.
     */
    public final View viewSplit;
    public final TextView vtunerMoreAddToProjectFavorite;
    public final TextView vtunerMoreClose;
    public final ImageView vtunerMoreCover;
    public final TextView vtunerMoreFavorite;
    public final TextView vtunerMorePreset;
    public final TextView vtunerMoreServiceName;
    public final TextView vtunerMoreSubtitle;
    public final TextView vtunerMoreTitle;
    public final View vtunerSplitDevice;
    public final View vtunerSplitService;

    /**
     * The argument order here must match the call at the end of bind, because several neighbouring
     * parameters share the TextView or View type and a swap would still compile.
     */
    private PopVtunerMoreBinding(RelativeLayout rootView, LinearLayout lpmsVtunerWrapper, View viewSplit, TextView vtunerMoreAddToProjectFavorite, TextView vtunerMoreClose, ImageView vtunerMoreCover, TextView vtunerMoreFavorite, TextView vtunerMorePreset, TextView vtunerMoreServiceName, TextView vtunerMoreSubtitle, TextView vtunerMoreTitle, View vtunerSplitDevice, View vtunerSplitService) {
        this.rootView = rootView;
        this.lpmsVtunerWrapper = lpmsVtunerWrapper;
        this.viewSplit = viewSplit;
        this.vtunerMoreAddToProjectFavorite = vtunerMoreAddToProjectFavorite;
        this.vtunerMoreClose = vtunerMoreClose;
        this.vtunerMoreCover = vtunerMoreCover;
        this.vtunerMoreFavorite = vtunerMoreFavorite;
        this.vtunerMorePreset = vtunerMorePreset;
        this.vtunerMoreServiceName = vtunerMoreServiceName;
        this.vtunerMoreSubtitle = vtunerMoreSubtitle;
        this.vtunerMoreTitle = vtunerMoreTitle;
        this.vtunerSplitDevice = vtunerSplitDevice;
        this.vtunerSplitService = vtunerSplitService;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PopVtunerMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopVtunerMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false. If attachToParent is true, the parent must be
        // non-null for the addView call below.
        View root = inflater.inflate(R.layout.pop_vtuner_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the pop_vtuner_more root, a RelativeLayout. findViewById searches the root and its
     * descendants, and each typed cast throws ClassCastException if the view found has a different
     * class.
     */
    public static PopVtunerMoreBinding bind(View rootView) {
        int id;
        // Worked case: if vtuner_more_preset is missing, the six earlier lookups succeed and the
        // seventh returns null. The break then leaves id set to R.id.vtuner_more_preset, and the
        // exception names that resource.
        missing: {
            id = R.id.lpms_vtuner_wrapper;
            LinearLayout lpmsVtunerWrapper = (LinearLayout) rootView.findViewById(id);
            if (lpmsVtunerWrapper == null) {
                break missing;
            }
            id = R.id.view_split;
            View viewSplit = rootView.findViewById(id);
            if (viewSplit == null) {
                break missing;
            }
            id = R.id.vtuner_more_add_to_project_favorite;
            TextView vtunerMoreAddToProjectFavorite = (TextView) rootView.findViewById(id);
            if (vtunerMoreAddToProjectFavorite == null) {
                break missing;
            }
            id = R.id.vtuner_more_close;
            TextView vtunerMoreClose = (TextView) rootView.findViewById(id);
            if (vtunerMoreClose == null) {
                break missing;
            }
            id = R.id.vtuner_more_cover;
            ImageView vtunerMoreCover = (ImageView) rootView.findViewById(id);
            if (vtunerMoreCover == null) {
                break missing;
            }
            id = R.id.vtuner_more_favorite;
            TextView vtunerMoreFavorite = (TextView) rootView.findViewById(id);
            if (vtunerMoreFavorite == null) {
                break missing;
            }
            id = R.id.vtuner_more_preset;
            TextView vtunerMorePreset = (TextView) rootView.findViewById(id);
            if (vtunerMorePreset == null) {
                break missing;
            }
            id = R.id.vtuner_more_service_name;
            TextView vtunerMoreServiceName = (TextView) rootView.findViewById(id);
            if (vtunerMoreServiceName == null) {
                break missing;
            }
            id = R.id.vtuner_more_subtitle;
            TextView vtunerMoreSubtitle = (TextView) rootView.findViewById(id);
            if (vtunerMoreSubtitle == null) {
                break missing;
            }
            id = R.id.vtuner_more_title;
            TextView vtunerMoreTitle = (TextView) rootView.findViewById(id);
            if (vtunerMoreTitle == null) {
                break missing;
            }
            id = R.id.vtuner_split_device;
            View vtunerSplitDevice = rootView.findViewById(id);
            if (vtunerSplitDevice == null) {
                break missing;
            }
            id = R.id.vtuner_split_service;
            View vtunerSplitService = rootView.findViewById(id);
            if (vtunerSplitService == null) {
                break missing;
            }
            // Runs only after all twelve checks pass, so no field of the new binding is null.
            return new PopVtunerMoreBinding((RelativeLayout) rootView, lpmsVtunerWrapper, viewSplit, vtunerMoreAddToProjectFavorite, vtunerMoreClose, vtunerMoreCover, vtunerMoreFavorite, vtunerMorePreset, vtunerMoreServiceName, vtunerMoreSubtitle, vtunerMoreTitle, vtunerSplitDevice, vtunerSplitService);
        }
        // The resource name in the message comes from the id being looked up when the break
        // happened.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
