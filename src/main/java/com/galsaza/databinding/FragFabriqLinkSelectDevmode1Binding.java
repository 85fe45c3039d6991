/*
 * Gives typed, final references to eight children of the frag_fabriq_link_select_devmode1 layout
 * under a LinearLayout root: a LinearLayout section, two buttons, one image, a RelativeLayout
 * section and three text views. bind either returns an object with all eight fields set or throws,
 * naming the first absent ID. The inflate overloads inflate the layout and then delegate to bind.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkSelectDevmode1Binding implements ViewBinding {
    /**
     * Private and exposed through getRoot as a LinearLayout, matching the cast bind applies to its
     * argument.
     */
    private final LinearLayout rootView;
    public final LinearLayout modelayout;
    public final Button vbtn1;
    public final Button vbtn2;
    public final ImageView vimg1;
    public final RelativeLayout vlayout1;
    public final TextView vtxt1;
    public final TextView vtxt2;
    public final TextView vtxt3;

    /**
     * Reached only from bind after all eight lookups succeed, so none of the public fields is
     * null.
     */
    private FragFabriqLinkSelectDevmode1Binding(LinearLayout rootView, LinearLayout modelayout, Button vbtn1, Button vbtn2, ImageView vimg1, RelativeLayout vlayout1, TextView vtxt1, TextView vtxt2, TextView vtxt3) {
        this.rootView = rootView;
        this.modelayout = modelayout;
        this.vbtn1 = vbtn1;
        this.vbtn2 = vbtn2;
        this.vimg1 = vimg1;
        this.vlayout1 = vlayout1;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks modelayout, vbtn1, vbtn2, vimg1, vlayout1, vtxt1, vtxt2 and vtxt3 in that order, each
     * check nested in the previous one. Example: if vbtn2 and vtxt3 are both missing, vbtn2 is
     * reached first, so the exception names vbtn2 and vtxt3 is never searched.
     */
    public static FragFabriqLinkSelectDevmode1Binding bind(View rootView) {
        int missingId;
        // The cast expects the modelayout view to be a LinearLayout or a subclass. Any other class
        // throws ClassCastException instead of the missing-view error.
        LinearLayout modelayout = (LinearLayout) rootView.findViewById(R.id.modelayout);
        if (modelayout != null) {
            Button vbtn1 = (Button) rootView.findViewById(R.id.vbtn1);
            if (vbtn1 != null) {
                Button vbtn2 = (Button) rootView.findViewById(R.id.vbtn2);
                if (vbtn2 != null) {
                    ImageView vimg1 = (ImageView) rootView.findViewById(R.id.vimg1);
                    if (vimg1 != null) {
                        RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
                        if (vlayout1 != null) {
                            TextView vtxt1 = (TextView) rootView.findViewById(R.id.vtxt1);
                            if (vtxt1 != null) {
                                TextView vtxt2 = (TextView) rootView.findViewById(R.id.vtxt2);
                                if (vtxt2 != null) {
                                    TextView vtxt3 = (TextView) rootView.findViewById(R.id.vtxt3);
                                    if (vtxt3 != null) {
                                        return new FragFabriqLinkSelectDevmode1Binding((LinearLayout) rootView, modelayout, vbtn1, vbtn2, vimg1, vlayout1, vtxt1, vtxt2, vtxt3);
                                    }
                                    missingId = R.id.vtxt3;
                                } else {
                                    missingId = R.id.vtxt2;
                                }
                            } else {
                                missingId = R.id.vtxt1;
                            }
                        } else {
                            missingId = R.id.vlayout1;
                        }
                    } else {
                        missingId = R.id.vimg1;
                    }
                } else {
                    missingId = R.id.vbtn2;
                }
            } else {
                missingId = R.id.vbtn1;
            }
        } else {
            missingId = R.id.modelayout;
        }
        // missingId is always set here, because each failing branch assigns it and success returns
        // before this point.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same as calling the three-argument overload with no parent and no attachment.
     */
    public static FragFabriqLinkSelectDevmode1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise. bind runs last, after any attachment.
     */
    public static FragFabriqLinkSelectDevmode1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fabriq_link_select_devmode1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
