/*
 * Holds typed references to the views of the frag_local_phone_music_mian layout: a directory
 * label, a content container, and two nested bindings for the header bar and the list area. bind
 * looks up tv_directory, vcontent, vheader and vlistview_layout in that order, binding each nested
 * section when found, and throws naming the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLocalPhoneMusicMianBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvDirectory;
    /**
     * Typed RelativeLayout to match the cast in bind; the root is a separate RelativeLayout
     * returned by getRoot.
     */
    public final RelativeLayout vcontent;
    public final ItemNavigationBarBinding vheader;
    public final FragXmlyPagesearchBaseBinding vlistviewLayout;

    private FragLocalPhoneMusicMianBinding(RelativeLayout rootView, TextView tvDirectory, RelativeLayout vcontent, ItemNavigationBarBinding vheader, FragXmlyPagesearchBaseBinding vlistviewLayout) {
        this.rootView = rootView;
        this.tvDirectory = tvDirectory;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.vlistviewLayout = vlistviewLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLocalPhoneMusicMianBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_local_phone_music_mian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLocalPhoneMusicMianBinding inflate(LayoutInflater inflater) {
        // Leaves the root detached, for callers that add it to a container themselves.
        return inflate(inflater, null, false);
    }

    public static FragLocalPhoneMusicMianBinding bind(View rootView) {
        int i;
        TextView tv_directory = (TextView) rootView.findViewById(R.id.tv_directory);
        if (tv_directory != null) {
            RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(R.id.vcontent);
            if (vcontent != null) {
                // Plain views are checked before the nested sections, so a missing tv_directory is
                // reported even if both nested sections are also missing.
                View vheaderView = rootView.findViewById(R.id.vheader);
                if (vheaderView != null) {
                    ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(vheaderView);
                    View vlistview_layout = rootView.findViewById(R.id.vlistview_layout);
                    if (vlistview_layout != null) {
                        return new FragLocalPhoneMusicMianBinding((RelativeLayout) rootView, tv_directory, vcontent, vheader, FragXmlyPagesearchBaseBinding.bind(vlistview_layout));
                    }
                    i = R.id.vlistview_layout;
                } else {
                    i = R.id.vheader;
                }
            } else {
                i = R.id.vcontent;
            }
        } else {
            i = R.id.tv_directory;
        }
        // Example: with vlistview_layout absent, the header binding has already been built, i is
        // R.id.vlistview_layout, and the exception names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
