/*
 * Wraps an inflated frag_sync_audio_done layout in an object that holds typed references to its
 * button, two text views, image view and included navigation bar, so callers look each view up
 * only once. Both inflate overloads inflate the layout and pass the tree to bind. bind searches
 * the tree for every required ID and either builds the instance or throws a NullPointerException
 * naming the first ID it could not find. The root is cast to RelativeLayout and returned by
 * getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragSyncAudioDoneBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button syncAudioDoneBtn;
    public final TextView syncAudioDoneDes;
    public final ImageView syncAudioDoneIcon;
    public final TextView syncAudioDoneTip;
    /**
     * Binding for the included header, made by ItemNavigationBarBinding.bind from the view found
     * under R.id.vheader rather than kept as the raw view.
     */
    public final ItemNavigationBarBinding vheader;

    private FragSyncAudioDoneBinding(RelativeLayout rootView, Button syncAudioDoneBtn, TextView syncAudioDoneDes, ImageView syncAudioDoneIcon, TextView syncAudioDoneTip, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.syncAudioDoneBtn = syncAudioDoneBtn;
        this.syncAudioDoneDes = syncAudioDoneDes;
        this.syncAudioDoneIcon = syncAudioDoneIcon;
        this.syncAudioDoneTip = syncAudioDoneTip;
        this.vheader = vheader;
    }

    public static FragSyncAudioDoneBinding bind(View view) {
        // i holds the ID being looked up, so when a lookup returns null the throw after the nested
        // checks names exactly that ID; if the icon is absent, i is sync_audio_done_icon when
        // control falls through, and the tip and header are never searched.
        int i = R.id.sync_audio_done_btn;
        Button doneButton = (Button) view.findViewById(R.id.sync_audio_done_btn);
        if (doneButton != null) {
            i = R.id.sync_audio_done_des;
            TextView desView = (TextView) view.findViewById(R.id.sync_audio_done_des);
            if (desView != null) {
                i = R.id.sync_audio_done_icon;
                ImageView iconView = (ImageView) view.findViewById(R.id.sync_audio_done_icon);
                if (iconView != null) {
                    i = R.id.sync_audio_done_tip;
                    TextView tipView = (TextView) view.findViewById(R.id.sync_audio_done_tip);
                    if (tipView != null) {
                        i = R.id.vheader;
                        View headerView = view.findViewById(R.id.vheader);
                        if (headerView != null) {
                            // The passed view itself becomes the root, cast to RelativeLayout, so
                            // binding a view of another type throws ClassCastException.
                            return new FragSyncAudioDoneBinding((RelativeLayout) view, doneButton, desView, iconView, tipView, ItemNavigationBarBinding.bind(headerView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragSyncAudioDoneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragSyncAudioDoneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // it without adding the view; attachToParent then adds it explicitly, which needs a
        // non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.frag_sync_audio_done, viewGroup, false);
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
