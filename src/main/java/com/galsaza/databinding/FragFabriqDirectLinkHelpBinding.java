/*
 * Gives typed access to the frag_fabriq_direct_link_help layout: a root LinearLayout holding
 * eleven required children (one Button, two RelativeLayouts, four ImageViews and four TextViews),
 * with no nested bindings. inflate produces the view tree and hands it to bind. bind resolves
 * every child by id, then either builds an instance through the private constructor or throws, so
 * no partly filled binding exists. The public final fields stay fixed to the views found at bind
 * time.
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

public final class FragFabriqDirectLinkHelpBinding implements ViewBinding {
    /**
     * This is cast from the root passed to bind, which therefore has to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button vbtn1;

    @NonNull
    public final RelativeLayout vchildLayout1;

    @NonNull
    public final RelativeLayout vchildLayout2;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final ImageView vimg2;

    @NonNull
    public final ImageView vimg3;

    @NonNull
    public final ImageView vimg4;

    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    @NonNull
    public final TextView vtxt3;

    @NonNull
    public final TextView vtxt4;

    /**
     * Only bind reaches this, once all eleven lookups have succeeded; it stores the references and
     * does no checks of its own.
     */
    private FragFabriqDirectLinkHelpBinding(@NonNull LinearLayout rootView, @NonNull Button vbtn1,
            @NonNull RelativeLayout vchildLayout1, @NonNull RelativeLayout vchildLayout2,
            @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull ImageView vimg3,
            @NonNull ImageView vimg4, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
            @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
        this.rootView = rootView;
        this.vbtn1 = vbtn1;
        this.vchildLayout1 = vchildLayout1;
        this.vchildLayout2 = vchildLayout2;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vimg3 = vimg3;
        this.vimg4 = vimg4;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragFabriqDirectLinkHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is no container to derive the root's layout params from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqDirectLinkHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fabriq_direct_link_help, parent, false);
        // The root joins parent before bind checks its children, so a failing bind can leave a
        // view in parent. A null parent with attachToParent true throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This works on any tree that already holds these ids, not only one inflated here;
     * findViewById searches the root and its descendants.
     */
    @NonNull
    public static FragFabriqDirectLinkHelpBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.vbtn1;
            // findViewById is generic, so assigning to Button casts implicitly: a view with id
            // vbtn1 of another class throws ClassCastException instead of taking the missing-id
            // path.
            Button vbtn1 = rootView.findViewById(id);
            if (vbtn1 == null) {
                break missingId;
            }

            id = R.id.vchild_layout1;
            RelativeLayout vchildLayout1 = rootView.findViewById(id);
            if (vchildLayout1 == null) {
                break missingId;
            }

            id = R.id.vchild_layout2;
            RelativeLayout vchildLayout2 = rootView.findViewById(id);
            if (vchildLayout2 == null) {
                break missingId;
            }

            id = R.id.vimg1;
            ImageView vimg1 = rootView.findViewById(id);
            if (vimg1 == null) {
                break missingId;
            }

            id = R.id.vimg2;
            ImageView vimg2 = rootView.findViewById(id);
            if (vimg2 == null) {
                break missingId;
            }

            id = R.id.vimg3;
            ImageView vimg3 = rootView.findViewById(id);
            if (vimg3 == null) {
                break missingId;
            }

            id = R.id.vimg4;
            ImageView vimg4 = rootView.findViewById(id);
            if (vimg4 == null) {
                break missingId;
            }

            id = R.id.vtxt1;
            TextView vtxt1 = rootView.findViewById(id);
            if (vtxt1 == null) {
                break missingId;
            }

            id = R.id.vtxt2;
            TextView vtxt2 = rootView.findViewById(id);
            if (vtxt2 == null) {
                break missingId;
            }

            id = R.id.vtxt3;
            TextView vtxt3 = rootView.findViewById(id);
            if (vtxt3 == null) {
                break missingId;
            }

            id = R.id.vtxt4;
            TextView vtxt4 = rootView.findViewById(id);
            if (vtxt4 == null) {
                break missingId;
            }

            return new FragFabriqDirectLinkHelpBinding((LinearLayout) rootView, vbtn1, vchildLayout1, vchildLayout2,
                    vimg1, vimg2, vimg3, vimg4, vtxt1, vtxt2, vtxt3, vtxt4);
        }
        // Example: if vimg3 and vtxt4 are both missing, vimg3 is checked first, so id holds
        // R.id.vimg3 and only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
