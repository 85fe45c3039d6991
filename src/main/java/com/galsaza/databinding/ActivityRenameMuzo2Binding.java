/*
 * Binds the activity_rename_muzo2 layout, holding its RelativeLayout root and thirteen child views
 * found by ID, among them three Buttons, an EditText, an ImageView and a ListView. inflate
 * inflates the layout and passes it to bind. bind walks the children in a fixed order and builds
 * an instance only when each one is present. The root appears twice: privately as rootView for
 * getRoot and publicly as vroot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActivityRenameMuzo2Binding implements ViewBinding {
    public final Button btnNext;
    public final Button imgBack;
    public final Button imgMore;
    public final ImageView ivClear;
    public final ListView listNames;
    private final RelativeLayout rootView;
    public final TextView tvTitle;
    public final RelativeLayout vcontent;
    public final EditText vedit1;
    public final RelativeLayout veditRv;
    public final RelativeLayout vheader;
    /**
     * Not looked up: bind fills it with the root itself, so it is the same object getRoot returns.
     */
    public final RelativeLayout vroot;
    public final TextView vtxt22;
    public final TextView vtxtInfoLable;
    public final TextView vtxtTips;

    private ActivityRenameMuzo2Binding(RelativeLayout rootView, Button btnNext, Button imgBack, Button imgMore, ImageView ivClear, ListView listNames, TextView tvTitle, RelativeLayout vcontent, EditText vedit1, RelativeLayout veditRv, RelativeLayout vheader, RelativeLayout vroot, TextView vtxt22, TextView vtxtInfoLable, TextView vtxtTips) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.imgBack = imgBack;
        this.imgMore = imgMore;
        this.ivClear = ivClear;
        this.listNames = listNames;
        this.tvTitle = tvTitle;
        this.vcontent = vcontent;
        this.vedit1 = vedit1;
        this.veditRv = veditRv;
        this.vheader = vheader;
        this.vroot = vroot;
        this.vtxt22 = vtxt22;
        this.vtxtInfoLable = vtxtInfoLable;
        this.vtxtTips = vtxtTips;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent and no attach, so the root gets no parent-based layout params.
     */
    public static ActivityRenameMuzo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own. The manual addView runs only when attachToParent is
     * true and then needs a non-null parent.
     */
    public static ActivityRenameMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rename_muzo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRenameMuzo2Binding bind(View rootView) {
        // id always names the lookup in progress, so the exception reports the first null result.
        // For example, if btn_next and img_back resolve but img_more does not, the message names
        // img_more.
        int id = R.id.btn_next;
        Button btnNext = (Button) rootView.findViewById(R.id.btn_next);
        if (btnNext != null) {
            id = R.id.img_back;
            Button imgBack = (Button) rootView.findViewById(R.id.img_back);
            if (imgBack != null) {
                id = R.id.img_more;
                Button imgMore = (Button) rootView.findViewById(R.id.img_more);
                if (imgMore != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) rootView.findViewById(R.id.iv_clear);
                    if (ivClear != null) {
                        id = R.id.list_names;
                        ListView listNames = (ListView) rootView.findViewById(R.id.list_names);
                        if (listNames != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                id = R.id.vcontent;
                                RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(R.id.vcontent);
                                if (vcontent != null) {
                                    id = R.id.vedit1;
                                    EditText vedit1 = (EditText) rootView.findViewById(R.id.vedit1);
                                    if (vedit1 != null) {
                                        id = R.id.vedit_rv;
                                        RelativeLayout veditRv = (RelativeLayout) rootView.findViewById(R.id.vedit_rv);
                                        if (veditRv != null) {
                                            id = R.id.vheader;
                                            RelativeLayout vheader = (RelativeLayout) rootView.findViewById(R.id.vheader);
                                            if (vheader != null) {
                                                // The root cast sits between the vheader and vtxt22
                                                // lookups. A root that is not a RelativeLayout
                                                // passes the first ten checks, then fails here with
                                                // ClassCastException before vtxt22, vtxt_info_lable
                                                // or vtxt_tips are checked. A missing view among the
                                                // first ten is reported first.
                                                RelativeLayout vroot = (RelativeLayout) rootView;
                                                id = R.id.vtxt22;
                                                TextView vtxt22 = (TextView) rootView.findViewById(R.id.vtxt22);
                                                if (vtxt22 != null) {
                                                    id = R.id.vtxt_info_lable;
                                                    TextView vtxtInfoLable = (TextView) rootView.findViewById(R.id.vtxt_info_lable);
                                                    if (vtxtInfoLable != null) {
                                                        id = R.id.vtxt_tips;
                                                        TextView vtxtTips = (TextView) rootView.findViewById(R.id.vtxt_tips);
                                                        if (vtxtTips != null) {
                                                            // vroot is passed twice, as rootView and as the
                                                            // vroot field. Every other argument was checked
                                                            // non-null above.
                                                            return new ActivityRenameMuzo2Binding(vroot, btnNext, imgBack, imgMore, ivClear, listNames, tvTitle, vcontent, vedit1, veditRv, vheader, vroot, vtxt22, vtxtInfoLable, vtxtTips);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This throw is the only way a failed bind ends. It uses id as left by the last
        // assignment, so the message shows the resource name of the view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
