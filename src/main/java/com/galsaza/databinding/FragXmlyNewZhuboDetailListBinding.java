/*
 * Binds the frag_xmly_new_zhubo_detail_list layout to typed fields. inflate builds the tree,
 * attaches it only on request, and calls bind. bind requires an empty-state label, id_emptylable,
 * and a header, vheader. The header is wrapped in an ItemNavigationBarBinding, so its inner views
 * are reached through vheader. If either view is missing, bind throws NullPointerException with
 * that view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragXmlyNewZhuboDetailListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView idEmptylable;

    public final ItemNavigationBarBinding vheader;

    private FragXmlyNewZhuboDetailListBinding(RelativeLayout rootView,
            TextView idEmptylable, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.idEmptylable = idEmptylable;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragXmlyNewZhuboDetailListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragXmlyNewZhuboDetailListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false keeps its layout parameters for the new root. A
        // null parent is fine only when attachToParent is false.
        View root = inflater.inflate(R.layout.frag_xmly_new_zhubo_detail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragXmlyNewZhuboDetailListBinding bind(View rootView) {
        int id;
        // id records each lookup before it is checked. A break therefore carries the failing id to
        // the message; for example, a missing id_emptylable is reported before vheader is even
        // looked up.
        missingId: {
            id = R.id.id_emptylable;
            TextView idEmptylable = rootView.findViewById(id);
            if (idEmptylable == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            // The cast demands a RelativeLayout root, matching the type that getRoot returns.
            return new FragXmlyNewZhuboDetailListBinding((RelativeLayout) rootView, idEmptylable,
                    binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
