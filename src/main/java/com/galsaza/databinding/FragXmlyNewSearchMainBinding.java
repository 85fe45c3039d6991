/*
 * Binds the frag_xmly_new_search_main layout to typed fields for a search screen. inflate builds
 * the tree and calls bind. bind resolves six required children in order: vTabLayout, vemptyHint,
 * vgridview_layout, vheader, vsearch_msg and vsearch_Toast. Three of these are containers wrapped
 * in nested bindings; the other three are stored as plain views. The holder's final fields are
 * filled only when every lookup succeeds. Otherwise bind throws a NullPointerException whose
 * message names the first id that was missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragXmlyNewSearchMainBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ItemTabRadiogroup3RadiobtnsBinding vTabLayout;

    public final TextView vemptyHint;

    public final FragXmlyPagesearchBaseBinding vgridviewLayout;

    public final ItemNavigationBarBinding vheader;

    public final TextView vsearchMsg;

    public final RelativeLayout vsearchToast;

    private FragXmlyNewSearchMainBinding(RelativeLayout rootView,
            ItemTabRadiogroup3RadiobtnsBinding vTabLayout, TextView vemptyHint,
            FragXmlyPagesearchBaseBinding vgridviewLayout,
            ItemNavigationBarBinding vheader, TextView vsearchMsg,
            RelativeLayout vsearchToast) {
        this.rootView = rootView;
        this.vTabLayout = vTabLayout;
        this.vemptyHint = vemptyHint;
        this.vgridviewLayout = vgridviewLayout;
        this.vheader = vheader;
        this.vsearchMsg = vsearchMsg;
        this.vsearchToast = vsearchToast;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragXmlyNewSearchMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragXmlyNewSearchMainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters without attaching. If attachToParent is true, parent
        // must not be null, or addView fails.
        View root = inflater.inflate(R.layout.frag_xmly_new_search_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragXmlyNewSearchMainBinding bind(View rootView) {
        int id;
        // Because id is set before every lookup, the break always leaves the id of the failed
        // view. For example, if only vsearch_msg is absent, the first four lookups succeed and the
        // message names vsearch_msg.
        missingId: {
            id = R.id.vTabLayout;
            View vTabLayout = rootView.findViewById(id);
            if (vTabLayout == null) {
                break missingId;
            }
            // The tab container is handed to its own binding, which checks its inner views and may
            // throw with its own id.
            ItemTabRadiogroup3RadiobtnsBinding binding_vTabLayout = ItemTabRadiogroup3RadiobtnsBinding.bind(vTabLayout);

            id = R.id.vemptyHint;
            TextView vemptyHint = rootView.findViewById(id);
            if (vemptyHint == null) {
                break missingId;
            }

            id = R.id.vgridview_layout;
            View vgridviewLayout = rootView.findViewById(id);
            if (vgridviewLayout == null) {
                break missingId;
            }
            // vgridview_layout must be a RelativeLayout holding vptr_hint_loading and
            // vptr_hintbox, or the nested bind throws.
            FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            id = R.id.vsearch_msg;
            TextView vsearchMsg = rootView.findViewById(id);
            if (vsearchMsg == null) {
                break missingId;
            }

            id = R.id.vsearch_Toast;
            // The generic findViewById result is assigned to a RelativeLayout local, so a view of
            // another type under this id throws ClassCastException here.
            RelativeLayout vsearchToast = rootView.findViewById(id);
            if (vsearchToast == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The root itself must also be a
            // RelativeLayout for the cast to succeed.
            return new FragXmlyNewSearchMainBinding((RelativeLayout) rootView, binding_vTabLayout,
                    vemptyHint, binding_vgridviewLayout, binding_vheader, vsearchMsg,
                    vsearchToast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
