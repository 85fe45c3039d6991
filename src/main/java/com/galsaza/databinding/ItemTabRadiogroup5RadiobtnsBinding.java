/*
 * Gives typed access to the views of the item_tab_radiogroup_5_radiobtns layout. Both inflate
 * overloads inflate it and pass its root to bind. bind looks up radio_four, radio_one,
 * radio_three, radio_two, radiogroup and tabhost_layout in turn and wraps them in a new instance,
 * throwing at the first one not found. The private constructor is reached only through bind, so
 * each field of an instance holds a found view.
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

public final class ItemTabRadiogroup5RadiobtnsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioButton radioFour;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final RadioGroup radiogroup;
    public final LinearLayout tabhostLayout;

    private ItemTabRadiogroup5RadiobtnsBinding(LinearLayout rootView, RadioButton radioFour, RadioButton radioOne, RadioButton radioThree, RadioButton radioTwo, RadioGroup radiogroup, LinearLayout tabhostLayout) {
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

    public static ItemTabRadiogroup5RadiobtnsBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root receives no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ItemTabRadiogroup5RadiobtnsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the inflater returns the root itself. Adding it to parent
        // happens only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_tab_radiogroup_5_radiobtns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabRadiogroup5RadiobtnsBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so the exception below names the
        // missing view. For example, if radio_four is found but radio_one is not, the message ends
        // with the resource name of radio_one.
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
                                // Same-typed RadioButton arguments must match the constructor's
                                // order (radioFour, radioOne, radioThree, radioTwo), since a swap
                                // would still compile. The root must be a LinearLayout.
                                return new ItemTabRadiogroup5RadiobtnsBinding((LinearLayout) rootView, radioFour, radioOne, radioThree, radioTwo, radiogroup, tabhostLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
