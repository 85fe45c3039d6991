/*
 * Binds a dialog layout whose LinearLayout root contains one text view, xmly_active_dlg_back.
 * inflate builds the tree from layout_dialog_xmly_active, and bind checks that view before
 * returning the holder. A missing view ends binding with a NullPointerException carrying its
 * resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutDialogXmlyActiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView xmlyActiveDlgBack;

    private LayoutDialogXmlyActiveBinding(@NonNull LinearLayout rootView,
            @NonNull TextView xmlyActiveDlgBack) {
        this.rootView = rootView;
        this.xmlyActiveDlgBack = xmlyActiveDlgBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogXmlyActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the root to parent only after inflation, so the returned binding always wraps the
     * layout root; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static LayoutDialogXmlyActiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_xmly_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogXmlyActiveBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        // The labeled block has a single lookup, so a break always means xmly_active_dlg_back was
        // not found.
        missingId: {
            id = R.id.xmly_active_dlg_back;
            TextView xmlyActiveDlgBack = rootView.findViewById(id);
            if (xmlyActiveDlgBack == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LayoutDialogXmlyActiveBinding((LinearLayout) rootView, xmlyActiveDlgBack);
        }
        // Resolves the id to a name such as package:id/xmly_active_dlg_back for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
