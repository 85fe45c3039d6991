/*
 * Binds the frag_fabriq_link_add_step3 layout, a RelativeLayout root, to eight typed child
 * references, one of them a nested binding for the step-bottom view. The inflate overloads produce
 * the view tree and pass it to bind. bind looks up each child by id in order and stops at the
 * first one missing. A binding is constructed only when all eight lookups succeed; otherwise a
 * NullPointerException names the absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkAddStep3Binding implements ViewBinding {
    /**
     * Holds the binding built from the easy_link_fabriq_step_btm view, so that view's children are
     * reached through its fields.
     */
    @NonNull
    public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

    /**
     * Private and returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout vbtmLayout;

    @NonNull
    public final Button vbtn1;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final ImageView vimg2;

    @NonNull
    public final RelativeLayout vlayout1;

    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    /**
     * Called only from bind once all lookups have succeeded, so every field holds a non-null view.
     */
    private FragFabriqLinkAddStep3Binding(@NonNull RelativeLayout rootView, @NonNull EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, @NonNull RelativeLayout vbtmLayout, @NonNull Button vbtn1, @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull RelativeLayout vlayout1, @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
        this.rootView = rootView;
        this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
        this.vbtmLayout = vbtmLayout;
        this.vbtn1 = vbtn1;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vlayout1 = vlayout1;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragFabriqLinkAddStep3Binding bind(@NonNull View rootView) {
        // i is set before each lookup and so always names the id being resolved. Control reaches
        // the throw at the end as soon as any lookup returns null.
        int i = R.id.easy_link_fabriq_step_btm;
        View viewFindViewById = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
        if (viewFindViewById != null) {
            // Created right after its view is found and before the remaining lookups, so it exists
            // even if bind later throws.
            EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtmBindingBind = EasyLinkFabriqStepBtmBinding.bind(viewFindViewById);
            i = R.id.vbtm_layout;
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.vbtm_layout);
            if (relativeLayout != null) {
                i = R.id.vbtn1;
                Button button = (Button) rootView.findViewById(R.id.vbtn1);
                if (button != null) {
                    i = R.id.vimg1;
                    ImageView imageView = (ImageView) rootView.findViewById(R.id.vimg1);
                    if (imageView != null) {
                        i = R.id.vimg2;
                        ImageView imageView2 = (ImageView) rootView.findViewById(R.id.vimg2);
                        if (imageView2 != null) {
                            i = R.id.vlayout1;
                            RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
                            if (relativeLayout2 != null) {
                                i = R.id.vtxt1;
                                TextView textView = (TextView) rootView.findViewById(R.id.vtxt1);
                                if (textView != null) {
                                    i = R.id.vtxt2;
                                    TextView textView2 = (TextView) rootView.findViewById(R.id.vtxt2);
                                    if (textView2 != null) {
                                        // The cast of rootView to RelativeLayout fails with
                                        // ClassCastException if bind was given a root of a
                                        // different type.
                                        return new FragFabriqLinkAddStep3Binding((RelativeLayout) rootView, easyLinkFabriqStepBtmBindingBind, relativeLayout, button, imageView, imageView2, relativeLayout2, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if vimg2 is not found, i equals R.id.vimg2, vlayout1 and the later ids are
        // never searched, and the message ends with vimg2's full resource name.
        String strConcat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }

    @NonNull
    public static FragFabriqLinkAddStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null container and false, leaving the new root detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqLinkAddStep3Binding inflate(@NonNull LayoutInflater parent, @Nullable ViewGroup layoutInflater_getContainer, boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout root that bind expects.
        // Attachment, if requested, is done by hand on the next lines.
        View viewInflate = parent.inflate(R.layout.frag_fabriq_link_add_step3, layoutInflater_getContainer, false);
        if (attachToParent) {
            layoutInflater_getContainer.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
