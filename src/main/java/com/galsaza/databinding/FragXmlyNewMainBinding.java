/*
 * Binds the frag_xmly_new_main layout, the richest of these screens, to typed fields. inflate
 * produces the tree and delegates to bind. bind resolves four required children in a fixed order:
 * id_emptylable, id_tab, vcontent and vheader. Three of them are wrapped in nested bindings, so
 * callers reach the tab group, the content area and the header through their own holders. The
 * first missing view stops the process with a NullPointerException that names its resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragXmlyNewMainBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView idEmptylable;

    public final ItemTabRadiogroup3RadiobtnsBinding idTab;

    public final FragXmlyPagesearchBaseBinding vcontent;

    public final ItemNavigationBarBinding vheader;

    private FragXmlyNewMainBinding(RelativeLayout rootView,
            TextView idEmptylable, ItemTabRadiogroup3RadiobtnsBinding idTab,
            FragXmlyPagesearchBaseBinding vcontent,
            ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.idEmptylable = idEmptylable;
        this.idTab = idTab;
        this.vcontent = vcontent;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragXmlyNewMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragXmlyNewMainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView gives the same result as
        // letting the inflater attach. A null parent combined with true fails at addView.
        View root = inflater.inflate(R.layout.frag_xmly_new_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragXmlyNewMainBinding bind(View rootView) {
        int id;
        // The id variable tracks the current lookup, so breaking out of this block names exactly
        // the first required view that was not found.
        missingId: {
            id = R.id.id_emptylable;
            TextView idEmptylable = rootView.findViewById(id);
            if (idEmptylable == null) {
                break missingId;
            }

            id = R.id.id_tab;
            View idTab = rootView.findViewById(id);
            if (idTab == null) {
                break missingId;
            }
            // ItemTabRadiogroup3RadiobtnsBinding.bind runs its own checks on the id_tab subtree,
            // so id_tab must contain whatever that binding requires.
            ItemTabRadiogroup3RadiobtnsBinding binding_idTab = ItemTabRadiogroup3RadiobtnsBinding.bind(idTab);

            id = R.id.vcontent;
            View vcontent = rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }
            // The vcontent view must be a RelativeLayout that holds vptr_hint_loading and
            // vptr_hintbox, which FragXmlyPagesearchBaseBinding.bind checks.
            FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            // The cast requires the layout's root to be a RelativeLayout. Any other root type
            // makes this line throw ClassCastException rather than the missing-view error.
            return new FragXmlyNewMainBinding((RelativeLayout) rootView, idEmptylable, binding_idTab,
                    binding_vcontent, binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
