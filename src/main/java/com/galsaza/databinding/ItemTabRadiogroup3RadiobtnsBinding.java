/*
 * Gives typed access to the views of the item_tab_radiogroup_3_radiobtns layout. inflate creates
 * the layout and hands its root to bind. bind resolves the three radio buttons, the radiogroup and
 * tabhost_layout by id and returns them in a new instance. If any one is missing, bind throws
 * instead. Since only bind calls the private constructor, every field of an instance refers to a
 * found view.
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

public final class ItemTabRadiogroup3RadiobtnsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final RadioGroup radiogroup;
    public final LinearLayout tabhostLayout;

    private ItemTabRadiogroup3RadiobtnsBinding(LinearLayout rootView, RadioButton radioOne, RadioButton radioThree, RadioButton radioTwo, RadioGroup radiogroup, LinearLayout tabhostLayout) {
        this.rootView = rootView;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.radiogroup = radiogroup;
        this.tabhostLayout = tabhostLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemTabRadiogroup3RadiobtnsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so no layout params are generated from a parent for the root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemTabRadiogroup3RadiobtnsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab_radiogroup_3_radiobtns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabRadiogroup3RadiobtnsBinding bind(View rootView) {
        // Lookups run in the order radio_one, radio_three, radio_two, radiogroup, tabhost_layout,
        // and id moves ahead before each one. If radio_three is absent, id already holds
        // R.id.radio_three when the throw below runs, so the message names it.
        int id = R.id.radio_one;
        RadioButton radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        if (radioOne != null) {
            id = R.id.radio_three;
            RadioButton radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
            if (radioThree != null) {
                id = R.id.radio_two;
                RadioButton radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
                if (radioTwo != null) {
                    id = R.id.radiogroup;
                    RadioGroup radiogroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
                    if (radiogroup != null) {
                        id = R.id.tabhost_layout;
                        LinearLayout tabhostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
                        if (tabhostLayout != null) {
                            // The three RadioButton arguments share a type, so passing them in a
                            // different order would still compile. They must follow the
                            // constructor's order of radioOne, radioThree, radioTwo. The root must
                            // also be a LinearLayout.
                            return new ItemTabRadiogroup3RadiobtnsBinding((LinearLayout) rootView, radioOne, radioThree, radioTwo, radiogroup, tabhostLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
