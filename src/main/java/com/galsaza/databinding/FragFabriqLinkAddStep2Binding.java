/*
 * Maps the frag_fabriq_link_add_step2 layout onto a binding object whose root is a RelativeLayout.
 * It holds fourteen typed child references, among them a ToggleButton, an EditText and a nested
 * binding for the shared step-bottom view. Control flows from either inflate overload into bind,
 * which resolves every child id in a fixed sequence. bind calls the private constructor only when
 * nothing is missing; otherwise it throws with the name of the first absent id. Because every
 * field is final and set once, a binding stays tied to the view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkAddStep2Binding implements ViewBinding {
    /**
     * A nested binding created from the view with id easy_link_fabriq_step_btm, not that view
     * itself, so its inner views come from the nested binding's fields.
     */
    @NonNull
    public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

    /**
     * Typed as ToggleButton, so the view with id pwd_shower must be a ToggleButton or a subclass,
     * or bind's cast fails with ClassCastException.
     */
    @NonNull
    public final ToggleButton pwdShower;

    /**
     * Private; callers read it through getRoot, whose return type keeps it as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button vbtn1;

    @NonNull
    public final RelativeLayout vchildLayout1;

    @NonNull
    public final RelativeLayout vchildLayout2;

    /**
     * Typed as EditText, so the lookup of vedit1 in bind casts to EditText and needs a view of
     * that type.
     */
    @NonNull
    public final EditText vedit1;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final ImageView vimg2;

    @NonNull
    public final ImageView vimg3;

    @NonNull
    public final RelativeLayout vlayout1;

    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    @NonNull
    public final TextView vtxt3;

    @NonNull
    public final TextView vtxt4;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null. The
     * argument order in bind must match this parameter order, since several parameters share a
     * type and a swap would not fail to compile.
     */
    private FragFabriqLinkAddStep2Binding(@NonNull RelativeLayout rootView, @NonNull EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, @NonNull ToggleButton pwdShower, @NonNull Button vbtn1, @NonNull RelativeLayout vchildLayout1, @NonNull RelativeLayout vchildLayout2, @NonNull EditText vedit1, @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull ImageView vimg3, @NonNull RelativeLayout vlayout1, @NonNull TextView vtxt1, @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
        this.rootView = rootView;
        this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
        this.pwdShower = pwdShower;
        this.vbtn1 = vbtn1;
        this.vchildLayout1 = vchildLayout1;
        this.vchildLayout2 = vchildLayout2;
        this.vedit1 = vedit1;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vimg3 = vimg3;
        this.vlayout1 = vlayout1;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows ViewBinding's View return type to RelativeLayout, so callers get the root
        // without casting.
        return this.rootView;
    }

    @NonNull
    public static FragFabriqLinkAddStep2Binding bind(@NonNull View rootView) {
        // i tracks the id currently being resolved, so the exception at the end can name the view
        // that was not found.
        int i = R.id.easy_link_fabriq_step_btm;
        View viewFindViewById = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
        if (viewFindViewById != null) {
            // Built immediately after its view is found and before the other thirteen lookups, so
            // this nested binding is created even when a later lookup fails.
            EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtmBindingBind = EasyLinkFabriqStepBtmBinding.bind(viewFindViewById);
            i = R.id.pwd_shower;
            // Every later lookup follows the same pattern: set i, find by id, cast to the field's
            // type, then continue only if the result is non-null.
            ToggleButton toggleButton = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
            if (toggleButton != null) {
                i = R.id.vbtn1;
                Button button = (Button) rootView.findViewById(R.id.vbtn1);
                if (button != null) {
                    i = R.id.vchild_layout1;
                    RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.vchild_layout1);
                    if (relativeLayout != null) {
                        i = R.id.vchild_layout2;
                        RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.vchild_layout2);
                        if (relativeLayout2 != null) {
                            i = R.id.vedit1;
                            EditText editText = (EditText) rootView.findViewById(R.id.vedit1);
                            if (editText != null) {
                                i = R.id.vimg1;
                                ImageView imageView = (ImageView) rootView.findViewById(R.id.vimg1);
                                if (imageView != null) {
                                    i = R.id.vimg2;
                                    ImageView imageView2 = (ImageView) rootView.findViewById(R.id.vimg2);
                                    if (imageView2 != null) {
                                        i = R.id.vimg3;
                                        ImageView imageView3 = (ImageView) rootView.findViewById(R.id.vimg3);
                                        if (imageView3 != null) {
                                            i = R.id.vlayout1;
                                            // The order of lookups decides which id is reported
                                            // when several views are missing, because only the
                                            // first missing one reaches the exception.
                                            RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
                                            if (relativeLayout3 != null) {
                                                i = R.id.vtxt1;
                                                TextView textView = (TextView) rootView.findViewById(R.id.vtxt1);
                                                if (textView != null) {
                                                    i = R.id.vtxt2;
                                                    TextView textView2 = (TextView) rootView.findViewById(R.id.vtxt2);
                                                    if (textView2 != null) {
                                                        i = R.id.vtxt3;
                                                        TextView textView3 = (TextView) rootView.findViewById(R.id.vtxt3);
                                                        if (textView3 != null) {
                                                            i = R.id.vtxt4;
                                                            TextView textView4 = (TextView) rootView.findViewById(R.id.vtxt4);
                                                            if (textView4 != null) {
                                                                // The root is cast to RelativeLayout here. A root of
                                                                // another type throws ClassCastException, even after
                                                                // all fourteen children were found.
                                                                return new FragFabriqLinkAddStep2Binding((RelativeLayout) rootView, easyLinkFabriqStepBtmBindingBind, toggleButton, button, relativeLayout, relativeLayout2, editText, imageView, imageView2, imageView3, relativeLayout3, textView, textView2, textView3, textView4);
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
        // Example: if pwd_shower is missing, i is R.id.pwd_shower, no further ids are looked up,
        // and the message ends with that id's full resource name.
        String strConcat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }

    @NonNull
    public static FragFabriqLinkAddStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null container and no attachment, so the root carries no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqLinkAddStep2Binding inflate(@NonNull LayoutInflater parent, @Nullable ViewGroup layoutInflater_getContainer, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflater returns the layout's own root; the
        // container only supplies layout params.
        View viewInflate = parent.inflate(R.layout.frag_fabriq_link_add_step2, layoutInflater_getContainer, false);
        if (attachToParent) {
            // Attaching happens here, before bind. bind searches only the inflated view, so the
            // outcome is the same whether or not it is attached.
            layoutInflater_getContainer.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
