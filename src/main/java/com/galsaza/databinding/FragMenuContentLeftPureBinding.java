/*
 * Binds the frag_menu_content_left_pure layout, whose LinearLayout root must contain a
 * RecyclerView with ID vlist. inflate builds the tree, and bind either returns an instance holding
 * the root and list or throws when the list is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMenuContentLeftPureBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * This is a plain androidx RecyclerView. It is non-null whenever an instance exists, because
     * bind throws before construction if the lookup fails.
     */
    public final RecyclerView vlist;

    private FragMenuContentLeftPureBinding(LinearLayout rootView, RecyclerView vlist) {
        this.rootView = rootView;
        this.vlist = vlist;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragMenuContentLeftPureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragMenuContentLeftPureBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is off during inflation so that the root is returned. The parent, when given,
        // only supplies layout params, and a true flag with a null parent fails on addView below.
        View root = inflater.inflate(R.layout.frag_menu_content_left_pure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMenuContentLeftPureBinding bind(View rootView) {
        int id;
        // The labeled block lets the single failed lookup jump to the exception, with id still
        // holding R.id.vlist.
        missingId: {
            id = R.id.vlist;
            RecyclerView vlist = rootView.findViewById(id);
            if (vlist == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root; any other root type throws ClassCastException.
            return new FragMenuContentLeftPureBinding((LinearLayout) rootView, vlist);
        }
        // getResourceName gives the ID's package:type/entry name, so the message names vlist when
        // it is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
