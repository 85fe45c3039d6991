/*
 * Binds the favorite-tracks layout: a RelativeLayout root with a container, an included
 * filter-and-sort bar, a hint text, an icon, an info layout and a pull-to-refresh list. bind finds
 * the children one by one in a fixed order, wrapping the included bar in a nested binding. It
 * throws at the first child it cannot find, so a returned binding always has every field set.
 * inflate produces the view tree and then calls bind, and the private constructor leaves those two
 * as the only ways to get an instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragQobuzFavoriteTracksBinding implements ViewBinding {

    public final RelativeLayout container;

    /**
     * Nested binding of the included filter-and-sort layout, reached through this field instead of
     * looking up its children here.
     */
    public final ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort;

    private final RelativeLayout rootView;

    public final TextView vemptyHint;

    public final ImageView vicon;

    public final RelativeLayout vinfolayout;

    public final PTRListView vlist;

    private FragQobuzFavoriteTracksBinding(RelativeLayout rootView, RelativeLayout container, ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort, TextView vemptyHint, ImageView vicon, RelativeLayout vinfolayout, PTRListView vlist) {
        this.rootView = rootView;
        this.container = container;
        this.favoriteFavoriteFilterAndSort = favoriteFavoriteFilterAndSort;
        this.vemptyHint = vemptyHint;
        this.vicon = vicon;
        this.vinfolayout = vinfolayout;
        this.vlist = vlist;
    }

    /**
     * Before each lookup id is overwritten with the id about to be searched, which lets the single
     * throw at the end name the child that failed. Example: with the container present but the
     * included bar missing, id is R.id.favorite_favorite_filter_and_sort and no later lookup runs.
     * A non-RelativeLayout root fails the cast on success.
     */
    public static FragQobuzFavoriteTracksBinding bind(View view) {
        int id = R.id.container;
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
        if (container != null) {
            id = R.id.favorite_favorite_filter_and_sort;
            View viewById = view.findViewById(R.id.favorite_favorite_filter_and_sort);
            if (viewById != null) {
                // The included view goes through the nested binding's bind before the remaining
                // lookups proceed.
                ViewQobuzFilterAndSortBinding bind = ViewQobuzFilterAndSortBinding.bind(viewById);
                id = R.id.vemptyHint;
                TextView textView = (TextView) view.findViewById(R.id.vemptyHint);
                if (textView != null) {
                    id = R.id.vicon;
                    ImageView imageView = (ImageView) view.findViewById(R.id.vicon);
                    if (imageView != null) {
                        id = R.id.vinfolayout;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vinfolayout);
                        if (relativeLayout != null) {
                            id = R.id.vlist;
                            PTRListView listView = (PTRListView) view.findViewById(R.id.vlist);
                            if (listView != null) {
                                return new FragQobuzFavoriteTracksBinding((RelativeLayout) view, container, bind, textView, imageView, relativeLayout, listView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzFavoriteTracksBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches the view itself; viewGroup only provides layout parameters.
     * Passing z as true attaches it through addView and requires viewGroup to be non-null.
     */
    public static FragQobuzFavoriteTracksBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_favorite_tracks, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
