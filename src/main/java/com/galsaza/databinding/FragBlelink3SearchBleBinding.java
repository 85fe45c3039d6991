/*
 * Gives typed access to the eleven required views of the frag_blelink3_search_ble layout: a
 * progress bar, two bottom containers, three buttons, the shared step-bar include and four text
 * views. inflate creates the tree and passes its root to bind. bind looks the children up one at a
 * time, each check nested inside the previous success, and constructs the binding only at the
 * innermost level. The first null lookup ends the chain and is reported by ID, and getRoot hands
 * back the root LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragBlelink3SearchBleBinding implements ViewBinding {
    @NonNull
    public final SimpleProgressBar animLoad;

    @NonNull
    public final RelativeLayout btmLayout;

    @NonNull
    public final RelativeLayout btmLayout1;

    @NonNull
    public final Button btnAlternative;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnFind;

    @NonNull
    public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Arguments arrive in the order bind found them. The three Buttons and four TextViews share
     * types, so swapping two of them here would still compile and bind the wrong view to a field.
     */
    private FragBlelink3SearchBleBinding(
            @NonNull LinearLayout linearLayout, @NonNull SimpleProgressBar simpleProgressBar,
            @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2,
            @NonNull Button button, @NonNull Button button2, @NonNull Button button3,
            @NonNull EasyLinkBle3StepBtmBinding easyLinkBle3StepBtmBinding,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.animLoad = simpleProgressBar;
        this.btmLayout = relativeLayout;
        this.btmLayout1 = relativeLayout2;
        this.btnAlternative = button;
        this.btnCancel = button2;
        this.btnFind = button3;
        this.easyLinkStepBtm = easyLinkBle3StepBtmBinding;
        this.tv1 = textView;
        this.tv2 = textView2;
        this.tvLabel1 = textView3;
        this.tvLabel2 = textView4;
    }

    @NonNull
    public static FragBlelink3SearchBleBinding bind(@NonNull View view) {
        // Starting id at the first lookup's ID means id names the view currently being checked;
        // each later step reassigns it before its own findViewById and leaves it as is on success.
        int id = R.id.anim_load;
        SimpleProgressBar simpleProgressBar = view.findViewById(R.id.anim_load);
        if (simpleProgressBar != null) {
            id = R.id.btm_layout;
            RelativeLayout relativeLayout = view.findViewById(R.id.btm_layout);
            if (relativeLayout != null) {
                id = R.id.btm_layout1;
                RelativeLayout relativeLayout2 = view.findViewById(R.id.btm_layout1);
                if (relativeLayout2 != null) {
                    id = R.id.btn_alternative;
                    Button button = view.findViewById(R.id.btn_alternative);
                    if (button != null) {
                        id = R.id.btn_cancel;
                        // btn_cancel uses the same ID as in the researching binding; findViewById
                        // searches only this root and its descendants, so the match stays local to
                        // this layout.
                        Button button2 = view.findViewById(R.id.btn_cancel);
                        if (button2 != null) {
                            id = R.id.btn_find;
                            Button button3 = view.findViewById(R.id.btn_find);
                            if (button3 != null) {
                                id = R.id.easy_link_step_btm;
                                View findViewById = view.findViewById(R.id.easy_link_step_btm);
                                if (findViewById != null) {
                                    // Bound as soon as it is found, so it becomes a single
                                    // constructor argument instead of separate fields for its
                                    // inner views.
                                    EasyLinkBle3StepBtmBinding bind = EasyLinkBle3StepBtmBinding.bind(findViewById);
                                    id = R.id.tv1;
                                    TextView textView = view.findViewById(R.id.tv1);
                                    if (textView != null) {
                                        id = R.id.tv2;
                                        TextView textView2 = view.findViewById(R.id.tv2);
                                        if (textView2 != null) {
                                            id = R.id.tv_label1;
                                            TextView textView3 = view.findViewById(R.id.tv_label1);
                                            if (textView3 != null) {
                                                id = R.id.tv_label2;
                                                TextView textView4 = view.findViewById(R.id.tv_label2);
                                                if (textView4 != null) {
                                                    // This is the only return. The root is cast to
                                                    // LinearLayout, so a layout whose root changes type
                                                    // fails here with ClassCastException.
                                                    return new FragBlelink3SearchBleBinding((LinearLayout) view, simpleProgressBar, relativeLayout, relativeLayout2,
                                                            button, button2, button3, bind, textView, textView2, textView3, textView4);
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
        // Every null branch falls through to here. For example, if all lookups up to tv1 succeed
        // and tv2 is missing, id equals R.id.tv2 and the message ends with that resource's full
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragBlelink3SearchBleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBlelink3SearchBleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is supplied for layout params only, with attach set to false, so the inflated
        // root is added by hand below and then bound.
        View inflate = layoutInflater.inflate(R.layout.frag_blelink3_search_ble, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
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
