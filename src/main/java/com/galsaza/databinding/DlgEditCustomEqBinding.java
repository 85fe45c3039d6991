/*
 * Wraps the dlg_edit_custom_eq layout, a panel with a title, edit and delete rows, a cancel text,
 * a background image, divider views and several containers, exposing each as a final field.
 * inflate creates the tree and calls bind, which runs twelve nested lookups and builds the
 * instance only when all succeed; the object then just holds those references, with getRoot
 * returning the LinearLayout root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgEditCustomEqBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Typed as TextView rather than Button, so click handling goes through the listener methods
     * every View provides.
     */
    public final TextView btnCancel;
    public final ImageView ivBackgroundPop;
    public final LinearLayout llContent;
    public final LinearLayout llEdEq;
    /**
     * rlDelEq is held as a LinearLayout; the cast in bind requires the view with that id to be
     * one, otherwise bind throws ClassCastException instead of the NullPointerException used for
     * missing views.
     */
    public final LinearLayout rlDelEq;
    public final TextView tvDel;
    public final TextView tvEdit;
    public final TextView tvTitle;
    public final LinearLayout vbottom;
    /**
     * vspilt and vspilt1 are plain View dividers with no widget type.
     */
    public final View vspilt;
    public final View vspilt1;
    public final RelativeLayout vtopRl;

    private DlgEditCustomEqBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout5, View view, View view2, RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.btnCancel = textView;
        this.ivBackgroundPop = imageView;
        this.llContent = linearLayout2;
        this.llEdEq = linearLayout3;
        this.rlDelEq = linearLayout4;
        this.tvDel = textView2;
        this.tvEdit = textView3;
        this.tvTitle = textView4;
        this.vbottom = linearLayout5;
        this.vspilt = view;
        this.vspilt1 = view2;
        this.vtopRl = relativeLayout;
    }

    /**
     * Each step records the id about to be searched in i; with twelve views this means a missing
     * vtop_rl, the last lookup, is only detected after the other eleven succeed, and the message
     * then names vtop_rl.
     */
    public static DlgEditCustomEqBinding bind(View view) {
        int i = R.id.btn_cancel;
        TextView textView = (TextView) view.findViewById(R.id.btn_cancel);
        if (textView != null) {
            i = R.id.iv_background_pop;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_background_pop);
            if (imageView != null) {
                // This id comes from com.lzy.imagepicker.R, the image picker library's resource
                // class, not the app's own R, so the layout's view must carry the id defined by
                // that library for both the lookup and the failure message to match.
                i = com.lzy.imagepicker.R.id.ll_content;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(com.lzy.imagepicker.R.id.ll_content);
                if (linearLayout != null) {
                    i = R.id.ll_ed_eq;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_ed_eq);
                    if (linearLayout2 != null) {
                        i = R.id.rl_del_eq;
                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.rl_del_eq);
                        if (linearLayout3 != null) {
                            i = R.id.tv_del;
                            TextView textView2 = (TextView) view.findViewById(R.id.tv_del);
                            if (textView2 != null) {
                                i = R.id.tv_edit;
                                TextView textView3 = (TextView) view.findViewById(R.id.tv_edit);
                                if (textView3 != null) {
                                    i = R.id.tv_title;
                                    TextView textView4 = (TextView) view.findViewById(R.id.tv_title);
                                    if (textView4 != null) {
                                        i = R.id.vbottom;
                                        LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.vbottom);
                                        if (linearLayout4 != null) {
                                            i = R.id.vspilt;
                                            View findViewById = view.findViewById(R.id.vspilt);
                                            if (findViewById != null) {
                                                i = R.id.vspilt1;
                                                View findViewById2 = view.findViewById(R.id.vspilt1);
                                                if (findViewById2 != null) {
                                                    i = R.id.vtop_rl;
                                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vtop_rl);
                                                    if (relativeLayout != null) {
                                                        return new DlgEditCustomEqBinding((LinearLayout) view, textView, imageView, linearLayout, linearLayout2, linearLayout3, textView2, textView3, textView4, linearLayout4, findViewById, findViewById2, relativeLayout);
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
        // getResourceName turns the stored integer id into its full package:type/entry name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DlgEditCustomEqBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters for the root during
     * inflation; adding to it happens separately, and only when z is true.
     */
    public static DlgEditCustomEqBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_edit_custom_eq, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
