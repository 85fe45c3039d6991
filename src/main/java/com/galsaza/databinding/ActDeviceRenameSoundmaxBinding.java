/*
 * Keeps direct references to the views of the act_device_rename_soundmax layout, so callers reach
 * its header, list, buttons and text views without repeated lookups. Both inflate methods build
 * the view tree and pass its root to bind. bind resolves every required child by id and either
 * returns a fully populated instance or throws. All fields are final and set once in the private
 * constructor, so an instance exists only when every view was found.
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

public final class ActDeviceRenameSoundmaxBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts it to RelativeLayout, so a layout
     * with another root type fails with a ClassCastException rather than the missing-view error.
     */
    private final RelativeLayout rootView;

    public final Button btnBack;

    public final RelativeLayout btnGroup;

    public final TextView finish;

    public final TextView renameHint;

    public final ImageView valiasEditorCancel;

    public final RelativeLayout vcontent;

    public final RelativeLayout vheader;

    public final ListView vlist;

    public final TextView vmore;

    public final TextView vtitle;

    /**
     * Private, so instances come only from bind, after every reference has been checked non-null.
     */
    private ActDeviceRenameSoundmaxBinding(RelativeLayout rootView, Button btnBack,
                                           RelativeLayout btnGroup, TextView finish, TextView renameHint,
                                           ImageView valiasEditorCancel, RelativeLayout vcontent,
                                           RelativeLayout vheader, ListView vlist, TextView vmore,
                                           TextView vtitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGroup = btnGroup;
        this.finish = finish;
        this.renameHint = renameHint;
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

    public static ActDeviceRenameSoundmaxBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container and the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    public static ActDeviceRenameSoundmaxBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so inflate returns the layout root itself rather
        // than the parent, while a non-null parent still supplies layout parameters; attaching is
        // done by hand just below.
        View root = inflater.inflate(R.layout.act_device_rename_soundmax, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this throws a
            // NullPointerException before any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActDeviceRenameSoundmaxBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup that returns null breaks out of this block, so reaching the return at its
        // end means all ten views exist. Views are checked in declaration order, and only the
        // first missing one is reported.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = rootView.findViewById(R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_group;
            RelativeLayout btnGroup = rootView.findViewById(R.id.btn_group);
            if (btnGroup == null) {
                break missingId;
            }

            id = R.id.finish;
            TextView finish = rootView.findViewById(R.id.finish);
            if (finish == null) {
                break missingId;
            }

            id = R.id.rename_hint;
            TextView renameHint = rootView.findViewById(R.id.rename_hint);
            if (renameHint == null) {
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

            return new ActDeviceRenameSoundmaxBinding((RelativeLayout) rootView, btnBack, btnGroup, finish,
                    renameHint, valiasEditorCancel, vcontent, vheader, vlist, vmore, vtitle);
        }
        // Turns the numeric id of the first missing view into its package-qualified resource name.
        // For example, a layout lacking vlist yields a message ending in "id/vlist".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
