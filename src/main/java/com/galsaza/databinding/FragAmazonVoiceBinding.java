/*
 * Binds the views of a layout whose root is a FrameLayout to typed fields, including a
 * VolumeWaveView and a nested header binding. Both inflate overloads build the tree and route it
 * through bind. bind checks each required id in a fixed order and breaks out at the first miss. If
 * every lookup succeeds it casts the root and builds the instance through the private constructor;
 * if not, it throws a NullPointerException naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.VolumeWaveView;

public final class FragAmazonVoiceBinding implements ViewBinding {
    /**
     * Root of the bound tree, typed as FrameLayout here, unlike the RelativeLayout roots of the
     * other bindings.
     */
    private final FrameLayout rootView;

    public final RelativeLayout btnlayout1;

    public final RelativeLayout btnlayout2;

    /**
     * A nested binding wrapping the header subtree, so its children are reached through that
     * object rather than through this class's fields.
     */
    public final LayoutAlexaDeviceNameBinding deviceNameHeader;

    public final Button vbtnNext;

    public final Button vbtnPrev;

    public final View viewAnim;

    public final ImageView vimg1;

    /**
     * Field names drop the underscore of their ids: vimg11 holds the view with id vimg1_1, and
     * vimg12, vimg21 and vimg22 follow the same pattern.
     */
    public final ImageView vimg11;

    public final ImageView vimg12;

    public final ImageView vimg21;

    public final ImageView vimg22;

    public final TextView vtxt1;

    public final TextView vtxt2;

    /**
     * A custom view class; the lookup only succeeds if the view under vwave is a VolumeWaveView or
     * a subclass of it.
     */
    public final VolumeWaveView vwave;

    /**
     * Private, so an instance exists only after bind has found every view; the argument order
     * matches the field order.
     */
    private FragAmazonVoiceBinding(FrameLayout rootView, RelativeLayout btnlayout1,
            RelativeLayout btnlayout2, LayoutAlexaDeviceNameBinding deviceNameHeader, Button vbtnNext,
            Button vbtnPrev, View viewAnim, ImageView vimg1, ImageView vimg11, ImageView vimg12,
            ImageView vimg21, ImageView vimg22, TextView vtxt1, TextView vtxt2,
            VolumeWaveView vwave) {
        this.rootView = rootView;
        this.btnlayout1 = btnlayout1;
        this.btnlayout2 = btnlayout2;
        this.deviceNameHeader = deviceNameHeader;
        this.vbtnNext = vbtnNext;
        this.vbtnPrev = vbtnPrev;
        this.viewAnim = viewAnim;
        this.vimg1 = vimg1;
        this.vimg11 = vimg11;
        this.vimg12 = vimg12;
        this.vimg21 = vimg21;
        this.vimg22 = vimg22;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vwave = vwave;
    }

    @NonNull
    public static FragAmazonVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached and its
        // declared layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAmazonVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root; parent, if
        // present, only supplies layout params until addView below. attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_amazon_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAmazonVoiceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null records its id and leaves this block. Falling out of the
        // block therefore always ends in the throw, while full success returns from inside.
        missingId: {
            RelativeLayout btnlayout1 = rootView.findViewById(R.id.btnlayout1);
            if (btnlayout1 == null) {
                id = R.id.btnlayout1;
                break missingId;
            }
            RelativeLayout btnlayout2 = rootView.findViewById(R.id.btnlayout2);
            if (btnlayout2 == null) {
                id = R.id.btnlayout2;
                break missingId;
            }
            // Here the header gets an explicit null check and break, unlike the bindings that set
            // id before looking the header up; either way its id is the one reported when it is
            // absent.
            View deviceNameHeader = rootView.findViewById(R.id.device_name_header);
            if (deviceNameHeader == null) {
                id = R.id.device_name_header;
                break missingId;
            }
            // The header binding is created only after the null check, and before the later views
            // are verified, so it is discarded if a later lookup fails.
            LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);
            // Views are checked in the order listed, and only the first missing id is reported: if
            // both btnlayout2 and vwave are absent, the message names btnlayout2.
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
            View viewAnim = rootView.findViewById(R.id.view_anim);
            if (viewAnim == null) {
                id = R.id.view_anim;
                break missingId;
            }
            ImageView vimg1 = rootView.findViewById(R.id.vimg1);
            if (vimg1 == null) {
                id = R.id.vimg1;
                break missingId;
            }
            ImageView vimg11 = rootView.findViewById(R.id.vimg1_1);
            if (vimg11 == null) {
                id = R.id.vimg1_1;
                break missingId;
            }
            ImageView vimg12 = rootView.findViewById(R.id.vimg1_2);
            if (vimg12 == null) {
                id = R.id.vimg1_2;
                break missingId;
            }
            ImageView vimg21 = rootView.findViewById(R.id.vimg2_1);
            if (vimg21 == null) {
                id = R.id.vimg2_1;
                break missingId;
            }
            ImageView vimg22 = rootView.findViewById(R.id.vimg2_2);
            if (vimg22 == null) {
                id = R.id.vimg2_2;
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
            // findViewById infers VolumeWaveView from the assignment. A view of another class
            // under this id fails with ClassCastException, not with the missing-view error.
            VolumeWaveView vwave = rootView.findViewById(R.id.vwave);
            if (vwave == null) {
                id = R.id.vwave;
                break missingId;
            }
            // The FrameLayout cast is the only check of the root's type, and it is reached only
            // after all fourteen lookups have passed.
            return new FragAmazonVoiceBinding((FrameLayout) rootView, btnlayout1, btnlayout2, binding_deviceNameHeader, vbtnNext, vbtnPrev, viewAnim, vimg1, vimg11, vimg12, vimg21, vimg22, vtxt1, vtxt2, vwave);
        }
        // getResourceName maps the recorded id to its package:type/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
