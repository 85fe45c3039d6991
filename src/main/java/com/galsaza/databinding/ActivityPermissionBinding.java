/*
 * Binds the activity_permission layout, keeping its RelativeLayout root and one child container
 * found by ID. inflate inflates the layout and passes it to bind, which builds the instance or
 * throws.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActivityPermissionBinding implements ViewBinding {
    public final RelativeLayout rlPermissionContainer;
    private final RelativeLayout rootView;

    private ActivityPermissionBinding(RelativeLayout rootView, RelativeLayout rlPermissionContainer) {
        this.rootView = rootView;
        this.rlPermissionContainer = rlPermissionContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is added to parent only when attachToParent is true, which then needs a non-null
     * parent. Otherwise parent only supplies layout params.
     */
    public static ActivityPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup no ID tracking is needed: a null result throws naming
     * rl_permission_container. The root is cast to RelativeLayout only after that lookup succeeds.
     */
    public static ActivityPermissionBinding bind(View rootView) {
        RelativeLayout rlPermissionContainer = (RelativeLayout) rootView.findViewById(R.id.rl_permission_container);
        if (rlPermissionContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rl_permission_container)));
        }
        return new ActivityPermissionBinding((RelativeLayout) rootView, rlPermissionContainer);
    }
}
