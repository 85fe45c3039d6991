/*
 * Binds the single ListView of the wifi_list layout under a LinearLayout root. inflate builds the
 * tree and passes it to bind, which returns the binding or throws naming list_view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class WifiListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ListView listView;

    private WifiListBinding(LinearLayout rootView, ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    /**
     * There is a single lookup, so the missing-view message names R.id.list_view directly. The
     * view passed in must be a LinearLayout.
     */
    public static WifiListBinding bind(View view) {
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        if (listView != null) {
            return new WifiListBinding((LinearLayout) view, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_view)));
    }

    public static WifiListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false during inflation; with z true the root is added afterwards and
     * viewGroup must be non-null.
     */
    public static WifiListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.wifi_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
