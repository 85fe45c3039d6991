/*
 * Gives typed, final references to the children of the frag_fabriq_link_failed layout under a
 * RelativeLayout root: a PercentRelativeLayout, two RelativeLayout sections, three buttons, two
 * images and three text views. Instances come from bind, which checks every required ID, or from
 * the inflate overloads, which inflate the layout and then call bind on the new root. Once
 * created, the object holds only these references.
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

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.Stream.R;

public final class FragFabriqLinkFailedBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * This class comes from the com.views.view.percent package, not the platform widgets. The cast
     * in bind therefore requires the view under iconlayout to be that class or a subclass.
     */
    public final PercentRelativeLayout iconlayout;
    public final RelativeLayout vbtmLayoutHelp;
    public final Button vbtn;
    public final Button vbtn1;
    public final Button vbtn2;
    public final ImageView vimg1;
    public final ImageView vimg2;
    public final RelativeLayout vlayout1;
    public final TextView vtxt1;
    public final TextView vtxt2;
    /**
     * The text fields are vtxt1, vtxt2 and vtxt4, with no vtxt3. Adding or renaming one in the
     * layout means matching changes to the fields, the constructor and bind.
     */
    public final TextView vtxt4;

    private FragFabriqLinkFailedBinding(RelativeLayout rootView, PercentRelativeLayout iconlayout, RelativeLayout vbtmLayoutHelp, Button vbtn, Button vbtn1, Button vbtn2, ImageView vimg1, ImageView vimg2, RelativeLayout vlayout1, TextView vtxt1, TextView vtxt2, TextView vtxt4) {
        this.rootView = rootView;
        this.iconlayout = iconlayout;
        this.vbtmLayoutHelp = vbtmLayoutHelp;
        this.vbtn = vbtn;
        this.vbtn1 = vbtn1;
        this.vbtn2 = vbtn2;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vlayout1 = vlayout1;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt4 = vtxt4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches rootView's tree for eleven IDs in the declared order, each check nested inside the
     * previous one, and constructs the binding only if none is null. The first absent ID is
     * recorded and reported, and no later ID is looked up. Example: if iconlayout and
     * vbtm_layout_help are present but vbtn is missing, missingId is R.id.vbtn and the message
     * names vbtn, even if vtxt4 is missing as well.
     */
    public static FragFabriqLinkFailedBinding bind(View rootView) {
        int missingId;
        PercentRelativeLayout iconlayout = (PercentRelativeLayout) rootView.findViewById(R.id.iconlayout);
        if (iconlayout != null) {
            RelativeLayout vbtm_layout_help = (RelativeLayout) rootView.findViewById(R.id.vbtm_layout_help);
            if (vbtm_layout_help != null) {
                Button vbtn = (Button) rootView.findViewById(R.id.vbtn);
                if (vbtn != null) {
                    Button vbtn1 = (Button) rootView.findViewById(R.id.vbtn1);
                    if (vbtn1 != null) {
                        Button vbtn2 = (Button) rootView.findViewById(R.id.vbtn2);
                        if (vbtn2 != null) {
                            ImageView vimg1 = (ImageView) rootView.findViewById(R.id.vimg1);
                            if (vimg1 != null) {
                                ImageView vimg2 = (ImageView) rootView.findViewById(R.id.vimg2);
                                if (vimg2 != null) {
                                    RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
                                    if (vlayout1 != null) {
                                        TextView vtxt1 = (TextView) rootView.findViewById(R.id.vtxt1);
                                        if (vtxt1 != null) {
                                            TextView vtxt2 = (TextView) rootView.findViewById(R.id.vtxt2);
                                            if (vtxt2 != null) {
                                                TextView vtxt4 = (TextView) rootView.findViewById(R.id.vtxt4);
                                                if (vtxt4 != null) {
                                                    // The root is cast only after all children are
                                                    // found. A root that is not a RelativeLayout
                                                    // therefore surfaces as ClassCastException rather
                                                    // than a missing-ID error.
                                                    return new FragFabriqLinkFailedBinding((RelativeLayout) rootView, iconlayout, vbtm_layout_help, vbtn, vbtn1, vbtn2, vimg1, vimg2, vlayout1, vtxt1, vtxt2, vtxt4);
                                                }
                                                missingId = R.id.vtxt4;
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
                                    missingId = R.id.vimg2;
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
                    missingId = R.id.vbtn;
                }
            } else {
                missingId = R.id.vbtm_layout_help;
            }
        } else {
            missingId = R.id.iconlayout;
        }
        // missingId is always assigned by this point, because every failing branch sets it and the
        // success path returns earlier.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same as the three-argument overload with no parent, so the root is never attached and is
     * left for the caller to place.
     */
    public static FragFabriqLinkFailedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching, then added by addView only when attachToParent is
     * true, so parent must be non-null in that case. bind runs last, on the new root.
     */
    public static FragFabriqLinkFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fabriq_link_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
