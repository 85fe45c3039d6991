/*
 * Gives typed access to the views of the frag_link_success_doss layout, including a SeekBar and
 * three ImageView or RelativeLayout children. inflate creates the tree and forwards it to bind,
 * which checks eleven IDs in a fixed order. bind delegates the easy_link_step_btm subtree to
 * EasyLinkStepBtmBinding.bind and builds the object only when all eleven are present. Fields are
 * final and set once, and getRoot returns the RelativeLayout that bind was given.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Instances come only from bind through the private constructor, and each public field holds a
 * non-null reference that is never reassigned.
 */
public final class FragLinkSuccessDossBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button btnConnectSuccessNext;
    public final EasyLinkStepBtmBinding easyLinkStepBtm;
    public final ImageView imgSuccess;
    public final TextView txtDevAddSuccess;
    public final TextView txtDevHint;
    public final RelativeLayout vcontentLayoutModeA;
    public final TextView vezlinkSuccessHinta;
    public final ImageView vezlinkSuccessImga;
    public final SeekBar vseekStrength;
    public final TextView wifiStrengthTip;
    public final TextView wifiStrengthTipWifiweak;

    /**
     * The order must match the call in bind. Five TextView parameters sit among the rest, so a
     * misordered call would compile yet attach the wrong text view to a field.
     */
    private FragLinkSuccessDossBinding(RelativeLayout relativeLayout, Button button, EasyLinkStepBtmBinding easyLinkStepBtmBinding, ImageView imageView, TextView textView, TextView textView2, RelativeLayout relativeLayout2, TextView textView3, ImageView imageView2, SeekBar seekBar, TextView textView4, TextView textView5) {
        this.rootView = relativeLayout;
        this.btnConnectSuccessNext = button;
        this.easyLinkStepBtm = easyLinkStepBtmBinding;
        this.imgSuccess = imageView;
        this.txtDevAddSuccess = textView;
        this.txtDevHint = textView2;
        this.vcontentLayoutModeA = relativeLayout2;
        this.vezlinkSuccessHinta = textView3;
        this.vezlinkSuccessImga = imageView2;
        this.vseekStrength = seekBar;
        this.wifiStrengthTip = textView4;
        this.wifiStrengthTipWifiweak = textView5;
    }

    @Override
    public RelativeLayout getRoot() {
        // This is the same object that bind received and cast to RelativeLayout.
        return this.rootView;
    }

    public static FragLinkSuccessDossBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the XML root's layout_* attributes are not turned into layout params.
        // The caller supplies placement when it adds getRoot to a container.
        return inflate(layoutInflater, null, false);
    }

    public static FragLinkSuccessDossBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the inflated root, not viewGroup, is what bind
        // receives. Attaching is done below only when z is true, which then requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.frag_link_success_doss, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragLinkSuccessDossBinding bind(View view) {
        // Before each lookup, i is updated to the ID about to be searched, so the throw at the end
        // reports the first ID that came back null.
        int i = R.id.btn_connect_success_next;
        Button button = (Button) view.findViewById(R.id.btn_connect_success_next);
        if (button != null) {
            i = R.id.easy_link_step_btm;
            // Fetched as a generic View and handed to EasyLinkStepBtmBinding.bind, which runs
            // before img_success and the later IDs are looked up.
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                EasyLinkStepBtmBinding bind = EasyLinkStepBtmBinding.bind(findViewById);
                i = R.id.img_success;
                ImageView imageView = (ImageView) view.findViewById(R.id.img_success);
                if (imageView != null) {
                    i = R.id.txt_dev_add_success;
                    TextView textView = (TextView) view.findViewById(R.id.txt_dev_add_success);
                    if (textView != null) {
                        i = R.id.txt_dev_hint;
                        TextView textView2 = (TextView) view.findViewById(R.id.txt_dev_hint);
                        if (textView2 != null) {
                            i = R.id.vcontent_layout_modeA;
                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vcontent_layout_modeA);
                            if (relativeLayout != null) {
                                i = R.id.vezlink_success_hinta;
                                TextView textView3 = (TextView) view.findViewById(R.id.vezlink_success_hinta);
                                if (textView3 != null) {
                                    i = R.id.vezlink_success_imga;
                                    ImageView imageView2 = (ImageView) view.findViewById(R.id.vezlink_success_imga);
                                    if (imageView2 != null) {
                                        i = R.id.vseek_strength;
                                        // The cast needs a SeekBar, or a subclass of it, under
                                        // this ID. A different widget type causes a
                                        // ClassCastException instead of the missing-view error.
                                        SeekBar seekBar = (SeekBar) view.findViewById(R.id.vseek_strength);
                                        if (seekBar != null) {
                                            i = R.id.wifi_strength_tip;
                                            TextView textView4 = (TextView) view.findViewById(R.id.wifi_strength_tip);
                                            if (textView4 != null) {
                                                i = R.id.wifi_strength_tip_wifiweak;
                                                TextView textView5 = (TextView) view.findViewById(R.id.wifi_strength_tip_wifiweak);
                                                if (textView5 != null) {
                                                    // Reached only after all eleven lookups succeed.
                                                    // Casting view needs the bound root itself to be a
                                                    // RelativeLayout.
                                                    return new FragLinkSuccessDossBinding((RelativeLayout) view, button, bind, imageView, textView, textView2, relativeLayout, textView3, imageView2, seekBar, textView4, textView5);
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
        // Example: if every view up to vseek_strength is found but wifi_strength_tip is absent, i
        // holds R.id.wifi_strength_tip, and getResourceName turns it into the full
        // package:type/entry name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
