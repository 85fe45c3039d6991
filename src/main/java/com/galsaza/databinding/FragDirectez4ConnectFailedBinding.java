/*
 * Binds the frag_directez4_connect_failed layout to typed fields, by the same inflate-then-bind
 * path as the other bindings here. Unlike them, its root is a LinearLayout, so getRoot and the
 * cast in bind use that type. bind checks seven required IDs in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragDirectez4ConnectFailedBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so this layout's top element
     * must be one.
     */
    private final LinearLayout rootView;

    public final Button btnRetry;

    /**
     * Nested binding made by EasyLinkStepBtmNewBinding.bind from the view under
     * easy_link_step_btm.
     */
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final ImageView imgFailed;

    public final TextView tvInfo1;

    public final TextView tvInfo2;

    public final TextView tvLabel1;

    public final TextView txtDevAddFailed;

    private FragDirectez4ConnectFailedBinding(LinearLayout rootView, Button btnRetry,
            EasyLinkStepBtmNewBinding easyLinkStepBtm, ImageView imgFailed, TextView tvInfo1,
            TextView tvInfo2, TextView tvLabel1, TextView txtDevAddFailed) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.imgFailed = imgFailed;
        this.tvInfo1 = tvInfo1;
        this.tvInfo2 = tvInfo2;
        this.tvLabel1 = tvLabel1;
        this.txtDevAddFailed = txtDevAddFailed;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragDirectez4ConnectFailedBinding inflate(LayoutInflater inflater) {
        // Null parent and false: nothing is attached, and the root's layout_ attributes get no
        // parent to form LayoutParams from.
        return inflate(inflater, null, false);
    }

    public static FragDirectez4ConnectFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so LayoutInflater returns this layout's root, with any
        // attaching done by the addView below.
        View root = inflater.inflate(R.layout.frag_directez4_connect_failed, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragDirectez4ConnectFailedBinding bind(View rootView) {
        int id;
        // Each lookup sets id first. On the first null, the block falls through to the break with
        // id naming that view.
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = (Button) rootView.findViewById(id);
            if (btnRetry != null) {
                id = R.id.easy_link_step_btm;
                View easyLinkStepBtm = rootView.findViewById(id);
                if (easyLinkStepBtm != null) {
                    // Runs only once the view is known to be non-null.
                    EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                    id = R.id.img_failed;
                    ImageView imgFailed = (ImageView) rootView.findViewById(id);
                    if (imgFailed != null) {
                        id = R.id.tv_info1;
                        TextView tvInfo1 = (TextView) rootView.findViewById(id);
                        if (tvInfo1 != null) {
                            id = R.id.tv_info2;
                            TextView tvInfo2 = (TextView) rootView.findViewById(id);
                            if (tvInfo2 != null) {
                                id = R.id.tv_label1;
                                TextView tvLabel1 = (TextView) rootView.findViewById(id);
                                if (tvLabel1 != null) {
                                    id = R.id.txt_dev_add_failed;
                                    TextView txtDevAddFailed = (TextView) rootView.findViewById(id);
                                    if (txtDevAddFailed != null) {
                                        // Reached only when all seven lookups succeed. A root that
                                        // is not a LinearLayout fails this cast with
                                        // ClassCastException.
                                        return new FragDirectez4ConnectFailedBinding((LinearLayout) rootView, btnRetry, binding_easyLinkStepBtm, imgFailed, tvInfo1, tvInfo2, tvLabel1, txtDevAddFailed);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only a failed lookup gets here. The label shares its name with the local variable
            // below, which Java allows because labels are a separate namespace.
            break missingId;
        }
        // For example, if img_failed is absent, btn_retry and easy_link_step_btm were found, and
        // id stays R.id.img_failed. The message then ends with that ID's qualified name, even if
        // later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
