/*
 * Binds the activity_report layout, holding its RelativeLayout root, two Buttons, a LinearLayout
 * and an EditText found by ID. bind is reached through inflate or called on an existing tree. It
 * either builds the instance or throws naming the first absent child.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActivityReportBinding implements ViewBinding {
    public final Button cancel;
    public final LinearLayout linearLayout1;
    public final EditText reportText;
    private final RelativeLayout rootView;
    public final Button send;

    private ActivityReportBinding(RelativeLayout rootView, Button cancel, LinearLayout linearLayout1, EditText reportText, Button send) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.linearLayout1 = linearLayout1;
        this.reportText = reportText;
        this.send = send;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, so parent supplies only layout params. attachToParent true adds the view
     * to parent and fails if parent is null.
     */
    public static ActivityReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityReportBinding bind(View rootView) {
        // Checks cancel, linearLayout1, report_text and send in that order. If cancel and
        // linearLayout1 are found but report_text is null, id is R.id.report_text when the
        // exception is built.
        int id = R.id.cancel;
        Button cancel = (Button) rootView.findViewById(R.id.cancel);
        if (cancel != null) {
            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
            if (linearLayout1 != null) {
                id = R.id.report_text;
                EditText reportText = (EditText) rootView.findViewById(R.id.report_text);
                if (reportText != null) {
                    id = R.id.send;
                    Button send = (Button) rootView.findViewById(R.id.send);
                    if (send != null) {
                        // The root is cast to RelativeLayout only after all four lookups succeed.
                        return new ActivityReportBinding((RelativeLayout) rootView, cancel, linearLayout1, reportText, send);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
