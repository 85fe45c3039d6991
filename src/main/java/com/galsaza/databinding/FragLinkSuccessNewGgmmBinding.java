/*
 * Gives typed access to the views of the frag_link_success_new_ggmm layout, with the same nine
 * required children and lookup order as FragLinkSuccessNewBinding. inflate creates the view tree
 * and passes it to bind. bind resolves each ID in sequence and hands easy_link_step_btm to
 * EasyLinkStepBtmNewBinding.bind. The object is constructed only when nothing is missing, and
 * getRoot returns the RelativeLayout the fields point into.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Because the constructor is private and called only by bind, an instance never carries a null
 * view reference.
 */
public final class FragLinkSuccessNewGgmmBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button btnConnectSuccessNext;
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    public final RelativeLayout vcontentLayoutModeA;
    public final FrameLayout vezlinkSuccessBox;
    public final TextView vezlinkSuccessHinta;
    public final ImageView vezlinkSuccessImga;
    public final SeekBar vseekStrength;
    public final TextView wifiStrengthTip;
    public final TextView wifiStrengthTipWifiweak;

    /**
     * bind passes arguments in this exact order. Mixing up the same-typed TextView or
     * RelativeLayout parameters would compile but misassign views.
     */
    private FragLinkSuccessNewGgmmBinding(RelativeLayout relativeLayout, Button button, EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, RelativeLayout relativeLayout2, FrameLayout frameLayout, TextView textView, ImageView imageView, SeekBar seekBar, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.btnConnectSuccessNext = button;
        this.easyLinkStepBtm = easyLinkStepBtmNewBinding;
        this.vcontentLayoutModeA = relativeLayout2;
        this.vezlinkSuccessBox = frameLayout;
        this.vezlinkSuccessHinta = textView;
        this.vezlinkSuccessImga = imageView;
        this.vseekStrength = seekBar;
        this.wifiStrengthTip = textView2;
        this.wifiStrengthTipWifiweak = textView3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLinkSuccessNewGgmmBinding inflate(LayoutInflater layoutInflater) {
        // Called without a parent, so the root's layout_* attributes are not applied until the
        // caller places the view.
        return inflate(layoutInflater, null, false);
    }

    public static FragLinkSuccessNewGgmmBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent can still shape layout params while attachToRoot is false. Attachment happens
        // only when z is true, and then viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.frag_link_success_new_ggmm, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragLinkSuccessNewGgmmBinding bind(View view) {
        // Each step writes the upcoming ID into i before searching, so after a null result, i
        // identifies exactly which view was missing.
        int i = R.id.btn_connect_success_next;
        Button button = (Button) view.findViewById(R.id.btn_connect_success_next);
        if (button != null) {
            i = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // Delegation to EasyLinkStepBtmNewBinding.bind happens mid-sequence, after
                // btn_connect_success_next and before vcontent_layout_modeA.
                EasyLinkStepBtmNewBinding bind = EasyLinkStepBtmNewBinding.bind(findViewById);
                i = R.id.vcontent_layout_modeA;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vcontent_layout_modeA);
                if (relativeLayout != null) {
                    i = R.id.vezlink_success_box;
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.vezlink_success_box);
                    if (frameLayout != null) {
                        i = R.id.vezlink_success_hinta;
                        TextView textView = (TextView) view.findViewById(R.id.vezlink_success_hinta);
                        if (textView != null) {
                            i = R.id.vezlink_success_imga;
                            ImageView imageView = (ImageView) view.findViewById(R.id.vezlink_success_imga);
                            if (imageView != null) {
                                i = R.id.vseek_strength;
                                SeekBar seekBar = (SeekBar) view.findViewById(R.id.vseek_strength);
                                if (seekBar != null) {
                                    i = R.id.wifi_strength_tip;
                                    TextView textView2 = (TextView) view.findViewById(R.id.wifi_strength_tip);
                                    if (textView2 != null) {
                                        i = R.id.wifi_strength_tip_wifiweak;
                                        TextView textView3 = (TextView) view.findViewById(R.id.wifi_strength_tip_wifiweak);
                                        if (textView3 != null) {
                                            // The cast of view demands that the bound root be a
                                            // RelativeLayout, and a mismatch raises
                                            // ClassCastException rather than the missing-view
                                            // error.
                                            return new FragLinkSuccessNewGgmmBinding((RelativeLayout) view, button, bind, relativeLayout, frameLayout, textView, imageView, seekBar, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with seek bar vseek_strength absent, i equals R.id.vseek_strength, and
        // getResourceName produces its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
