/*
 * Gives typed access to the views of the item_tab_radiogroup_4_radiobtns layout. Both inflate
 * overloads inflate that layout and delegate to bind. bind looks up four radio buttons, the
 * radiogroup and tabhost_layout under the root, and either returns them in a new instance or
 * throws for the first one not found. Only bind calls the private constructor, so each field of an
 * instance is a found view, and getRoot returns the view that was bound.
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

public final class ItemTabRadiogroup4RadiobtnsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioButton radioFour;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final RadioGroup radiogroup;
    public final LinearLayout tabhostLayout;

    private ItemTabRadiogroup4RadiobtnsBinding(LinearLayout rootView, RadioButton radioFour, RadioButton radioOne, RadioButton radioThree, RadioButton radioTwo, RadioGroup radiogroup, LinearLayout tabhostLayout) {
        this.rootView = rootView;
        this.radioFour = radioFour;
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

    public static ItemTabRadiogroup4RadiobtnsBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ItemTabRadiogroup4RadiobtnsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is always false here so the inflater returns the root itself. When attachToParent
        // is true the root is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_tab_radiogroup_4_radiobtns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabRadiogroup4RadiobtnsBinding bind(View rootView) {
        // id names the view being looked up at each step, so the exception message points at the
        // first one missing. For example, with radio_four and radio_one found but radio_three
        // absent, the message names radio_three.
        int id = R.id.radio_four;
        RadioButton radioFour = (RadioButton) rootView.findViewById(R.id.radio_four);
        if (radioFour != null) {
            id = R.id.radio_one;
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
                                // The four RadioButton arguments are passed in the constructor's
                                // order: radioFour, radioOne, radioThree, radioTwo. Swapping them
                                // would still compile but would bind the wrong buttons.
                                return new ItemTabRadiogroup4RadiobtnsBinding((LinearLayout) rootView, radioFour, radioOne, radioThree, radioTwo, radiogroup, tabhostLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
