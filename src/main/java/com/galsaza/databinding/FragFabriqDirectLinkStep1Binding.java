/*
 * Gives typed access to the frag_fabriq_direct_link_step1 layout: a root LinearLayout and seven
 * required children, the first wrapped in its own EasyLinkFabriqStepBtmBinding. inflate creates
 * the tree and passes it to bind. bind checks the children in declaration order and builds the
 * instance only when all of them are present; otherwise it throws, naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqDirectLinkStep1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Unlike the sibling bindings here, which use easy_link_step_btm, this one is looked up under
     * easy_link_fabriq_step_btm, so the layout must carry that exact id.
     */
    @NonNull
    public final EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm;

    @NonNull
    public final Button vbtn1;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final ImageView vimg2;

    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    @NonNull
    public final TextView vtxtCancel;

    private FragFabriqDirectLinkStep1Binding(@NonNull LinearLayout rootView,
            @NonNull EasyLinkFabriqStepBtmBinding easyLinkFabriqStepBtm, @NonNull Button vbtn1,
            @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull TextView vtxt1,
            @NonNull TextView vtxt2, @NonNull TextView vtxtCancel) {
        this.rootView = rootView;
        this.easyLinkFabriqStepBtm = easyLinkFabriqStepBtm;
        this.vbtn1 = vbtn1;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxtCancel = vtxtCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragFabriqDirectLinkStep1Binding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with a null parent and no attachment; the caller adds
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqDirectLinkStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fabriq_direct_link_step1, parent, false);
        // parent is only dereferenced when attaching, so null is allowed when attachToParent is
        // false. The add happens before bind, so a bind failure leaves the root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragFabriqDirectLinkStep1Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        // Breaking out keeps in id the resource id that failed, so the code after the block can
        // name it; a full pass reaches the return and skips the throw.
        missingId: {
            id = R.id.easy_link_fabriq_step_btm;
            View easyLinkFabriqStepBtm = rootView.findViewById(id);
            if (easyLinkFabriqStepBtm == null) {
                break missingId;
            }
            // This is created right after its view is found, so it runs before vbtn1 and the
            // remaining lookups.
            EasyLinkFabriqStepBtmBinding binding_easyLinkFabriqStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkFabriqStepBtm);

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

            id = R.id.vimg2;
            ImageView vimg2 = rootView.findViewById(id);
            if (vimg2 == null) {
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

            id = R.id.vtxt_cancel;
            TextView vtxtCancel = rootView.findViewById(id);
            if (vtxtCancel == null) {
                break missingId;
            }

            return new FragFabriqDirectLinkStep1Binding((LinearLayout) rootView, binding_easyLinkFabriqStepBtm, vbtn1,
                    vimg1, vimg2, vtxt1, vtxt2, vtxtCancel);
        }
        // Example: an absent vtxt_cancel is last in the order, so it is reported only if every
        // earlier view, including the nested part, was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
