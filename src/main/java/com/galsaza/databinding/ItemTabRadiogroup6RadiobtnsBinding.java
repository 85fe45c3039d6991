/*
 * Gives typed access to the views of the item_tab_radiogroup_6_radiobtns layout. The inflate
 * overloads create that layout and delegate to bind. bind resolves six radio buttons,
 * tabhost_layout and the group with id vradio_group, not radiogroup, and either returns them in a
 * new instance or throws for the first one missing. The constructor is private and only bind calls
 * it, so every field of an instance refers to a found view, and getRoot returns the root given to
 * bind.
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

public final class ItemTabRadiogroup6RadiobtnsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioButton radioFive;
    public final RadioButton radioFour;
    public final RadioButton radioOne;
    public final RadioButton radioSix;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final LinearLayout tabhostLayout;
    public final RadioGroup vradioGroup;

    private ItemTabRadiogroup6RadiobtnsBinding(LinearLayout rootView, RadioButton radioFive, RadioButton radioFour, RadioButton radioOne, RadioButton radioSix, RadioButton radioThree, RadioButton radioTwo, LinearLayout tabhostLayout, RadioGroup vradioGroup) {
        this.rootView = rootView;
        this.radioFive = radioFive;
        this.radioFour = radioFour;
        this.radioOne = radioOne;
        this.radioSix = radioSix;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.tabhostLayout = tabhostLayout;
        this.vradioGroup = vradioGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemTabRadiogroup6RadiobtnsBinding inflate(LayoutInflater inflater) {
        // With no parent, no layout params are generated for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemTabRadiogroup6RadiobtnsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent while still
        // returning the root. The root is added by hand only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_tab_radiogroup_6_radiobtns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabRadiogroup6RadiobtnsBinding bind(View rootView) {
        // Eight lookups run in the order radio_five, radio_four, radio_one, radio_six,
        // radio_three, radio_two, tabhost_layout, vradio_group, and id is updated before each one.
        // For example, if the first five buttons are found and radio_two is absent, id holds
        // R.id.radio_two when the exception is built.
        int id = R.id.radio_five;
        RadioButton radioFive = (RadioButton) rootView.findViewById(R.id.radio_five);
        if (radioFive != null) {
            id = R.id.radio_four;
            RadioButton radioFour = (RadioButton) rootView.findViewById(R.id.radio_four);
            if (radioFour != null) {
                id = R.id.radio_one;
                RadioButton radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
                if (radioOne != null) {
                    id = R.id.radio_six;
                    RadioButton radioSix = (RadioButton) rootView.findViewById(R.id.radio_six);
                    if (radioSix != null) {
                        id = R.id.radio_three;
                        RadioButton radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
                        if (radioThree != null) {
                            id = R.id.radio_two;
                            RadioButton radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
                            if (radioTwo != null) {
                                id = R.id.tabhost_layout;
                                LinearLayout tabhostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
                                if (tabhostLayout != null) {
                                    id = R.id.vradio_group;
                                    RadioGroup vradioGroup = (RadioGroup) rootView.findViewById(R.id.vradio_group);
                                    if (vradioGroup != null) {
                                        // The six RadioButton arguments share a type and must
                                        // match the constructor's order of radioFive, radioFour,
                                        // radioOne, radioSix, radioThree, radioTwo. A wrong order
                                        // would compile but bind the wrong buttons.
                                        return new ItemTabRadiogroup6RadiobtnsBinding((LinearLayout) rootView, radioFive, radioFour, radioOne, radioSix, radioThree, radioTwo, tabhostLayout, vradioGroup);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name, so the message names the view
        // in text instead of giving a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
