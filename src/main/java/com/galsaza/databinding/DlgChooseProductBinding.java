/*
 * Wraps the view tree of the dlg_choose_product layout in one object that holds typed, non-null
 * references to its 22 named child views and its root LinearLayout. Callers either inflate the
 * layout through one of the two inflate methods or hand an existing tree to bind. Both paths end
 * in bind, which looks up every id in a fixed order and builds the object only if all lookups
 * succeed. A missing id stops the search at once and raises a NullPointerException naming that id,
 * so a returned binding never holds a null view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Implementing ViewBinding lets generic code ask for getRoot without knowing the concrete layout.
 * The class is final and its only constructor is private, so instances come only from bind.
 */
public final class DlgChooseProductBinding implements ViewBinding {
    /**
     * Exposed through getRoot, which narrows the return type to LinearLayout. bind casts the
     * passed root to this type, so a root of another class fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and assigned once in the constructor, so callers reach the views
     * through these fields instead of calling findViewById again.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ImageView ivMiniIcon;

    @NonNull
    public final ImageView ivMoreMini;

    @NonNull
    public final ImageView ivMorePro;

    @NonNull
    public final ImageView ivMoreRemote;

    @NonNull
    public final ImageView ivProIcon;

    @NonNull
    public final ImageView ivRemoteIcon;

    @NonNull
    public final RelativeLayout popLayout;

    @NonNull
    public final RelativeLayout rlMini;

    @NonNull
    public final RelativeLayout rlPro;

    @NonNull
    public final RelativeLayout rlRemote;

    @NonNull
    public final TextView topTitleSubTv;

    @NonNull
    public final TextView tvMiniTitle;

    @NonNull
    public final TextView tvProTitle;

    @NonNull
    public final TextView tvRemoteTitle;

    @NonNull
    public final LinearLayout vbottom;

    @NonNull
    public final View vbottomSpilt;

    @NonNull
    public final LinearLayout vcontent;

    @NonNull
    public final View vspilt;

    @NonNull
    public final View vspilt1;

    @NonNull
    public final View vspilt2;

    @NonNull
    public final RelativeLayout vtopRl;

    /**
     * Only stores its arguments, because all checking happens in bind first. Many arguments share
     * a type, so swapping two ImageViews here would still compile but wire fields to the wrong
     * views; the order must match the call at the end of bind one for one.
     */
    private DlgChooseProductBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
                                    @NonNull ImageView ivMiniIcon, @NonNull ImageView ivMoreMini,
                                    @NonNull ImageView ivMorePro, @NonNull ImageView ivMoreRemote,
                                    @NonNull ImageView ivProIcon, @NonNull ImageView ivRemoteIcon,
                                    @NonNull RelativeLayout popLayout, @NonNull RelativeLayout rlMini,
                                    @NonNull RelativeLayout rlPro, @NonNull RelativeLayout rlRemote,
                                    @NonNull TextView topTitleSubTv, @NonNull TextView tvMiniTitle,
                                    @NonNull TextView tvProTitle, @NonNull TextView tvRemoteTitle,
                                    @NonNull LinearLayout vbottom, @NonNull View vbottomSpilt,
                                    @NonNull LinearLayout vcontent, @NonNull View vspilt,
                                    @NonNull View vspilt1, @NonNull View vspilt2,
                                    @NonNull RelativeLayout vtopRl) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.ivMiniIcon = ivMiniIcon;
        this.ivMoreMini = ivMoreMini;
        this.ivMorePro = ivMorePro;
        this.ivMoreRemote = ivMoreRemote;
        this.ivProIcon = ivProIcon;
        this.ivRemoteIcon = ivRemoteIcon;
        this.popLayout = popLayout;
        this.rlMini = rlMini;
        this.rlPro = rlPro;
        this.rlRemote = rlRemote;
        this.topTitleSubTv = topTitleSubTv;
        this.tvMiniTitle = tvMiniTitle;
        this.tvProTitle = tvProTitle;
        this.tvRemoteTitle = tvRemoteTitle;
        this.vbottom = vbottom;
        this.vbottomSpilt = vbottomSpilt;
        this.vcontent = vcontent;
        this.vspilt = vspilt;
        this.vspilt1 = vspilt1;
        this.vspilt2 = vspilt2;
        this.vtopRl = vtopRl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgChooseProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgChooseProductBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned View is the layout's own root
        // rather than the parent, which is what bind must receive. A non-null parent still
        // supplies layout params to that root.
        View root = inflater.inflate(R.layout.dlg_choose_product, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a tree that was already inflated, here or elsewhere; that tree must contain every
     * id below, and its root must be a LinearLayout.
     */
    @NonNull
    public static DlgChooseProductBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step sets id before the lookup, so at a break id names the view that failed.
            // For example, if btn_cancel and iv_mini_icon are found but iv_more_mini is not, id
            // still holds R.id.iv_more_mini, the message names that resource, and the remaining
            // ids are never searched.
            id = R.id.btn_cancel;
            // The cast throws ClassCastException if the view carrying this id is not a TextView;
            // only a null result takes the break.
            TextView btnCancel = (TextView) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.iv_mini_icon;
            ImageView ivMiniIcon = (ImageView) rootView.findViewById(id);
            if (ivMiniIcon == null) {
                break missingId;
            }

            id = R.id.iv_more_mini;
            ImageView ivMoreMini = (ImageView) rootView.findViewById(id);
            if (ivMoreMini == null) {
                break missingId;
            }

            id = R.id.iv_more_pro;
            ImageView ivMorePro = (ImageView) rootView.findViewById(id);
            if (ivMorePro == null) {
                break missingId;
            }

            id = R.id.iv_more_remote;
            ImageView ivMoreRemote = (ImageView) rootView.findViewById(id);
            if (ivMoreRemote == null) {
                break missingId;
            }

            id = R.id.iv_pro_icon;
            ImageView ivProIcon = (ImageView) rootView.findViewById(id);
            if (ivProIcon == null) {
                break missingId;
            }

            id = R.id.iv_remote_icon;
            ImageView ivRemoteIcon = (ImageView) rootView.findViewById(id);
            if (ivRemoteIcon == null) {
                break missingId;
            }

            id = R.id.pop_layout;
            RelativeLayout popLayout = (RelativeLayout) rootView.findViewById(id);
            if (popLayout == null) {
                break missingId;
            }

            id = R.id.rl_mini;
            RelativeLayout rlMini = (RelativeLayout) rootView.findViewById(id);
            if (rlMini == null) {
                break missingId;
            }

            id = R.id.rl_pro;
            RelativeLayout rlPro = (RelativeLayout) rootView.findViewById(id);
            if (rlPro == null) {
                break missingId;
            }

            id = R.id.rl_remote;
            RelativeLayout rlRemote = (RelativeLayout) rootView.findViewById(id);
            if (rlRemote == null) {
                break missingId;
            }

            id = R.id.top_title_sub_tv;
            TextView topTitleSubTv = (TextView) rootView.findViewById(id);
            if (topTitleSubTv == null) {
                break missingId;
            }

            id = R.id.tv_mini_title;
            TextView tvMiniTitle = (TextView) rootView.findViewById(id);
            if (tvMiniTitle == null) {
                break missingId;
            }

            id = R.id.tv_pro_title;
            TextView tvProTitle = (TextView) rootView.findViewById(id);
            if (tvProTitle == null) {
                break missingId;
            }

            id = R.id.tv_remote_title;
            TextView tvRemoteTitle = (TextView) rootView.findViewById(id);
            if (tvRemoteTitle == null) {
                break missingId;
            }

            id = R.id.vbottom;
            LinearLayout vbottom = (LinearLayout) rootView.findViewById(id);
            if (vbottom == null) {
                break missingId;
            }

            id = R.id.vbottom_spilt;
            // Views whose ids contain spilt are kept as plain View, so no cast is made and any
            // view class is accepted.
            View vbottomSpilt = rootView.findViewById(id);
            if (vbottomSpilt == null) {
                break missingId;
            }

            id = R.id.vcontent;
            LinearLayout vcontent = (LinearLayout) rootView.findViewById(id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vspilt;
            View vspilt = rootView.findViewById(id);
            if (vspilt == null) {
                break missingId;
            }

            id = R.id.vspilt1;
            View vspilt1 = rootView.findViewById(id);
            if (vspilt1 == null) {
                break missingId;
            }

            id = R.id.vspilt2;
            View vspilt2 = rootView.findViewById(id);
            if (vspilt2 == null) {
                break missingId;
            }

            id = R.id.vtop_rl;
            RelativeLayout vtopRl = (RelativeLayout) rootView.findViewById(id);
            if (vtopRl == null) {
                break missingId;
            }

            // Reached only when all 22 lookups returned non-null. The root is cast to LinearLayout
            // only here, after its children were found.
            return new DlgChooseProductBinding((LinearLayout) rootView, btnCancel, ivMiniIcon,
                    ivMoreMini, ivMorePro, ivMoreRemote, ivProIcon, ivRemoteIcon, popLayout, rlMini,
                    rlPro, rlRemote, topTitleSubTv, tvMiniTitle, tvProTitle, tvRemoteTitle, vbottom,
                    vbottomSpilt, vcontent, vspilt, vspilt1, vspilt2, vtopRl);
        }
        // Runs only on the failure path and turns the numeric id into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
