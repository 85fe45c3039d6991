/*
 * Binds the dlg_custom_input layout, rooted in a RelativeLayout, to nine views: a text field, an
 * icon, a LinearLayout, two RelativeLayouts, two TextViews and two Buttons. Both inflate overloads
 * hand the fresh tree to bind, which resolves the ids in field order. The binding is built only
 * when all nine views are present. The first missing id ends the search and is reported by
 * resource name in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgCustomInputBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout layoutTwoBtn;

    @NonNull
    public final RelativeLayout msgLayout;

    @NonNull
    public final RelativeLayout relayoutInput;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final Button vcancel;

    @NonNull
    public final Button vconfirm;

    /**
     * title and tvMessage are both TextViews, and vcancel and vconfirm are both Buttons, so
     * swapping either pair in a call would compile; bind passes them in declaration order.
     */
    private DlgCustomInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
                                  @NonNull ImageView ivIcon, @NonNull LinearLayout layoutTwoBtn,
                                  @NonNull RelativeLayout msgLayout,
                                  @NonNull RelativeLayout relayoutInput, @NonNull TextView title,
                                  @NonNull TextView tvMessage, @NonNull Button vcancel,
                                  @NonNull Button vconfirm) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivIcon = ivIcon;
        this.layoutTwoBtn = layoutTwoBtn;
        this.msgLayout = msgLayout;
        this.relayoutInput = relayoutInput;
        this.title = title;
        this.tvMessage = tvMessage;
        this.vcancel = vcancel;
        this.vconfirm = vconfirm;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgCustomInputBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. attachToParent true
        // requires a non-null parent for the addView that follows.
        View root = inflater.inflate(R.layout.dlg_custom_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgCustomInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.et_input;
            EditText etInput = (EditText) rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout_two_btn;
            LinearLayout layoutTwoBtn = (LinearLayout) rootView.findViewById(id);
            if (layoutTwoBtn == null) {
                break missingId;
            }

            id = R.id.msg_layout;
            RelativeLayout msgLayout = (RelativeLayout) rootView.findViewById(id);
            if (msgLayout == null) {
                break missingId;
            }

            id = R.id.relayout_input;
            RelativeLayout relayoutInput = (RelativeLayout) rootView.findViewById(id);
            if (relayoutInput == null) {
                break missingId;
            }

            // This id is the title constant of the com.youth.banner R class, not the app's R.
            // Because findViewById matches the int alone, the view found is the one in this tree
            // with that value, and a miss reports that resource's name.
            id = com.youth.banner.R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.vcancel;
            Button vcancel = (Button) rootView.findViewById(id);
            if (vcancel == null) {
                break missingId;
            }

            // vconfirm is the last id checked. If it alone is absent, the message names vconfirm
            // after eight successful lookups.
            id = R.id.vconfirm;
            Button vconfirm = (Button) rootView.findViewById(id);
            if (vconfirm == null) {
                break missingId;
            }

            // All nine children were found, but the cast of the root to RelativeLayout can still
            // throw ClassCastException if the tree's root has another class.
            return new DlgCustomInputBinding((RelativeLayout) rootView, etInput, ivIcon,
                    layoutTwoBtn, msgLayout, relayoutInput, title, tvMessage, vcancel, vconfirm);
        }
        // Reached only through a break, so id is the id whose lookup returned null;
        // getResourceName turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
