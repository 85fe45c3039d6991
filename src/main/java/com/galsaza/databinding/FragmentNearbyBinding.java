/*
 * Wraps fragment_nearby: a RelativeLayout root holding a Button, an ImageView, three TextViews and
 * the plain View v_ref, matching the location binding but with storage views. bind checks the six
 * views in a fixed order and constructs the binding only when all are found; at the first absence
 * it throws a NullPointerException naming that view. The inflate overloads build the tree and hand
 * it to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentNearbyBinding implements ViewBinding {
    public final Button btnNext;
    public final ImageView imgStorage;
    private final RelativeLayout rootView;
    public final TextView tvCancel;
    public final TextView tvStorage;
    public final TextView tvStorageDetail;
    public final View vRef;

    private FragmentNearbyBinding(RelativeLayout root, Button btnNext, ImageView imgStorage, TextView tvCancel, TextView tvStorage, TextView tvStorageDetail, View vRef) {
        this.rootView = root;
        this.btnNext = btnNext;
        this.imgStorage = imgStorage;
        this.tvCancel = tvCancel;
        this.tvStorage = tvStorage;
        this.tvStorageDetail = tvStorageDetail;
        this.vRef = vRef;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentNearbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root the parent's layout
        // parameters; addView attaches it only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNearbyBinding inflate(LayoutInflater inflater) {
        // With no parent, the root receives no parent-derived layout parameters and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    public static FragmentNearbyBinding bind(View rootView) {
        // id is reassigned before each lookup; for example, if btn_next is found but img_storage
        // is not, the nesting stops and the message carries img_storage's full resource name.
        int id = R.id.btn_next;
        Button btnNext = (Button) rootView.findViewById(R.id.btn_next);
        if (btnNext != null) {
            id = R.id.img_storage;
            ImageView imgStorage = (ImageView) rootView.findViewById(R.id.img_storage);
            if (imgStorage != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
                if (tvCancel != null) {
                    id = R.id.tv_storage;
                    TextView tvStorage = (TextView) rootView.findViewById(R.id.tv_storage);
                    if (tvStorage != null) {
                        id = R.id.tv_storage_detail;
                        TextView tvStorageDetail = (TextView) rootView.findViewById(R.id.tv_storage_detail);
                        if (tvStorageDetail != null) {
                            id = R.id.v_ref;
                            View vRef = rootView.findViewById(R.id.v_ref);
                            if (vRef != null) {
                                return new FragmentNearbyBinding((RelativeLayout) rootView, btnNext, imgStorage, tvCancel, tvStorage, tvStorageDetail, vRef);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
