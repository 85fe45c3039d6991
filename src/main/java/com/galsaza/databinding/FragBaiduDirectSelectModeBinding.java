/*
 * Maps the mode-selection layout, a LinearLayout root with two buttons, two LinearLayout tip
 * containers, one TextView and the shared bottom section, onto typed fields. inflate loads the
 * layout and passes the root to bind. bind finds six IDs in order, with the included section
 * wrapped in EasyLinkStepBtmNewBinding, and throws on the first one that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduDirectSelectModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnMode1;
    @NonNull
    public final Button btnMode2;
    @NonNull
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    @NonNull
    public final LinearLayout rlTip1;
    @NonNull
    public final LinearLayout rlTip2;
    @NonNull
    public final TextView txtLable1;

    private FragBaiduDirectSelectModeBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull Button button2, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.btnMode1 = button;
        this.btnMode2 = button2;
        this.easyLinkStepBtm = easyLinkStepBtmNewBinding;
        this.rlTip1 = linearLayout2;
        this.rlTip2 = linearLayout3;
        this.txtLable1 = textView;
    }

    @NonNull
    public static FragBaiduDirectSelectModeBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so if btn_mode2 is absent the exception
        // names btn_mode2 and none of the later IDs are searched.
        int i = R.id.btn_mode1;
        Button button = (Button) view.findViewById(R.id.btn_mode1);
        if (button != null) {
            i = R.id.btn_mode2;
            Button button2 = (Button) view.findViewById(R.id.btn_mode2);
            if (button2 != null) {
                i = R.id.easy_link_step_btm;
                View findViewById = view.findViewById(R.id.easy_link_step_btm);
                if (findViewById != null) {
                    // The nested bind runs right after its view is found, ahead of the tip
                    // containers and the label.
                    EasyLinkStepBtmNewBinding bind = EasyLinkStepBtmNewBinding.bind(findViewById);
                    i = R.id.rl_tip1;
                    // rl_tip1 and rl_tip2 are cast to LinearLayout here, while the ready screen
                    // treats the same IDs as RelativeLayout. Each cast follows this binding's own
                    // layout, and a mismatch throws ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rl_tip1);
                    if (linearLayout != null) {
                        i = R.id.rl_tip2;
                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.rl_tip2);
                        if (linearLayout2 != null) {
                            i = R.id.txt_lable1;
                            TextView textView = (TextView) view.findViewById(R.id.txt_lable1);
                            if (textView != null) {
                                // The two Button arguments and the two LinearLayout arguments
                                // share types, so their order must follow the constructor; a swap
                                // compiles but crosses the fields.
                                return new FragBaiduDirectSelectModeBinding((LinearLayout) view, button, button2, bind, linearLayout, linearLayout2, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup gives null, for example txt_lable1 missing, which yields a
        // message ending in package:id/txt_lable1.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragBaiduDirectSelectModeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBaiduDirectSelectModeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so that inflate returns the layout root; attaching, if z is
        // true, is done by addView, and a null viewGroup then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.frag_baidu_direct_select_mode, viewGroup, false);
        if (z) {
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
