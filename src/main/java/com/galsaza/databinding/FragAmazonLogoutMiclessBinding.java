/*
 * Gives typed access to the required views of one inflated layout through public final fields
 * filled in a single pass. Either inflate overload builds the tree under a RelativeLayout root and
 * passes it to bind. bind finds the header first and wraps it in its own binding, then looks up
 * the remaining twenty-two views in a fixed order. Only when all are present does it call the
 * private constructor, so every view reference an instance holds was checked non-null; otherwise
 * bind throws a NullPointerException naming the first missing id.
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

public final class FragAmazonLogoutMiclessBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; the header and every field below were found
     * beneath it.
     */
    private final RelativeLayout rootView;

    /**
     * A nested binding for the header subtree, created by bind before any other lookup, rather
     * than a plain View.
     */
    public final LayoutAlexaDeviceNameBinding deviceNameHeader;

    public final RelativeLayout layoutBtn;

    public final RelativeLayout rl1;

    public final TextView tvLearnMore;

    /**
     * Declared as TextView although the name suggests a button, so callers get only TextView
     * members here; vbtn3 is typed the same way, unlike vbtnNext and vbtnPrev.
     */
    public final TextView vbtn1;

    public final TextView vbtn3;

    public final Button vbtnNext;

    public final Button vbtnPrev;

    public final ImageView vimg1;

    public final LinearLayout vlayout1;

    public final LinearLayout vlayout2;

    public final LinearLayout vlayout3;

    /**
     * Held as a plain View, so any view class under that id satisfies the lookup.
     */
    public final View vline;

    public final TextView vtitle1;

    public final TextView vtitle2;

    public final TextView vtitle3;

    public final TextView vtxt;

    public final TextView vtxt1;

    public final TextView vtxt2;

    public final TextView vtxt3;

    public final TextView vtxt4;

    public final TextView vtxt5;

    public final TextView vtxt6;

    /**
     * Private, so instances come only from bind, which passes each argument in the same order as
     * the field declarations after checking the views non-null.
     */
    private FragAmazonLogoutMiclessBinding(RelativeLayout rootView,
            LayoutAlexaDeviceNameBinding deviceNameHeader, RelativeLayout layoutBtn, RelativeLayout rl1,
            TextView tvLearnMore, TextView vbtn1, TextView vbtn3, Button vbtnNext, Button vbtnPrev,
            ImageView vimg1, LinearLayout vlayout1, LinearLayout vlayout2, LinearLayout vlayout3,
            View vline, TextView vtitle1, TextView vtitle2, TextView vtitle3, TextView vtxt,
            TextView vtxt1, TextView vtxt2, TextView vtxt3, TextView vtxt4, TextView vtxt5,
            TextView vtxt6) {
        this.rootView = rootView;
        this.deviceNameHeader = deviceNameHeader;
        this.layoutBtn = layoutBtn;
        this.rl1 = rl1;
        this.tvLearnMore = tvLearnMore;
        this.vbtn1 = vbtn1;
        this.vbtn3 = vbtn3;
        this.vbtnNext = vbtnNext;
        this.vbtnPrev = vbtnPrev;
        this.vimg1 = vimg1;
        this.vlayout1 = vlayout1;
        this.vlayout2 = vlayout2;
        this.vlayout3 = vlayout3;
        this.vline = vline;
        this.vtitle1 = vtitle1;
        this.vtitle2 = vtitle2;
        this.vtitle3 = vtitle3;
        this.vtxt = vtxt;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
        this.vtxt5 = vtxt5;
        this.vtxt6 = vtxt6;
    }

    @NonNull
    public static FragAmazonLogoutMiclessBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching: the root is returned detached, and any layout params it
        // declares are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAmazonLogoutMiclessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed to the inflater so it returns the layout root itself; when
        // attachToParent is true, attaching happens in the next step and parent must not be null.
        View root = inflater.inflate(R.layout.frag_amazon_logout_micless, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind path is used whether or not the root was attached, so the checks below run
        // for both overloads.
        return bind(root);
    }

    @NonNull
    public static FragAmazonLogoutMiclessBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block used as an early exit: each missing view sets id and breaks out, and
        // falling out of the block always ends in the throw below.
        missingId: {
            View deviceNameHeader;
            // Set before the lookup so a null header needs no explicit break: the if is skipped
            // and the block ends with this id in place.
            id = R.id.device_name_header;
            deviceNameHeader = rootView.findViewById(id);
            if (deviceNameHeader != null) {
                // The header binding is built before the remaining lookups, so it exists even if a
                // later view turns out to be missing and the method throws.
                LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);
                RelativeLayout layoutBtn = rootView.findViewById(R.id.layout_btn);
                // Lookups stop at the first null. For example, if vtitle2 and vtxt5 are both
                // absent, the loop never reaches vtxt5 and the message names only vtitle2.
                if (layoutBtn == null) {
                    id = R.id.layout_btn;
                    break missingId;
                }
                RelativeLayout rl1 = rootView.findViewById(R.id.rl1);
                if (rl1 == null) {
                    id = R.id.rl1;
                    break missingId;
                }
                TextView tvLearnMore = rootView.findViewById(R.id.tv_learnMore);
                if (tvLearnMore == null) {
                    id = R.id.tv_learnMore;
                    break missingId;
                }
                // vbtn1 and vbtn3 are fetched as TextView. A view under those ids that is not a
                // TextView fails the assignment with ClassCastException rather than this null
                // check.
                TextView vbtn1 = rootView.findViewById(R.id.vbtn1);
                if (vbtn1 == null) {
                    id = R.id.vbtn1;
                    break missingId;
                }
                TextView vbtn3 = rootView.findViewById(R.id.vbtn3);
                if (vbtn3 == null) {
                    id = R.id.vbtn3;
                    break missingId;
                }
                Button vbtnNext = rootView.findViewById(R.id.vbtn_next);
                if (vbtnNext == null) {
                    id = R.id.vbtn_next;
                    break missingId;
                }
                Button vbtnPrev = rootView.findViewById(R.id.vbtn_prev);
                if (vbtnPrev == null) {
                    id = R.id.vbtn_prev;
                    break missingId;
                }
                ImageView vimg1 = rootView.findViewById(R.id.vimg1);
                if (vimg1 == null) {
                    id = R.id.vimg1;
                    break missingId;
                }
                // The three LinearLayout containers are each required; any one missing aborts the
                // whole bind just like a missing text view.
                LinearLayout vlayout1 = rootView.findViewById(R.id.vlayout1);
                if (vlayout1 == null) {
                    id = R.id.vlayout1;
                    break missingId;
                }
                LinearLayout vlayout2 = rootView.findViewById(R.id.vlayout2);
                if (vlayout2 == null) {
                    id = R.id.vlayout2;
                    break missingId;
                }
                LinearLayout vlayout3 = rootView.findViewById(R.id.vlayout3);
                if (vlayout3 == null) {
                    id = R.id.vlayout3;
                    break missingId;
                }
                View vline = rootView.findViewById(R.id.vline);
                if (vline == null) {
                    id = R.id.vline;
                    break missingId;
                }
                TextView vtitle1 = rootView.findViewById(R.id.vtitle1);
                if (vtitle1 == null) {
                    id = R.id.vtitle1;
                    break missingId;
                }
                TextView vtitle2 = rootView.findViewById(R.id.vtitle2);
                if (vtitle2 == null) {
                    id = R.id.vtitle2;
                    break missingId;
                }
                TextView vtitle3 = rootView.findViewById(R.id.vtitle3);
                if (vtitle3 == null) {
                    id = R.id.vtitle3;
                    break missingId;
                }
                TextView vtxt = rootView.findViewById(R.id.vtxt);
                if (vtxt == null) {
                    id = R.id.vtxt;
                    break missingId;
                }
                TextView vtxt1 = rootView.findViewById(R.id.vtxt1);
                if (vtxt1 == null) {
                    id = R.id.vtxt1;
                    break missingId;
                }
                TextView vtxt2 = rootView.findViewById(R.id.vtxt2);
                if (vtxt2 == null) {
                    id = R.id.vtxt2;
                    break missingId;
                }
                TextView vtxt3 = rootView.findViewById(R.id.vtxt3);
                if (vtxt3 == null) {
                    id = R.id.vtxt3;
                    break missingId;
                }
                TextView vtxt4 = rootView.findViewById(R.id.vtxt4);
                if (vtxt4 == null) {
                    id = R.id.vtxt4;
                    break missingId;
                }
                TextView vtxt5 = rootView.findViewById(R.id.vtxt5);
                if (vtxt5 == null) {
                    id = R.id.vtxt5;
                    break missingId;
                }
                TextView vtxt6 = rootView.findViewById(R.id.vtxt6);
                if (vtxt6 == null) {
                    id = R.id.vtxt6;
                    break missingId;
                }
                // The RelativeLayout cast on the root is the only check of the root's type, and it
                // runs only after all twenty-three lookups have passed.
                return new FragAmazonLogoutMiclessBinding((RelativeLayout) rootView, binding_deviceNameHeader, layoutBtn, rl1, tvLearnMore, vbtn1, vbtn3, vbtnNext, vbtnPrev, vimg1, vlayout1, vlayout2, vlayout3, vline, vtitle1, vtitle2, vtitle3, vtxt, vtxt1, vtxt2, vtxt3, vtxt4, vtxt5, vtxt6);
            }
        }
        // Converts the recorded id into its full package:type/name string, so the exception text
        // names the view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the concrete RelativeLayout type, so callers can use it without a cast.
        return rootView;
    }
}
