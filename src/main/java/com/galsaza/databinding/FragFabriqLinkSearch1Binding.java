/*
 * Gives typed, final references to six children of the frag_fabriq_link_search1 layout under a
 * LinearLayout root: one button, one image and four text views. The inflate overloads inflate that
 * layout and pass the root to bind, which looks up each ID and returns an object only when all six
 * exist. After creation the object holds nothing but these references.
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

public final class FragFabriqLinkSearch1Binding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button vbtnAddDevice;
    public final ImageView vlogo;
    public final TextView vtxtFeedback;
    public final TextView vtxtSearchHint;
    public final TextView vtxtSearchResult;
    public final TextView vtxtSearching;

    private FragFabriqLinkSearch1Binding(LinearLayout rootView, Button vbtnAddDevice, ImageView vlogo, TextView vtxtFeedback, TextView vtxtSearchHint, TextView vtxtSearchResult, TextView vtxtSearching) {
        this.rootView = rootView;
        this.vbtnAddDevice = vbtnAddDevice;
        this.vlogo = vlogo;
        this.vtxtFeedback = vtxtFeedback;
        this.vtxtSearchHint = vtxtSearchHint;
        this.vtxtSearchResult = vtxtSearchResult;
        this.vtxtSearching = vtxtSearching;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks vbtn_add_device, vlogo, vtxt_feedback, vtxt_search_hint, vtxt_search_result and
     * vtxt_searching in that order and stops at the first one missing. Example: if
     * vtxt_search_hint is absent, the first three pass, missingId becomes R.id.vtxt_search_hint,
     * and the last two are never looked up.
     */
    public static FragFabriqLinkSearch1Binding bind(View rootView) {
        int missingId;
        Button vbtn_add_device = (Button) rootView.findViewById(R.id.vbtn_add_device);
        if (vbtn_add_device != null) {
            ImageView vlogo = (ImageView) rootView.findViewById(R.id.vlogo);
            if (vlogo != null) {
                TextView vtxt_feedback = (TextView) rootView.findViewById(R.id.vtxt_feedback);
                if (vtxt_feedback != null) {
                    TextView vtxt_search_hint = (TextView) rootView.findViewById(R.id.vtxt_search_hint);
                    if (vtxt_search_hint != null) {
                        TextView vtxt_search_result = (TextView) rootView.findViewById(R.id.vtxt_search_result);
                        if (vtxt_search_result != null) {
                            TextView vtxt_searching = (TextView) rootView.findViewById(R.id.vtxt_searching);
                            if (vtxt_searching != null) {
                                // The root is cast to LinearLayout here, not RelativeLayout as in
                                // the neighbouring bindings. A root of another class fails at this
                                // point with ClassCastException.
                                return new FragFabriqLinkSearch1Binding((LinearLayout) rootView, vbtn_add_device, vlogo, vtxt_feedback, vtxt_search_hint, vtxt_search_result, vtxt_searching);
                            }
                            missingId = R.id.vtxt_searching;
                        } else {
                            missingId = R.id.vtxt_search_result;
                        }
                    } else {
                        missingId = R.id.vtxt_search_hint;
                    }
                } else {
                    missingId = R.id.vtxt_feedback;
                }
            } else {
                missingId = R.id.vlogo;
            }
        } else {
            missingId = R.id.vbtn_add_device;
        }
        // Turns the recorded ID into its resource name for the exception message. missingId is set
        // on every path that reaches this line.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragFabriqLinkSearch1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it. bind runs
     * after that attachment.
     */
    public static FragFabriqLinkSearch1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_fabriq_link_search1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
