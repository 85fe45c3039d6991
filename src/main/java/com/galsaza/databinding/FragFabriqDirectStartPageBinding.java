/*
 * Wraps the frag_fabriq_direct_start_page layout in an object with one final, typed field per
 * named child view, plus the LinearLayout root. The inflate overloads create the view tree and
 * then delegate to bind. bind looks up the eight children one after another and builds the binding
 * only if all are present. A binding instance therefore always refers to a complete view tree, and
 * getRoot hands back its top element.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqDirectStartPageBinding implements ViewBinding {

    /**
     * Private so the root is reached only through getRoot; bind sets it from the view it was
     * given, after casting that view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout vbtmLayout;

    @NonNull
    public final Button vbtn1;

    @NonNull
    public final Button vbtn2;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    @NonNull
    public final TextView vtxt3;

    @NonNull
    public final TextView vtxt4;

    private FragFabriqDirectStartPageBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout vbtmLayout, @NonNull Button vbtn1, @NonNull Button vbtn2, @NonNull ImageView vimg1, @NonNull TextView vtxt1, @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
        this.rootView = rootView;
        this.vbtmLayout = vbtmLayout;
        this.vbtn1 = vbtn1;
        this.vbtn2 = vbtn2;
        this.vimg1 = vimg1;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragFabriqDirectStartPageBinding bind(@NonNull View rootView) {
        // Lookups run in the order vbtm_layout, vbtn1, vbtn2, vimg1, then vtxt1 to vtxt4. i is
        // updated before each one, so it names whichever view first comes back null.
        int i = R.id.vbtm_layout;
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.vbtm_layout);
        if (relativeLayout != null) {
            i = R.id.vbtn1;
            // Each cast assumes the layout declares this id on a Button. A view of another type
            // with the same id makes the cast throw ClassCastException instead of the missing-view
            // error.
            Button button = (Button) rootView.findViewById(R.id.vbtn1);
            if (button != null) {
                i = R.id.vbtn2;
                Button button2 = (Button) rootView.findViewById(R.id.vbtn2);
                if (button2 != null) {
                    i = R.id.vimg1;
                    ImageView imageView = (ImageView) rootView.findViewById(R.id.vimg1);
                    if (imageView != null) {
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
                                        // Reached only when all eight lookups returned non-null
                                        // views; the arguments follow the constructor's parameter
                                        // order exactly.
                                        return new FragFabriqDirectStartPageBinding((LinearLayout) rootView, relativeLayout, button, button2, imageView, textView, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if vtxt3 is absent, i equals R.id.vtxt3 when control arrives here, and vtxt4 is
        // never looked up. A NullPointerException is thrown instead of returning null, so callers
        // never see a half-filled binding.
        String strConcat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }

    @NonNull
    public static FragFabriqDirectStartPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no container and no attachment; the root gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqDirectStartPageBinding inflate(@NonNull LayoutInflater parent, @Nullable ViewGroup layoutInflater_getContainer, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root, which is
        // what bind needs to search.
        View viewInflate = parent.inflate(R.layout.frag_fabriq_direct_start_page, layoutInflater_getContainer, false);
        if (attachToParent) {
            // Attached after inflation but before bind. bind searches only the inflated view and
            // its descendants, so attaching does not change which views it finds.
            layoutInflater_getContainer.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
