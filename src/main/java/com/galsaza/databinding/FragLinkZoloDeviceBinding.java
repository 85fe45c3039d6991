/*
 * Holds typed references to the views of the frag_link_zolo_device layout: an image, three hint
 * texts, a button, a container and a nested EasyLinkStepBtmNewBinding. bind resolves them in
 * constructor order starting with device_img, not the nested section, and throws on the first that
 * is missing; both inflate methods delegate to it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkZoloDeviceBinding implements ViewBinding {
    public final ImageView deviceImg;
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    public final TextView hint1;
    public final TextView hint2;
    public final TextView hint3;
    public final Button next;
    /**
     * Declared among the public fields but kept private; callers reach the root only through
     * getRoot.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout vcontentLayoutModeA;

    /**
     * Argument order follows bind's lookup order, which differs from field declaration order only
     * in where rootView sits.
     */
    private FragLinkZoloDeviceBinding(RelativeLayout rootView, ImageView deviceImg, EasyLinkStepBtmNewBinding easyLinkStepBtm, TextView hint1, TextView hint2, TextView hint3, Button next, RelativeLayout vcontentLayoutModeA) {
        this.rootView = rootView;
        this.deviceImg = deviceImg;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.hint3 = hint3;
        this.next = next;
        this.vcontentLayoutModeA = vcontentLayoutModeA;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLinkZoloDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_link_zolo_device, parent, false);
        if (attachToParent) {
            // Attaching here rather than through the inflater keeps one bind path for both
            // attached and detached roots.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkZoloDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkZoloDeviceBinding bind(View rootView) {
        int i;
        ImageView deviceImg = (ImageView) rootView.findViewById(R.id.device_img);
        if (deviceImg != null) {
            View easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
            if (easy_link_step_btm != null) {
                // Only the subtree root is checked here; what it contains is left to
                // EasyLinkStepBtmNewBinding.bind.
                EasyLinkStepBtmNewBinding easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easy_link_step_btm);
                // The three hints are checked one after another, so a layout missing hint_2 and
                // hint_3 reports hint_2.
                TextView hint1 = (TextView) rootView.findViewById(R.id.hint_1);
                if (hint1 != null) {
                    TextView hint2 = (TextView) rootView.findViewById(R.id.hint_2);
                    if (hint2 != null) {
                        TextView hint3 = (TextView) rootView.findViewById(R.id.hint_3);
                        if (hint3 != null) {
                            Button next = (Button) rootView.findViewById(R.id.next);
                            if (next != null) {
                                RelativeLayout vcontentLayoutModeA = (RelativeLayout) rootView.findViewById(R.id.vcontent_layout_modeA);
                                if (vcontentLayoutModeA != null) {
                                    // Every argument is non-null at this point, since each
                                    // enclosing branch tested its own lookup.
                                    return new FragLinkZoloDeviceBinding((RelativeLayout) rootView, deviceImg, easyLinkStepBtm, hint1, hint2, hint3, next, vcontentLayoutModeA);
                                }
                                i = R.id.vcontent_layout_modeA;
                            } else {
                                i = R.id.next;
                            }
                        } else {
                            i = R.id.hint_3;
                        }
                    } else {
                        i = R.id.hint_2;
                    }
                } else {
                    i = R.id.hint_1;
                }
            } else {
                i = R.id.easy_link_step_btm;
            }
        } else {
            i = R.id.device_img;
        }
        // Example: if device_img is absent no other lookup runs, i is R.id.device_img, and that
        // name is the one in the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
