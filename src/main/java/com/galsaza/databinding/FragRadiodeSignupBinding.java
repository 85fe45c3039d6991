/*
 * Wraps an inflated sign-up layout and holds a typed, final reference to every child view it
 * needs, plus a nested binding for the included header. Callers get an instance from either
 * inflate overload or from bind on a view they already have. Both inflate paths end in bind, which
 * does the lookups and builds the object through the private constructor. bind checks the views
 * one at a time in a fixed order and stops at the first one it cannot find, throwing with that
 * view's resource name. Once built, the object only hands out its fields and root and keeps no
 * other state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * An instance exists only after every lookup in bind has succeeded, so no field is null. The
 * fields are public and final, so callers read the views directly but cannot replace them.
 */
public final class FragRadiodeSignupBinding implements ViewBinding {
    public final Button btnSignup;
    public final EditText comfirmpass;
    public final TextView continuewithoutregistration;
    public final EditText email;
    /**
     * Its id comes from com.youth.banner.R, not the app's R class, so bind only finds this view if
     * the layout uses that library's id for it.
     */
    public final TextView left;
    /**
     * The three check boxes, like the numbered vContent, vMore and vName views, each have their
     * own id and are looked up separately. None of them is optional.
     */
    public final CheckBox onOff1;
    public final CheckBox onOff2;
    public final CheckBox onOff3;
    public final LinearLayout right2;
    /**
     * Kept private and handed out through getRoot. It is the same view that was passed to bind,
     * cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView signup;
    public final EditText username;
    public final TextView vContent1;
    public final TextView vContent2;
    public final TextView vContent3;
    public final ImageView vMore1;
    public final ImageView vMore2;
    public final ImageView vMore3;
    public final TextView vName1;
    public final TextView vName2;
    public final TextView vName3;
    public final RelativeLayout vcontainer;
    public final EditText veditpwd;
    public final RelativeLayout vfirstcontainer;
    /**
     * Holds a binding object rather than a view. bind finds the included header by id and passes
     * that view to ItemNavigationBarBinding.bind.
     */
    public final ItemNavigationBarBinding vheader;
    public final LinearLayout vsecondcontainer;
    public final TextView vtxtName;
    public final TextView vtxtRegister;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument against null. The constructor just stores each reference.
     */
    private FragRadiodeSignupBinding(RelativeLayout rootView, Button btnSignup, EditText comfirmpass, TextView continuewithoutregistration, EditText email, TextView left, CheckBox onOff1, CheckBox onOff2, CheckBox onOff3, LinearLayout right2, TextView signup, EditText username, TextView vContent1, TextView vContent2, TextView vContent3, ImageView vMore1, ImageView vMore2, ImageView vMore3, TextView vName1, TextView vName2, TextView vName3, RelativeLayout vcontainer, EditText veditpwd, RelativeLayout vfirstcontainer, ItemNavigationBarBinding vheader, LinearLayout vsecondcontainer, TextView vtxtName, TextView vtxtRegister) {
        this.rootView = rootView;
        this.btnSignup = btnSignup;
        this.comfirmpass = comfirmpass;
        this.continuewithoutregistration = continuewithoutregistration;
        this.email = email;
        this.left = left;
        this.onOff1 = onOff1;
        this.onOff2 = onOff2;
        this.onOff3 = onOff3;
        this.right2 = right2;
        this.signup = signup;
        this.username = username;
        this.vContent1 = vContent1;
        this.vContent2 = vContent2;
        this.vContent3 = vContent3;
        this.vMore1 = vMore1;
        this.vMore2 = vMore2;
        this.vMore3 = vMore3;
        this.vName1 = vName1;
        this.vName2 = vName2;
        this.vName3 = vName3;
        this.vcontainer = vcontainer;
        this.veditpwd = veditpwd;
        this.vfirstcontainer = vfirstcontainer;
        this.vheader = vheader;
        this.vsecondcontainer = vsecondcontainer;
        this.vtxtName = vtxtName;
        this.vtxtRegister = vtxtRegister;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
     * methods on the root without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent: with parent null and attachToParent false, the view is created
     * standalone and attached nowhere.
     */
    public static FragRadiodeSignupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is called on it directly.
     */
    public static FragRadiodeSignupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With a non-null parent it still uses parent
        // to create matching layout params, and the attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.frag_radiode_signup, parent, false);
        // The view is added to parent before bind runs, so if bind throws for a missing view, the
        // inflated tree is already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the required ids, not only one made by inflate;
     * findViewById searches rootView and all its descendants. Each found view is cast to its
     * declared widget type, so a view with the right id but a different class causes a
     * ClassCastException instead of the NullPointerException below.
     */
    public static FragRadiodeSignupBinding bind(View rootView) {
        // id is updated before every lookup. When a lookup returns null and the nesting falls
        // through, id still holds the id of the view that was not found.
        int id = R.id.btn_signup;
        Button btnSignup = (Button) rootView.findViewById(id);
        if (btnSignup != null) {
            id = R.id.comfirmpass;
            EditText comfirmpass = (EditText) rootView.findViewById(id);
            if (comfirmpass != null) {
                id = R.id.continuewithoutregistration;
                TextView continuewithoutregistration = (TextView) rootView.findViewById(id);
                if (continuewithoutregistration != null) {
                    id = R.id.email;
                    EditText email = (EditText) rootView.findViewById(id);
                    if (email != null) {
                        id = com.youth.banner.R.id.left;
                        TextView left = (TextView) rootView.findViewById(id);
                        if (left != null) {
                            id = R.id.onOff1;
                            CheckBox onOff1 = (CheckBox) rootView.findViewById(id);
                            if (onOff1 != null) {
                                id = R.id.onOff2;
                                CheckBox onOff2 = (CheckBox) rootView.findViewById(id);
                                if (onOff2 != null) {
                                    id = R.id.onOff3;
                                    CheckBox onOff3 = (CheckBox) rootView.findViewById(id);
                                    if (onOff3 != null) {
                                        id = R.id.right2;
                                        LinearLayout right2 = (LinearLayout) rootView.findViewById(id);
                                        if (right2 != null) {
                                            id = R.id.signup;
                                            TextView signup = (TextView) rootView.findViewById(id);
                                            if (signup != null) {
                                                id = R.id.username;
                                                EditText username = (EditText) rootView.findViewById(id);
                                                if (username != null) {
                                                    id = R.id.vContent1;
                                                    TextView vContent1 = (TextView) rootView.findViewById(id);
                                                    if (vContent1 != null) {
                                                        id = R.id.vContent2;
                                                        TextView vContent2 = (TextView) rootView.findViewById(id);
                                                        if (vContent2 != null) {
                                                            id = R.id.vContent3;
                                                            TextView vContent3 = (TextView) rootView.findViewById(id);
                                                            if (vContent3 != null) {
                                                                id = R.id.vMore1;
                                                                ImageView vMore1 = (ImageView) rootView.findViewById(id);
                                                                if (vMore1 != null) {
                                                                    id = R.id.vMore2;
                                                                    ImageView vMore2 = (ImageView) rootView.findViewById(id);
                                                                    if (vMore2 != null) {
                                                                        id = R.id.vMore3;
                                                                        ImageView vMore3 = (ImageView) rootView.findViewById(id);
                                                                        if (vMore3 != null) {
                                                                            id = R.id.vName1;
                                                                            TextView vName1 = (TextView) rootView.findViewById(id);
                                                                            if (vName1 != null) {
                                                                                id = R.id.vName2;
                                                                                TextView vName2 = (TextView) rootView.findViewById(id);
                                                                                if (vName2 != null) {
                                                                                    id = R.id.vName3;
                                                                                    TextView vName3 = (TextView) rootView.findViewById(id);
                                                                                    if (vName3 != null) {
                                                                                        id = R.id.vcontainer;
                                                                                        RelativeLayout vcontainer = (RelativeLayout) rootView.findViewById(id);
                                                                                        if (vcontainer != null) {
                                                                                            id = R.id.veditpwd;
                                                                                            EditText veditpwd = (EditText) rootView.findViewById(id);
                                                                                            if (veditpwd != null) {
                                                                                                id = R.id.vfirstcontainer;
                                                                                                RelativeLayout vfirstcontainer = (RelativeLayout) rootView.findViewById(id);
                                                                                                if (vfirstcontainer != null) {
                                                                                                    id = R.id.vheader;
                                                                                                    // Fetched as a plain View because it is the root of
                                                                                                    // an included layout. It is turned into its own
                                                                                                    // binding right away, before the remaining lookups,
                                                                                                    // so that binding is already built even if a later
                                                                                                    // view turns out to be missing.
                                                                                                    View vheaderView = rootView.findViewById(id);
                                                                                                    if (vheaderView != null) {
                                                                                                        ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(vheaderView);
                                                                                                        id = R.id.vsecondcontainer;
                                                                                                        LinearLayout vsecondcontainer = (LinearLayout) rootView.findViewById(id);
                                                                                                        if (vsecondcontainer != null) {
                                                                                                            // The resource ids vtxt_name and vtxt_register use
                                                                                                            // underscores, while the matching fields are
                                                                                                            // vtxtName and vtxtRegister.
                                                                                                            id = R.id.vtxt_name;
                                                                                                            TextView vtxtName = (TextView) rootView.findViewById(id);
                                                                                                            if (vtxtName != null) {
                                                                                                                id = R.id.vtxt_register;
                                                                                                                TextView vtxtRegister = (TextView) rootView.findViewById(id);
                                                                                                                if (vtxtRegister != null) {
                                                                                                                    // Reached only when every lookup returned non-null.
                                                                                                                    // The cast of rootView to RelativeLayout happens
                                                                                                                    // last, so a tree with every id but a different root
                                                                                                                    // class fails here with a ClassCastException.
                                                                                                                    return new FragRadiodeSignupBinding((RelativeLayout) rootView, btnSignup, comfirmpass, continuewithoutregistration, email, left, onOff1, onOff2, onOff3, right2, signup, username, vContent1, vContent2, vContent3, vMore1, vMore2, vMore3, vName1, vName2, vName3, vcontainer, veditpwd, vfirstcontainer, vheader, vsecondcontainer, vtxtName, vtxtRegister);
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
        // Reached only after some lookup returned null. getResourceName gives the full name in
        // package:type/entry form; for example, a missing email field yields a name ending in
        // id/email.
        String missingId = rootView.getResources().getResourceName(id);
        // The message reads like "Missing required view with ID: ...:id/email". It names only the
        // first missing view in lookup order, not every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
