/*
 * Binds item_current_playing_queue, a RelativeLayout row with a container, two images and three
 * text views, all required. bind walks the six IDs in a fixed order and either returns a binding
 * whose public final fields point at those views or throws naming the first one missing. The
 * inflate overloads only create the row from the layout resource and hand it to bind.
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

public final class ItemCurrentPlayingQueueBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout listDisplayViewContainer;

    public final ImageView vbeat;

    public final TextView vduration;

    public final ImageView vimgDel;

    public final TextView vsingerName;

    public final TextView vsongName;

    private ItemCurrentPlayingQueueBinding(RelativeLayout rootView, RelativeLayout listDisplayViewContainer, ImageView vbeat, TextView vduration, ImageView vimgDel, TextView vsingerName, TextView vsongName) {
        this.rootView = rootView;
        this.listDisplayViewContainer = listDisplayViewContainer;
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

    public static ItemCurrentPlayingQueueBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. Use the three-argument form when the row
        // needs a parent's layout params.
        return inflate(inflater, null, false);
    }

    public static ItemCurrentPlayingQueueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_current_playing_queue, parent, false);
        // Attachment is done here rather than by the inflater, so a true flag with a null parent
        // fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCurrentPlayingQueueBinding bind(View rootView) {
        // Lookup order is list_display_view_container, vbeat, vduration, vimg_del, vsinger_name,
        // vsong_name. A row missing both vimg_del and vsong_name reports only vimg_del, because
        // the throw happens as soon as one lookup returns null.
        int id = R.id.list_display_view_container;
        RelativeLayout listDisplayViewContainer = (RelativeLayout) rootView.findViewById(R.id.list_display_view_container);
        if (listDisplayViewContainer != null) {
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
                                // All six children are non-null here, so every public field of the
                                // returned binding is set.
                                return new ItemCurrentPlayingQueueBinding((RelativeLayout) rootView, listDisplayViewContainer, vbeat, vduration, vimgDel, vsingerName, vsongName);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
