/*
 * Binds a layout holding an LPRecyclerView, a group of views sharing the menu_content_fav_nomsg
 * prefix (a container, an icon and two text views), and an included header bound through
 * ItemNavigationBarMuzo2Binding. The inflate overloads inflate the layout and then call bind,
 * which looks up each id in order and throws naming the first one missing. The private constructor
 * only stores the results.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.Stream.R;

public final class FragRecentlyPlayedBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout menuContentFavNomsg;
    public final ImageView menuContentFavNomsgIcon;
    public final TextView menuContentFavNomsgMainTips;
    public final TextView menuContentFavNomsgSubTips;
    public final LPRecyclerView rvFav;
    /**
     * Uses ItemNavigationBarMuzo2Binding, not the ItemNavigationBarBinding used by the other
     * layouts here, so code written for that other header type cannot take this field.
     */
    public final ItemNavigationBarMuzo2Binding vheader;

    private FragRecentlyPlayedBinding(RelativeLayout rootView, RelativeLayout menuContentFavNomsg, ImageView menuContentFavNomsgIcon, TextView menuContentFavNomsgMainTips, TextView menuContentFavNomsgSubTips, LPRecyclerView rvFav, ItemNavigationBarMuzo2Binding vheader) {
        this.rootView = rootView;
        this.menuContentFavNomsg = menuContentFavNomsg;
        this.menuContentFavNomsgIcon = menuContentFavNomsgIcon;
        this.menuContentFavNomsgMainTips = menuContentFavNomsgMainTips;
        this.menuContentFavNomsgSubTips = menuContentFavNomsgSubTips;
        this.rvFav = rvFav;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragRecentlyPlayedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The root is added to parent before
     * bind, so it stays attached if bind throws.
     */
    public static FragRecentlyPlayedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_recently_played, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * i always holds the id of the current lookup. Every found view is cast to its declared class,
     * including rvFav to LPRecyclerView, so a wrong class gives a ClassCastException.
     */
    public static FragRecentlyPlayedBinding bind(View rootView) {
        int i = R.id.menu_content_fav_nomsg;
        RelativeLayout menuContentFavNomsg = (RelativeLayout) rootView.findViewById(i);
        if (menuContentFavNomsg != null) {
            i = R.id.menu_content_fav_nomsg_icon;
            ImageView menuContentFavNomsgIcon = (ImageView) rootView.findViewById(i);
            if (menuContentFavNomsgIcon != null) {
                i = R.id.menu_content_fav_nomsg_main_tips;
                TextView menuContentFavNomsgMainTips = (TextView) rootView.findViewById(i);
                if (menuContentFavNomsgMainTips != null) {
                    i = R.id.menu_content_fav_nomsg_sub_tips;
                    TextView menuContentFavNomsgSubTips = (TextView) rootView.findViewById(i);
                    if (menuContentFavNomsgSubTips != null) {
                        i = R.id.rv_fav;
                        LPRecyclerView rvFav = (LPRecyclerView) rootView.findViewById(i);
                        if (rvFav != null) {
                            i = R.id.vheader;
                            View vheaderView = rootView.findViewById(i);
                            if (vheaderView != null) {
                                // Built only after all six ids were found. The header binding is
                                // created inline, and rootView must be a RelativeLayout.
                                return new FragRecentlyPlayedBinding((RelativeLayout) rootView, menuContentFavNomsg, menuContentFavNomsgIcon, menuContentFavNomsgMainTips, menuContentFavNomsgSubTips, rvFav, ItemNavigationBarMuzo2Binding.bind(vheaderView));
                            }
                        }
                    }
                }
            }
        }
        // Example: if rv_fav is absent, i is R.id.rv_fav and the exception message ends in
        // id/rv_fav.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
