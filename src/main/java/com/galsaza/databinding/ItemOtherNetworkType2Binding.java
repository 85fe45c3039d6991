/*
 * Binds the second row type of the other-network list, which holds a password EditText, a
 * ToggleButton, a label and a nested layout under a RelativeLayout root. The inflate methods build
 * the row and hand it to bind, which resolves all four children or throws naming the first missing
 * one. Callers use the public fields to read the entered text and the toggle state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemOtherNetworkType2Binding implements ViewBinding {
    public final EditText editPassword;
    public final RelativeLayout layout1;
    /**
     * Private; returned by getRoot as the RelativeLayout that bind received.
     */
    private final RelativeLayout rootView;
    public final ToggleButton toggleBtnPassword;
    public final TextView tvLabel1;

    /**
     * Private; called only from bind with four references already checked non-null.
     */
    private ItemOtherNetworkType2Binding(RelativeLayout rootView, EditText editPassword, RelativeLayout layout1, ToggleButton toggleBtnPassword, TextView tvLabel1) {
        this.rootView = rootView;
        this.editPassword = editPassword;
        this.layout1 = layout1;
        this.toggleBtnPassword = toggleBtnPassword;
        this.tvLabel1 = tvLabel1;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemOtherNetworkType2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when non-null, gives the inflated root its layout parameters. Attachment happens
     * only through addView when attachToParent is true, so a null parent is allowed only with
     * false.
     */
    public static ItemOtherNetworkType2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_other_network_type2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks edit_password, layout_1, toggle_btn_password and tv_label_1 in this sequence. A
     * layout lacking both the toggle and the label reports the toggle, because it is checked
     * first.
     */
    public static ItemOtherNetworkType2Binding bind(View rootView) {
        int missingId;
        EditText editPassword = (EditText) rootView.findViewById(R.id.edit_password);
        if (editPassword != null) {
            RelativeLayout layout1 = (RelativeLayout) rootView.findViewById(R.id.layout_1);
            if (layout1 != null) {
                ToggleButton toggleBtnPassword = (ToggleButton) rootView.findViewById(R.id.toggle_btn_password);
                if (toggleBtnPassword != null) {
                    TextView tvLabel1 = (TextView) rootView.findViewById(R.id.tv_label_1);
                    if (tvLabel1 != null) {
                        // The cast requires a RelativeLayout root; any other root type fails here.
                        return new ItemOtherNetworkType2Binding((RelativeLayout) rootView, editPassword, layout1, toggleBtnPassword, tvLabel1);
                    }
                    missingId = R.id.tv_label_1;
                } else {
                    missingId = R.id.toggle_btn_password;
                }
            } else {
                missingId = R.id.layout_1;
            }
        } else {
            missingId = R.id.edit_password;
        }
        // Resolves the missing id to its resource name so the exception message identifies the
        // view by its layout id.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
