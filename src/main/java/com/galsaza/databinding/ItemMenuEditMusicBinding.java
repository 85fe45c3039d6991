/*
 * Gives typed access to four child views of one list row: two image views (vdel, vedit) and two
 * text views (vsongs, vtitle), under a RelativeLayout root. inflate builds the row from its layout
 * resource and routes it through bind. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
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

public final class ItemMenuEditMusicBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Both vdel and vedit are cast to ImageView in bind, so the layout must use image widgets for
     * these ids.
     */
    public final ImageView vdel;

    public final ImageView vedit;

    public final TextView vsongs;

    public final TextView vtitle;

    private ItemMenuEditMusicBinding(RelativeLayout rootView, ImageView vdel, ImageView vedit, TextView vsongs, TextView vtitle) {
        this.rootView = rootView;
        this.vdel = vdel;
        this.vedit = vedit;
        this.vsongs = vsongs;
        this.vtitle = vtitle;
    }

    /**
     * Lookup order is vdel, vedit, vsongs, vtitle. If vedit and vtitle are both missing, the
     * exception names vedit, and vsongs and vtitle are never looked up.
     */
    public static ItemMenuEditMusicBinding bind(View rootView) {
        int missingId;
        ImageView vdel = (ImageView) rootView.findViewById(R.id.vdel);
        if (vdel != null) {
            ImageView vedit = (ImageView) rootView.findViewById(R.id.vedit);
            if (vedit != null) {
                TextView vsongs = (TextView) rootView.findViewById(R.id.vsongs);
                if (vsongs != null) {
                    TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
                    if (vtitle != null) {
                        return new ItemMenuEditMusicBinding((RelativeLayout) rootView, vdel, vedit, vsongs, vtitle);
                    }
                    missingId = R.id.vtitle;
                } else {
                    missingId = R.id.vsongs;
                }
            } else {
                missingId = R.id.vedit;
            }
        } else {
            missingId = R.id.vdel;
        }
        // The resource name of the missing id makes the failure message identify which view the
        // layout lacks.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemMenuEditMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the result is the row root rather than the parent. addView
     * then attaches it when attachToParent is true.
     */
    public static ItemMenuEditMusicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_edit_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
