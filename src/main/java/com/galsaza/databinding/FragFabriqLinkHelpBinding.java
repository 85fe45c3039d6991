/*
 * Gives typed, final references to the thirteen children of the frag_fabriq_link_help layout under
 * a RelativeLayout root: four RelativeLayout sections, one button, four images and four text
 * views. Either inflate overload inflates that layout and passes the root to bind, and bind can
 * also be called on a view inflated elsewhere. bind checks the IDs one after another and either
 * returns a fully populated object or throws, so no field is ever null. The fields are public and
 * final, so callers read views directly without further lookups.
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

import com.galsaza.Stream.R;

public final class FragFabriqLinkHelpBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot. It is typed RelativeLayout because bind casts its
     * argument to that class when building the object.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout vbtmLayout;
    public final Button vbtn1;
    public final RelativeLayout vchildLayout1;
    public final RelativeLayout vchildLayout2;
    public final ImageView vimg1;
    public final ImageView vimg2;
    public final ImageView vimg3;
    public final ImageView vimg4;
    public final RelativeLayout vlayout1;
    public final TextView vtxt1;
    public final TextView vtxt2;
    public final TextView vtxt3;
    public final TextView vtxt4;

    /**
     * Only bind calls this constructor, and only after every argument has passed a null check.
     */
    private FragFabriqLinkHelpBinding(RelativeLayout rootView, RelativeLayout vbtmLayout, Button vbtn1, RelativeLayout vchildLayout1, RelativeLayout vchildLayout2, ImageView vimg1, ImageView vimg2, ImageView vimg3, ImageView vimg4, RelativeLayout vlayout1, TextView vtxt1, TextView vtxt2, TextView vtxt3, TextView vtxt4) {
        this.rootView = rootView;
        this.vbtmLayout = vbtmLayout;
        this.vbtn1 = vbtn1;
        this.vchildLayout1 = vchildLayout1;
        this.vchildLayout2 = vchildLayout2;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vimg3 = vimg3;
        this.vimg4 = vimg4;
        this.vlayout1 = vlayout1;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Runs thirteen lookups in a fixed order (vbtm_layout, vbtn1, the two child layouts, vimg1 to
     * vimg4, vlayout1, then vtxt1 to vtxt4), each guarded by the one before. The first null result
     * decides the error: its ID goes into missingId and the method skips to the throw. Example: if
     * both vimg3 and vtxt2 are absent, vimg3 is checked first, so the message names vimg3 and
     * vtxt2 is never searched.
     */
    public static FragFabriqLinkHelpBinding bind(View rootView) {
        int missingId;
        // findViewById searches rootView and all its descendants, so these IDs may sit at any
        // depth of the inflated tree, not only as direct children.
        RelativeLayout vbtm_layout = (RelativeLayout) rootView.findViewById(R.id.vbtm_layout);
        if (vbtm_layout != null) {
            // A view found under an ID but of a different class fails this cast with
            // ClassCastException, which bypasses the missing-view message below.
            Button vbtn1 = (Button) rootView.findViewById(R.id.vbtn1);
            if (vbtn1 != null) {
                RelativeLayout vchild_layout1 = (RelativeLayout) rootView.findViewById(R.id.vchild_layout1);
                if (vchild_layout1 != null) {
                    RelativeLayout vchild_layout2 = (RelativeLayout) rootView.findViewById(R.id.vchild_layout2);
                    if (vchild_layout2 != null) {
                        ImageView vimg1 = (ImageView) rootView.findViewById(R.id.vimg1);
                        if (vimg1 != null) {
                            ImageView vimg2 = (ImageView) rootView.findViewById(R.id.vimg2);
                            if (vimg2 != null) {
                                ImageView vimg3 = (ImageView) rootView.findViewById(R.id.vimg3);
                                if (vimg3 != null) {
                                    ImageView vimg4 = (ImageView) rootView.findViewById(R.id.vimg4);
                                    if (vimg4 != null) {
                                        RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
                                        if (vlayout1 != null) {
                                            TextView vtxt1 = (TextView) rootView.findViewById(R.id.vtxt1);
                                            if (vtxt1 != null) {
                                                TextView vtxt2 = (TextView) rootView.findViewById(R.id.vtxt2);
                                                if (vtxt2 != null) {
                                                    TextView vtxt3 = (TextView) rootView.findViewById(R.id.vtxt3);
                                                    if (vtxt3 != null) {
                                                        TextView vtxt4 = (TextView) rootView.findViewById(R.id.vtxt4);
                                                        if (vtxt4 != null) {
                                                            // Because rootView is cast here, bind accepts any
                                                            // View but succeeds only when that view is a
                                                            // RelativeLayout.
                                                            return new FragFabriqLinkHelpBinding((RelativeLayout) rootView, vbtm_layout, vbtn1, vchild_layout1, vchild_layout2, vimg1, vimg2, vimg3, vimg4, vlayout1, vtxt1, vtxt2, vtxt3, vtxt4);
                                                        }
                                                        missingId = R.id.vtxt4;
                                                    } else {
                                                        missingId = R.id.vtxt3;
                                                    }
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
                                        missingId = R.id.vimg4;
                                    }
                                } else {
                                    missingId = R.id.vimg3;
                                }
                            } else {
                                missingId = R.id.vimg2;
                            }
                        } else {
                            missingId = R.id.vimg1;
                        }
                    } else {
                        missingId = R.id.vchild_layout2;
                    }
                } else {
                    missingId = R.id.vchild_layout1;
                }
            } else {
                missingId = R.id.vbtn1;
            }
        } else {
            missingId = R.id.vbtm_layout;
        }
        // getResourceName expands the integer ID into its full resource name, so the error names
        // the view the layout lacks.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // This is thrown as a NullPointerException, so a caller that catches only other exception
        // types will not intercept a layout missing one of these IDs.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragFabriqLinkHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, which lets the parent supply
     * layout parameters. The explicit addView then attaches only on request and needs a non-null
     * parent.
     */
    public static FragFabriqLinkHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fabriq_link_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
