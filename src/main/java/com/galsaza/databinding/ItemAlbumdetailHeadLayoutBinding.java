/*
 * Binds a detail-page header with a RelativeLayout root that holds a background image, a favorite
 * container and two image controls. The inflate overloads create the view and delegate to bind.
 * bind searches for all four required children before constructing the instance. Because of this,
 * a successful binding never has a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlbumdetailHeadLayoutBinding implements ViewBinding {
    public final ImageView vheadFavoriteBg;
    public final RelativeLayout vheaderFavoriteLayout;
    public final ImageView vplay;
    public final ImageView vpreset;
    private final RelativeLayout rootView;

    private ItemAlbumdetailHeadLayoutBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, ImageView imageView2, ImageView imageView3) {
        this.rootView = relativeLayout;
        this.vheadFavoriteBg = imageView;
        this.vheaderFavoriteLayout = relativeLayout2;
        this.vplay = imageView2;
        this.vpreset = imageView3;
    }

    /**
     * The lookup order is vhead_favorite_bg, vheader_favorite_layout, vplay, then vpreset, and
     * each check runs only if the previous one succeeded. If vplay alone is missing, the exception
     * names vplay and vpreset is not searched. The root cast happens only after all four are
     * found.
     */
    public static ItemAlbumdetailHeadLayoutBinding bind(View view) {
        int missingId;
        ImageView imageView = (ImageView) view.findViewById(R.id.vhead_favorite_bg);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vheader_favorite_layout);
            if (relativeLayout != null) {
                ImageView imageView2 = (ImageView) view.findViewById(R.id.vplay);
                if (imageView2 != null) {
                    ImageView imageView3 = (ImageView) view.findViewById(R.id.vpreset);
                    if (imageView3 != null) {
                        return new ItemAlbumdetailHeadLayoutBinding((RelativeLayout) view, imageView, relativeLayout, imageView2, imageView3);
                    }
                    missingId = R.id.vpreset;
                } else {
                    missingId = R.id.vplay;
                }
            } else {
                missingId = R.id.vheader_favorite_layout;
            }
        } else {
            missingId = R.id.vhead_favorite_bg;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * With a null parent, the caller receives a detached view and must add it to a container.
     */
    public static ItemAlbumdetailHeadLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached and then added when attachToParent is true. This keeps the
     * return value the header root. The flag needs a non-null viewGroup.
     */
    public static ItemAlbumdetailHeadLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_albumdetail_head_layout, viewGroup, false);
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
