/*
 * Binds the frag_favorite_seeall_list layout, a RelativeLayout root holding three parts. They are
 * a favorites RecyclerView, a no-message group (container, icon, main and sub tips) and an
 * included navigation bar. bind walks six IDs in a fixed order and wraps the view found under
 * vheader in an ItemNavigationBarMuzo2Binding. If an ID is not found, bind throws a
 * NullPointerException that names the first one, so a returned binding never has null fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFavoriteSeeallListBinding implements ViewBinding {
    public final RelativeLayout menuContentFavNomsg;
    public final ImageView menuContentFavNomsgIcon;
    public final TextView menuContentFavNomsgMainTips;
    public final TextView menuContentFavNomsgSubTips;
    public final RecyclerView rvFav;
    private final RelativeLayout rootView;
    /**
     * Nested binding for the view found under vheader; header children are reached through this
     * object rather than through separate fields here.
     */
    public final ItemNavigationBarMuzo2Binding vheader;

    private FragFavoriteSeeallListBinding(RelativeLayout rootView, RelativeLayout menuContentFavNomsg, ImageView menuContentFavNomsgIcon, TextView menuContentFavNomsgMainTips, TextView menuContentFavNomsgSubTips, RecyclerView rvFav, ItemNavigationBarMuzo2Binding vheader) {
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

    public static FragFavoriteSeeallListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragFavoriteSeeallListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but false for attaching. Attachment is the
        // explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_favorite_seeall_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFavoriteSeeallListBinding bind(View rootView) {
        // Each step sets i before its lookup. If rv_fav is missing, for instance, i equals
        // R.id.rv_fav, and getResourceName turns it into the full package:type/entry name for the
        // message.
        int i = R.id.menu_content_fav_nomsg;
        RelativeLayout nomsgLayout = (RelativeLayout) rootView.findViewById(i);
        if (nomsgLayout != null) {
            i = R.id.menu_content_fav_nomsg_icon;
            ImageView nomsgIcon = (ImageView) rootView.findViewById(i);
            if (nomsgIcon != null) {
                i = R.id.menu_content_fav_nomsg_main_tips;
                TextView mainTips = (TextView) rootView.findViewById(i);
                if (mainTips != null) {
                    i = R.id.menu_content_fav_nomsg_sub_tips;
                    TextView subTips = (TextView) rootView.findViewById(i);
                    if (subTips != null) {
                        i = R.id.rv_fav;
                        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(i);
                        if (recyclerView != null) {
                            i = R.id.vheader;
                            View vheader = rootView.findViewById(i);
                            if (vheader != null) {
                                // The binding is created only here, after all six lookups succeed.
                                // The root is cast to RelativeLayout, which throws
                                // ClassCastException for any other root type.
                                return new FragFavoriteSeeallListBinding((RelativeLayout) rootView, nomsgLayout, nomsgIcon, mainTips, subTips, recyclerView, ItemNavigationBarMuzo2Binding.bind(vheader));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
