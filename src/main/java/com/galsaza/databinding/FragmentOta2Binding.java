/*
 * Wraps the view tree of the fragment_ota_2 layout resource in an object with thirteen public
 * final view fields plus the root through getRoot. Both inflate overloads inflate the layout and
 * hand its root to bind, which is the only code that creates instances. bind finds twelve required
 * children by ID and either returns a fully populated binding or throws, so a caller never sees a
 * null field. The root must be a RelativeLayout, because bind casts it to that type for both
 * rlRoot and the private root field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.CircleRingProgressView;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragmentOta2Binding implements ViewBinding {

    /**
     * Outermost view of the inflated layout, returned by getRoot; bind also stores the same object
     * in rlRoot.
     */
    private final RelativeLayout rootView;

    public final Button btnDone;

    public final CircleRingProgressView idProgress;

    public final ImageView imgHint;

    public final LinearLayout layout1;

    public final LinearLayout remainLayout;

    public final FrameLayout rlPercent;

    /**
     * Not found by ID: bind assigns the root view itself here, so this is the same object that
     * getRoot returns.
     */
    public final RelativeLayout rlRoot;

    public final TextView tvHint;

    public final TextView tvRemain;

    public final TextView tvRemainHint;

    public final TextView tvStageStatus;

    public final MarqueeTextView tvState;

    public final RelativeLayout vtopHeader;

    /**
     * Private, so bind is the only way to build an instance; it stores the arguments without
     * checks because bind has already rejected any null lookup.
     */
    private FragmentOta2Binding(RelativeLayout rootView, Button btnDone, CircleRingProgressView idProgress, ImageView imgHint, LinearLayout layout1, LinearLayout remainLayout, FrameLayout rlPercent, RelativeLayout rlRoot, TextView tvHint, TextView tvRemain, TextView tvRemainHint, TextView tvStageStatus, MarqueeTextView tvState, RelativeLayout vtopHeader) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.idProgress = idProgress;
        this.imgHint = imgHint;
        this.layout1 = layout1;
        this.remainLayout = remainLayout;
        this.rlPercent = rlPercent;
        this.rlRoot = rlRoot;
        this.tvHint = tvHint;
        this.tvRemain = tvRemain;
        this.tvRemainHint = tvRemainHint;
        this.tvStageStatus = tvStageStatus;
        this.tvState = tvState;
        this.vtopHeader = vtopHeader;
    }

    /**
     * Each lookup is followed by its own nested null check, in a fixed order; the first lookup
     * that returns null skips every deeper branch and falls through to the throw at the end.
     * findViewById searches rootView and all its descendants. A view that exists under the right
     * ID but has another class fails its cast with ClassCastException, not with the missing-view
     * exception.
     */
    public static FragmentOta2Binding bind(View rootView) {
        // id is overwritten just before each lookup, so when a check fails it still holds the ID
        // of the view that was not found, and the error message reports that ID.
        int id = R.id.btn_done;
        Button btnDone = (Button) rootView.findViewById(id);
        if (btnDone != null) {
            id = R.id.id_progress;
            CircleRingProgressView idProgress = (CircleRingProgressView) rootView.findViewById(id);
            if (idProgress != null) {
                id = R.id.img_hint;
                ImageView imgHint = (ImageView) rootView.findViewById(id);
                if (imgHint != null) {
                    id = R.id.layout_1;
                    LinearLayout layout1 = (LinearLayout) rootView.findViewById(id);
                    if (layout1 != null) {
                        id = R.id.remain_layout;
                        LinearLayout remainLayout = (LinearLayout) rootView.findViewById(id);
                        if (remainLayout != null) {
                            id = R.id.rl_percent;
                            FrameLayout rlPercent = (FrameLayout) rootView.findViewById(id);
                            if (rlPercent != null) {
                                // rlRoot is the root view itself, not a child; this cast throws
                                // ClassCastException if rootView is not a RelativeLayout, but only
                                // after the six lookups above have succeeded.
                                RelativeLayout rlRoot = (RelativeLayout) rootView;
                                id = R.id.tv_hint;
                                TextView tvHint = (TextView) rootView.findViewById(id);
                                if (tvHint != null) {
                                    id = R.id.tv_remain;
                                    TextView tvRemain = (TextView) rootView.findViewById(id);
                                    if (tvRemain != null) {
                                        id = R.id.tv_remain_hint;
                                        TextView tvRemainHint = (TextView) rootView.findViewById(id);
                                        if (tvRemainHint != null) {
                                            id = R.id.tv_stage_status;
                                            TextView tvStageStatus = (TextView) rootView.findViewById(id);
                                            if (tvStageStatus != null) {
                                                id = R.id.tv_state;
                                                MarqueeTextView tvState = (MarqueeTextView) rootView
                                                        .findViewById(id);
                                                if (tvState != null) {
                                                    id = R.id.vtop_header;
                                                    RelativeLayout vtopHeader = (RelativeLayout) rootView
                                                            .findViewById(id);
                                                    if (vtopHeader != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the second cast of rootView fills the private root
                                                        // field, so it and rlRoot hold the same object.
                                                        return new FragmentOta2Binding((RelativeLayout) rootView,
                                                                btnDone, idProgress, imgHint, layout1, remainLayout,
                                                                rlPercent, rlRoot, tvHint, tvRemain, tvRemainHint,
                                                                tvStageStatus, tvState, vtopHeader);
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
        // Reached only after a null lookup. Example: if the layout has no tv_hint, id still holds
        // R.id.tv_hint and the message ends with that resource's full name, in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching; with a null parent the inflater has nothing
     * to build the root's LayoutParams from, so the caller must attach the root and set them.
     */
    public static FragmentOta2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only if attachToParent is false; otherwise parent.addView below throws
     * NullPointerException.
     */
    public static FragmentOta2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, while a non-null
        // parent still lets the inflater build matching LayoutParams; attaching happens by hand
        // below.
        View rootView = inflater.inflate(R.layout.fragment_ota_2, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after addView, so if a required view is missing the exception is thrown with
        // the root already added to parent.
        return bind(rootView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
