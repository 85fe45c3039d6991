/*
 * Holds typed references into the frag_tab_music_usbdisk_details layout: an empty-state label, a
 * ListView and an included navigation header bound through ItemNavigationBarBinding. inflate
 * creates the view tree and bind checks the three IDs in order. The first missing ID makes bind
 * throw a NullPointerException with its resource name. The root RelativeLayout is kept privately
 * and exposed through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTabMusicUsbdiskDetailsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView idEmptylabel;
    public final ListView listView;
    public final ItemNavigationBarBinding vheader;

    private FragTabMusicUsbdiskDetailsBinding(RelativeLayout rootView, TextView idEmptylabel, ListView listView, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.idEmptylabel = idEmptylabel;
        this.listView = listView;
        this.vheader = vheader;
    }

    public static FragTabMusicUsbdiskDetailsBinding bind(View view) {
        // i tracks the current lookup so the single throw below reports whichever ID was last
        // tried; if list_view is missing, the message names list_view and vheader is not searched.
        int i = R.id.id_emptylabel;
        TextView emptyLabel = (TextView) view.findViewById(R.id.id_emptylabel);
        if (emptyLabel != null) {
            i = R.id.list_view;
            ListView listView = (ListView) view.findViewById(R.id.list_view);
            if (listView != null) {
                i = R.id.vheader;
                View headerView = view.findViewById(R.id.vheader);
                if (headerView != null) {
                    // The header view is wrapped in its own binding here, and the view passed in
                    // is cast to RelativeLayout as the root.
                    return new FragTabMusicUsbdiskDetailsBinding((RelativeLayout) view, emptyLabel, listView, ItemNavigationBarBinding.bind(headerView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragTabMusicUsbdiskDetailsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragTabMusicUsbdiskDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, using the parent for layout params; attachToParent true adds
        // the view afterwards and needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.frag_tab_music_usbdisk_details, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
