/*
 * Binds the views of the frag_audio_setting layout to typed final fields, so callers can reach
 * them without looking up ids themselves. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * required id under the root in a fixed order. At the first absent id it throws with that id's
 * resource name; otherwise it passes all the views to the private constructor. The root is a
 * ScrollView returned by getRoot, and the header is held as its own nested
 * ItemNavigationBarMuzo2Binding rather than as a view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Holds only the view references captured once in bind; nothing here reassigns them, so a binding
 * stays tied to the single view tree it was built from.
 */
public final class FragAudioSettingBinding implements ViewBinding {
    /**
     * Private and typed as ScrollView so getRoot can return the narrower type; bind casts the
     * given root to ScrollView, so a layout whose root is another type fails there with
     * ClassCastException.
     */
    private final ScrollView rootView;

    public final TextView coaxRateBit;

    public final LinearLayout llFadeFeature;

    public final Switch onOff;

    public final Switch onOffMono;

    public final TextView spdifRateBit;

    public final Switch swCrossfadeSwitch;

    public final TextView tvCrossfadeDescription;

    public final TextView tvCrossfadeLabel;

    public final TextView tvDesc1;

    public final TextView tvDesc2;

    public final TextView tvDescMono;

    public final TextView tvLab1;

    public final TextView tvLabMono;

    /**
     * One of six numbered sets: tvMore1 to tvMore6, vmore1 to vmore6, vlayout1 to vlayout6 and
     * vtxt1 to vtxt6 each map to ids carrying the same digit, so renaming a numbered id in the
     * layout means changing the matching lookup in bind as well.
     */
    public final TextView tvMore1;

    public final TextView tvMore2;

    public final TextView tvMore3;

    public final TextView tvMore4;

    public final TextView tvMore5;

    public final TextView tvMore6;

    public final LinearLayout vgroup1;

    /**
     * Not a View but the binding of the header, built in bind from the view found under the
     * vheader id; the header's own child views are reached through this object.
     */
    public final ItemNavigationBarMuzo2Binding vheader;

    public final LinearLayout vlayout;

    public final RelativeLayout vlayout1;

    public final RelativeLayout vlayout2;

    public final RelativeLayout vlayout3;

    public final RelativeLayout vlayout4;

    public final RelativeLayout vlayout5;

    public final RelativeLayout vlayout6;

    public final LinearLayout vlayoutMono;

    public final ImageView vmore1;

    public final ImageView vmore2;

    public final ImageView vmore3;

    public final ImageView vmore4;

    public final ImageView vmore5;

    public final ImageView vmore6;

    /**
     * Only two tip images exist, vtips and vtips5, unlike the six-member numbered sets, so code
     * that loops over indices one to six cannot assume a tip image for each.
     */
    public final ImageView vtips;

    public final ImageView vtips5;

    public final TextView vtxt1;

    public final TextView vtxt2;

    public final TextView vtxt3;

    public final TextView vtxt4;

    public final TextView vtxt5;

    public final TextView vtxt6;

    /**
     * Private, so instances come only from bind, which calls it only after every lookup returned
     * non-null; each public field is therefore non-null for the life of the binding. The parameter
     * order matches the order of the lookups in bind and must be kept in step with the call there.
     */
    private FragAudioSettingBinding(ScrollView rootView, TextView coaxRateBit,
            LinearLayout llFadeFeature, Switch onOff, Switch onOffMono,
            TextView spdifRateBit, Switch swCrossfadeSwitch,
            TextView tvCrossfadeDescription, TextView tvCrossfadeLabel,
            TextView tvDesc1, TextView tvDesc2, TextView tvDescMono,
            TextView tvLab1, TextView tvLabMono, TextView tvMore1,
            TextView tvMore2, TextView tvMore3, TextView tvMore4,
            TextView tvMore5, TextView tvMore6, LinearLayout vgroup1,
            ItemNavigationBarMuzo2Binding vheader, LinearLayout vlayout,
            RelativeLayout vlayout1, RelativeLayout vlayout2,
            RelativeLayout vlayout3, RelativeLayout vlayout4,
            RelativeLayout vlayout5, RelativeLayout vlayout6,
            LinearLayout vlayoutMono, ImageView vmore1, ImageView vmore2,
            ImageView vmore3, ImageView vmore4, ImageView vmore5,
            ImageView vmore6, ImageView vtips, ImageView vtips5,
            TextView vtxt1, TextView vtxt2, TextView vtxt3,
            TextView vtxt4, TextView vtxt5, TextView vtxt6) {
        // Only stores references; no view is configured here, so text, listeners and switch states
        // are left to whoever holds the binding.
        this.rootView = rootView;
        this.coaxRateBit = coaxRateBit;
        this.llFadeFeature = llFadeFeature;
        this.onOff = onOff;
        this.onOffMono = onOffMono;
        this.spdifRateBit = spdifRateBit;
        this.swCrossfadeSwitch = swCrossfadeSwitch;
        this.tvCrossfadeDescription = tvCrossfadeDescription;
        this.tvCrossfadeLabel = tvCrossfadeLabel;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDescMono = tvDescMono;
        this.tvLab1 = tvLab1;
        this.tvLabMono = tvLabMono;
        this.tvMore1 = tvMore1;
        this.tvMore2 = tvMore2;
        this.tvMore3 = tvMore3;
        this.tvMore4 = tvMore4;
        this.tvMore5 = tvMore5;
        this.tvMore6 = tvMore6;
        this.vgroup1 = vgroup1;
        this.vheader = vheader;
        this.vlayout = vlayout;
        this.vlayout1 = vlayout1;
        this.vlayout2 = vlayout2;
        this.vlayout3 = vlayout3;
        this.vlayout4 = vlayout4;
        this.vlayout5 = vlayout5;
        this.vlayout6 = vlayout6;
        this.vlayoutMono = vlayoutMono;
        this.vmore1 = vmore1;
        this.vmore2 = vmore2;
        this.vmore3 = vmore3;
        this.vmore4 = vmore4;
        this.vmore5 = vmore5;
        this.vmore6 = vmore6;
        this.vtips = vtips;
        this.vtips5 = vtips5;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
        this.vtxt5 = vtxt5;
        this.vtxt6 = vtxt6;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout attributes on the root that need a container to resolve
     * against are not applied.
     */
    public static FragAudioSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since the new root is
     * added to it with addView.
     */
    public static FragAudioSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the inflater returns this layout's own root rather
        // than the parent, while parent can still be used to build the root's layout params; the
        // attach happens explicitly below.
        View root = inflater.inflate(R.layout.frag_audio_setting, parent, false);
        if (attachToParent) {
            // The add happens before bind, so the view is already in the parent even if bind then
            // throws for a missing id.
            parent.addView(root);
        }
        // bind gets the inflated root, not parent, so the lookups search only this layout's tree.
        return bind(root);
    }

    /**
     * Works on any root that already holds the layout, such as one inflated elsewhere;
     * findViewById searches the root and all its descendants. Each found view is cast to the type
     * its field expects, so an id placed on a view of another type fails with ClassCastException
     * rather than with the missing-view error.
     */
    public static FragAudioSettingBinding bind(View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // The first absent id in this order is the one reported: with both tv_desc1 and vtxt6
            // missing, the message names tv_desc1 only.
            id = R.id.coaxRateBit;
            TextView coaxRateBit = (TextView) rootView.findViewById(id);
            if (coaxRateBit == null) {
                break missingId;
            }

            id = R.id.ll_fade_feature;
            LinearLayout llFadeFeature = (LinearLayout) rootView.findViewById(id);
            if (llFadeFeature == null) {
                break missingId;
            }

            id = R.id.onOff;
            Switch onOff = (Switch) rootView.findViewById(id);
            if (onOff == null) {
                break missingId;
            }

            id = R.id.onOff_mono;
            Switch onOffMono = (Switch) rootView.findViewById(id);
            if (onOffMono == null) {
                break missingId;
            }

            id = R.id.spdifRateBit;
            TextView spdifRateBit = (TextView) rootView.findViewById(id);
            if (spdifRateBit == null) {
                break missingId;
            }

            id = R.id.sw_crossfade_switch;
            Switch swCrossfadeSwitch = (Switch) rootView.findViewById(id);
            if (swCrossfadeSwitch == null) {
                break missingId;
            }

            id = R.id.tv_crossfade_description;
            TextView tvCrossfadeDescription = (TextView) rootView.findViewById(id);
            if (tvCrossfadeDescription == null) {
                break missingId;
            }

            id = R.id.tv_crossfade_label;
            TextView tvCrossfadeLabel = (TextView) rootView.findViewById(id);
            if (tvCrossfadeLabel == null) {
                break missingId;
            }

            id = R.id.tv_desc1;
            TextView tvDesc1 = (TextView) rootView.findViewById(id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc2;
            TextView tvDesc2 = (TextView) rootView.findViewById(id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_desc_mono;
            TextView tvDescMono = (TextView) rootView.findViewById(id);
            if (tvDescMono == null) {
                break missingId;
            }

            id = R.id.tv_lab1;
            TextView tvLab1 = (TextView) rootView.findViewById(id);
            if (tvLab1 == null) {
                break missingId;
            }

            id = R.id.tv_lab_mono;
            TextView tvLabMono = (TextView) rootView.findViewById(id);
            if (tvLabMono == null) {
                break missingId;
            }

            id = R.id.tv_more1;
            TextView tvMore1 = (TextView) rootView.findViewById(id);
            if (tvMore1 == null) {
                break missingId;
            }

            id = R.id.tv_more2;
            TextView tvMore2 = (TextView) rootView.findViewById(id);
            if (tvMore2 == null) {
                break missingId;
            }

            id = R.id.tv_more3;
            TextView tvMore3 = (TextView) rootView.findViewById(id);
            if (tvMore3 == null) {
                break missingId;
            }

            id = R.id.tv_more4;
            TextView tvMore4 = (TextView) rootView.findViewById(id);
            if (tvMore4 == null) {
                break missingId;
            }

            id = R.id.tv_more5;
            TextView tvMore5 = (TextView) rootView.findViewById(id);
            if (tvMore5 == null) {
                break missingId;
            }

            id = R.id.tv_more6;
            TextView tvMore6 = (TextView) rootView.findViewById(id);
            if (tvMore6 == null) {
                break missingId;
            }

            id = R.id.vgroup1;
            LinearLayout vgroup1 = (LinearLayout) rootView.findViewById(id);
            if (vgroup1 == null) {
                break missingId;
            }

            id = R.id.vheader;
            // Looked up as a plain View, because the field keeps a binding wrapped around this
            // view, not the view itself.
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            // The header is wrapped before vlayout is looked up, so any failure inside the nested
            // bind surfaces before the remaining outer lookups run.
            ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

            id = R.id.vlayout;
            LinearLayout vlayout = (LinearLayout) rootView.findViewById(id);
            if (vlayout == null) {
                break missingId;
            }

            id = R.id.vlayout1;
            RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(id);
            if (vlayout1 == null) {
                break missingId;
            }

            id = R.id.vlayout2;
            RelativeLayout vlayout2 = (RelativeLayout) rootView.findViewById(id);
            if (vlayout2 == null) {
                break missingId;
            }

            id = R.id.vlayout3;
            RelativeLayout vlayout3 = (RelativeLayout) rootView.findViewById(id);
            if (vlayout3 == null) {
                break missingId;
            }

            id = R.id.vlayout4;
            RelativeLayout vlayout4 = (RelativeLayout) rootView.findViewById(id);
            if (vlayout4 == null) {
                break missingId;
            }

            id = R.id.vlayout5;
            RelativeLayout vlayout5 = (RelativeLayout) rootView.findViewById(id);
            if (vlayout5 == null) {
                break missingId;
            }

            id = R.id.vlayout6;
            RelativeLayout vlayout6 = (RelativeLayout) rootView.findViewById(id);
            if (vlayout6 == null) {
                break missingId;
            }

            id = R.id.vlayout_mono;
            LinearLayout vlayoutMono = (LinearLayout) rootView.findViewById(id);
            if (vlayoutMono == null) {
                break missingId;
            }

            id = R.id.vmore1;
            ImageView vmore1 = (ImageView) rootView.findViewById(id);
            if (vmore1 == null) {
                break missingId;
            }

            id = R.id.vmore2;
            ImageView vmore2 = (ImageView) rootView.findViewById(id);
            if (vmore2 == null) {
                break missingId;
            }

            id = R.id.vmore3;
            ImageView vmore3 = (ImageView) rootView.findViewById(id);
            if (vmore3 == null) {
                break missingId;
            }

            id = R.id.vmore4;
            ImageView vmore4 = (ImageView) rootView.findViewById(id);
            if (vmore4 == null) {
                break missingId;
            }

            id = R.id.vmore5;
            ImageView vmore5 = (ImageView) rootView.findViewById(id);
            if (vmore5 == null) {
                break missingId;
            }

            id = R.id.vmore6;
            ImageView vmore6 = (ImageView) rootView.findViewById(id);
            if (vmore6 == null) {
                break missingId;
            }

            id = R.id.vtips;
            ImageView vtips = (ImageView) rootView.findViewById(id);
            if (vtips == null) {
                break missingId;
            }

            id = R.id.vtips5;
            ImageView vtips5 = (ImageView) rootView.findViewById(id);
            if (vtips5 == null) {
                break missingId;
            }

            id = R.id.vtxt1;
            TextView vtxt1 = (TextView) rootView.findViewById(id);
            if (vtxt1 == null) {
                break missingId;
            }

            id = R.id.vtxt2;
            TextView vtxt2 = (TextView) rootView.findViewById(id);
            if (vtxt2 == null) {
                break missingId;
            }

            id = R.id.vtxt3;
            TextView vtxt3 = (TextView) rootView.findViewById(id);
            if (vtxt3 == null) {
                break missingId;
            }

            id = R.id.vtxt4;
            TextView vtxt4 = (TextView) rootView.findViewById(id);
            if (vtxt4 == null) {
                break missingId;
            }

            id = R.id.vtxt5;
            TextView vtxt5 = (TextView) rootView.findViewById(id);
            if (vtxt5 == null) {
                break missingId;
            }

            id = R.id.vtxt6;
            TextView vtxt6 = (TextView) rootView.findViewById(id);
            if (vtxt6 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the ScrollView cast of the root is the
            // last step, after all child ids were found.
            return new FragAudioSettingBinding((ScrollView) rootView, coaxRateBit, llFadeFeature,
                    onOff, onOffMono, spdifRateBit, swCrossfadeSwitch, tvCrossfadeDescription,
                    tvCrossfadeLabel, tvDesc1, tvDesc2, tvDescMono, tvLab1, tvLabMono, tvMore1,
                    tvMore2, tvMore3, tvMore4, tvMore5, tvMore6, vgroup1, binding_vheader, vlayout,
                    vlayout1, vlayout2, vlayout3, vlayout4, vlayout5, vlayout6, vlayoutMono, vmore1,
                    vmore2, vmore3, vmore4, vmore5, vmore6, vtips, vtips5, vtxt1, vtxt2, vtxt3,
                    vtxt4, vtxt5, vtxt6);
        }
        // Converts the int id of the failed lookup into its full resource name, in the form
        // package:id/entry, so a missing tv_more3 yields a message ending in id/tv_more3 rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that want to handle a layout without a
        // required view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
