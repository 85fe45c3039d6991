/*
 * Binds the views of the frag_audio_spdif layout, whose root is a RelativeLayout, to typed final
 * fields. Both inflate methods end in bind, which looks up each required id in a fixed order. At
 * the first absent id it throws with that id's resource name; otherwise it passes every view to
 * the private constructor. The header view is wrapped in an ItemNavigationBarMuzo2Binding, as in
 * FragAudioSettingBinding. Besides labels and a switch, the fields hold eight radio buttons and
 * three radio groups; which button sits in which group is set by the layout, not here.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAudioSpdifBinding implements ViewBinding {
    /**
     * Typed RelativeLayout; bind casts the given root to it after all child lookups, so a root of
     * another type fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final Switch onOff;

    /**
     * rbb16 and rbb24 come from the ids rbb_16 and rbb_24, and the rbh fields from rbh_ ids; the
     * field names only drop the underscore.
     */
    public final RadioButton rbb16;

    public final RadioButton rbb24;

    public final RadioButton rbh176;

    public final RadioButton rbh192;

    public final RadioButton rbh441;

    public final RadioButton rbh48;

    public final RadioButton rbh88;

    public final RadioButton rbh96;

    public final TextView tvDesc1;

    public final TextView tvLab1;

    /**
     * tvLab2 and tvlab2 differ only in case and come from different ids, tv_lab2 and tvlab2;
     * mixing them up still compiles but touches the wrong view.
     */
    public final TextView tvLab2;

    public final TextView tvLab5;

    public final TextView tvlab2;

    public final TextView tvlab3;

    public final TextView tvlab4;

    public final RelativeLayout vbottomConnect;

    /**
     * A nested binding rather than a View, built in bind from the view found under the vheader id.
     */
    public final ItemNavigationBarMuzo2Binding vheader;

    public final LinearLayout vlayout;

    /**
     * Held alongside the individual buttons; nothing here links a button to its group, so that
     * pairing comes only from the layout.
     */
    public final RadioGroup vrbg1;

    public final RadioGroup vrbg2;

    public final RadioGroup vrbg3;

    public final TextView vtxtConnect;

    /**
     * Private; only bind calls it, after every lookup returned non-null, so every field holds a
     * view or binding for the life of the object.
     */
    private FragAudioSpdifBinding(RelativeLayout rootView, Switch onOff,
            RadioButton rbb16, RadioButton rbb24, RadioButton rbh176,
            RadioButton rbh192, RadioButton rbh441, RadioButton rbh48,
            RadioButton rbh88, RadioButton rbh96, TextView tvDesc1,
            TextView tvLab1, TextView tvLab2, TextView tvLab5,
            TextView tvlab2, TextView tvlab3, TextView tvlab4,
            RelativeLayout vbottomConnect, ItemNavigationBarMuzo2Binding vheader,
            LinearLayout vlayout, RadioGroup vrbg1, RadioGroup vrbg2,
            RadioGroup vrbg3, TextView vtxtConnect) {
        this.rootView = rootView;
        this.onOff = onOff;
        this.rbb16 = rbb16;
        this.rbb24 = rbb24;
        this.rbh176 = rbh176;
        this.rbh192 = rbh192;
        this.rbh441 = rbh441;
        this.rbh48 = rbh48;
        this.rbh88 = rbh88;
        this.rbh96 = rbh96;
        this.tvDesc1 = tvDesc1;
        this.tvLab1 = tvLab1;
        this.tvLab2 = tvLab2;
        this.tvLab5 = tvLab5;
        this.tvlab2 = tvlab2;
        this.tvlab3 = tvlab3;
        this.tvlab4 = tvlab4;
        this.vbottomConnect = vbottomConnect;
        this.vheader = vheader;
        this.vlayout = vlayout;
        this.vrbg1 = vrbg1;
        this.vrbg2 = vrbg2;
        this.vrbg3 = vrbg3;
        this.vtxtConnect = vtxtConnect;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params derived from a container are applied to the
     * RelativeLayout root.
     */
    public static FragAudioSpdifBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView.
     */
    public static FragAudioSpdifBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the call returns this layout's root rather than the
        // parent, while parent can still supply the root's layout params.
        View root = inflater.inflate(R.layout.frag_audio_spdif, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if bind throws, the view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the layout's ids. Each lookup is cast to its field's
     * widget type, so an id on a view of another type throws ClassCastException instead of the
     * missing-view error.
     */
    public static FragAudioSpdifBinding bind(View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // The first absent id in this order is the one reported, even if later ids are also
            // missing.
            id = R.id.onOff;
            Switch onOff = (Switch) rootView.findViewById(id);
            if (onOff == null) {
                break missingId;
            }

            id = R.id.rbb_16;
            RadioButton rbb16 = (RadioButton) rootView.findViewById(id);
            if (rbb16 == null) {
                break missingId;
            }

            id = R.id.rbb_24;
            RadioButton rbb24 = (RadioButton) rootView.findViewById(id);
            if (rbb24 == null) {
                break missingId;
            }

            id = R.id.rbh_176;
            RadioButton rbh176 = (RadioButton) rootView.findViewById(id);
            if (rbh176 == null) {
                break missingId;
            }

            id = R.id.rbh_192;
            RadioButton rbh192 = (RadioButton) rootView.findViewById(id);
            if (rbh192 == null) {
                break missingId;
            }

            id = R.id.rbh_441;
            RadioButton rbh441 = (RadioButton) rootView.findViewById(id);
            if (rbh441 == null) {
                break missingId;
            }

            id = R.id.rbh_48;
            RadioButton rbh48 = (RadioButton) rootView.findViewById(id);
            if (rbh48 == null) {
                break missingId;
            }

            id = R.id.rbh_88;
            RadioButton rbh88 = (RadioButton) rootView.findViewById(id);
            if (rbh88 == null) {
                break missingId;
            }

            id = R.id.rbh_96;
            RadioButton rbh96 = (RadioButton) rootView.findViewById(id);
            if (rbh96 == null) {
                break missingId;
            }

            id = R.id.tv_desc1;
            TextView tvDesc1 = (TextView) rootView.findViewById(id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_lab1;
            TextView tvLab1 = (TextView) rootView.findViewById(id);
            if (tvLab1 == null) {
                break missingId;
            }

            id = R.id.tv_lab2;
            TextView tvLab2 = (TextView) rootView.findViewById(id);
            if (tvLab2 == null) {
                break missingId;
            }

            id = R.id.tv_lab5;
            TextView tvLab5 = (TextView) rootView.findViewById(id);
            if (tvLab5 == null) {
                break missingId;
            }

            id = R.id.tvlab2;
            TextView tvlab2 = (TextView) rootView.findViewById(id);
            if (tvlab2 == null) {
                break missingId;
            }

            id = R.id.tvlab3;
            TextView tvlab3 = (TextView) rootView.findViewById(id);
            if (tvlab3 == null) {
                break missingId;
            }

            id = R.id.tvlab4;
            TextView tvlab4 = (TextView) rootView.findViewById(id);
            if (tvlab4 == null) {
                break missingId;
            }

            id = R.id.vbottom_connect;
            RelativeLayout vbottomConnect = (RelativeLayout) rootView.findViewById(id);
            if (vbottomConnect == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            // Wrapped before vlayout is looked up, so a failure inside the nested bind surfaces
            // before the remaining lookups run.
            ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

            id = R.id.vlayout;
            LinearLayout vlayout = (LinearLayout) rootView.findViewById(id);
            if (vlayout == null) {
                break missingId;
            }

            id = R.id.vrbg1;
            RadioGroup vrbg1 = (RadioGroup) rootView.findViewById(id);
            if (vrbg1 == null) {
                break missingId;
            }

            id = R.id.vrbg2;
            RadioGroup vrbg2 = (RadioGroup) rootView.findViewById(id);
            if (vrbg2 == null) {
                break missingId;
            }

            id = R.id.vrbg3;
            RadioGroup vrbg3 = (RadioGroup) rootView.findViewById(id);
            if (vrbg3 == null) {
                break missingId;
            }

            id = R.id.vtxt_connect;
            TextView vtxtConnect = (TextView) rootView.findViewById(id);
            if (vtxtConnect == null) {
                break missingId;
            }

            // Reached only after all lookups succeeded; the root cast to RelativeLayout is the
            // final step.
            return new FragAudioSpdifBinding((RelativeLayout) rootView, onOff, rbb16, rbb24, rbh176,
                    rbh192, rbh441, rbh48, rbh88, rbh96, tvDesc1, tvLab1, tvLab2, tvLab5, tvlab2,
                    tvlab3, tvlab4, vbottomConnect, binding_vheader, vlayout, vrbg1, vrbg2, vrbg3,
                    vtxtConnect);
        }
        // Turns the int id into its resource name, so a missing vrbg2 is reported with a name
        // ending in id/vrbg2 rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
