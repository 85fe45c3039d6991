/*
 * Maps the WPS step's layout, a LinearLayout root with a continue button, two LinearLayout tip
 * containers, two labels, an image and the shared bottom section, onto typed fields. inflate loads
 * the layout and passes the root to bind. bind resolves seven IDs in order, wrapping the included
 * section in EasyLinkStepBtmNewBinding, and returns the binding only when every ID is present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduDirectWpsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    @NonNull
    public final LinearLayout rlTip1;
    @NonNull
    public final LinearLayout rlTip2;
    @NonNull
    public final TextView txtLable1;
    @NonNull
    public final TextView txtLable2;
    @NonNull
    public final ImageView vimgWps;

    private FragBaiduDirectWpsBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.btnContinue = button;
        this.easyLinkStepBtm = easyLinkStepBtmNewBinding;
        this.rlTip1 = linearLayout2;
        this.rlTip2 = linearLayout3;
        this.txtLable1 = textView;
        this.txtLable2 = textView2;
        this.vimgWps = imageView;
    }

    @NonNull
    public static FragBaiduDirectWpsBinding bind(@NonNull View view) {
        // i tracks the ID under lookup; the first null ends the nested ifs and the throw below
        // reports that ID. The remaining IDs are skipped.
        int i = R.id.btn_continue;
        Button button = (Button) view.findViewById(R.id.btn_continue);
        if (button != null) {
            i = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // The included section is bound as soon as it is found, before the tips, labels
                // and image are checked.
                EasyLinkStepBtmNewBinding bind = EasyLinkStepBtmNewBinding.bind(findViewById);
                i = R.id.rl_tip1;
                // These casts assume LinearLayout tip containers; if the layout used another class
                // at rl_tip1 or rl_tip2, ClassCastException would follow instead of the
                // missing-view exception.
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.rl_tip1);
                if (linearLayout != null) {
                    i = R.id.rl_tip2;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.rl_tip2);
                    if (linearLayout2 != null) {
                        i = R.id.txt_lable1;
                        TextView textView = (TextView) view.findViewById(R.id.txt_lable1);
                        if (textView != null) {
                            i = R.id.txt_lable2;
                            TextView textView2 = (TextView) view.findViewById(R.id.txt_lable2);
                            if (textView2 != null) {
                                i = R.id.vimg_wps;
                                ImageView imageView = (ImageView) view.findViewById(R.id.vimg_wps);
                                if (imageView != null) {
                                    // The two LinearLayouts and the two TextViews share types, so
                                    // their order must match the constructor, or the fields are
                                    // crossed without a compile error.
                                    return new FragBaiduDirectWpsBinding((LinearLayout) view, button, bind, linearLayout, linearLayout2, textView, textView2, imageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if vimg_wps is absent, i holds R.id.vimg_wps and the message ends in
        // package:id/vimg_wps.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragBaiduDirectWpsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBaiduDirectWpsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so inflate returns the layout root; if z is true, addView
        // attaches it, and a null viewGroup then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.frag_baidu_direct_wps, viewGroup, false);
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
