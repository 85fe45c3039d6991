/*
 * Maps one screen layout with a LinearLayout root onto typed, non-null fields, so callers reach
 * its views without doing their own lookups. Either inflate overload loads the layout and passes
 * the root to bind. bind finds seven child IDs in a fixed order and wraps the included bottom
 * section in its own EasyLinkStepBtmNewBinding. If any ID is absent, bind throws rather than
 * return a partly filled object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduDirectConfigurationBinding implements ViewBinding {
    private final LinearLayout rootView;
    @NonNull
    public final ImageView animLoad;
    /**
     * Holds a nested binding for the included bottom view, not the view itself, so that section's
     * children are reached through this object.
     */
    @NonNull
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvLabel0;
    @NonNull
    public final TextView txtConnecting;
    @NonNull
    public final TextView txtLabel1;
    @NonNull
    public final RelativeLayout vrelayoutHint;

    private FragBaiduDirectConfigurationBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.animLoad = imageView;
        this.easyLinkStepBtm = easyLinkStepBtmNewBinding;
        this.ivIcon = imageView2;
        this.tvLabel0 = textView;
        this.txtConnecting = textView2;
        this.txtLabel1 = textView3;
        this.vrelayoutHint = relativeLayout;
    }

    @NonNull
    public static FragBaiduDirectConfigurationBinding bind(@NonNull View view) {
        // i is reassigned just before each lookup, so it always holds the ID being searched when a
        // null comes back. The final throw reports that ID; moving an assignment after its lookup
        // would make the message name the wrong view.
        int i = R.id.anim_load;
        ImageView imageView = (ImageView) view.findViewById(R.id.anim_load);
        if (imageView != null) {
            i = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // The nested bind runs as soon as the included view is found, before iv_icon and
                // the later IDs are checked, so anything it raises comes first.
                EasyLinkStepBtmNewBinding bind = EasyLinkStepBtmNewBinding.bind(findViewById);
                i = R.id.iv_icon;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_icon);
                if (imageView2 != null) {
                    i = R.id.tv_label0;
                    TextView textView = (TextView) view.findViewById(R.id.tv_label0);
                    if (textView != null) {
                        i = R.id.txt_connecting;
                        TextView textView2 = (TextView) view.findViewById(R.id.txt_connecting);
                        if (textView2 != null) {
                            i = R.id.txt_label1;
                            TextView textView3 = (TextView) view.findViewById(R.id.txt_label1);
                            if (textView3 != null) {
                                i = R.id.vrelayout_hint;
                                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vrelayout_hint);
                                if (relativeLayout != null) {
                                    // The root is cast without a check, so a root that is not a
                                    // LinearLayout throws ClassCastException even when every child
                                    // was found.
                                    return new FragBaiduDirectConfigurationBinding((LinearLayout) view, imageView, bind, imageView2, textView, textView2, textView3, relativeLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if txt_connecting is absent, i still
        // holds R.id.txt_connecting, and the message ends with its full resource name in
        // package:id/txt_connecting form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragBaiduDirectConfigurationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBaiduDirectConfigurationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so the parent only supplies layout parameters and the
        // returned view is the layout root that bind expects; attaching happens separately below.
        View inflate = layoutInflater.inflate(R.layout.frag_baidu_direct_configuration, viewGroup, false);
        // Passing true with a null viewGroup throws NullPointerException at addView.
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
