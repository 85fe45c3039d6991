/*
 * Gives typed access to five views of the fragment_ota_2_timeout layout resource, with the root
 * through getRoot. The inflate overloads inflate the layout and pass its root to bind, which
 * requires every one of the five views and throws naming the first ID it cannot find.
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

public final class FragmentOta2TimeoutBinding implements ViewBinding {

    /**
     * Outermost view, returned by getRoot; bind casts it to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final Button btnNext;

    public final ImageView imgError;

    public final TextView tvError;

    public final TextView tvErrorHint;

    public final RelativeLayout vtopHeader;

    private FragmentOta2TimeoutBinding(RelativeLayout rootView, Button btnNext, ImageView imgError, TextView tvError, TextView tvErrorHint, RelativeLayout vtopHeader) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.imgError = imgError;
        this.tvError = tvError;
        this.tvErrorHint = tvErrorHint;
        this.vtopHeader = vtopHeader;
    }

    /**
     * Nested null checks follow the lookups in a fixed order; id is overwritten before each one,
     * so on failure it holds the missing view's ID. A wrong view class under a right ID fails with
     * ClassCastException instead.
     */
    public static FragmentOta2TimeoutBinding bind(View rootView) {
        int id = R.id.btn_next;
        Button btnNext = (Button) rootView.findViewById(id);
        if (btnNext != null) {
            id = R.id.img_error;
            ImageView imgError = (ImageView) rootView.findViewById(id);
            if (imgError != null) {
                id = R.id.tv_error;
                TextView tvError = (TextView) rootView.findViewById(id);
                if (tvError != null) {
                    id = R.id.tv_error_hint;
                    TextView tvErrorHint = (TextView) rootView.findViewById(id);
                    if (tvErrorHint != null) {
                        id = R.id.vtop_header;
                        RelativeLayout vtopHeader = (RelativeLayout) rootView.findViewById(id);
                        if (vtopHeader != null) {
                            // The root is cast only here, after all five lookups succeed, so a
                            // non-RelativeLayout root throws ClassCastException at this point.
                            return new FragmentOta2TimeoutBinding((RelativeLayout) rootView, btnNext, imgError, tvError,
                                    tvErrorHint, vtopHeader);
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks tv_error_hint, id still holds R.id.tv_error_hint and the
        // message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent and no attaching, so the caller must add the returned root to a container.
     */
    public static FragmentOta2TimeoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent works only with attachToParent false; addView would otherwise throw
     * NullPointerException.
     */
    public static FragmentOta2TimeoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root instead of parent; attaching, if asked for,
        // happens before bind runs.
        View rootView = inflater.inflate(R.layout.fragment_ota_2_timeout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
