/*
 * Wraps a layout whose root is itself a TextView, so the binding holds one view under two names,
 * rootView and text.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import java.util.Objects;

public final class FragmentItemListDialogListDialogItemMuzo2NewBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView text;

    private FragmentItemListDialogListDialogItemMuzo2NewBinding(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static FragmentItemListDialogListDialogItemMuzo2NewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_item_muzo2_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentItemListDialogListDialogItemMuzo2NewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentItemListDialogListDialogItemMuzo2NewBinding bind(View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView" here rather
        // than failing later at the cast; no child lookup is needed because the root is the only
        // view.
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;
        // Both fields refer to the same TextView instance, so a change made through text also
        // shows on getRoot().
        return new FragmentItemListDialogListDialogItemMuzo2NewBinding(textView, textView);
    }
}
