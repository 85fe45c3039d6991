/*
 * Gives typed access to a seek bar and a text label inside one item layout whose root is a
 * RelativeLayout. Both inflate overloads build the layout and pass it to bind. bind can also be
 * called on a tree that is already inflated. It either returns an instance with every field set or
 * throws, so no field of a returned object is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.VerticalSeekBar;

public final class ItemCustomEqBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept so getRoot can hand it back for adding to a parent.
     */
    private final RelativeLayout rootView;

    public final VerticalSeekBar bassSeekbar;

    public final TextView tvBassLabel;

    private ItemCustomEqBinding(RelativeLayout rootView, VerticalSeekBar bassSeekbar,
            TextView tvBassLabel) {
        this.rootView = rootView;
        this.bassSeekbar = bassSeekbar;
        this.tvBassLabel = tvBassLabel;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCustomEqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCustomEqBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here, and attaching happens in the next step,
        // so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_custom_eq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCustomEqBinding bind(View rootView) {
        // Looks up each required child view; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.bass_seekbar;
            VerticalSeekBar bassSeekbar = (VerticalSeekBar) rootView.findViewById(id);
            if (bassSeekbar == null) {
                break missingId;
            }

            id = R.id.tv_bass_label;
            TextView tvBassLabel = (TextView) rootView.findViewById(id);
            if (tvBassLabel == null) {
                break missingId;
            }

            return new ItemCustomEqBinding((RelativeLayout) rootView, bassSeekbar, tvBassLabel);
        }
        // Example: if the seek bar is found but the label is not, id was already set to the
        // label's id, so the message names the label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
