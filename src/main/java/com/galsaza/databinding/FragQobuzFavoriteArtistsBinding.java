/*
 * Binds the favorite-artists layout: a RelativeLayout root holding a container, an included
 * filter-and-sort bar, a hint text, an icon, an info layout and a pull-to-refresh list. inflate
 * creates the tree and delegates to bind. bind resolves each child by id in declaration order and
 * builds the included bar's nested binding when it reaches it. It either returns a binding with
 * every field set or throws on the first missing child, so no field of a returned instance is
 * null.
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

public final class FragQobuzFavoriteArtistsBinding implements ViewBinding {

    public final RelativeLayout container;

    /**
     * Nested binding over the included filter-and-sort view; code reaches the bar's controls
     * through it.
     */
    public final ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort;

    private final RelativeLayout rootView;

    public final TextView vemptyHint;

    public final ImageView vicon;

    public final RelativeLayout vinfolayout;

    public final PTRListView vlist;

    private FragQobuzFavoriteArtistsBinding(RelativeLayout rootView, RelativeLayout container, ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort, TextView vemptyHint, ImageView vicon, RelativeLayout vinfolayout, PTRListView vlist) {
        this.rootView = rootView;
        this.container = container;
        this.favoriteFavoriteFilterAndSort = favoriteFavoriteFilterAndSort;
        this.vemptyHint = vemptyHint;
        this.vicon = vicon;
        this.vinfolayout = vinfolayout;
        this.vlist = vlist;
    }

    /**
     * id tracks the child currently being found, so the exception names exactly the first absent
     * one. For example, a layout missing the info layout throws with R.id.vinfolayout, and the
     * list is never searched. The root must be a RelativeLayout for the final cast to succeed.
     */
    public static FragQobuzFavoriteArtistsBinding bind(View view) {
        int id = R.id.container;
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
        if (container != null) {
            id = R.id.favorite_favorite_filter_and_sort;
            View viewById = view.findViewById(R.id.favorite_favorite_filter_and_sort);
            if (viewById != null) {
                // Builds the nested binding from the included view before the hint, icon, info
                // layout and list are checked.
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
                                return new FragQobuzFavoriteArtistsBinding((RelativeLayout) view, container, bind, textView, imageView, relativeLayout, listView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzFavoriteArtistsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false so the parent only shapes layout parameters; with z true the view
     * is then attached by addView, which needs a non-null viewGroup.
     */
    public static FragQobuzFavoriteArtistsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_favorite_artists, viewGroup, false);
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
