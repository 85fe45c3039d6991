/*
 * Wraps the views of the frag_account_sign_up_default layout in typed fields so callers skip
 * repeated lookups. Callers either use one of the two inflate methods, both of which end in bind,
 * or pass an already inflated root straight to bind. bind finds each required child by ID in a
 * fixed order and throws at the first one that is absent. When every child is found, it builds a
 * holder of final fields that all point into the same view tree.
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

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAccountSignUpDefaultBinding implements ViewBinding {
    /**
     * The layout's root, reached only through getRoot; every other view field was found by
     * searching under it.
     */
    private final RelativeLayout rootView;
    public final Button btnSignUp;
    public final EditText editEmail;
    public final EditText editUsername;
    public final RelativeLayout emailLayout;
    public final ImageView imageLogo;
    public final ImageView ivLine1;
    public final ImageView ivLine2;
    public final TextView txtWarning;
    public final RelativeLayout usernameLayout;
    /**
     * The header subtree is held as its own binding object, not as the header view.
     */
    public final ItemNavigationBarIotBinding vheader;

    private FragAccountSignUpDefaultBinding(RelativeLayout relativeLayout, Button button, EditText editText, EditText editText2, RelativeLayout relativeLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, RelativeLayout relativeLayout3, ItemNavigationBarIotBinding itemNavigationBarIotBinding) {
        this.rootView = relativeLayout;
        this.btnSignUp = button;
        this.editEmail = editText;
        this.editUsername = editText2;
        this.emailLayout = relativeLayout2;
        this.imageLogo = imageView;
        this.ivLine1 = imageView2;
        this.ivLine2 = imageView3;
        this.txtWarning = textView;
        this.usernameLayout = relativeLayout3;
        this.vheader = itemNavigationBarIotBinding;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container; use the three-argument form when a parent is known.
     */
    public static FragAccountSignUpDefaultBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because the root is added to it below; when z is
     * false, viewGroup may be null and only supplies layout parameters.
     */
    public static FragAccountSignUpDefaultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false for attaching makes inflate return this layout's own root rather than the
        // parent, so bind always receives the RelativeLayout root; attaching is done by hand
        // below.
        View inflate = layoutInflater.inflate(R.layout.frag_account_sign_up_default, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be this layout's root; the cast in the constructor call throws ClassCastException
     * if it is not a RelativeLayout.
     */
    public static FragAccountSignUpDefaultBinding bind(View view) {
        // i always holds the ID being looked up, so the exception names exactly the missing view;
        // for example, if edit_email is absent, i is still R.id.edit_email when the nesting falls
        // through.
        int i = R.id.btn_sign_up;
        Button button = (Button) view.findViewById(i);
        if (button != null) {
            i = R.id.edit_email;
            EditText editText = (EditText) view.findViewById(i);
            if (editText != null) {
                i = R.id.edit_username;
                EditText editText2 = (EditText) view.findViewById(i);
                if (editText2 != null) {
                    i = R.id.email_layout;
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                    if (relativeLayout != null) {
                        i = R.id.image_logo;
                        ImageView imageView = (ImageView) view.findViewById(i);
                        if (imageView != null) {
                            i = R.id.iv_line1;
                            ImageView imageView2 = (ImageView) view.findViewById(i);
                            if (imageView2 != null) {
                                i = R.id.iv_line2;
                                ImageView imageView3 = (ImageView) view.findViewById(i);
                                if (imageView3 != null) {
                                    i = R.id.txt_warning;
                                    TextView textView = (TextView) view.findViewById(i);
                                    if (textView != null) {
                                        i = R.id.username_layout;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(i);
                                        if (relativeLayout2 != null) {
                                            i = R.id.vheader;
                                            View findViewById = view.findViewById(i);
                                            if (findViewById != null) {
                                                // Reached only after every other lookup has
                                                // succeeded; the header view is passed to the nested
                                                // binding's bind, which wraps its children.
                                                ItemNavigationBarIotBinding bind = ItemNavigationBarIotBinding.bind(findViewById);
                                                return new FragAccountSignUpDefaultBinding((RelativeLayout) view, button, editText, editText2, relativeLayout, imageView, imageView2, imageView3, textView, relativeLayout2, bind);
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
        // Any failed lookup ends here; getResourceName turns the numeric ID held in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
