/*
 * Binds the activity_alexa layout, whose RelativeLayout root must contain a container view with ID
 * rl_alexa_container. inflate routes through bind, which returns a binding holding the root and
 * that container.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActivityAlexaBinding implements ViewBinding {
    public final RelativeLayout rlAlexaContainer;
    private final RelativeLayout rootView;

    private ActivityAlexaBinding(RelativeLayout rootView, RelativeLayout rlAlexaContainer) {
        this.rootView = rootView;
        this.rlAlexaContainer = rlAlexaContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAlexaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAlexaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root rather than the parent;
        // attaching, when requested, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_alexa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAlexaBinding bind(View rootView) {
        RelativeLayout rlAlexaContainer = (RelativeLayout) rootView.findViewById(R.id.rl_alexa_container);
        if (rlAlexaContainer != null) {
            return new ActivityAlexaBinding((RelativeLayout) rootView, rlAlexaContainer);
        }
        // Only one view is required, so its ID is named directly instead of being tracked in a
        // variable.
        String missingId = rootView.getResources().getResourceName(R.id.rl_alexa_container);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
