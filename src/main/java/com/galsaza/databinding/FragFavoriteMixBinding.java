/*
 * Binds the frag_favorite_mix layout: a LinearLayout root with a list of favorite mixes in an
 * LPRecyclerView and an empty-state LinearLayout holding an icon and two tip texts. bind resolves
 * the five children by ID and reaches the innermost return only when all are found. Any gap ends
 * in a NullPointerException naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.Stream.R;

public final class FragFavoriteMixBinding implements ViewBinding {
    public final ImageView favoriteMixEmptyIcon;
    public final TextView favoriteMixEmptyTips1;
    public final TextView favoriteMixEmptyTips2;
    public final LPRecyclerView favoriteMixList;
    public final LinearLayout favoriteMixListEmpty;
    private final LinearLayout rootView;

    private FragFavoriteMixBinding(LinearLayout rootView, ImageView favoriteMixEmptyIcon, TextView favoriteMixEmptyTips1, TextView favoriteMixEmptyTips2, LPRecyclerView favoriteMixList, LinearLayout favoriteMixListEmpty) {
        this.rootView = rootView;
        this.favoriteMixEmptyIcon = favoriteMixEmptyIcon;
        this.favoriteMixEmptyTips1 = favoriteMixEmptyTips1;
        this.favoriteMixEmptyTips2 = favoriteMixEmptyTips2;
        this.favoriteMixList = favoriteMixList;
        this.favoriteMixListEmpty = favoriteMixListEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragFavoriteMixBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here. The separate addView step runs only when attachToParent is
     * true and needs a non-null parent.
     */
    public static FragFavoriteMixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_favorite_mix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFavoriteMixBinding bind(View rootView) {
        // Checks run in this order: empty icon, tips1, tips2, list, empty container. i is
        // reassigned just before each lookup, so a layout lacking both tips2 and the list reports
        // favorite_mix_empty_tips2.
        int i = R.id.favorite_mix_empty_icon;
        ImageView emptyIcon = (ImageView) rootView.findViewById(i);
        if (emptyIcon != null) {
            i = R.id.favorite_mix_empty_tips1;
            TextView emptyTips1 = (TextView) rootView.findViewById(i);
            if (emptyTips1 != null) {
                i = R.id.favorite_mix_empty_tips2;
                TextView emptyTips2 = (TextView) rootView.findViewById(i);
                if (emptyTips2 != null) {
                    i = R.id.favorite_mix_list;
                    LPRecyclerView mixList = (LPRecyclerView) rootView.findViewById(i);
                    if (mixList != null) {
                        i = R.id.favorite_mix_list_empty;
                        LinearLayout listEmpty = (LinearLayout) rootView.findViewById(i);
                        if (listEmpty != null) {
                            // The root passed in must itself be a LinearLayout, since it is cast
                            // directly; its own ID is never checked.
                            return new FragFavoriteMixBinding((LinearLayout) rootView, emptyIcon, emptyTips1, emptyTips2, mixList, listEmpty);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
