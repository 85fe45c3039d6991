/*
 * Wraps the fragment_location tree: a RelativeLayout root with a Button, an ImageView, three
 * TextViews and a plain View, v_ref. bind looks these up in a fixed nested order and builds the
 * binding only once all six are found; otherwise it throws a NullPointerException naming the first
 * one missing. Both inflate overloads inflate the layout and pass the result to bind.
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

public final class FragmentLocationBinding implements ViewBinding {
    public final Button btnNext;
    public final ImageView imgLocation;
    private final RelativeLayout rootView;
    public final TextView tvCancel;
    public final TextView tvLocation;
    public final TextView tvLocationDetail;
    public final View vRef;

    private FragmentLocationBinding(RelativeLayout root, Button btnNext, ImageView imgLocation, TextView tvCancel, TextView tvLocation, TextView tvLocationDetail, View vRef) {
        this.rootView = root;
        this.btnNext = btnNext;
        this.imgLocation = imgLocation;
        this.tvCancel = tvCancel;
        this.tvLocation = tvLocation;
        this.tvLocationDetail = tvLocationDetail;
        this.vRef = vRef;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters without the root being attached to it;
        // attachToParent decides whether addView runs, and passing true with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLocationBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes get no LayoutParams from a parent,
        // and the root stays detached.
        return inflate(inflater, null, false);
    }

    public static FragmentLocationBinding bind(View rootView) {
        // Before each lookup, id is set to that view, so on failure it holds the first one not
        // found; for example, with btn_next and img_location present but tv_cancel absent, the
        // message names tv_cancel.
        int id = R.id.btn_next;
        Button btnNext = (Button) rootView.findViewById(R.id.btn_next);
        if (btnNext != null) {
            id = R.id.img_location;
            ImageView imgLocation = (ImageView) rootView.findViewById(R.id.img_location);
            if (imgLocation != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
                if (tvCancel != null) {
                    id = R.id.tv_location;
                    TextView tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
                    if (tvLocation != null) {
                        id = R.id.tv_location_detail;
                        TextView tvLocationDetail = (TextView) rootView.findViewById(R.id.tv_location_detail);
                        if (tvLocationDetail != null) {
                            id = R.id.v_ref;
                            // v_ref is taken as a plain View, so a view of any type with that id
                            // passes the check.
                            View vRef = rootView.findViewById(R.id.v_ref);
                            if (vRef != null) {
                                return new FragmentLocationBinding((RelativeLayout) rootView, btnNext, imgLocation, tvCancel, tvLocation, tvLocationDetail, vRef);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
