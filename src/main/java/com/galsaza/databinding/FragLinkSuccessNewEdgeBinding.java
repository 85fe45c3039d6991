/*
 * Gives typed access to the views of the frag_link_success_new_edge layout. The lookup order and
 * field set match FragLinkSuccessNewBinding, and only the inflated layout differs. inflate creates
 * the tree, and bind checks nine required child IDs, binding easy_link_step_btm through
 * EasyLinkStepBtmNewBinding.bind along the way. When one is missing, bind throws a
 * NullPointerException with its resource name; otherwise the private constructor stores references
 * into that tree.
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
 * Objects are created only by bind, so a caller holding an instance can use every public field
 * without a null check.
 */
public final class FragLinkSuccessNewEdgeBinding implements ViewBinding {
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
     * Parameter order mirrors the field order. The two RelativeLayouts and three TextViews are
     * easy to swap without a compile error.
     */
    private FragLinkSuccessNewEdgeBinding(RelativeLayout relativeLayout, Button button, EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, RelativeLayout relativeLayout2, FrameLayout frameLayout, TextView textView, ImageView imageView, SeekBar seekBar, TextView textView2, TextView textView3) {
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

    public static FragLinkSuccessNewEdgeBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the XML root gets no layout params from a container here.
        return inflate(layoutInflater, null, false);
    }

    public static FragLinkSuccessNewEdgeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the returned view is the new root that bind needs. Manual
        // attaching when z is true assumes viewGroup is non-null.
        View inflate = layoutInflater.inflate(R.layout.frag_link_success_new_edge, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragLinkSuccessNewEdgeBinding bind(View view) {
        // i tracks the ID being searched, and is overwritten just before each lookup so a null
        // result can be reported by name below.
        int i = R.id.btn_connect_success_next;
        Button button = (Button) view.findViewById(R.id.btn_connect_success_next);
        if (button != null) {
            i = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // The nested binding is built before the rest of the lookups, so any failure
                // inside it surfaces ahead of them.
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
                                            // Only reached after all nine lookups succeed, and the
                                            // root must itself be a RelativeLayout for this cast.
                                            return new FragLinkSuccessNewEdgeBinding((RelativeLayout) view, button, bind, relativeLayout, frameLayout, textView, imageView, seekBar, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only wifi_strength_tip_wifiweak, the last lookup, is missing, i holds
        // R.id.wifi_strength_tip_wifiweak, and the exception names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
