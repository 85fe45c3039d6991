/*
 * Wraps the fragment_item_list_dialog_list_dialog_muzo2_new tree: a ConstraintLayout root, the
 * cancel Button and the menu RecyclerView. The root also serves as playControlMenuDialog, so bind
 * searches for only two views. inflate produces the tree and bind checks it, throwing a
 * NullPointerException that names the first missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentItemListDialogListDialogMuzo2NewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button playContolDialogCancelButton;
    public final ConstraintLayout playControlMenuDialog;
    public final RecyclerView playControlMenuList;

    private FragmentItemListDialogListDialogMuzo2NewBinding(ConstraintLayout root, Button playContolDialogCancelButton, ConstraintLayout playControlMenuDialog, RecyclerView playControlMenuList) {
        this.rootView = root;
        this.playContolDialogCancelButton = playContolDialogCancelButton;
        this.playControlMenuDialog = playControlMenuDialog;
        this.playControlMenuList = playControlMenuList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentItemListDialogListDialogMuzo2NewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_muzo2_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentItemListDialogListDialogMuzo2NewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentItemListDialogListDialogMuzo2NewBinding bind(View rootView) {
        // The cancel button is checked first, so when both it and the list are missing, the
        // message names the button.
        int id = R.id.play_contol_dialog_cancel_button;
        Button playContolDialogCancelButton = (Button) rootView.findViewById(R.id.play_contol_dialog_cancel_button);
        if (playContolDialogCancelButton != null) {
            // The root serves as both rootView and playControlMenuDialog; this cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            RecyclerView playControlMenuList = (RecyclerView) rootView.findViewById(R.id.play_control_menu_list);
            if (playControlMenuList != null) {
                return new FragmentItemListDialogListDialogMuzo2NewBinding(constraintLayout, playContolDialogCancelButton, constraintLayout, playControlMenuList);
            }
            // This line is reached only when the button was found but the list was not, so the
            // message names play_control_menu_list.
            id = R.id.play_control_menu_list;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
