/*
 * Wraps the frag_menu_content_placeholder layout: a RelativeLayout root with a content container,
 * a header exposed as a nested ItemNavigationBarBinding, a hint TextView and a ListView. Either
 * inflate overload builds the tree and calls bind. bind resolves the four children in order and
 * returns an instance or throws NullPointerException naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMenuContentPlaceholderBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout vcontent;
    /**
     * Holds a second binding over the header view instead of the view itself.
     */
    public final ItemNavigationBarBinding vheader;
    public final TextView vhint;
    /**
     * A framework ListView, not a RecyclerView. Like every field here, it is never null once an
     * instance exists.
     */
    public final ListView vlist;

    private FragMenuContentPlaceholderBinding(RelativeLayout rootView, RelativeLayout vcontent,
            ItemNavigationBarBinding vheader, TextView vhint, ListView vlist) {
        this.rootView = rootView;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.vhint = vhint;
        this.vlist = vlist;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragMenuContentPlaceholderBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root receives no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    public static FragMenuContentPlaceholderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the root comes back; a non-null parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.frag_menu_content_placeholder, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMenuContentPlaceholderBinding bind(View rootView) {
        int id;
        // Each ID is stored in id before its lookup, so a break out of this labeled block leaves
        // the failing ID in id.
        missingId: {
            id = R.id.vcontent;
            RelativeLayout vcontent = rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vheader;
            // Fetched as a plain View because it is wrapped by ItemNavigationBarBinding.bind once
            // the null check passes.
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            // Built before vhint and vlist are checked, so it is created and then discarded if
            // either of them is missing.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            id = R.id.vhint;
            TextView vhint = rootView.findViewById(id);
            if (vhint == null) {
                break missingId;
            }

            id = R.id.vlist;
            ListView vlist = rootView.findViewById(id);
            if (vlist == null) {
                break missingId;
            }

            // The cast expects the layout root to be a RelativeLayout and throws
            // ClassCastException otherwise.
            return new FragMenuContentPlaceholderBinding((RelativeLayout) rootView, vcontent,
                    binding_vheader, vhint, vlist);
        }
        // For example, if vcontent and vheader are found but vhint is not, id holds R.id.vhint,
        // and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
