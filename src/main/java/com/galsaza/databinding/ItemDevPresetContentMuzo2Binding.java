/*
 * Binds seven children of a row whose root is a LinearLayout: two album cover images, a CheckBox,
 * a source image, an album container, a number label and a MarqueeTextView title. inflate turns
 * the row layout into views and then calls bind, which may also be used directly on an existing
 * row. bind resolves each id in a fixed order and builds the instance only when all seven are
 * present, so callers may use every field without a null check.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemDevPresetContentMuzo2Binding implements ViewBinding {
    /**
     * A LinearLayout here, unlike the RelativeLayout roots of the similar rows, so bind needs the
     * inflated root to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView ivAlbumCover;

    public final ImageView ivAlbumCoverFloat;

    /**
     * Typed as CheckBox, so the view under iv_checked must be a CheckBox or a subclass of it.
     */
    public final CheckBox ivChecked;

    public final ImageView ivSource;

    public final RelativeLayout rlAlbumLayout;

    public final TextView tvNum;

    public final MarqueeTextView vpresetTitle;

    private ItemDevPresetContentMuzo2Binding(LinearLayout rootView, ImageView ivAlbumCover,
            ImageView ivAlbumCoverFloat, CheckBox ivChecked, ImageView ivSource,
            RelativeLayout rlAlbumLayout, TextView tvNum, MarqueeTextView vpresetTitle) {
        this.rootView = rootView;
        this.ivAlbumCover = ivAlbumCover;
        this.ivAlbumCoverFloat = ivAlbumCoverFloat;
        this.ivChecked = ivChecked;
        this.ivSource = ivSource;
        this.rlAlbumLayout = rlAlbumLayout;
        this.tvNum = tvNum;
        this.vpresetTitle = vpresetTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDevPresetContentMuzo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDevPresetContentMuzo2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching layout parameters while the attach is
        // left to the explicit addView.
        View root = inflater.inflate(R.layout.item_dev_preset_content_muzo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDevPresetContentMuzo2Binding bind(View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.iv_album_cover;
            ImageView ivAlbumCover = (ImageView) rootView.findViewById(id);
            if (ivAlbumCover == null) {
                break missingId;
            }

            id = R.id.iv_album_cover_float;
            ImageView ivAlbumCoverFloat = (ImageView) rootView.findViewById(id);
            if (ivAlbumCoverFloat == null) {
                break missingId;
            }

            id = R.id.iv_checked;
            // A view under this id that is not a CheckBox throws ClassCastException here instead
            // of reaching the null check.
            CheckBox ivChecked = (CheckBox) rootView.findViewById(id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.iv_source;
            ImageView ivSource = (ImageView) rootView.findViewById(id);
            if (ivSource == null) {
                break missingId;
            }

            id = R.id.rl_album_layout;
            RelativeLayout rlAlbumLayout = (RelativeLayout) rootView.findViewById(id);
            if (rlAlbumLayout == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = (TextView) rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.vpreset_title;
            MarqueeTextView vpresetTitle = (MarqueeTextView) rootView.findViewById(id);
            if (vpresetTitle == null) {
                break missingId;
            }

            // Arguments follow lookup order after the root, matching the constructor's parameter
            // list.
            return new ItemDevPresetContentMuzo2Binding((LinearLayout) rootView, ivAlbumCover,
                    ivAlbumCoverFloat, ivChecked, ivSource, rlAlbumLayout, tvNum, vpresetTitle);
        }
        // Example: if iv_album_cover and iv_album_cover_float exist but iv_checked does not, id is
        // iv_checked here and the later four ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
