/*
 * Binds a row whose root is a SwipeLayout, exposing the root again as swipeLayout plus five
 * children: a number label, a delete Button, its LinearLayout wrapper, an icon and a title.
 * inflate builds the row and calls bind. bind casts the root first, then checks each child id in
 * turn and throws on the first one not found. Unlike the RelativeLayout rows, the root's type is
 * checked before any child is looked up, so a root of another type fails at once.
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

import com.daimajia.swipe.SwipeLayout;
import com.galsaza.Stream.R;

public final class ItemDevContentSwipeBinding implements ViewBinding {
    private final SwipeLayout rootView;

    /**
     * Same object as rootView; no separate lookup is made for it, so it is never null in a built
     * instance.
     */
    public final SwipeLayout swipeLayout;

    public final TextView tvNum;

    public final Button vpresetBottomDelete;

    public final LinearLayout vpresetBottomWrapper;

    public final ImageView vpresetIconSwipe;

    public final TextView vpresetTitleSwipe;

    private ItemDevContentSwipeBinding(SwipeLayout rootView, SwipeLayout swipeLayout,
            TextView tvNum, Button vpresetBottomDelete, LinearLayout vpresetBottomWrapper,
            ImageView vpresetIconSwipe, TextView vpresetTitleSwipe) {
        this.rootView = rootView;
        this.swipeLayout = swipeLayout;
        this.tvNum = tvNum;
        this.vpresetBottomDelete = vpresetBottomDelete;
        this.vpresetBottomWrapper = vpresetBottomWrapper;
        this.vpresetIconSwipe = vpresetIconSwipe;
        this.vpresetTitleSwipe = vpresetTitleSwipe;
    }

    @Override
    public SwipeLayout getRoot() {
        return rootView;
    }

    public static ItemDevContentSwipeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDevContentSwipeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs layout parameters; when attachToParent is true the row is added
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dev_content_swipe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDevContentSwipeBinding bind(View rootView) {
        // Looks up each required child view; the first missing id is reported.
        SwipeLayout swipeLayout = (SwipeLayout) rootView;
        int id;
        missingId: {
            id = R.id.tv_num;
            TextView tvNum = (TextView) rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.vpreset_bottom_delete;
            Button vpresetBottomDelete = (Button) rootView.findViewById(id);
            if (vpresetBottomDelete == null) {
                break missingId;
            }

            id = R.id.vpreset_bottom_wrapper;
            LinearLayout vpresetBottomWrapper = (LinearLayout) rootView.findViewById(id);
            if (vpresetBottomWrapper == null) {
                break missingId;
            }

            id = R.id.vpreset_icon_swipe;
            ImageView vpresetIconSwipe = (ImageView) rootView.findViewById(id);
            if (vpresetIconSwipe == null) {
                break missingId;
            }

            id = R.id.vpreset_title_swipe;
            TextView vpresetTitleSwipe = (TextView) rootView.findViewById(id);
            if (vpresetTitleSwipe == null) {
                break missingId;
            }

            // The second cast repeats the first on the same object, so rootView and swipeLayout
            // end up identical.
            return new ItemDevContentSwipeBinding((SwipeLayout) rootView, swipeLayout, tvNum,
                    vpresetBottomDelete, vpresetBottomWrapper, vpresetIconSwipe,
                    vpresetTitleSwipe);
        }
        // id still holds whichever of the five child ids failed; the root has no id check of its
        // own.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
