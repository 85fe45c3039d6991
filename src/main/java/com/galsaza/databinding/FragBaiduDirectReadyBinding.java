/*
 * Maps the ready screen's layout, a LinearLayout root with a button, three RelativeLayouts, four
 * TextViews, two untyped views, an ImageView and the shared bottom section, onto typed fields.
 * inflate loads the layout and passes its root to bind. bind checks twelve IDs one after another,
 * with one nested if per lookup, and builds the object through the private constructor. The first
 * missing ID ends the chain with a NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduDirectReadyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnDevWifiSetting;
    @NonNull
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    @NonNull
    public final RelativeLayout rlHint;
    @NonNull
    public final RelativeLayout rlTip1;
    @NonNull
    public final RelativeLayout rlTip2;
    @NonNull
    public final TextView tvtSsidHint;
    @NonNull
    public final TextView txtHelp;
    @NonNull
    public final TextView txtLable1;
    @NonNull
    public final TextView txtLable2;
    /**
     * Declared as plain View rather than TextView: bind never casts txt_num1 or txt_num2, so these
     * IDs may hold any view class without a ClassCastException.
     */
    @NonNull
    public final View txtNum1;
    @NonNull
    public final View txtNum2;
    @NonNull
    public final ImageView vimgSsidHint;

    private FragBaiduDirectReadyBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view, @NonNull View view2, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.btnDevWifiSetting = button;
        this.easyLinkStepBtm = easyLinkStepBtmNewBinding;
        this.rlHint = relativeLayout;
        this.rlTip1 = relativeLayout2;
        this.rlTip2 = relativeLayout3;
        this.tvtSsidHint = textView;
        this.txtHelp = textView2;
        this.txtLable1 = textView3;
        this.txtLable2 = textView4;
        this.txtNum1 = view;
        this.txtNum2 = view2;
        this.vimgSsidHint = imageView;
    }

    @NonNull
    public static FragBaiduDirectReadyBinding bind(@NonNull View view) {
        // i must be updated before every lookup; the throw at the end reads it to name the missing
        // view. With twelve lookups, forgetting one assignment would blame the previous ID.
        int i = R.id.btn_dev_wifi_setting;
        Button button = (Button) view.findViewById(R.id.btn_dev_wifi_setting);
        if (button != null) {
            i = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // The bottom section is wrapped in its own binding as soon as it is found, before
                // the remaining ten IDs are checked.
                EasyLinkStepBtmNewBinding bind = EasyLinkStepBtmNewBinding.bind(findViewById);
                i = R.id.rl_hint;
                // Unlike in the select-mode and WPS bindings, rl_tip1 and rl_tip2 are cast to
                // RelativeLayout here. Each binding's casts must match its own layout file, or a
                // ClassCastException follows.
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_hint);
                if (relativeLayout != null) {
                    i = R.id.rl_tip1;
                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_tip1);
                    if (relativeLayout2 != null) {
                        i = R.id.rl_tip2;
                        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_tip2);
                        if (relativeLayout3 != null) {
                            i = R.id.tvt_ssid_hint;
                            TextView textView = (TextView) view.findViewById(R.id.tvt_ssid_hint);
                            if (textView != null) {
                                i = R.id.txt_help;
                                TextView textView2 = (TextView) view.findViewById(R.id.txt_help);
                                if (textView2 != null) {
                                    i = R.id.txt_lable1;
                                    TextView textView3 = (TextView) view.findViewById(R.id.txt_lable1);
                                    if (textView3 != null) {
                                        i = R.id.txt_lable2;
                                        TextView textView4 = (TextView) view.findViewById(R.id.txt_lable2);
                                        if (textView4 != null) {
                                            i = R.id.txt_num1;
                                            // No cast here, since the field type is View; only the
                                            // null check applies.
                                            View findViewById2 = view.findViewById(R.id.txt_num1);
                                            if (findViewById2 != null) {
                                                i = R.id.txt_num2;
                                                View findViewById3 = view.findViewById(R.id.txt_num2);
                                                if (findViewById3 != null) {
                                                    i = R.id.vimg_ssid_hint;
                                                    ImageView imageView = (ImageView) view.findViewById(R.id.vimg_ssid_hint);
                                                    if (imageView != null) {
                                                        // The constructor's argument order must match its
                                                        // parameter list. The three RelativeLayouts and four
                                                        // TextViews share types, so a swap would still
                                                        // compile but fill the wrong fields.
                                                        return new FragBaiduDirectReadyBinding((LinearLayout) view, button, bind, relativeLayout, relativeLayout2, relativeLayout3, textView, textView2, textView3, textView4, findViewById2, findViewById3, imageView);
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
        // Example: if txt_help is missing, i still holds R.id.txt_help and getResourceName yields
        // its package:id/txt_help form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragBaiduDirectReadyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBaiduDirectReadyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so inflate returns the layout root for bind; the parent
        // only provides layout parameters.
        View inflate = layoutInflater.inflate(R.layout.frag_baidu_direct_ready, viewGroup, false);
        if (z) {
            // A true flag with a null viewGroup throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
