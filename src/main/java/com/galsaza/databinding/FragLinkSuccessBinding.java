/*
 * Gives typed access to the views of the frag_link_success layout, so callers don't look them up
 * by ID. Both inflate overloads build the view tree and pass it to bind. bind finds each of the
 * eleven required children under the root, hands the easy_link_step_btm subtree to
 * EasyLinkStepBtmBinding.bind, and only then calls the private constructor. The object keeps no
 * other state: every public field points into the tree whose root getRoot returns.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * The constructor is private, so the only way to get an instance is through bind. bind calls it
 * only after every lookup has returned non-null, which means no field of a returned object is ever
 * null.
 */
public final class FragLinkSuccessBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button btnAddAnother;
    public final Button btnNotNow;
    public final EasyLinkStepBtmBinding easyLinkStepBtm;
    public final RelativeLayout vcontentLayoutModeA;
    public final RelativeLayout vcontentLayoutModeB;
    public final FrameLayout vezlinkSuccessBox;
    public final TextView vezlinkSuccessHinta;
    public final TextView vezlinkSuccessHintb;
    public final ImageView vezlinkSuccessImga;
    public final ImageView vezlinkSuccessImgb;
    public final Button vezlinkWpsNexte;

    /**
     * The parameters follow field order, and bind must pass the views in exactly this order. Three
     * parameters are Buttons, and there are two RelativeLayouts, two TextViews and two ImageViews,
     * so swapping two arguments would still compile but wire the wrong view to a field.
     */
    private FragLinkSuccessBinding(RelativeLayout relativeLayout, Button button, Button button2, EasyLinkStepBtmBinding easyLinkStepBtmBinding, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, FrameLayout frameLayout, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, Button button3) {
        this.rootView = relativeLayout;
        this.btnAddAnother = button;
        this.btnNotNow = button2;
        this.easyLinkStepBtm = easyLinkStepBtmBinding;
        this.vcontentLayoutModeA = relativeLayout2;
        this.vcontentLayoutModeB = relativeLayout3;
        this.vezlinkSuccessBox = frameLayout;
        this.vezlinkSuccessHinta = textView;
        this.vezlinkSuccessHintb = textView2;
        this.vezlinkSuccessImga = imageView;
        this.vezlinkSuccessImgb = imageView2;
        this.vezlinkWpsNexte = button3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLinkSuccessBinding inflate(LayoutInflater layoutInflater) {
        // The parent is null and nothing is attached, so the inflater has no parent to build
        // layout params from. The layout_* attributes on the XML root therefore have no effect
        // until the caller places the root in a container.
        return inflate(layoutInflater, null, false);
    }

    public static FragLinkSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false still lets viewGroup supply layout params, and the inflater returns the
        // inflated root rather than the parent, which bind needs. Attaching happens by hand below.
        // If z is true, viewGroup must be non-null or addView fails.
        View inflate = layoutInflater.inflate(R.layout.frag_link_success, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragLinkSuccessBinding bind(View view) {
        // i is set to the ID of each lookup just before it runs, so when a lookup returns null, i
        // names that view in the exception at the end.
        int i = R.id.btn_add_another;
        // findViewById searches view and its whole subtree. A view that has the ID but is not a
        // Button fails at this cast with a ClassCastException, not with the missing-view error.
        Button button = (Button) view.findViewById(R.id.btn_add_another);
        if (button != null) {
            i = R.id.btn_not_now;
            Button button2 = (Button) view.findViewById(R.id.btn_not_now);
            if (button2 != null) {
                i = R.id.easy_link_step_btm;
                // Kept as a plain View and passed to EasyLinkStepBtmBinding.bind, so whatever
                // checks that call makes run before the remaining lookups here.
                View findViewById = view.findViewById(R.id.easy_link_step_btm);
                if (findViewById != null) {
                    EasyLinkStepBtmBinding bind = EasyLinkStepBtmBinding.bind(findViewById);
                    i = R.id.vcontent_layout_modeA;
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vcontent_layout_modeA);
                    if (relativeLayout != null) {
                        i = R.id.vcontent_layout_modeB;
                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.vcontent_layout_modeB);
                        if (relativeLayout2 != null) {
                            i = R.id.vezlink_success_box;
                            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.vezlink_success_box);
                            if (frameLayout != null) {
                                i = R.id.vezlink_success_hinta;
                                TextView textView = (TextView) view.findViewById(R.id.vezlink_success_hinta);
                                if (textView != null) {
                                    i = R.id.vezlink_success_hintb;
                                    TextView textView2 = (TextView) view.findViewById(R.id.vezlink_success_hintb);
                                    if (textView2 != null) {
                                        i = R.id.vezlink_success_imga;
                                        ImageView imageView = (ImageView) view.findViewById(R.id.vezlink_success_imga);
                                        if (imageView != null) {
                                            i = R.id.vezlink_success_imgb;
                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.vezlink_success_imgb);
                                            if (imageView2 != null) {
                                                i = R.id.vezlink_wps_nexte;
                                                Button button3 = (Button) view.findViewById(R.id.vezlink_wps_nexte);
                                                if (button3 != null) {
                                                    // The root cast requires the view given to bind to
                                                    // be a RelativeLayout itself.
                                                    return new FragLinkSuccessBinding((RelativeLayout) view, button, button2, bind, relativeLayout, relativeLayout2, frameLayout, textView, textView2, imageView, imageView2, button3);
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
        // Example: if btn_add_another is found but btn_not_now is not, i was last set to
        // R.id.btn_not_now, and the message ends with that resource's full name, ending in
        // id/btn_not_now.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
