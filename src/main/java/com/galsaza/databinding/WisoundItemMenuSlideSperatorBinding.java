/*
 * Binds the wisound_item_menu_slide_sperator layout, whose root must be a RelativeLayout
 * containing one required TextView. Both inflate overloads create the tree and hand its root to
 * bind, which throws if that TextView is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class WisoundItemMenuSlideSperatorBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView vtitle;

    private WisoundItemMenuSlideSperatorBinding(RelativeLayout rootView,
                                                TextView vtitle) {
        this.rootView = rootView;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static WisoundItemMenuSlideSperatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WisoundItemMenuSlideSperatorBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root; attaching happens below and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.wisound_item_menu_slide_sperator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WisoundItemMenuSlideSperatorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.vtitle;
            TextView vtitle = rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for any other root class, even when vtitle
            // was found.
            return new WisoundItemMenuSlideSperatorBinding((RelativeLayout) rootView, vtitle);
        }
        // Reached only through the break, with id still R.id.vtitle, the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
