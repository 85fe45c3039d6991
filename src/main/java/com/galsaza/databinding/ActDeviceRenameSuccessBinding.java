/*
 * Keeps direct references to the views of the act_device_rename_success layout, whose root is a
 * LinearLayout holding a header, title, two images, a text and three labels. inflate creates the
 * tree and hands it to bind. bind looks up the eight children by id and stops at the first one
 * that is absent. The fields are final and public, so after one successful bind, callers read the
 * views directly without further lookups.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActDeviceRenameSuccessBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed LinearLayout to match the cast in bind, unlike the
     * RelativeLayout roots of the sibling bindings.
     */
    private final LinearLayout rootView;

    public final ImageView ivBack;

    public final ImageView ivNext;

    public final TextView tvSucTxt;

    public final RelativeLayout vheader;

    public final TextView vtitle;

    public final TextView vtxtLabel1;

    public final TextView vtxtLabel2;

    public final TextView vtxtLabel3;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private ActDeviceRenameSuccessBinding(LinearLayout rootView, ImageView ivBack,
                                          ImageView ivNext, TextView tvSucTxt, RelativeLayout vheader,
                                          TextView vtitle, TextView vtxtLabel1, TextView vtxtLabel2,
                                          TextView vtxtLabel3) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivNext = ivNext;
        this.tvSucTxt = tvSucTxt;
        this.vheader = vheader;
        this.vtitle = vtitle;
        this.vtxtLabel1 = vtxtLabel1;
        this.vtxtLabel2 = vtxtLabel2;
        this.vtxtLabel3 = vtxtLabel3;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActDeviceRenameSuccessBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment. The caller places
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static ActDeviceRenameSuccessBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is the layout root that bind
        // expects, not the parent.
        View root = inflater.inflate(R.layout.act_device_rename_success, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActDeviceRenameSuccessBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Leaving this block by break is the only way to reach the throw below, because its last
        // statement returns.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = rootView.findViewById(R.id.iv_next);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tv_suc_txt;
            TextView tvSucTxt = rootView.findViewById(R.id.tv_suc_txt);
            if (tvSucTxt == null) {
                break missingId;
            }

            id = R.id.vheader;
            RelativeLayout vheader = rootView.findViewById(R.id.vheader);
            if (vheader == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(R.id.vtitle);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vtxt_label1;
            TextView vtxtLabel1 = rootView.findViewById(R.id.vtxt_label1);
            if (vtxtLabel1 == null) {
                break missingId;
            }

            id = R.id.vtxt_label2;
            TextView vtxtLabel2 = rootView.findViewById(R.id.vtxt_label2);
            if (vtxtLabel2 == null) {
                break missingId;
            }

            id = R.id.vtxt_label3;
            TextView vtxtLabel3 = rootView.findViewById(R.id.vtxt_label3);
            if (vtxtLabel3 == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout; any other root type raises a
            // ClassCastException here, after all lookups have succeeded.
            return new ActDeviceRenameSuccessBinding((LinearLayout) rootView, ivBack, ivNext, tvSucTxt, vheader,
                    vtitle, vtxtLabel1, vtxtLabel2, vtxtLabel3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first absent view, so a layout missing both iv_next and
        // vtitle reports iv_next alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
