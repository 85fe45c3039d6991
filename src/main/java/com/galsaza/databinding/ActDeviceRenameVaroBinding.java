/*
 * Keeps direct references to the views of the act_device_rename_varo layout: a header with a back
 * button and title, a notice text, a cancel image, and a content area with a list and a text view.
 * inflate produces the tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only if none is missing. Instances are immutable and are created
 * only through bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDeviceRenameVaroBinding implements ViewBinding {
    /**
     * getRoot returns this. bind casts the root to RelativeLayout, so the layout root must be of
     * that type.
     */
    private final RelativeLayout rootView;

    public final Button btnBack;

    public final TextView tvNotice;

    public final ImageView valiasEditorCancel;

    public final RelativeLayout vcontent;

    public final RelativeLayout vheader;

    public final ListView vlist;

    public final TextView vmore;

    public final TextView vtitle;

    /**
     * Private constructor, reached only from bind once all eight lookups have returned non-null
     * views.
     */
    private ActDeviceRenameVaroBinding(RelativeLayout rootView, Button btnBack,
                                       TextView tvNotice, ImageView valiasEditorCancel,
                                       RelativeLayout vcontent, RelativeLayout vheader, ListView vlist,
                                       TextView vmore, TextView vtitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvNotice = tvNotice;
        this.valiasEditorCancel = valiasEditorCancel;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.vlist = vlist;
        this.vmore = vmore;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActDeviceRenameVaroBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root receives no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static ActDeviceRenameVaroBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; this keeps the returned view as the layout root
        // in both cases.
        View root = inflater.inflate(R.layout.act_device_rename_varo, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or a
            // NullPointerException is thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActDeviceRenameVaroBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null result from any lookup jumps past the return to the error path, with id still
        // holding the failing lookup.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = rootView.findViewById(R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(R.id.tv_notice);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.valias_editor_cancel;
            ImageView valiasEditorCancel = rootView.findViewById(R.id.valias_editor_cancel);
            if (valiasEditorCancel == null) {
                break missingId;
            }

            id = R.id.vcontent;
            RelativeLayout vcontent = rootView.findViewById(R.id.vcontent);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vheader;
            RelativeLayout vheader = rootView.findViewById(R.id.vheader);
            if (vheader == null) {
                break missingId;
            }

            id = R.id.vlist;
            ListView vlist = rootView.findViewById(R.id.vlist);
            if (vlist == null) {
                break missingId;
            }

            id = R.id.vmore;
            TextView vmore = rootView.findViewById(R.id.vmore);
            if (vmore == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(R.id.vtitle);
            if (vtitle == null) {
                break missingId;
            }

            // The cast happens only after every lookup succeeds, so a wrong root type surfaces as
            // a ClassCastException, not as a missing-view error.
            return new ActDeviceRenameVaroBinding((RelativeLayout) rootView, btnBack, tvNotice,
                    valiasEditorCancel, vcontent, vheader, vlist, vmore, vtitle);
        }
        // Converts the failing id to its resource name for the exception text; for example, a
        // missing tv_notice is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
