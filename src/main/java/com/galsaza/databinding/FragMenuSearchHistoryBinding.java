/*
 * Binds the view tree of frag_menu_search_history: a ListView, a Button, two RelativeLayout
 * containers and a SearchView from the app's custom_view package, all under a RelativeLayout root.
 * inflate builds the tree and passes it to bind. bind checks the five IDs in order and only then
 * calls the private constructor, so an instance never carries a null view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.SearchView;

public final class FragMenuSearchHistoryBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ListView listhistory;

    public final Button vback;

    public final RelativeLayout vbody;

    public final RelativeLayout vheader;

    /**
     * The field is typed as the app's own SearchView class. bind's cast throws ClassCastException
     * if the layout puts a different view class under vsearch_view.
     */
    public final SearchView vsearchView;

    private FragMenuSearchHistoryBinding(RelativeLayout rootView, ListView listhistory, Button vback, RelativeLayout vbody, RelativeLayout vheader, SearchView vsearchView) {
        this.rootView = rootView;
        this.listhistory = listhistory;
        this.vback = vback;
        this.vbody = vbody;
        this.vheader = vheader;
        this.vsearchView = vsearchView;
    }

    public static FragMenuSearchHistoryBinding bind(View root) {
        // Order matters only for errors. The first missing ID in the sequence listhistory, vback,
        // vbody, vheader, vsearch_view is the one reported, even if later ones are also absent.
        int i = R.id.listhistory;
        ListView listView = (ListView)root.findViewById(i);
        if (listView != null) {
            i = R.id.vback;
            Button button = (Button)root.findViewById(i);
            if (button != null) {
                i = R.id.vbody;
                RelativeLayout relativeLayout = (RelativeLayout)root.findViewById(i);
                if (relativeLayout != null) {
                    i = R.id.vheader;
                    RelativeLayout relativeLayout1 = (RelativeLayout)root.findViewById(i);
                    if (relativeLayout1 != null) {
                        i = R.id.vsearch_view;
                        SearchView searchView = (SearchView)root.findViewById(i);
                        if (searchView != null)
                            return new FragMenuSearchHistoryBinding((RelativeLayout)root, listView, button, relativeLayout, relativeLayout1, searchView);
                    }
                }
            }
        }
        // For example, if vbody is missing, i still holds R.id.vbody when control falls through,
        // and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    public static FragMenuSearchHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static FragMenuSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root itself, which
        // bind then casts to RelativeLayout.
        View view = inflater.inflate(R.layout.frag_menu_search_history, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
