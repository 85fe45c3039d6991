/*
 * Binds the favorite-albums layout: a RelativeLayout root with a container, an included
 * filter-and-sort bar, a hint text, an icon, an info layout and a pull-to-refresh list. bind
 * checks the six children in a fixed order and stops at the first one it cannot find. It builds
 * the binding only when every lookup succeeds, and it wraps the included bar in its own nested
 * binding. The constructor is private, so instances come only from bind or from inflate, which
 * calls bind.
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

public final class FragQobuzFavoriteAlbumsBinding implements ViewBinding {

    public final RelativeLayout container;

    /**
     * Nested binding for the included filter-and-sort layout; that layout's children are reached
     * through this field, not directly.
     */
    public final ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort;

    private final RelativeLayout rootView;

    public final TextView vemptyHint;

    public final ImageView vicon;

    public final RelativeLayout vinfolayout;

    public final PTRListView vlist;

    private FragQobuzFavoriteAlbumsBinding(RelativeLayout rootView, RelativeLayout container, ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort, TextView vemptyHint, ImageView vicon, RelativeLayout vinfolayout, PTRListView vlist) {
        this.rootView = rootView;
        this.container = container;
        this.favoriteFavoriteFilterAndSort = favoriteFavoriteFilterAndSort;
        this.vemptyHint = vemptyHint;
        this.vicon = vicon;
        this.vinfolayout = vinfolayout;
        this.vlist = vlist;
    }

    /**
     * Each lookup first stores its id in id; once one returns null, control drops to the throw and
     * the message names that id. For example, if the hint text is absent, id is R.id.vemptyHint
     * when the throw runs and the icon is never looked up. The final cast of view assumes a
     * RelativeLayout root.
     */
    public static FragQobuzFavoriteAlbumsBinding bind(View view) {
        int id = R.id.container;
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
        if (container != null) {
            id = R.id.favorite_favorite_filter_and_sort;
            View viewById = view.findViewById(R.id.favorite_favorite_filter_and_sort);
            if (viewById != null) {
                // The included view is passed to the nested binding's bind before the remaining
                // four lookups run.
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
                                return new FragQobuzFavoriteAlbumsBinding((RelativeLayout) view, container, bind, textView, imageView, relativeLayout, listView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzFavoriteAlbumsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so layout parameters come from viewGroup, then adds the view
     * itself when z is true; viewGroup must be non-null in that case.
     */
    public static FragQobuzFavoriteAlbumsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_favorite_albums, viewGroup, false);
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
