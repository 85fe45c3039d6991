/*
 * Exposes the views of the frag_fabriq_link_add_step layout through final, typed fields, with a
 * LinearLayout as the root. Fifteen children are bound, including a PercentRelativeLayout and a
 * nested binding for the step-bottom view. Either inflate overload creates the tree and hands it
 * to bind. bind walks the child ids in a fixed order and builds the binding only when every one
 * resolves. The first missing id aborts the walk with a NullPointerException that carries that
 * id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.Stream.R;

public final class FragFabriqLinkAddStepBinding implements ViewBinding {
    /**
     * A nested binding built from the view with id easy_link_fabriq_step_btm; that view's children
     * are read from its fields rather than looked up again here.
     */
    @NonNull
    public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

    @NonNull
    public final ImageView imgIcon1;

    @NonNull
    public final ImageView imgIcon2;

    /**
     * Private; getRoot returns it typed as LinearLayout, the same type bind casts the incoming
     * root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final RelativeLayout vbtmLayout;

    @NonNull
    public final Button vbtn1;

    @NonNull
    public final ImageView vimg;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final ImageView vimg2;

    /**
     * Typed as PercentRelativeLayout, so the view with id vlayout1 must be of that class or a
     * subclass, or bind's cast throws ClassCastException.
     */
    @NonNull
    public final PercentRelativeLayout vlayout1;

    @NonNull
    public final RelativeLayout vrelayout2;

    @NonNull
    public final RelativeLayout vrelayout3;

    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    /**
     * Reached only through bind after all fifteen lookups succeeded. Many parameters share a type,
     * so the argument order in bind must match exactly or fields would silently swap.
     */
    private FragFabriqLinkAddStepBinding(@NonNull LinearLayout rootView, @NonNull EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, @NonNull ImageView imgIcon1, @NonNull ImageView imgIcon2, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull RelativeLayout vbtmLayout, @NonNull Button vbtn1, @NonNull ImageView vimg, @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull PercentRelativeLayout vlayout1, @NonNull RelativeLayout vrelayout2, @NonNull RelativeLayout vrelayout3, @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
        this.rootView = rootView;
        this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
        this.imgIcon1 = imgIcon1;
        this.imgIcon2 = imgIcon2;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.vbtmLayout = vbtmLayout;
        this.vbtn1 = vbtn1;
        this.vimg = vimg;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vlayout1 = vlayout1;
        this.vrelayout2 = vrelayout2;
        this.vrelayout3 = vrelayout3;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Overrides ViewBinding's View-typed getRoot with a LinearLayout return type, so callers
        // need no cast.
        return this.rootView;
    }

    @NonNull
    public static FragFabriqLinkAddStepBinding bind(@NonNull View rootView) {
        // i tracks the id being resolved. It is reassigned before each lookup so that the
        // exception at the end names the view that came back null.
        int i = R.id.easy_link_fabriq_step_btm;
        View viewFindViewById = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
        if (viewFindViewById != null) {
            // The nested binding is made as soon as its view is found, ahead of the other fourteen
            // lookups. It is therefore created even if a later lookup fails and this method
            // throws.
            EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtmBindingBind = EasyLinkFabriqStepBtmBinding.bind(viewFindViewById);
            i = R.id.img_icon1;
            // The remaining lookups repeat one pattern: set i, find the view by id, cast it to the
            // field's type, then continue only if it is non-null.
            ImageView imageView = (ImageView) rootView.findViewById(R.id.img_icon1);
            if (imageView != null) {
                i = R.id.img_icon2;
                ImageView imageView2 = (ImageView) rootView.findViewById(R.id.img_icon2);
                if (imageView2 != null) {
                    i = R.id.tv_label1;
                    TextView textView = (TextView) rootView.findViewById(R.id.tv_label1);
                    if (textView != null) {
                        i = R.id.tv_label2;
                        TextView textView2 = (TextView) rootView.findViewById(R.id.tv_label2);
                        if (textView2 != null) {
                            i = R.id.vbtm_layout;
                            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.vbtm_layout);
                            if (relativeLayout != null) {
                                i = R.id.vbtn1;
                                Button button = (Button) rootView.findViewById(R.id.vbtn1);
                                if (button != null) {
                                    // vimg, vimg1 and vimg2 are three separate ids, each looked up
                                    // and checked on its own.
                                    i = R.id.vimg;
                                    ImageView imageView3 = (ImageView) rootView.findViewById(R.id.vimg);
                                    if (imageView3 != null) {
                                        i = R.id.vimg1;
                                        ImageView imageView4 = (ImageView) rootView.findViewById(R.id.vimg1);
                                        if (imageView4 != null) {
                                            i = R.id.vimg2;
                                            ImageView imageView5 = (ImageView) rootView.findViewById(R.id.vimg2);
                                            if (imageView5 != null) {
                                                i = R.id.vlayout1;
                                                // The cast to PercentRelativeLayout requires the
                                                // matching view class; a plain RelativeLayout with
                                                // this id would fail here.
                                                PercentRelativeLayout percentRelativeLayout = (PercentRelativeLayout) rootView.findViewById(R.id.vlayout1);
                                                if (percentRelativeLayout != null) {
                                                    i = R.id.vrelayout2;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.vrelayout2);
                                                    if (relativeLayout2 != null) {
                                                        i = R.id.vrelayout3;
                                                        RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(R.id.vrelayout3);
                                                        if (relativeLayout3 != null) {
                                                            i = R.id.vtxt1;
                                                            TextView textView3 = (TextView) rootView.findViewById(R.id.vtxt1);
                                                            if (textView3 != null) {
                                                                i = R.id.vtxt2;
                                                                TextView textView4 = (TextView) rootView.findViewById(R.id.vtxt2);
                                                                if (textView4 != null) {
                                                                    // All fifteen children were found; only the cast of
                                                                    // rootView to LinearLayout can still fail, with
                                                                    // ClassCastException.
                                                                    return new FragFabriqLinkAddStepBinding((LinearLayout) rootView, easyLinkFabriqStepBtmBindingBind, imageView, imageView2, textView, textView2, relativeLayout, button, imageView3, imageView4, imageView5, percentRelativeLayout, relativeLayout2, relativeLayout3, textView3, textView4);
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
                }
            }
        }
        // Example: if tv_label2 is absent, i holds R.id.tv_label2 and none of the nine later ids
        // are searched. The message then ends with tv_label2's full resource name in
        // package:type/entry form.
        String strConcat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }

    @NonNull
    public static FragFabriqLinkAddStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqLinkAddStepBinding inflate(@NonNull LayoutInflater parent, @Nullable ViewGroup layoutInflater_getContainer, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root for bind to
        // search. The container only provides layout params.
        View viewInflate = parent.inflate(R.layout.frag_fabriq_link_add_step, layoutInflater_getContainer, false);
        if (attachToParent) {
            // Attached by hand before bind runs. bind searches only the inflated view, so
            // attaching does not change which views it finds.
            layoutInflater_getContainer.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
