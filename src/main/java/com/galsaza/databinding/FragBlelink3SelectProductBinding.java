/*
 * Gives typed access to the views of frag_blelink3_select_product: a next button, the shared
 * step-bar include, a RecyclerView and a label. inflate builds the tree and hands its root to
 * bind. bind checks the four children in declaration order and builds the binding only when none
 * is missing; otherwise it throws, naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBlelink3SelectProductBinding implements ViewBinding {
    @NonNull
    public final Button btnNext;

    @NonNull
    public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, which is what keeps the non-null annotations on
     * the fields true.
     */
    private FragBlelink3SelectProductBinding(
            @NonNull LinearLayout linearLayout, @NonNull Button button,
            @NonNull EasyLinkBle3StepBtmBinding easyLinkBle3StepBtmBinding,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.btnNext = button;
        this.easyLinkStepBtm = easyLinkBle3StepBtmBinding;
        this.recycleView = recyclerView;
        this.tvLabel = textView;
    }

    @NonNull
    public static FragBlelink3SelectProductBinding bind(@NonNull View view) {
        int id = R.id.btn_next;
        Button button = view.findViewById(R.id.btn_next);
        if (button != null) {
            id = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // The include is bound right after it is found and before recycle_view is looked
                // up, so an exception from that binding comes ahead of any later missing view
                // here.
                EasyLinkBle3StepBtmBinding bind = EasyLinkBle3StepBtmBinding.bind(findViewById);
                id = R.id.recycle_view;
                RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
                if (recyclerView != null) {
                    id = R.id.tv_label;
                    TextView textView = view.findViewById(R.id.tv_label);
                    if (textView != null) {
                        return new FragBlelink3SelectProductBinding((LinearLayout) view, button, bind, recyclerView, textView);
                    }
                }
            }
        }
        // If btn_next and the include are present but recycle_view is not, id was last set to
        // R.id.recycle_view, and getResourceName turns it into the full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragBlelink3SelectProductBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no layout params from one and is not attached; the
        // caller adds it where needed.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBlelink3SelectProductBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.frag_blelink3_select_product, viewGroup, false);
        if (attachToParent) {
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
