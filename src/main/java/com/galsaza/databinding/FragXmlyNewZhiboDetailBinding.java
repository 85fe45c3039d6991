/*
 * Binds the frag_xmly_new_zhibo_detail layout to typed fields. inflate builds and optionally
 * attaches the tree, then delegates to bind. bind looks up id_emptylable, then id_tabgroup, then
 * vheader. The tab group and header are wrapped in nested bindings, so their inner views are
 * reached through idTabgroup and vheader. The first required view found missing, at this level or
 * inside a nested binding, aborts binding with a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragXmlyNewZhiboDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView idEmptylable;

    public final ItemTabRadiogroup3RadiobtnsBinding idTabgroup;

    public final ItemNavigationBarBinding vheader;

    private FragXmlyNewZhiboDetailBinding(RelativeLayout rootView,
            TextView idEmptylable,
            ItemTabRadiogroup3RadiobtnsBinding idTabgroup,
            ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.idEmptylable = idEmptylable;
        this.idTabgroup = idTabgroup;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragXmlyNewZhiboDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragXmlyNewZhiboDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters at inflation time. Attaching to a null parent
        // when attachToParent is true fails at addView.
        View root = inflater.inflate(R.layout.frag_xmly_new_zhibo_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragXmlyNewZhiboDetailBinding bind(View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. The id left in id then feeds the
        // error message. For example, if id_tabgroup is absent, vheader is never searched for.
        missingId: {
            id = R.id.id_emptylable;
            TextView idEmptylable = rootView.findViewById(id);
            if (idEmptylable == null) {
                break missingId;
            }

            id = R.id.id_tabgroup;
            View idTabgroup = rootView.findViewById(id);
            if (idTabgroup == null) {
                break missingId;
            }
            // The nested bind validates the tab group's own children, and its failure names the
            // inner id rather than id_tabgroup.
            ItemTabRadiogroup3RadiobtnsBinding binding_idTabgroup = ItemTabRadiogroup3RadiobtnsBinding.bind(idTabgroup);

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            // The root must be a RelativeLayout for this cast. A different root type throws
            // ClassCastException instead of the missing-view error.
            return new FragXmlyNewZhiboDetailBinding((RelativeLayout) rootView, idEmptylable,
                    binding_idTabgroup, binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
