/*
 * Holds typed references to twelve views of the fragment_ota_failed layout resource, with the root
 * available through getRoot. The inflate overloads inflate that layout and pass its root to bind,
 * which is the only code that constructs instances. bind requires every one of the twelve views by
 * ID and either returns a binding whose fields are all non-null or throws naming the first ID it
 * could not find. Unlike some sibling bindings, no field refers to the root; the root is reachable
 * only through getRoot.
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

public final class FragmentOtaFailedBinding implements ViewBinding {

    /**
     * Outermost view, returned by getRoot; bind casts it to RelativeLayout when building the
     * instance.
     */
    private final RelativeLayout rootView;

    public final Button btnTryLater;

    public final ImageView imgFailed;

    public final ImageView imgRebooting;

    public final LinearLayout llRebooting;

    public final LinearLayout llRetry;

    public final TextView tvFailed;

    public final TextView tvRebooting;

    public final TextView tvRestartSuccess;

    public final TextView tvRetry;

    public final TextView tvTitle;

    public final TextView tvTryLaterHint;

    /**
     * Found by ID under vheader and cast to RelativeLayout, so the layout must declare it with
     * that class or a subclass.
     */
    public final RelativeLayout vheader;

    /**
     * Private, so bind alone creates instances, after checking every argument for null.
     */
    private FragmentOtaFailedBinding(RelativeLayout rootView, Button btnTryLater, ImageView imgFailed,
            ImageView imgRebooting, LinearLayout llRebooting, LinearLayout llRetry, TextView tvFailed,
            TextView tvRebooting, TextView tvRestartSuccess, TextView tvRetry, TextView tvTitle,
            TextView tvTryLaterHint, RelativeLayout vheader) {
        this.rootView = rootView;
        this.btnTryLater = btnTryLater;
        this.imgFailed = imgFailed;
        this.imgRebooting = imgRebooting;
        this.llRebooting = llRebooting;
        this.llRetry = llRetry;
        this.tvFailed = tvFailed;
        this.tvRebooting = tvRebooting;
        this.tvRestartSuccess = tvRestartSuccess;
        this.tvRetry = tvRetry;
        this.tvTitle = tvTitle;
        this.tvTryLaterHint = tvTryLaterHint;
        this.vheader = vheader;
    }

    /**
     * Each lookup gets its own nested null check in a fixed order; the first null result skips all
     * remaining lookups and drops to the throw at the end. findViewById searches rootView and its
     * descendants. A view found under the right ID but of another class fails its cast with
     * ClassCastException instead.
     */
    public static FragmentOtaFailedBinding bind(View rootView) {
        // id is overwritten before every lookup, so if a check fails it still names the view that
        // was missing.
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
                                            id = R.id.tv_title;
                                            TextView tvTitle = (TextView) rootView.findViewById(id);
                                            if (tvTitle != null) {
                                                id = R.id.tv_try_later_hint;
                                                TextView tvTryLaterHint = (TextView) rootView.findViewById(id);
                                                if (tvTryLaterHint != null) {
                                                    id = R.id.vheader;
                                                    RelativeLayout vheader = (RelativeLayout) rootView.findViewById(id);
                                                    if (vheader != null) {
                                                        // The root is cast only here, after all twelve
                                                        // lookups succeed, so a root that is not a
                                                        // RelativeLayout throws ClassCastException at this
                                                        // point rather than earlier.
                                                        return new FragmentOtaFailedBinding((RelativeLayout) rootView,
                                                                btnTryLater, imgFailed, imgRebooting, llRebooting,
                                                                llRetry, tvFailed, tvRebooting, tvRestartSuccess,
                                                                tvRetry, tvTitle, tvTryLaterHint, vheader);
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
        }
        // Example: if tv_title is absent, id still holds R.id.tv_title and the message ends with
        // that resource's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent and no attaching, so the root gets no LayoutParams from the inflater and the
     * caller must add it to a container.
     */
    public static FragmentOtaFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only when attachToParent is false; otherwise parent.addView below
     * throws NullPointerException.
     */
    public static FragmentOtaFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent, while a non-null parent
        // still shapes its LayoutParams; attaching happens by hand below.
        View rootView = inflater.inflate(R.layout.fragment_ota_failed, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after addView, so a missing-view exception leaves the root already attached to
        // parent.
        return bind(rootView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
