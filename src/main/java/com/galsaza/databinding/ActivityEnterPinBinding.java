/*
 * Binds the activity_enter_pin layout: bind finds a button text, a content text, a PIN input and a
 * title inside a ConstraintLayout root, in that order. It throws a NullPointerException naming the
 * first missing ID, so a returned binding has all four views non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActivityEnterPinBinding implements ViewBinding {
    /**
     * Typed as TextView, so bind's cast requires the view with ID button to be a TextView or a
     * subclass.
     */
    public final TextView button;
    public final TextView content;
    public final EditText editPin;
    private final ConstraintLayout rootView;
    public final TextView title;

    private ActivityEnterPinBinding(ConstraintLayout rootView, TextView button, TextView content, EditText editPin, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.content = content;
        this.editPin = editPin;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEnterPinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEnterPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns this layout's root for bind; a true attachToParent then adds
        // it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.activity_enter_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEnterPinBinding bind(View rootView) {
        int i = R.id.button;
        TextView button = (TextView) rootView.findViewById(R.id.button);
        if (button != null) {
            i = R.id.content;
            TextView content = (TextView) rootView.findViewById(R.id.content);
            if (content != null) {
                i = R.id.edit_pin;
                EditText editPin = (EditText) rootView.findViewById(R.id.edit_pin);
                if (editPin != null) {
                    // The title ID is taken from the com.youth.banner R class rather than the
                    // app's R, so both the lookup and the error name use that class's constant.
                    i = com.youth.banner.R.id.title;
                    TextView title = (TextView) rootView.findViewById(com.youth.banner.R.id.title);
                    if (title != null) {
                        return new ActivityEnterPinBinding((ConstraintLayout) rootView, button, content, editPin, title);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
