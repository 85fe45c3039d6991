/*
 * Binds the frag_xmly_new_zhubo_detail layout to typed fields. The layout has the same shape as
 * the zhibo detail holder: an empty-state label, a tab group and a header. inflate creates the
 * tree and hands it to bind, which resolves the three children in order. The tab group and header
 * get nested bindings of their own. Any required view that cannot be found stops binding with a
 * NullPointerException naming its resource id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragXmlyNewZhuboDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView idEmptylable;

    public final ItemTabRadiogroup3RadiobtnsBinding idTabgroup;

    public final ItemNavigationBarBinding vheader;

    private FragXmlyNewZhuboDetailBinding(RelativeLayout rootView,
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

    public static FragXmlyNewZhuboDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragXmlyNewZhuboDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater only borrows parent's layout parameters here. Attachment is done below and
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_xmly_new_zhubo_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragXmlyNewZhuboDetailBinding bind(View rootView) {
        int id;
        // Breaking from this block skips construction entirely. id still holds the lookup that
        // returned null, which becomes the named resource in the exception.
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
            // The tab group's nested binding checks its own required children, and any miss there
            // throws from inside that call.
            ItemTabRadiogroup3RadiobtnsBinding binding_idTabgroup = ItemTabRadiogroup3RadiobtnsBinding.bind(idTabgroup);

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            // A root that is not a RelativeLayout makes this cast throw ClassCastException, even
            // when every child was found.
            return new FragXmlyNewZhuboDetailBinding((RelativeLayout) rootView, idEmptylable,
                    binding_idTabgroup, binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
