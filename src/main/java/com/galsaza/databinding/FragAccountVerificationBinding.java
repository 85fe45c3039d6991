/*
 * Gives typed access to the views of the frag_account_verification layout, whose root is a
 * LinearLayout. Both inflate methods inflate that layout and hand the root to bind. bind looks up
 * five required children and the header in a fixed order, throws at the first one missing, and
 * otherwise returns a holder of final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAccountVerificationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnNext;
    public final EditText editCode;
    public final ImageView imageLogo;
    public final TextView txtHint;
    public final TextView txtResend;
    public final ItemNavigationBarIotBinding vheader;

    private FragAccountVerificationBinding(LinearLayout linearLayout, Button button, EditText editText, ImageView imageView, TextView textView, TextView textView2, ItemNavigationBarIotBinding itemNavigationBarIotBinding) {
        this.rootView = linearLayout;
        this.btnNext = button;
        this.editCode = editText;
        this.imageLogo = imageView;
        this.txtHint = textView;
        this.txtResend = textView2;
        this.vheader = itemNavigationBarIotBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent and no attaching; the caller must add the returned root to a container.
     */
    public static FragAccountVerificationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If z is true, viewGroup must be non-null, since the root is added to it after inflation.
     */
    public static FragAccountVerificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_account_verification, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be this layout's LinearLayout root; the final cast fails otherwise, even when
     * every child is found.
     */
    public static FragAccountVerificationBinding bind(View view) {
        // The lookup order decides which ID is reported when several are missing: btn_next is
        // checked first, so a layout lacking both btn_next and txt_hint reports btn_next.
        int i = R.id.btn_next;
        Button button = (Button) view.findViewById(i);
        if (button != null) {
            i = R.id.edit_code;
            EditText editText = (EditText) view.findViewById(i);
            if (editText != null) {
                i = R.id.image_logo;
                ImageView imageView = (ImageView) view.findViewById(i);
                if (imageView != null) {
                    i = R.id.txt_hint;
                    TextView textView = (TextView) view.findViewById(i);
                    if (textView != null) {
                        i = R.id.txt_resend;
                        TextView textView2 = (TextView) view.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.vheader;
                            View findViewById = view.findViewById(i);
                            if (findViewById != null) {
                                // The header is found as a plain View and then wrapped by its own
                                // binding class rather than stored directly.
                                ItemNavigationBarIotBinding bind = ItemNavigationBarIotBinding.bind(findViewById);
                                return new FragAccountVerificationBinding((LinearLayout) view, button, editText, imageView, textView, textView2, bind);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the ID of the lookup that returned null, so its resource name identifies
        // the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
