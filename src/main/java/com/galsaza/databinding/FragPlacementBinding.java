/*
 * Gives typed access to the views of the frag_placement layout: four RadioButtons, a RadioGroup
 * and a header wrapped in ItemNavigationBarMuzo2Binding. The inflate overloads build the view tree
 * and pass it to bind. bind checks the six IDs in order and returns a binding only when all exist,
 * otherwise throwing for the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragPlacementBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * rb1 to rb4 share a type and are passed to the constructor in that order, so the argument
     * order decides which button each field holds.
     */
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final RadioButton rb4;
    public final RadioGroup rbGroup;
    public final ItemNavigationBarMuzo2Binding vheader;

    private FragPlacementBinding(RelativeLayout relativeLayout, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioGroup radioGroup, ItemNavigationBarMuzo2Binding itemNavigationBarMuzo2Binding) {
        this.rootView = relativeLayout;
        this.rb1 = radioButton;
        this.rb2 = radioButton2;
        this.rb3 = radioButton3;
        this.rb4 = radioButton4;
        this.rbGroup = radioGroup;
        this.vheader = itemNavigationBarMuzo2Binding;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragPlacementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated unattached and added to viewGroup afterwards only when z is true, in
     * which case viewGroup must be non-null.
     */
    public static FragPlacementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_placement, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragPlacementBinding bind(View view) {
        // i tracks the lookup under way. For example, if rb3 is missing, i is R.id.rb3 and the
        // rb4, rb_group and header lookups never run.
        int i = R.id.rb1;
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.rb1);
        if (radioButton != null) {
            i = R.id.rb2;
            RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.rb2);
            if (radioButton2 != null) {
                i = R.id.rb3;
                RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.rb3);
                if (radioButton3 != null) {
                    i = R.id.rb4;
                    RadioButton radioButton4 = (RadioButton) view.findViewById(R.id.rb4);
                    if (radioButton4 != null) {
                        i = R.id.rb_group;
                        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rb_group);
                        if (radioGroup != null) {
                            i = R.id.vheader;
                            View findViewById = view.findViewById(R.id.vheader);
                            if (findViewById != null) {
                                // The header is bound last, only after every other check has
                                // passed, so any exception from ItemNavigationBarMuzo2Binding.bind
                                // arises after all six lookups succeed.
                                return new FragPlacementBinding((RelativeLayout) view, radioButton, radioButton2, radioButton3, radioButton4, radioGroup, ItemNavigationBarMuzo2Binding.bind(findViewById));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
