/*
 * Binds the see-all-albums layout: a RelativeLayout root with container, vemptyHint, the vheader
 * navigation-bar include, vinfolayout and a PTRListView. bind resolves these five in order and
 * creates the binding only if all exist. The inflate overloads inflate the layout, then delegate
 * to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragQobuzSeeAllAlbumsBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout container;
    public final TextView vemptyHint;
    public final ItemNavigationBarBinding vheader;
    public final RelativeLayout vinfolayout;
    public final PTRListView vlist;

    /**
     * Private and reached only from bind, so all five children are non-null; the RelativeLayout
     * parameters are root, container and vinfolayout, in that order.
     */
    private FragQobuzSeeAllAlbumsBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, ItemNavigationBarBinding itemNavigationBarBinding, RelativeLayout relativeLayout3, PTRListView pTRListView) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.vemptyHint = textView;
        this.vheader = itemNavigationBarBinding;
        this.vinfolayout = relativeLayout3;
        this.vlist = pTRListView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragQobuzSeeAllAlbumsBinding bind(View view) {
        // id is reassigned before every lookup so that falling out of the nested ifs leaves it
        // naming the missing view.
        int id = R.id.container;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.container);
        if (relativeLayout != null) {
            id = R.id.vemptyHint;
            TextView textView = (TextView) view.findViewById(R.id.vemptyHint);
            if (textView != null) {
                id = R.id.vheader;
                View findViewById = view.findViewById(R.id.vheader);
                if (findViewById != null) {
                    ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
                    id = R.id.vinfolayout;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.vinfolayout);
                    if (relativeLayout2 != null) {
                        id = R.id.vlist;
                        PTRListView pTRListView = (PTRListView) view.findViewById(R.id.vlist);
                        if (pTRListView != null) {
                            // The root cast requires the layout root to be a RelativeLayout,
                            // otherwise ClassCastException is thrown instead of the missing-view
                            // error.
                            return new FragQobuzSeeAllAlbumsBinding((RelativeLayout) view, relativeLayout, textView, bind, relativeLayout2, pTRListView);
                        }
                    }
                }
            }
        }
        // For example, a missing vlist leaves id at R.id.vlist after four successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzSeeAllAlbumsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzSeeAllAlbumsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind receives the inflated root; z true with a null viewGroup
        // throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_see_all_albums, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
