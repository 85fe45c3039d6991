/*
 * Gives typed access to the views of the item_tab_radiogroup_2_radiobtns layout. Either inflate
 * overload inflates that layout and passes the root to bind. bind looks up radio_one, radio_two,
 * radiogroup and tabhost_layout in that order and stores them, throwing on the first one missing.
 * Because the constructor is private and bind only calls it after every check passes, each public
 * field of an instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemTabRadiogroup2RadiobtnsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioGroup radiogroup;
    public final LinearLayout tabhostLayout;

    private ItemTabRadiogroup2RadiobtnsBinding(LinearLayout rootView, RadioButton radioOne, RadioButton radioTwo, RadioGroup radiogroup, LinearLayout tabhostLayout) {
        this.rootView = rootView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radiogroup = radiogroup;
        this.tabhostLayout = tabhostLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemTabRadiogroup2RadiobtnsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTabRadiogroup2RadiobtnsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false yields the new root rather than the parent,
        // with layout params taken from parent when it is given. attachToParent true then adds the
        // root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_tab_radiogroup_2_radiobtns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabRadiogroup2RadiobtnsBinding bind(View rootView) {
        // id tracks the current lookup so that the exception names the view that was absent. For
        // example, if radio_one is present and radio_two is not, the message ends with the
        // resource name of radio_two.
        int id = R.id.radio_one;
        RadioButton radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        if (radioOne != null) {
            id = R.id.radio_two;
            RadioButton radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
            if (radioTwo != null) {
                id = R.id.radiogroup;
                RadioGroup radiogroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
                if (radiogroup != null) {
                    id = R.id.tabhost_layout;
                    LinearLayout tabhostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
                    if (tabhostLayout != null) {
                        // The root must itself be a LinearLayout for this cast.
                        return new ItemTabRadiogroup2RadiobtnsBinding((LinearLayout) rootView, radioOne, radioTwo, radiogroup, tabhostLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
