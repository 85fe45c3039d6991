/*
 * Gives typed access to the views of the frag_link_success_new layout: nine required children,
 * including a SeekBar and a FrameLayout, plus a nested EasyLinkStepBtmNewBinding. inflate builds
 * the tree and passes it to bind. bind looks up each ID in turn and delegates the
 * easy_link_step_btm subtree before continuing. A missing child stops binding with a
 * NullPointerException naming that ID, and otherwise the private constructor stores the
 * references.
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
 * bind is the only caller of the private constructor, so every public field of an instance is set
 * and non-null.
 */
public final class FragLinkSuccessNewBinding implements ViewBinding {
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
     * The three TextView parameters must stay in this order, matching bind's call, or hint and tip
     * text would silently swap between fields.
     */
    private FragLinkSuccessNewBinding(RelativeLayout relativeLayout, Button button, EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, RelativeLayout relativeLayout2, FrameLayout frameLayout, TextView textView, ImageView imageView, SeekBar seekBar, TextView textView2, TextView textView3) {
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

    public static FragLinkSuccessNewBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with no parent leaves the root without parent-derived layout params until the
        // caller adds it to a container.
        return inflate(layoutInflater, null, false);
    }

    public static FragLinkSuccessNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater never attaches, so it returns the new root. If z is true, the root is added
        // to viewGroup by hand, which requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.frag_link_success_new, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragLinkSuccessNewBinding bind(View view) {
        // Each lookup first records its ID in i, so the exception below reports the first required
        // view not found.
        int i = R.id.btn_connect_success_next;
        Button button = (Button) view.findViewById(R.id.btn_connect_success_next);
        if (button != null) {
            i = R.id.easy_link_step_btm;
            // Bound through EasyLinkStepBtmNewBinding.bind, not EasyLinkStepBtmBinding, and that
            // call finishes before vcontent_layout_modeA is looked up.
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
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
                                            // The cast of view requires the bound root to be a
                                            // RelativeLayout. A wrong widget type under any child
                                            // ID fails earlier at its cast with a
                                            // ClassCastException.
                                            return new FragLinkSuccessNewBinding((RelativeLayout) view, button, bind, relativeLayout, frameLayout, textView, imageView, seekBar, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if vezlink_success_box is missing, i equals R.id.vezlink_success_box, and the
        // message ends with its resource name, so the lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
