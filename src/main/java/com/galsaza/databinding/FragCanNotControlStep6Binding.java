/*
 * Binds the view tree of R.layout.frag_can_not_control_step6, whose root must be a LinearLayout,
 * to six required child views held in final fields. The inflate overloads build the tree and pass
 * it to bind. bind resolves each ID in a fixed order inside a labeled block, then returns a new
 * binding or throws with the resource name of the first ID it could not find.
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

public final class FragCanNotControlStep6Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnSkip;
    @NonNull
    public final Button vbtn1;
    @NonNull
    public final TextView vbtn2;
    @NonNull
    public final ImageView vimg1;
    @NonNull
    public final RelativeLayout vlayout1;
    @NonNull
    public final TextView vtv1;

    /**
     * Private; reached only from bind once all lookups have succeeded, so every field is non-null.
     */
    private FragCanNotControlStep6Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip, @NonNull Button vbtn1, @NonNull TextView vbtn2, @NonNull ImageView vimg1, @NonNull RelativeLayout vlayout1, @NonNull TextView vtv1) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.vbtn1 = vbtn1;
        this.vbtn2 = vbtn2;
        this.vimg1 = vimg1;
        this.vlayout1 = vlayout1;
        this.vtv1 = vtv1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCanNotControlStep6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only to derive the root's layout params; addView attaches the root for
     * a true flag, and a null parent then throws NullPointerException.
     */
    @NonNull
    public static FragCanNotControlStep6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_can_not_control_step6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragCanNotControlStep6Binding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Any break skips the return, so the statements after this block execute only when some
        // required view is missing.
        missingId: {
            id = R.id.btn_skip;
            // The search stops at the first missing view in this order. Example: with vimg1 and
            // vtv1 both absent, vimg1 is the one reported.
            TextView btnSkip = rootView.findViewById(id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.vbtn1;
            Button vbtn1 = rootView.findViewById(id);
            if (vbtn1 == null) {
                break missingId;
            }

            id = R.id.vbtn2;
            TextView vbtn2 = rootView.findViewById(id);
            if (vbtn2 == null) {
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

            // The root is cast directly; a root that is not a LinearLayout throws
            // ClassCastException here after all children were found.
            return new FragCanNotControlStep6Binding((LinearLayout) rootView, btnSkip, vbtn1, vbtn2,
                    vimg1, vlayout1, vtv1);
        }
        // id was assigned just before the lookup that returned null, so it names the missing view;
        // getResourceName expands it for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
