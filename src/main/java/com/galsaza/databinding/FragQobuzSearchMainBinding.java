/*
 * Exposes six required children of the search main layout under a RelativeLayout root. bind looks
 * them up in a fixed order, wraps the vheader include in an ItemNavigationBarBinding as soon as it
 * is found, and constructs the instance only when none is missing. Both inflate overloads inflate
 * the layout and pass it to bind.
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

public final class FragQobuzSearchMainBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout vcontent;
    public final TextView vemptyHint;
    public final ItemNavigationBarBinding vheader;
    public final RelativeLayout vinfolayout;
    public final PTRListView vlist;
    public final TextView vsearchMsg;

    /**
     * The two TextViews are vemptyHint then vsearchMsg and the two inner RelativeLayouts are
     * vcontent then vinfolayout; bind must pass them in that order.
     */
    private FragQobuzSearchMainBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, ItemNavigationBarBinding itemNavigationBarBinding, RelativeLayout relativeLayout3, PTRListView pTRListView, TextView textView2) {
        this.rootView = relativeLayout;
        this.vcontent = relativeLayout2;
        this.vemptyHint = textView;
        this.vheader = itemNavigationBarBinding;
        this.vinfolayout = relativeLayout3;
        this.vlist = pTRListView;
        this.vsearchMsg = textView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragQobuzSearchMainBinding bind(View view) {
        // id starts at vcontent and is updated before each lookup so a failure reports the right
        // view.
        int id = R.id.vcontent;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vcontent);
        if (relativeLayout != null) {
            id = R.id.vemptyHint;
            TextView textView = (TextView) view.findViewById(R.id.vemptyHint);
            if (textView != null) {
                id = R.id.vheader;
                View findViewById = view.findViewById(R.id.vheader);
                if (findViewById != null) {
                    // Binding the include here means an exception from
                    // ItemNavigationBarBinding.bind stops the method before vinfolayout, vlist and
                    // vsearch_msg are looked up.
                    ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
                    id = R.id.vinfolayout;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.vinfolayout);
                    if (relativeLayout2 != null) {
                        id = R.id.vlist;
                        PTRListView pTRListView = (PTRListView) view.findViewById(R.id.vlist);
                        if (pTRListView != null) {
                            id = R.id.vsearch_msg;
                            TextView textView2 = (TextView) view.findViewById(R.id.vsearch_msg);
                            if (textView2 != null) {
                                return new FragQobuzSearchMainBinding((RelativeLayout) view, relativeLayout, textView, bind, relativeLayout2, pTRListView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Example: with vsearch_msg absent, the five earlier lookups succeed, id equals
        // R.id.vsearch_msg and the message carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzSearchMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzSearchMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false keeps the returned view as the layout root; when z is true, viewGroup must
        // be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_search_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
