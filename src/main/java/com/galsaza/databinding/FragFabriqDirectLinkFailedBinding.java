/*
 * Gives typed access to the frag_fabriq_direct_link_failed layout: a root LinearLayout and eight
 * required children, one of them wrapped in its own EasyLinkFabriqStepBtmBinding. Both inflate
 * overloads end in bind, which finds every child by id before it calls the private constructor, so
 * each view field of a built instance holds a view that was actually found. Callers either inflate
 * a fresh tree or bind one inflated elsewhere, then show getRoot and use the public fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFabriqDirectLinkFailedBinding implements ViewBinding {
    /**
     * bind casts the passed root to LinearLayout, so binding a tree whose top view is another type
     * throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This holds a binding, not a View: the view found under easy_link_step_btm is passed to
     * EasyLinkFabriqStepBtmBinding.bind, which gives access to that sub-layout's own children.
     */
    @NonNull
    public final EasyLinkFabriqStepBtmBinding easyLinkStepBtm;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final ImageView vimg1;

    @NonNull
    public final ImageView vimg2;

    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    @NonNull
    public final TextView vtxtHelp;

    private FragFabriqDirectLinkFailedBinding(@NonNull LinearLayout rootView,
            @NonNull EasyLinkFabriqStepBtmBinding easyLinkStepBtm, @NonNull TextView tvCancel,
            @NonNull TextView tvRetry, @NonNull ImageView vimg1, @NonNull ImageView vimg2,
            @NonNull TextView vtxt1, @NonNull TextView vtxt2, @NonNull TextView vtxtHelp) {
        this.rootView = rootView;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.tvCancel = tvCancel;
        this.tvRetry = tvRetry;
        this.vimg1 = vimg1;
        this.vimg2 = vimg2;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxtHelp = vtxtHelp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragFabriqDirectLinkFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragFabriqDirectLinkFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params for the root, since attachToRoot
        // is false here; attaching is done by hand below.
        View root = inflater.inflate(R.layout.frag_fabriq_direct_link_failed, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        // Because the root is added before bind runs, a missing child leaves it already inside
        // parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragFabriqDirectLinkFailedBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        // A break leaves id at the id that was being searched, for the error path after the block;
        // only the return at the block's end skips that path.
        missingId: {
            id = R.id.easy_link_step_btm;
            View easyLinkStepBtm = rootView.findViewById(id);
            if (easyLinkStepBtm == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before tv_cancel and the
            // rest are looked up, so anything the nested bind throws comes before those checks.
            EasyLinkFabriqStepBtmBinding binding_easyLinkStepBtm = EasyLinkFabriqStepBtmBinding.bind(easyLinkStepBtm);

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = rootView.findViewById(id);
            if (tvRetry == null) {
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

            id = R.id.vtxt_help;
            TextView vtxtHelp = rootView.findViewById(id);
            if (vtxtHelp == null) {
                break missingId;
            }

            return new FragFabriqDirectLinkFailedBinding((LinearLayout) rootView, binding_easyLinkStepBtm, tvCancel,
                    tvRetry, vimg1, vimg2, vtxt1, vtxt2, vtxtHelp);
        }
        // Example: with tv_retry and vtxt_help both absent, the search stops at tv_retry, so only
        // tv_retry's full resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
