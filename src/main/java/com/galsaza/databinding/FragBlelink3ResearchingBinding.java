/*
 * Gives typed access to the views of the frag_blelink3_researching layout. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up each required child in a fixed order and
 * binds the included step bar through its own binding class. It constructs the instance only when
 * every child is found, and getRoot returns that same root as a LinearLayout.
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
import com.galsaza.view.custom_view.RaceLamp;

public final class FragBlelink3ResearchingBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

    @NonNull
    public final RaceLamp raceWave;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    private final LinearLayout rootView;

    private FragBlelink3ResearchingBinding(
            @NonNull LinearLayout linearLayout, @NonNull Button button,
            @NonNull EasyLinkBle3StepBtmBinding easyLinkBle3StepBtmBinding,
            @NonNull RaceLamp raceLamp, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.btnCancel = button;
        this.easyLinkStepBtm = easyLinkBle3StepBtmBinding;
        this.raceWave = raceLamp;
        this.tvLabel1 = textView;
        this.tvLabel2 = textView2;
    }

    @NonNull
    public static FragBlelink3ResearchingBinding bind(@NonNull View view) {
        // id is assigned before each lookup and left alone when the lookup succeeds, so after a
        // null result it still holds the ID that failed. For example, if btn_cancel is found but
        // easy_link_step_btm is not, the exception names easy_link_step_btm.
        int id = R.id.btn_cancel;
        Button button = view.findViewById(R.id.btn_cancel);
        if (button != null) {
            id = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                EasyLinkBle3StepBtmBinding bind = EasyLinkBle3StepBtmBinding.bind(findViewById);
                id = R.id.race_wave;
                RaceLamp raceLamp = view.findViewById(R.id.race_wave);
                if (raceLamp != null) {
                    id = R.id.tv_label1;
                    TextView textView = view.findViewById(R.id.tv_label1);
                    if (textView != null) {
                        id = R.id.tv_label2;
                        TextView textView2 = view.findViewById(R.id.tv_label2);
                        if (textView2 != null) {
                            // Reached only after all five lookups succeed; the cast also requires
                            // the root itself to be a LinearLayout, otherwise it throws
                            // ClassCastException.
                            return new FragBlelink3ResearchingBinding((LinearLayout) view, button, bind, raceLamp, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragBlelink3ResearchingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBlelink3ResearchingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can give the root layout params that suit
        // it; attaching is left to the step below.
        View inflate = layoutInflater.inflate(R.layout.frag_blelink3_researching, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, because addView is called on
            // it directly.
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
