/*
 * Binds the login screen: a RelativeLayout root with name and password fields, a
 * password-visibility icon, a confirm button, two sign-up texts, two container layouts and an
 * included navigation bar. bind resolves the nine children in a fixed order, builds the navigation
 * bar's nested binding when it reaches it, and throws on the first child it cannot find. The
 * constructor is private, so instances come only from bind or inflate. Because every field is
 * final and set once, a binding always refers to the views of the single tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragQobuzLoginBinding implements ViewBinding {

    public final ImageView pwVisibility;

    public final TextView signUpTip;

    public final Button vconfirm;

    public final RelativeLayout vcontainer;

    public final EditText veditname;

    public final EditText veditpwd;

    /**
     * Nested binding for the included navigation bar; the bar's own views are reached through this
     * object.
     */
    public final ItemNavigationBarBinding vheader;

    public final LinearLayout vsecondcontainer;

    public final TextView vsignup;

    private final RelativeLayout rootView;

    private FragQobuzLoginBinding(RelativeLayout rootView, ImageView pwVisibility, TextView signUpTip, Button vconfirm, RelativeLayout vcontainer, EditText veditname, EditText veditpwd, ItemNavigationBarBinding vheader, LinearLayout vsecondcontainer, TextView vsignup) {
        this.rootView = rootView;
        this.pwVisibility = pwVisibility;
        this.signUpTip = signUpTip;
        this.vconfirm = vconfirm;
        this.vcontainer = vcontainer;
        this.veditname = veditname;
        this.veditpwd = veditpwd;
        this.vheader = vheader;
        this.vsecondcontainer = vsecondcontainer;
        this.vsignup = vsignup;
    }

    /**
     * id is set before each lookup, so the exception message names the first missing child. For
     * example, a layout lacking the password field throws with R.id.veditpwd, and the later
     * children, such as vheader and vsignup, are never looked up. The final cast requires the root
     * view to be a RelativeLayout.
     */
    public static FragQobuzLoginBinding bind(View view) {
        int id = R.id.pw_visibility;
        ImageView imageView = (ImageView) view.findViewById(R.id.pw_visibility);
        if (imageView != null) {
            id = R.id.sign_up_tip;
            TextView textView = (TextView) view.findViewById(R.id.sign_up_tip);
            if (textView != null) {
                id = R.id.vconfirm;
                Button button = (Button) view.findViewById(R.id.vconfirm);
                if (button != null) {
                    id = R.id.vcontainer;
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vcontainer);
                    if (relativeLayout != null) {
                        id = R.id.veditname;
                        EditText editText = (EditText) view.findViewById(R.id.veditname);
                        if (editText != null) {
                            id = R.id.veditpwd;
                            EditText editText2 = (EditText) view.findViewById(R.id.veditpwd);
                            if (editText2 != null) {
                                id = R.id.vheader;
                                View viewById = view.findViewById(R.id.vheader);
                                if (viewById != null) {
                                    // The included header view is passed to the navigation bar
                                    // binding's bind before the last two lookups, for
                                    // vsecondcontainer and vsignup, run.
                                    ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(viewById);
                                    id = R.id.vsecondcontainer;
                                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.vsecondcontainer);
                                    if (linearLayout != null) {
                                        id = R.id.vsignup;
                                        TextView textView2 = (TextView) view.findViewById(R.id.vsignup);
                                        if (textView2 != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null, so every field of the new binding is set.
                                            return new FragQobuzLoginBinding((RelativeLayout) view, imageView, textView, button, relativeLayout, editText, editText2, bind, linearLayout, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * false stops the inflater from attaching, so viewGroup only shapes layout parameters. Passing
     * z as true attaches the view through addView, which then needs a non-null viewGroup.
     */
    public static FragQobuzLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
