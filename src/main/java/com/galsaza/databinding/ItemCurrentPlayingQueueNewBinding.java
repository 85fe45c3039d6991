/*
 * Binds item_current_playing_queue_new, a RelativeLayout row with seven required children: a
 * container, three images and three text views. inflate creates the row and calls bind. bind finds
 * each child by id in turn and either returns an immutable binding holding all of them or throws a
 * NullPointerException naming the first absent view. The root is kept private and reached through
 * getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemCurrentPlayingQueueNewBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout listDisplayViewContainer;

    public final ImageView songPicIv;

    public final ImageView vbeat;

    public final TextView vduration;

    public final ImageView vimgDel;

    public final TextView vsingerName;

    public final TextView vsongName;

    private ItemCurrentPlayingQueueNewBinding(RelativeLayout rootView, RelativeLayout listDisplayViewContainer, ImageView songPicIv, ImageView vbeat, TextView vduration, ImageView vimgDel, TextView vsingerName, TextView vsongName) {
        this.rootView = rootView;
        this.listDisplayViewContainer = listDisplayViewContainer;
        this.songPicIv = songPicIv;
        this.vbeat = vbeat;
        this.vduration = vduration;
        this.vimgDel = vimgDel;
        this.vsingerName = vsingerName;
        this.vsongName = vsongName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCurrentPlayingQueueNewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated row carries no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ItemCurrentPlayingQueueNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from it without
        // attaching. addView below then attaches only when requested, so parent must not be null
        // in that case.
        View root = inflater.inflate(R.layout.item_current_playing_queue_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCurrentPlayingQueueNewBinding bind(View rootView) {
        // id is updated before each of the seven lookups, in the order
        // list_display_view_container, song_pic_iv, vbeat, vduration, vimg_del, vsinger_name,
        // vsong_name. For example, a row lacking song_pic_iv stops at the second check with id
        // equal to R.id.song_pic_iv, and no later view is searched.
        int id = R.id.list_display_view_container;
        RelativeLayout listDisplayViewContainer = (RelativeLayout) rootView.findViewById(R.id.list_display_view_container);
        if (listDisplayViewContainer != null) {
            id = R.id.song_pic_iv;
            ImageView songPicIv = (ImageView) rootView.findViewById(R.id.song_pic_iv);
            if (songPicIv != null) {
                id = R.id.vbeat;
                ImageView vbeat = (ImageView) rootView.findViewById(R.id.vbeat);
                if (vbeat != null) {
                    id = R.id.vduration;
                    TextView vduration = (TextView) rootView.findViewById(R.id.vduration);
                    if (vduration != null) {
                        id = R.id.vimg_del;
                        ImageView vimgDel = (ImageView) rootView.findViewById(R.id.vimg_del);
                        if (vimgDel != null) {
                            id = R.id.vsinger_name;
                            TextView vsingerName = (TextView) rootView.findViewById(R.id.vsinger_name);
                            if (vsingerName != null) {
                                id = R.id.vsong_name;
                                TextView vsongName = (TextView) rootView.findViewById(R.id.vsong_name);
                                if (vsongName != null) {
                                    // Reached only when all seven lookups succeeded. Casting the
                                    // root fails with ClassCastException if the layout root is not
                                    // a RelativeLayout.
                                    return new ItemCurrentPlayingQueueNewBinding((RelativeLayout) rootView, listDisplayViewContainer, songPicIv, vbeat, vduration, vimgDel, vsingerName, vsongName);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
