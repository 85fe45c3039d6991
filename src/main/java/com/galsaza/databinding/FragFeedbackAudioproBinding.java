/*
 * Binds the frag_feedback_audiopro layout: a RelativeLayout root with rows for sending a debug log
 * and submitting a request, two text views and an included navigation bar. bind looks up five
 * child IDs in order and throws with the first missing one's name. rlContainer is never looked up;
 * it is filled from the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragFeedbackAudioproBinding implements ViewBinding {
    /**
     * Always the same object as rootView, because bind passes the root twice. Changes made through
     * either field affect the same view.
     */
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlSendDebugLog;
    public final RelativeLayout rlSubmitRequest;
    private final RelativeLayout rootView;
    public final TextView tvFeedbackLabel;
    public final TextView tvSubmit;
    public final ItemNavigationBarBinding vheader;

    private FragFeedbackAudioproBinding(RelativeLayout rootView, RelativeLayout rlContainer, RelativeLayout rlSendDebugLog, RelativeLayout rlSubmitRequest, TextView tvFeedbackLabel, TextView tvSubmit, ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.rlSendDebugLog = rlSendDebugLog;
        this.rlSubmitRequest = rlSubmitRequest;
        this.tvFeedbackLabel = tvFeedbackLabel;
        this.tvSubmit = tvSubmit;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragFeedbackAudioproBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragFeedbackAudioproBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params during inflation, while attaching is left to the
        // addView call made only when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_feedback_audiopro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragFeedbackAudioproBinding bind(View rootView) {
        // Lookups cover rl_send_debug_log, rl_submit_request, tv_feedback_label, tv_submit and
        // vheader. i is updated before each one, so the throw reports, for example, tv_submit when
        // that is the first gap.
        int i = R.id.rl_send_debug_log;
        RelativeLayout sendDebugLog = (RelativeLayout) rootView.findViewById(i);
        if (sendDebugLog != null) {
            i = R.id.rl_submit_request;
            RelativeLayout submitRequest = (RelativeLayout) rootView.findViewById(i);
            if (submitRequest != null) {
                i = R.id.tv_feedback_label;
                TextView feedbackLabel = (TextView) rootView.findViewById(i);
                if (feedbackLabel != null) {
                    i = R.id.tv_submit;
                    TextView submit = (TextView) rootView.findViewById(i);
                    if (submit != null) {
                        i = R.id.vheader;
                        View vheader = rootView.findViewById(i);
                        // The view found here is wrapped in an ItemNavigationBarBinding before the
                        // outer binding is built.
                        if (vheader != null) {
                            // The root layout doubles as the container view
                            return new FragFeedbackAudioproBinding((RelativeLayout) rootView, (RelativeLayout) rootView, sendDebugLog, submitRequest, feedbackLabel, submit, ItemNavigationBarBinding.bind(vheader));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
