/*
 * Gives typed, final references to the children of the frag_fabriq_link_connect_success layout
 * under a RelativeLayout root: a nested binding, a button, an edit field, images, a list and text
 * views. Callers get an instance from either inflate overload, which inflates the layout and
 * passes its root to bind, or they call bind on a root inflated elsewhere. bind looks up each
 * required ID once, so later code reads the fields instead of searching the tree again. The object
 * holds only these references and needs no further calls after it is created.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqLinkConnectSuccessBinding implements ViewBinding {
    /**
     * Held privately and returned only through getRoot. It is typed RelativeLayout because bind
     * casts the view it receives to that class.
     */
    private final RelativeLayout rootView;
    /**
     * This is a second binding, not a view. It is built from the view with ID
     * easy_link_fabriq_step_btm, and its own fields reach the children inside that section.
     */
    public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;
    public final Button vbtn1;
    public final RelativeLayout vchildLayout11;
    public final EditText vedit1;
    public final ImageView vimg1;
    public final ImageView vimg2;
    public final RelativeLayout vlayout1;
    public final ImageView vline;
    public final ListView vlist;
    public final TextView vtxt1;
    public final TextView vtxt21;
    public final TextView vtxt22;

    /**
     * The constructor is private, so every instance comes from bind, which passes only non-null
     * views. No field is therefore null once an object exists.
     */
    private FragFabriqLinkConnectSuccessBinding(RelativeLayout rootView, EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, Button vbtn1, RelativeLayout vchildLayout11, EditText vedit1, ImageView vimg1, ImageView vimg2, RelativeLayout vlayout1, ImageView vline, ListView vlist, TextView vtxt1, TextView vtxt21, TextView vtxt22) {
        this.rootView = rootView;
        this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
        this.vbtn1 = vbtn1;
        this.vchildLayout11 = vchildLayout11;
        this.vedit1 = vedit1;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vlayout1 = vlayout1;
        this.vline = vline;
        this.vlist = vlist;
        this.vtxt1 = vtxt1;
        this.vtxt21 = vtxt21;
        this.vtxt22 = vtxt22;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up each required ID under rootView in a fixed order, one nested check per view, and
     * builds the binding only when all twelve lookups succeed. The first lookup that returns null
     * stops the search: its ID is stored in missingId and the method throws instead of returning.
     * Example: if vlayout1 is absent, the checks for easy_link_fabriq_step_btm through vimg2 pass,
     * missingId becomes R.id.vlayout1, and vline and the later IDs are never searched.
     */
    public static FragFabriqLinkConnectSuccessBinding bind(View rootView) {
        int missingId;
        View easy_link_fabriq_step_btm = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
        if (easy_link_fabriq_step_btm != null) {
            // The sub-binding is created as soon as its view is found, before any other lookup. It
            // is therefore built even when a later ID is missing and the method throws.
            EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtmBind = EasyLinkFabriqStepBtmBinding.bind(easy_link_fabriq_step_btm);
            // Each cast assumes the view under that ID has the named class. A view of another
            // class raises ClassCastException here rather than the missing-view error.
            Button vbtn1 = (Button) rootView.findViewById(R.id.vbtn1);
            if (vbtn1 != null) {
                RelativeLayout vchild_layout11 = (RelativeLayout) rootView.findViewById(R.id.vchild_layout11);
                if (vchild_layout11 != null) {
                    EditText vedit1 = (EditText) rootView.findViewById(R.id.vedit1);
                    if (vedit1 != null) {
                        ImageView vimg1 = (ImageView) rootView.findViewById(R.id.vimg1);
                        if (vimg1 != null) {
                            ImageView vimg2 = (ImageView) rootView.findViewById(R.id.vimg2);
                            if (vimg2 != null) {
                                RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
                                if (vlayout1 != null) {
                                    ImageView vline = (ImageView) rootView.findViewById(R.id.vline);
                                    if (vline != null) {
                                        ListView vlist = (ListView) rootView.findViewById(R.id.vlist);
                                        if (vlist != null) {
                                            TextView vtxt1 = (TextView) rootView.findViewById(R.id.vtxt1);
                                            if (vtxt1 != null) {
                                                TextView vtxt21 = (TextView) rootView.findViewById(R.id.vtxt21);
                                                if (vtxt21 != null) {
                                                    TextView vtxt22 = (TextView) rootView.findViewById(R.id.vtxt22);
                                                    if (vtxt22 != null) {
                                                        // rootView is cast to RelativeLayout only at this
                                                        // point, so a root of another class fails with
                                                        // ClassCastException after all children were found.
                                                        return new FragFabriqLinkConnectSuccessBinding((RelativeLayout) rootView, easyLinkFabriqStepBtmBind, vbtn1, vchild_layout11, vedit1, vimg1, vimg2, vlayout1, vline, vlist, vtxt1, vtxt21, vtxt22);
                                                    }
                                                    missingId = R.id.vtxt22;
                                                } else {
                                                    missingId = R.id.vtxt21;
                                                }
                                            } else {
                                                missingId = R.id.vtxt1;
                                            }
                                        } else {
                                            missingId = R.id.vlist;
                                        }
                                    } else {
                                        missingId = R.id.vline;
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
                        missingId = R.id.vedit1;
                    }
                } else {
                    missingId = R.id.vchild_layout11;
                }
            } else {
                missingId = R.id.vbtn1;
            }
        } else {
            missingId = R.id.easy_link_fabriq_step_btm;
        }
        // The integer ID is turned into its full resource name so the message names the absent
        // view rather than showing a raw number.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // The NullPointerException is thrown explicitly, so a layout that lacks a child fails when
        // it is bound instead of leaving a null field to be read later.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attachment. The root gets no layout parameters from a parent,
     * and the caller must add it to a container for it to be shown.
     */
    public static FragFabriqLinkConnectSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragFabriqLinkConnectSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the optional attach happens below through
        // addView. At this point parent only supplies layout parameters to the inflater.
        View root = inflater.inflate(R.layout.frag_fabriq_link_connect_success, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // The one-argument overload never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so a missing ID throws while the new root is already
        // a child of parent.
        return bind(root);
    }
}
