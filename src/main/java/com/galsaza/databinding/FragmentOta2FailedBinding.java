/*
 * Holds typed references to the views of the fragment_ota_2_failed layout resource, exposed as
 * twelve public final fields with the root available through getRoot. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up eleven required children by ID,
 * then returns a binding in which every field is non-null, or throws naming the first missing ID.
 * The root must be a RelativeLayout, since bind casts it for rlRoot and for the private root
 * field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentOta2FailedBinding implements ViewBinding {

    /**
     * Outermost RelativeLayout, returned by getRoot; rlRoot refers to the same object.
     */
    private final RelativeLayout rootView;

    public final Button btnTryLater;

    public final ImageView imgFailed;

    public final ImageView imgRebooting;

    public final LinearLayout llRebooting;

    public final LinearLayout llRetry;

    /**
     * Filled with the root view itself rather than a child found by ID.
     */
    public final RelativeLayout rlRoot;

    public final TextView tvFailed;

    public final TextView tvRebooting;

    public final TextView tvRestartSuccess;

    public final TextView tvRetry;

    public final TextView tvTryLaterHint;

    public final RelativeLayout vtopHeader;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private FragmentOta2FailedBinding(RelativeLayout rootView, Button btnTryLater, ImageView imgFailed, ImageView imgRebooting, LinearLayout llRebooting, LinearLayout llRetry, RelativeLayout rlRoot, TextView tvFailed, TextView tvRebooting, TextView tvRestartSuccess, TextView tvRetry, TextView tvTryLaterHint, RelativeLayout vtopHeader) {
        this.rootView = rootView;
        this.btnTryLater = btnTryLater;
        this.imgFailed = imgFailed;
        this.imgRebooting = imgRebooting;
        this.llRebooting = llRebooting;
        this.llRetry = llRetry;
        this.rlRoot = rlRoot;
        this.tvFailed = tvFailed;
        this.tvRebooting = tvRebooting;
        this.tvRestartSuccess = tvRestartSuccess;
        this.tvRetry = tvRetry;
        this.tvTryLaterHint = tvTryLaterHint;
        this.vtopHeader = vtopHeader;
    }

    /**
     * Each findViewById result gets its own nested null check; the first null one skips all
     * remaining lookups and drops to the throw at the end. A view found under the right ID but of
     * another class fails its cast with ClassCastException instead.
     */
    public static FragmentOta2FailedBinding bind(View rootView) {
        // id is reassigned before every lookup, so on failure it names the view that was missing.
        int id = R.id.btn_try_later;
        Button btnTryLater = (Button) rootView.findViewById(id);
        if (btnTryLater != null) {
            id = R.id.img_failed;
            ImageView imgFailed = (ImageView) rootView.findViewById(id);
            if (imgFailed != null) {
                id = R.id.img_rebooting;
                ImageView imgRebooting = (ImageView) rootView.findViewById(id);
                if (imgRebooting != null) {
                    id = R.id.ll_rebooting;
                    LinearLayout llRebooting = (LinearLayout) rootView.findViewById(id);
                    if (llRebooting != null) {
                        id = R.id.ll_retry;
                        LinearLayout llRetry = (LinearLayout) rootView.findViewById(id);
                        if (llRetry != null) {
                            // This cast runs only after the first five lookups succeed and throws
                            // ClassCastException if the root is not a RelativeLayout.
                            RelativeLayout rlRoot = (RelativeLayout) rootView;
                            id = R.id.tv_failed;
                            TextView tvFailed = (TextView) rootView.findViewById(id);
                            if (tvFailed != null) {
                                id = R.id.tv_rebooting;
                                TextView tvRebooting = (TextView) rootView.findViewById(id);
                                if (tvRebooting != null) {
                                    id = R.id.tv_restart_success;
                                    TextView tvRestartSuccess = (TextView) rootView.findViewById(id);
                                    if (tvRestartSuccess != null) {
                                        id = R.id.tv_retry;
                                        TextView tvRetry = (TextView) rootView.findViewById(id);
                                        if (tvRetry != null) {
                                            id = R.id.tv_try_later_hint;
                                            TextView tvTryLaterHint = (TextView) rootView.findViewById(id);
                                            if (tvTryLaterHint != null) {
                                                id = R.id.vtop_header;
                                                RelativeLayout vtopHeader = (RelativeLayout) rootView
                                                        .findViewById(id);
                                                if (vtopHeader != null) {
                                                    // All eleven lookups succeeded; casting rootView
                                                    // again for the private root field makes it the same
                                                    // object as rlRoot.
                                                    return new FragmentOta2FailedBinding((RelativeLayout) rootView,
                                                            btnTryLater, imgFailed, imgRebooting, llRebooting, llRetry,
                                                            rlRoot, tvFailed, tvRebooting, tvRestartSuccess, tvRetry,
                                                            tvTryLaterHint, vtopHeader);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_retry is absent, id still equals R.id.tv_retry and getResourceName turns
        // it into that resource's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching; with no parent the root gets no LayoutParams
     * from the inflater, so the caller must add it to a container.
     */
    public static FragmentOta2FailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false, since addView below would otherwise
     * throw NullPointerException.
     */
    public static FragmentOta2FailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the layout root instead of parent; a non-null parent still
        // shapes the root's LayoutParams, and attaching is done manually below.
        View rootView = inflater.inflate(R.layout.fragment_ota_2_failed, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind comes after addView, so a missing-view exception leaves the root already attached
        // to parent.
        return bind(rootView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
