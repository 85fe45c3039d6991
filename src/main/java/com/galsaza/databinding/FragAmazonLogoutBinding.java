/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required view by id and wraps the header and dialogue subtrees in their own
 * binding objects. It calls the private constructor only once every lookup has succeeded, and
 * otherwise throws a NullPointerException that names the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAmazonLogoutBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot with its concrete
     * RelativeLayout type.
     */
    private final RelativeLayout rootView;

    /**
     * A nested binding built from the header subtree rather than the header View itself; dialogue
     * below is held the same way.
     */
    public final LayoutAlexaDeviceNameBinding deviceNameHeader;

    public final AlexaCommunicationSampleBinding dialogue;

    public final RelativeLayout layoutBtn;

    public final RelativeLayout rl1;

    public final TextView tvLearnMore;

    public final Button vbtnNext;

    public final Button vbtnPrev;

    public final ImageView vimg1;

    public final View vline;

    public final TextView vtxt;

    private FragAmazonLogoutBinding(RelativeLayout rootView, LayoutAlexaDeviceNameBinding deviceNameHeader,
            AlexaCommunicationSampleBinding dialogue, RelativeLayout layoutBtn, RelativeLayout rl1,
            TextView tvLearnMore, Button vbtnNext, Button vbtnPrev, ImageView vimg1, View vline, TextView vtxt) {
        this.rootView = rootView;
        this.deviceNameHeader = deviceNameHeader;
        this.dialogue = dialogue;
        this.layoutBtn = layoutBtn;
        this.rl1 = rl1;
        this.tvLearnMore = tvLearnMore;
        this.vbtnNext = vbtnNext;
        this.vbtnPrev = vbtnPrev;
        this.vimg1 = vimg1;
        this.vline = vline;
        this.vtxt = vtxt;
    }

    @NonNull
    public static FragAmazonLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to derive layout params from, so the root's own
        // layout params from the layout are dropped and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAmazonLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root rather than the parent,
        // while a non-null parent still supplies the root's layout params. Attaching is done
        // separately by addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_amazon_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAmazonLogoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup stores its id in id and breaks out of this labelled block. Only the
        // path where every view is found returns from inside it, so reaching the code after the
        // block always means a view was missing.
        missingId: {
            View deviceNameHeader;
            // id is assigned before the lookup, so a null header skips the if and leaves the block
            // with this id already recorded for the error message.
            id = R.id.device_name_header;
            deviceNameHeader = rootView.findViewById(id);
            if (deviceNameHeader != null) {
                LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);
                View dialogue = rootView.findViewById(R.id.dialogue);
                if (dialogue != null) {
                    AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);
                    RelativeLayout layoutBtn = rootView.findViewById(R.id.layout_btn);
                    // Checks run in field order and stop at the first miss: with both layout_btn
                    // and vtxt absent, only layout_btn is reported.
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
                    View vline = rootView.findViewById(R.id.vline);
                    if (vline == null) {
                        id = R.id.vline;
                        break missingId;
                    }
                    TextView vtxt = rootView.findViewById(R.id.vtxt);
                    if (vtxt == null) {
                        id = R.id.vtxt;
                        break missingId;
                    }
                    // The root is cast, not looked up; a root of another type fails here with
                    // ClassCastException, and only after every id was found.
                    return new FragAmazonLogoutBinding((RelativeLayout) rootView, binding_deviceNameHeader, binding_dialogue, layoutBtn, rl1, tvLearnMore, vbtnNext, vbtnPrev, vimg1, vline, vtxt);
                }
                // Reached only when dialogue was null, since every later miss breaks out of the
                // block with its own id.
                id = R.id.dialogue;
            }
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
