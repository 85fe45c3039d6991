/*
 * Binds the dlg_custom_eq_input layout, rooted in a RelativeLayout, to two buttons, a text field,
 * a LinearLayout and a title TextView. inflate passes the new tree to bind. bind checks the five
 * ids in field order, stops at the first one that is absent, and throws a NullPointerException
 * with its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgCustomEqInputBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * btnCancel and btnOk share a type, so swapping them in a call would still compile; bind
     * passes them in field order.
     */
    private DlgCustomEqInputBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
                                    @NonNull Button btnOk, @NonNull EditText etInput,
                                    @NonNull LinearLayout llContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.etInput = etInput;
        this.llContent = llContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgCustomEqInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgCustomEqInputBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_custom_eq_input, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgCustomEqInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = (Button) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = (Button) rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = (EditText) rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            // The id constant is read from the com.lzy.imagepicker R class rather than the app's
            // own R. findViewById compares only the int value, so the lookup finds whichever view
            // in this tree carries that value, and a failure reports that value's resource name.
            id = com.lzy.imagepicker.R.id.ll_content;
            LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five views were found; the cast of the root to RelativeLayout
            // is the last step that can fail.
            return new DlgCustomEqInputBinding((RelativeLayout) rootView, btnCancel, btnOk, etInput,
                    llContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
