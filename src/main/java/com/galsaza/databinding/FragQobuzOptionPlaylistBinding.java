/*
 * Binds the playlist-options layout, whose children include a create-playlist Button, two
 * TextViews, a PTRGridView and two included layouts. bind looks each child up in order and turns
 * the favorite_favorite_filter_and_sort include into its filter-and-sort binding. It turns the
 * vheader include into an ItemNavigationBarBinding and builds the instance only if nothing is
 * missing. The inflate overloads inflate the layout and always route through bind, so both paths
 * apply the same checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;

public final class FragQobuzOptionPlaylistBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout container;
    public final Button createPlaylist;
    /**
     * Nested binding for the included filter-and-sort view, not the raw included View.
     */
    public final ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort;
    public final TextView vemptyHint;
    public final TextView vfinish;
    public final PTRGridView vgrid;
    public final ItemNavigationBarBinding vheader;
    public final RelativeLayout vinfolayout;

    /**
     * Parameters of the same type must stay in step with bind's call: the two TextViews are
     * vemptyHint then vfinish. The RelativeLayouts are the root, container and vinfolayout, in
     * that order.
     */
    private FragQobuzOptionPlaylistBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, Button button, ViewQobuzFilterAndSortBinding viewQobuzFilterAndSortBinding, TextView textView, TextView textView2, PTRGridView pTRGridView, ItemNavigationBarBinding itemNavigationBarBinding, RelativeLayout relativeLayout3) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.createPlaylist = button;
        this.favoriteFavoriteFilterAndSort = viewQobuzFilterAndSortBinding;
        this.vemptyHint = textView;
        this.vfinish = textView2;
        this.vgrid = pTRGridView;
        this.vheader = itemNavigationBarBinding;
        this.vinfolayout = relativeLayout3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragQobuzOptionPlaylistBinding bind(View view) {
        // id is set before each lookup so the exception names whichever failed first.
        int id = R.id.container;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.container);
        if (relativeLayout != null) {
            id = R.id.create_playlist;
            Button button = (Button) view.findViewById(R.id.create_playlist);
            if (button != null) {
                id = R.id.favorite_favorite_filter_and_sort;
                View findViewById = view.findViewById(R.id.favorite_favorite_filter_and_sort);
                if (findViewById != null) {
                    // The include is bound as soon as it is found, so any exception from its own
                    // bind surfaces before vemptyHint and the later views are checked.
                    ViewQobuzFilterAndSortBinding bind = ViewQobuzFilterAndSortBinding.bind(findViewById);
                    id = R.id.vemptyHint;
                    TextView textView = (TextView) view.findViewById(R.id.vemptyHint);
                    if (textView != null) {
                        id = R.id.vfinish;
                        TextView textView2 = (TextView) view.findViewById(R.id.vfinish);
                        if (textView2 != null) {
                            id = R.id.vgrid;
                            PTRGridView pTRGridView = (PTRGridView) view.findViewById(R.id.vgrid);
                            if (pTRGridView != null) {
                                id = R.id.vheader;
                                View findViewById2 = view.findViewById(R.id.vheader);
                                if (findViewById2 != null) {
                                    ItemNavigationBarBinding bind2 = ItemNavigationBarBinding.bind(findViewById2);
                                    id = R.id.vinfolayout;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.vinfolayout);
                                    if (relativeLayout2 != null) {
                                        // bind is the filter-and-sort binding and bind2 the
                                        // navigation bar, matching the constructor's parameter
                                        // order.
                                        return new FragQobuzOptionPlaylistBinding((RelativeLayout) view, relativeLayout, button, bind, textView, textView2, pTRGridView, bind2, relativeLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For instance, a layout lacking vfinish reaches this line with id equal to R.id.vfinish,
        // and getResourceName gives the full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzOptionPlaylistBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzOptionPlaylistBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so bind gets the layout's root; with z true the
        // caller's viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_option_playlist, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
