/*
 * Gives typed access to the views of the frag_tab_appears_on layout: a label text view, an
 * ExpendGridView, a "more" text view and a title RelativeLayout under a LinearLayout root. inflate
 * builds the view tree from the layout and hands it to bind. bind resolves each ID in turn and
 * constructs the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class FragTabAppearsOnBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView grounpAppearsOn;
    public final ExpendGridView vgridAppearsOn;
    public final TextView vmoreAppearsOn;
    public final RelativeLayout vtitleAppearsOn;

    private FragTabAppearsOnBinding(LinearLayout rootView, TextView grounpAppearsOn, ExpendGridView vgridAppearsOn, TextView vmoreAppearsOn, RelativeLayout vtitleAppearsOn) {
        this.rootView = rootView;
        this.grounpAppearsOn = grounpAppearsOn;
        this.vgridAppearsOn = vgridAppearsOn;
        this.vmoreAppearsOn = vmoreAppearsOn;
        this.vtitleAppearsOn = vtitleAppearsOn;
    }

    public static FragTabAppearsOnBinding bind(View view) {
        // The ID in i is updated before each lookup, so the fall-through throw reports the first
        // view not found; if the grid is absent, the message names vgrid_appears_on and the later
        // views are never looked up.
        int i = R.id.grounp_appears_on;
        TextView groupView = (TextView) view.findViewById(R.id.grounp_appears_on);
        if (groupView != null) {
            i = R.id.vgrid_appears_on;
            ExpendGridView gridView = (ExpendGridView) view.findViewById(R.id.vgrid_appears_on);
            if (gridView != null) {
                i = R.id.vmore_appears_on;
                TextView moreView = (TextView) view.findViewById(R.id.vmore_appears_on);
                if (moreView != null) {
                    i = R.id.vtitle_appears_on;
                    RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.vtitle_appears_on);
                    if (titleLayout != null) {
                        // The root argument is the view passed to bind, cast to LinearLayout, so
                        // it must be the layout's top element.
                        return new FragTabAppearsOnBinding((LinearLayout) view, groupView, gridView, moreView, titleLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragTabAppearsOnBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup, because addView is called on it after
     * inflation; the parent is still passed to inflate so layout params fit it.
     */
    public static FragTabAppearsOnBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.frag_tab_appears_on, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
