/*
 * Gives typed, final references to the views of the frag_fabriq_direct_setup layout, so callers
 * skip repeated id lookups and casts. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * fetches seven child views by id in a fixed order and wraps the step-bottom view in its own
 * binding. It calls the private constructor only after every lookup succeeds, so an instance never
 * holds a null view.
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

public final class FragFabriqDirectSetupBinding implements ViewBinding {
    @NonNull
    public final Button btnContinue;

    /**
     * Holds a nested binding built from the view with id easy_link_step_btm rather than the raw
     * view, so that view's children are reached through the nested binding's own fields.
     */
    @NonNull
    public final EasyLinkFabriqStepBtmBinding easyLinkStepBtm;

    @NonNull
    public final LinearLayout rlTip1;

    @NonNull
    public final LinearLayout rlTip2;

    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtLable1;

    @NonNull
    public final TextView txtLable2;

    @NonNull
    public final ImageView vimgWps;

    private FragFabriqDirectSetupBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue, @NonNull EasyLinkFabriqStepBtmBinding easyLinkStepBtm, @NonNull LinearLayout rlTip1, @NonNull LinearLayout rlTip2, @NonNull TextView txtLable1, @NonNull TextView txtLable2, @NonNull ImageView vimgWps) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.rlTip1 = rlTip1;
        this.rlTip2 = rlTip2;
        this.txtLable1 = txtLable1;
        this.txtLable2 = txtLable2;
        this.vimgWps = vimgWps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragFabriqDirectSetupBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress. When a lookup returns null, control
        // falls through the nested ifs to the throw, which uses i to name the missing view.
        int i = R.id.btn_continue;
        Button button = (Button) rootView.findViewById(R.id.btn_continue);
        if (button != null) {
            i = R.id.easy_link_step_btm;
            View viewFindViewById = rootView.findViewById(R.id.easy_link_step_btm);
            if (viewFindViewById != null) {
                // The nested binding is created as soon as its view is found, before the remaining
                // lookups. So it is built even if a later view is missing and this method then
                // throws.
                EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtmBindingBind = EasyLinkFabriqStepBtmBinding.bind(viewFindViewById);
                i = R.id.rl_tip1;
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.rl_tip1);
                if (linearLayout != null) {
                    i = R.id.rl_tip2;
                    LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.rl_tip2);
                    if (linearLayout2 != null) {
                        i = R.id.txt_lable1;
                        TextView textView = (TextView) rootView.findViewById(R.id.txt_lable1);
                        if (textView != null) {
                            i = R.id.txt_lable2;
                            TextView textView2 = (TextView) rootView.findViewById(R.id.txt_lable2);
                            if (textView2 != null) {
                                i = R.id.vimg_wps;
                                ImageView imageView = (ImageView) rootView.findViewById(R.id.vimg_wps);
                                if (imageView != null) {
                                    // Casting rootView to LinearLayout throws ClassCastException
                                    // if the root passed in is another view type, even when all
                                    // seven children were found.
                                    return new FragFabriqDirectSetupBinding((LinearLayout) rootView, button, easyLinkFabriqStepBtmBindingBind, linearLayout, linearLayout2, textView, textView2, imageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_continue is found but easy_link_step_btm is not, i still equals
        // R.id.easy_link_step_btm. The message then ends with that id's full resource name in
        // package:type/entry form.
        String strConcat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }

    @NonNull
    public static FragFabriqDirectSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null container, so the inflated root gets no layout params from a parent and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqDirectSetupBinding inflate(@NonNull LayoutInflater parent, @Nullable ViewGroup layoutInflater_getContainer, boolean attachToParent) {
        // attachToRoot is always false here. The container only supplies layout params, and
        // attaching is done by hand below, so bind receives the layout's own root rather than the
        // container.
        View viewInflate = parent.inflate(R.layout.frag_fabriq_direct_setup, layoutInflater_getContainer, false);
        if (attachToParent) {
            layoutInflater_getContainer.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
