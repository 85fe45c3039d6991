/*
 * Binds the ptr_list_view_basefrag layout, a RelativeLayout root with two included sub-layouts.
 * bind finds the vcontent and vheader views and wraps each in its own binding class. The resulting
 * object therefore also gives nested access to the children of those sub-layouts.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class PtrListViewBasefragBinding implements ViewBinding {
    public final RelativeLayout ptrListViewBasefrag;
    private final RelativeLayout rootView;
    /**
     * A nested binding built from the included vcontent view, not a view itself; the children of
     * that sub-layout are reached through it.
     */
    public final FragXmlyPagesearchBaseBinding vcontent;
    public final ItemNavigationBarBinding vheader;

    private PtrListViewBasefragBinding(RelativeLayout rootView, RelativeLayout ptrListViewBasefrag, FragXmlyPagesearchBaseBinding vcontent, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.ptrListViewBasefrag = ptrListViewBasefrag;
        this.vcontent = vcontent;
        this.vheader = vheader;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PtrListViewBasefragBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PtrListViewBasefragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ptr_list_view_basefrag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PtrListViewBasefragBinding bind(View rootView) {
        int id;
        // The root also serves as ptrListViewBasefrag, so this cast is the first check and throws
        // ClassCastException for a root that is not a RelativeLayout.
        RelativeLayout ptrListViewBasefrag = (RelativeLayout) rootView;
        id = R.id.vcontent;
        View vcontent = rootView.findViewById(id);
        if (vcontent != null) {
            // vcontent is bound before vheader is looked up, so the nested binding's own checks
            // run first.
            FragXmlyPagesearchBaseBinding vcontent2 = FragXmlyPagesearchBaseBinding.bind(vcontent);
            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader != null) {
                ItemNavigationBarBinding vheader2 = ItemNavigationBarBinding.bind(vheader);
                return new PtrListViewBasefragBinding((RelativeLayout) rootView, ptrListViewBasefrag, vcontent2, vheader2);
            }
        }
        // Reached when either lookup returns null. id is vcontent if the first was missing, and
        // vheader if only the second was.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
