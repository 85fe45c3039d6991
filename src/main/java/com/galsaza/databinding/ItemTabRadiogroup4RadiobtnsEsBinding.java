/*
 * Gives typed access to the views of the item_tab_radiogroup_4_radiobtns_es layout. The class
 * looks up the same ids and fields as the binding for item_tab_radiogroup_4_radiobtns. inflate
 * creates the layout and passes the root to bind. bind finds each required child by id, throws on
 * the first one absent, and otherwise returns a new instance holding them all. Because the
 * constructor is private and called only from bind, no field of an instance is null.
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

public final class ItemTabRadiogroup4RadiobtnsEsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RadioButton radioFour;
    public final RadioButton radioOne;
    public final RadioButton radioThree;
    public final RadioButton radioTwo;
    public final RadioGroup radiogroup;
    public final LinearLayout tabhostLayout;

    private ItemTabRadiogroup4RadiobtnsEsBinding(LinearLayout rootView, RadioButton radioFour, RadioButton radioOne, RadioButton radioThree, RadioButton radioTwo, RadioGroup radiogroup, LinearLayout tabhostLayout) {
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

    public static ItemTabRadiogroup4RadiobtnsEsBinding inflate(LayoutInflater inflater) {
        // There is no parent, so no layout params are generated for the root and it stays
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ItemTabRadiogroup4RadiobtnsEsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the root rather than the parent, so bind receives
        // the layout's own root. An attachToParent value of true then calls addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_tab_radiogroup_4_radiobtns_es, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabRadiogroup4RadiobtnsEsBinding bind(View rootView) {
        // id is set before each lookup so the thrown message names the first absent view. For
        // example, if every radio button is present but radiogroup is not, the message names
        // radiogroup.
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
                                // The arguments follow the constructor's parameter order, and
                                // same-typed RadioButtons in the wrong order would still compile.
                                // The root must be a LinearLayout for the cast.
                                return new ItemTabRadiogroup4RadiobtnsEsBinding((LinearLayout) rootView, radioFour, radioOne, radioThree, radioTwo, radiogroup, tabhostLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
