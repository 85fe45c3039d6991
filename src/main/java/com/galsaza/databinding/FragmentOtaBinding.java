/*
 * Wraps the view tree of the fragment_ota layout resource in an object with thirteen public final
 * view fields and the root through getRoot. Both inflate overloads inflate that layout and hand
 * its root to bind, the only code that creates instances. bind looks up twelve required children
 * by ID and returns a binding with every field non-null, or throws naming the first missing ID.
 * The root has to be a RelativeLayout, because bind casts it both for rlRoot and for the private
 * root field.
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

import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragmentOtaBinding implements ViewBinding {

    /**
     * Outermost view of the inflated layout, returned by getRoot; rlRoot points at the same
     * object.
     */
    private final RelativeLayout rootView;

    public final ProgressWheel idProgresswheel;

    public final ImageView imgHint;

    public final LinearLayout layout1;

    /**
     * Found by ID under rl_percent, and bind casts it to RelativeLayout, so the layout must
     * declare that view as a RelativeLayout or a subclass.
     */
    public final RelativeLayout rlPercent;

    /**
     * Not a child: bind stores the root view itself here.
     */
    public final RelativeLayout rlRoot;

    public final TextView tvHint;

    public final TextView tvLabelHint;

    public final TextView tvPercent;

    public final TextView tvRemain;

    public final TextView tvRemainHint;

    public final MarqueeTextView tvState;

    public final TextView tvTitle;

    public final RelativeLayout vheader;

    /**
     * Private, so bind is the only way to build an instance; the arguments are stored unchecked
     * because bind has already rejected nulls.
     */
    private FragmentOtaBinding(RelativeLayout rootView, ProgressWheel idProgresswheel, ImageView imgHint,
            LinearLayout layout1, RelativeLayout rlPercent, RelativeLayout rlRoot, TextView tvHint,
            TextView tvLabelHint, TextView tvPercent, TextView tvRemain, TextView tvRemainHint, MarqueeTextView tvState,
            TextView tvTitle, RelativeLayout vheader) {
        this.rootView = rootView;
        this.idProgresswheel = idProgresswheel;
        this.imgHint = imgHint;
        this.layout1 = layout1;
        this.rlPercent = rlPercent;
        this.rlRoot = rlRoot;
        this.tvHint = tvHint;
        this.tvLabelHint = tvLabelHint;
        this.tvPercent = tvPercent;
        this.tvRemain = tvRemain;
        this.tvRemainHint = tvRemainHint;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
        this.vheader = vheader;
    }

    /**
     * Every findViewById call is followed by its own nested null check, in a fixed order, and the
     * first null skips all deeper lookups and falls through to the throw at the end. findViewById
     * searches rootView and its descendants. A view present under the right ID but of another
     * class fails its cast with ClassCastException rather than the missing-view exception.
     */
    public static FragmentOtaBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a check fails it still holds the ID of
        // the missing view.
        int id = R.id.id_progresswheel;
        ProgressWheel idProgresswheel = (ProgressWheel) rootView.findViewById(id);
        if (idProgresswheel != null) {
            id = R.id.img_hint;
            ImageView imgHint = (ImageView) rootView.findViewById(id);
            if (imgHint != null) {
                id = R.id.layout_1;
                LinearLayout layout1 = (LinearLayout) rootView.findViewById(id);
                if (layout1 != null) {
                    id = R.id.rl_percent;
                    RelativeLayout rlPercent = (RelativeLayout) rootView.findViewById(id);
                    if (rlPercent != null) {
                        // This cast runs only after the first four lookups succeed, and throws
                        // ClassCastException if the root is not a RelativeLayout.
                        RelativeLayout rlRoot = (RelativeLayout) rootView;
                        id = R.id.tv_hint;
                        TextView tvHint = (TextView) rootView.findViewById(id);
                        if (tvHint != null) {
                            id = R.id.tv_label_hint;
                            TextView tvLabelHint = (TextView) rootView.findViewById(id);
                            if (tvLabelHint != null) {
                                id = R.id.tv_percent;
                                TextView tvPercent = (TextView) rootView.findViewById(id);
                                if (tvPercent != null) {
                                    id = R.id.tv_remain;
                                    TextView tvRemain = (TextView) rootView.findViewById(id);
                                    if (tvRemain != null) {
                                        id = R.id.tv_remain_hint;
                                        TextView tvRemainHint = (TextView) rootView.findViewById(id);
                                        if (tvRemainHint != null) {
                                            id = R.id.tv_state;
                                            MarqueeTextView tvState = (MarqueeTextView) rootView.findViewById(id);
                                            if (tvState != null) {
                                                id = R.id.tv_title;
                                                TextView tvTitle = (TextView) rootView.findViewById(id);
                                                if (tvTitle != null) {
                                                    id = R.id.vheader;
                                                    RelativeLayout vheader = (RelativeLayout) rootView.findViewById(id);
                                                    if (vheader != null) {
                                                        // All twelve lookups passed; rootView is cast again
                                                        // for the private root field, so it and rlRoot hold
                                                        // the same object.
                                                        return new FragmentOtaBinding((RelativeLayout) rootView,
                                                                idProgresswheel, imgHint, layout1, rlPercent, rlRoot,
                                                                tvHint, tvLabelHint, tvPercent, tvRemain, tvRemainHint,
                                                                tvState, tvTitle, vheader);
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
        // Example: if tv_label_hint is missing, id still equals R.id.tv_label_hint and
        // getResourceName gives its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching; with a null parent the root gets no
     * LayoutParams from the inflater, and the caller must attach it.
     */
    public static FragmentOtaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    public static FragmentOtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root instead of parent, while a non-null parent
        // still lets the inflater build matching LayoutParams; attaching is done by hand below.
        View rootView = inflater.inflate(R.layout.fragment_ota, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after addView, so if a required view is missing the exception comes with the
        // root already in parent.
        return bind(rootView);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
