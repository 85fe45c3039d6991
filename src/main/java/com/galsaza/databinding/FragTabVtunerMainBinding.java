/*
 * Binds the frag_tab_vtuner_main layout: an empty-state label plus two included layouts, the
 * content area bound as FragXmlyPagesearchBaseBinding and the header as ItemNavigationBarBinding.
 * inflate creates the tree and bind resolves the label, content and header in that order. A
 * missing ID makes bind throw a NullPointerException naming it. getRoot returns the root
 * RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTabVtunerMainBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView idEmptylabel;
    public final FragXmlyPagesearchBaseBinding vcontent;
    public final ItemNavigationBarBinding vheader;

    private FragTabVtunerMainBinding(RelativeLayout rootView, TextView idEmptylabel, FragXmlyPagesearchBaseBinding vcontent, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.idEmptylabel = idEmptylabel;
        this.vcontent = vcontent;
        this.vheader = vheader;
    }

    public static FragTabVtunerMainBinding bind(View view) {
        // i starts at the label ID and is changed to vcontent before the content lookup, so a null
        // from either step is reported under its own ID.
        int i = R.id.id_emptylabel;
        TextView emptyLabel = (TextView) view.findViewById(R.id.id_emptylabel);
        if (emptyLabel != null) {
            i = R.id.vcontent;
            View contentView = view.findViewById(R.id.vcontent);
            if (contentView != null) {
                // The content binding is created before the header is checked, so it is built even
                // when the header is then found missing.
                FragXmlyPagesearchBaseBinding contentBinding = FragXmlyPagesearchBaseBinding.bind(contentView);
                View headerView = view.findViewById(R.id.vheader);
                if (headerView != null) {
                    return new FragTabVtunerMainBinding((RelativeLayout) view, emptyLabel, contentBinding, ItemNavigationBarBinding.bind(headerView));
                }
                // Reached only when vheader is not found; i is set after that lookup rather than
                // before it, so the throw still names vheader.
                i = R.id.vheader;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragTabVtunerMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragTabVtunerMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true calls addView on viewGroup, so a non-null parent is needed in that
        // case.
        View view = layoutInflater.inflate(R.layout.frag_tab_vtuner_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
