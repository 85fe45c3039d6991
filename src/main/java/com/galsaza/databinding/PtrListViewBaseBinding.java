/*
 * Wraps the ptr_list_view_base layout, whose root FrameLayout is its only bound view, so bind does
 * no child lookups.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import java.util.Objects;

public final class PtrListViewBaseBinding implements ViewBinding {
    /**
     * The same object as rootView, exposed publicly under the layout's root name.
     */
    public final FrameLayout ptrListViewBase;
    private final FrameLayout rootView;

    private PtrListViewBaseBinding(FrameLayout rootView, FrameLayout ptrListViewBase) {
        this.rootView = rootView;
        this.ptrListViewBase = ptrListViewBase;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PtrListViewBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PtrListViewBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent must be non-null when attachToParent is true, since attaching goes through
        // addView.
        View root = inflater.inflate(R.layout.ptr_list_view_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PtrListViewBaseBinding bind(View rootView) {
        // The only check here: a null root throws a NullPointerException with the message rootView
        // before any cast.
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout ptrListViewBase = (FrameLayout) rootView;
        return new PtrListViewBaseBinding((FrameLayout) rootView, ptrListViewBase);
    }
}
