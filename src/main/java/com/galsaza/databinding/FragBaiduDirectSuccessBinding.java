/*
 * Maps the success screen's layout, a RelativeLayout root holding a next button, a container, an
 * image, a SeekBar, two TextViews and the shared bottom section, onto typed fields. inflate loads
 * the layout and passes the root to bind. bind resolves seven IDs in a fixed order and builds the
 * object only when all of them are found. Any missing ID raises a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduDirectSuccessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnConnectSuccessNext;
    @NonNull
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    @NonNull
    public final LinearLayout vezlinkSuccessBox;
    @NonNull
    public final ImageView vezlinkSuccessImga;
    /**
     * The only SeekBar among these bindings; bind casts vseek_strength to SeekBar, so a plain
     * ProgressBar at that ID would throw ClassCastException.
     */
    @NonNull
    public final SeekBar vseekStrength;
    @NonNull
    public final TextView wifiStrengthTip;
    @NonNull
    public final TextView wifiStrengthTipWifiweak;

    private FragBaiduDirectSuccessBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull SeekBar seekBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.btnConnectSuccessNext = button;
        this.easyLinkStepBtm = easyLinkStepBtmNewBinding;
        this.vezlinkSuccessBox = linearLayout;
        this.vezlinkSuccessImga = imageView;
        this.vseekStrength = seekBar;
        this.wifiStrengthTip = textView;
        this.wifiStrengthTipWifiweak = textView2;
    }

    @NonNull
    public static FragBaiduDirectSuccessBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so the throw at the end can name the one that failed.
        // If btn_connect_success_next is missing, no other ID is searched.
        int i = R.id.btn_connect_success_next;
        Button button = (Button) view.findViewById(R.id.btn_connect_success_next);
        if (button != null) {
            i = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // The bottom section is bound immediately, before the container, image, SeekBar
                // and texts are checked.
                EasyLinkStepBtmNewBinding bind = EasyLinkStepBtmNewBinding.bind(findViewById);
                i = R.id.vezlink_success_box;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.vezlink_success_box);
                if (linearLayout != null) {
                    i = R.id.vezlink_success_imga;
                    ImageView imageView = (ImageView) view.findViewById(R.id.vezlink_success_imga);
                    if (imageView != null) {
                        i = R.id.vseek_strength;
                        SeekBar seekBar = (SeekBar) view.findViewById(R.id.vseek_strength);
                        if (seekBar != null) {
                            i = R.id.wifi_strength_tip;
                            TextView textView = (TextView) view.findViewById(R.id.wifi_strength_tip);
                            if (textView != null) {
                                i = R.id.wifi_strength_tip_wifiweak;
                                // wifi_strength_tip and wifi_strength_tip_wifiweak are both
                                // required; an absent second tip fails the whole bind even though
                                // the first was found.
                                TextView textView2 = (TextView) view.findViewById(R.id.wifi_strength_tip_wifiweak);
                                if (textView2 != null) {
                                    // The root is cast to RelativeLayout without a check, matching
                                    // getRoot's return type; another root type throws
                                    // ClassCastException.
                                    return new FragBaiduDirectSuccessBinding((RelativeLayout) view, button, bind, linearLayout, imageView, seekBar, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with vezlink_success_imga absent, i equals R.id.vezlink_success_imga, and the
        // message ends in package:id/vezlink_success_imga.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragBaiduDirectSuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBaiduDirectSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so that inflate returns the layout root for bind; the
        // parent only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.frag_baidu_direct_success, viewGroup, false);
        // Passing true with a null viewGroup fails here with NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
