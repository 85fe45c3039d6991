/*
 * Holds typed references to a layout with a RelativeLayout root, a child RelativeLayout and a
 * pull-to-refresh list. inflate builds the view tree and hands it to bind, which looks up each
 * child by id and throws if one is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragQobuzDownloadchartsBinding implements ViewBinding {

    public final RelativeLayout container;

    private final RelativeLayout rootView;

    public final PTRListView vlist;

    private FragQobuzDownloadchartsBinding(RelativeLayout rootView, RelativeLayout container, PTRListView vlist) {
        this.rootView = rootView;
        this.container = container;
        this.vlist = vlist;
    }

    public static FragQobuzDownloadchartsBinding bind(View view) {
        // id always holds the id being looked up, so when a lookup returns null the thrown message
        // names that child. For example, a layout without the list leaves id at R.id.vlist, and
        // getResourceName turns it into its full resource name.
        int id = R.id.container;
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.container);
        if (container != null) {
            id = R.id.vlist;
            PTRListView listView = (PTRListView) view.findViewById(R.id.vlist);
            if (listView != null) {
                return new FragQobuzDownloadchartsBinding((RelativeLayout) view, container, listView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzDownloadchartsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzDownloadchartsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only supplies layout parameters. When z is true the
        // view is added by hand, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_downloadcharts, viewGroup, false);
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
