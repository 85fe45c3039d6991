/*
 * Binds the view tree of R.layout.frag_can_not_control_step1, whose root must be a LinearLayout,
 * and exposes nine required child views as final fields. The inflate overloads create the tree and
 * hand it to bind. bind resolves each child by ID in a fixed order inside a labeled block, then
 * either returns a new binding or throws with the resource name of the first ID it could not find.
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
import com.galsaza.view.custom_view.GifView;

public final class FragCanNotControlStep1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnSkip;
    /**
     * findViewById casts its match to this app's GifView, so a view of another class under id gif
     * throws ClassCastException.
     */
    @NonNull
    public final GifView gif;
    @NonNull
    public final TextView vback;
    @NonNull
    public final RelativeLayout vbackRl;
    @NonNull
    public final Button vbtn1;
    @NonNull
    public final ImageView vimg1;
    @NonNull
    public final RelativeLayout vlayout1;
    @NonNull
    public final TextView vtv1;
    @NonNull
    public final TextView vtv2;

    /**
     * Private and called only from bind, after every lookup has succeeded.
     */
    private FragCanNotControlStep1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip, @NonNull GifView gif, @NonNull TextView vback, @NonNull RelativeLayout vbackRl, @NonNull Button vbtn1, @NonNull ImageView vimg1, @NonNull RelativeLayout vlayout1, @NonNull TextView vtv1, @NonNull TextView vtv2) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.gif = gif;
        this.vback = vback;
        this.vbackRl = vbackRl;
        this.vbtn1 = vbtn1;
        this.vimg1 = vimg1;
        this.vlayout1 = vlayout1;
        this.vtv1 = vtv1;
        this.vtv2 = vtv2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCanNotControlStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only to build fitting layout params; attaching is done by
     * addView and only when asked. A null parent with attachToParent true throws
     * NullPointerException there.
     */
    @NonNull
    public static FragCanNotControlStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_can_not_control_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragCanNotControlStep1Binding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Each break skips the return and lands on the throw below. Passing all nine checks
        // returns instead, so the code after the block runs only on failure.
        missingId: {
            id = R.id.btn_skip;
            // Checks run in declaration order. Example: with vback and vtv2 both missing, the
            // break at vback fires first, and the message names vback.
            TextView btnSkip = rootView.findViewById(id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.gif;
            GifView gif = rootView.findViewById(id);
            if (gif == null) {
                break missingId;
            }

            id = R.id.vback;
            TextView vback = rootView.findViewById(id);
            if (vback == null) {
                break missingId;
            }

            id = R.id.vback_rl;
            RelativeLayout vbackRl = rootView.findViewById(id);
            if (vbackRl == null) {
                break missingId;
            }

            id = R.id.vbtn1;
            Button vbtn1 = rootView.findViewById(id);
            if (vbtn1 == null) {
                break missingId;
            }

            id = R.id.vimg1;
            ImageView vimg1 = rootView.findViewById(id);
            if (vimg1 == null) {
                break missingId;
            }

            id = R.id.vlayout1;
            RelativeLayout vlayout1 = rootView.findViewById(id);
            if (vlayout1 == null) {
                break missingId;
            }

            id = R.id.vtv1;
            TextView vtv1 = rootView.findViewById(id);
            if (vtv1 == null) {
                break missingId;
            }

            id = R.id.vtv2;
            TextView vtv2 = rootView.findViewById(id);
            if (vtv2 == null) {
                break missingId;
            }

            // The root itself is cast, not looked up; a root other than LinearLayout throws
            // ClassCastException here, after all children were found.
            return new FragCanNotControlStep1Binding((LinearLayout) rootView, btnSkip, gif, vback,
                    vbackRl, vbtn1, vimg1, vlayout1, vtv1, vtv2);
        }
        // id still holds the failed lookup's ID because each step assigns it before searching.
        // getResourceName expands it to the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
