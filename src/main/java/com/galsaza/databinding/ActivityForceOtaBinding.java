/*
 * Wraps an inflated activity_force_ota view tree, keeping its ConstraintLayout root and five child
 * views found by ID. inflate inflates the layout and hands it to bind, or bind can be called on an
 * existing tree. bind builds an instance only when every child is present. All references are
 * fixed at construction, which ties each binding to one tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActivityForceOtaBinding implements ViewBinding {
    public final TextView btnUpdate;
    public final TextView feedback;
    public final RecyclerView recyclerView;
    /**
     * Exposed only through getRoot. bind casts the root to ConstraintLayout only after all lookups
     * pass, so a root of another type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final TextView updateTips;
    public final TextView updateTitle;

    private ActivityForceOtaBinding(ConstraintLayout rootView, TextView btnUpdate, TextView feedback, RecyclerView recyclerView, TextView updateTips, TextView updateTitle) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.feedback = feedback;
        this.recyclerView = recyclerView;
        this.updateTips = updateTips;
        this.updateTitle = updateTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityForceOtaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false, so parent only supplies layout params, then adds the view
     * by hand when asked. Passing true with a null parent fails at addView.
     */
    public static ActivityForceOtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_force_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityForceOtaBinding bind(View rootView) {
        // id always holds the ID being looked up, so when a lookup returns null the message names
        // that view. For example, if btn_update and feedback are found but recyclerView is not, id
        // is R.id.recyclerView at the throw.
        int id = R.id.btn_update;
        TextView btnUpdate = (TextView) rootView.findViewById(R.id.btn_update);
        if (btnUpdate != null) {
            id = R.id.feedback;
            TextView feedback = (TextView) rootView.findViewById(R.id.feedback);
            if (feedback != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.update_tips;
                    TextView updateTips = (TextView) rootView.findViewById(R.id.update_tips);
                    if (updateTips != null) {
                        id = R.id.update_title;
                        TextView updateTitle = (TextView) rootView.findViewById(R.id.update_title);
                        if (updateTitle != null) {
                            return new ActivityForceOtaBinding((ConstraintLayout) rootView, btnUpdate, feedback, recyclerView, updateTips, updateTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
