/*
 * Binds a header layout made of a RelativeLayout root, a nested header container with its image,
 * and three buttons. inflate loads the resource and calls bind. bind casts the root, then checks
 * the five required children in a fixed order. Any child that is missing stops the process with a
 * NullPointerException that names the first absent ID. On success, every field refers to a view
 * from the same inflated tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlbumHeader001Binding implements ViewBinding {
    /**
     * This is the root view itself, cast in bind and not looked up, so it is the same object that
     * getRoot returns.
     */
    public final RelativeLayout vcontent;
    public final RelativeLayout vcontentHeader;
    public final ImageView vcontentHeaderImg;
    public final Button vheart;
    public final Button vplay;
    public final Button vpreset;
    private final RelativeLayout rootView;

    private ItemAlbumHeader001Binding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, ImageView imageView, Button button, Button button2, Button button3) {
        this.rootView = relativeLayout;
        this.vcontent = relativeLayout2;
        this.vcontentHeader = relativeLayout3;
        this.vcontentHeaderImg = imageView;
        this.vheart = button;
        this.vplay = button2;
        this.vpreset = button3;
    }

    /**
     * The root is cast before any lookup, so a root of the wrong type fails with
     * ClassCastException even when every child exists.
     */
    public static ItemAlbumHeader001Binding bind(View view) {
        int missingId;
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // Children are checked in this order: vcontent_header, vcontent_header_img, vheart, vplay,
        // vpreset. The first miss decides the message. For example, with vheart and vpreset both
        // absent, the exception names vheart and the later buttons are never searched.
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.vcontent_header);
        if (relativeLayout2 != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.vcontent_header_img);
            if (imageView != null) {
                Button button = (Button) view.findViewById(R.id.vheart);
                if (button != null) {
                    Button button2 = (Button) view.findViewById(R.id.vplay);
                    if (button2 != null) {
                        Button button3 = (Button) view.findViewById(R.id.vpreset);
                        if (button3 != null) {
                            // The cast view is passed twice, once as the root and once as
                            // vcontent.
                            return new ItemAlbumHeader001Binding((RelativeLayout) view, relativeLayout, relativeLayout2, imageView, button, button2, button3);
                        }
                        missingId = R.id.vpreset;
                    } else {
                        missingId = R.id.vplay;
                    }
                } else {
                    missingId = R.id.vheart;
                }
            } else {
                missingId = R.id.vcontent_header_img;
            }
        } else {
            missingId = R.id.vcontent_header;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static ItemAlbumHeader001Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is done by addView after inflation rather than by inflate. This makes the
     * returned view the header root, not the parent. A true flag requires a non-null viewGroup.
     */
    public static ItemAlbumHeader001Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_album_header_001, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
