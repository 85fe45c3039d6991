/*
 * Holds typed references to the views of the frag_account_verification_default layout, which is
 * rooted in a RelativeLayout and adds a line image and a second hint text. Both inflate methods
 * delegate to bind. bind walks eight IDs in order and aborts with an exception at the first absent
 * one. On success it stores each view and a nested header binding in final fields.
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

public final class FragAccountVerificationDefaultBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button btnNext;
    public final EditText editCode;
    public final ImageView imageLogo;
    public final ImageView ivLine1;
    public final TextView txtHint;
    public final TextView txtHint2;
    public final TextView txtResend;
    public final ItemNavigationBarIotBinding vheader;

    private FragAccountVerificationDefaultBinding(RelativeLayout relativeLayout, Button button, EditText editText, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, ItemNavigationBarIotBinding itemNavigationBarIotBinding) {
        this.rootView = relativeLayout;
        this.btnNext = button;
        this.editCode = editText;
        this.imageLogo = imageView;
        this.ivLine1 = imageView2;
        this.txtHint = textView;
        this.txtHint2 = textView2;
        this.txtResend = textView3;
        this.vheader = itemNavigationBarIotBinding;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent container, so the root's XML layout parameters are dropped and
     * nothing is attached.
     */
    public static FragAccountVerificationDefaultBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the returned view is this layout's root; the manual
     * addView when z is true attaches it while bind still receives that root.
     */
    public static FragAccountVerificationDefaultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_account_verification_default, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * None of btn_next, edit_code, image_logo, iv_line1, txt_hint, txt_hint2, txt_resend or
     * vheader is optional; all must exist under view.
     */
    public static FragAccountVerificationDefaultBinding bind(View view) {
        int i = R.id.btn_next;
        Button button = (Button) view.findViewById(i);
        if (button != null) {
            i = R.id.edit_code;
            EditText editText = (EditText) view.findViewById(i);
            if (editText != null) {
                i = R.id.image_logo;
                ImageView imageView = (ImageView) view.findViewById(i);
                if (imageView != null) {
                    i = R.id.iv_line1;
                    ImageView imageView2 = (ImageView) view.findViewById(i);
                    if (imageView2 != null) {
                        i = R.id.txt_hint;
                        TextView textView = (TextView) view.findViewById(i);
                        if (textView != null) {
                            // txt_hint2 is checked after txt_hint, so a layout lacking both yields
                            // a message naming txt_hint.
                            i = R.id.txt_hint2;
                            TextView textView2 = (TextView) view.findViewById(i);
                            if (textView2 != null) {
                                i = R.id.txt_resend;
                                TextView textView3 = (TextView) view.findViewById(i);
                                if (textView3 != null) {
                                    i = R.id.vheader;
                                    View findViewById = view.findViewById(i);
                                    if (findViewById != null) {
                                        // The header view is wrapped by its own binding class
                                        // rather than kept as a plain View.
                                        ItemNavigationBarIotBinding bind = ItemNavigationBarIotBinding.bind(findViewById);
                                        return new FragAccountVerificationDefaultBinding((RelativeLayout) view, button, editText, imageView, imageView2, textView, textView2, textView3, bind);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from whichever ID i held when the nesting fell through, never from
        // a later one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
