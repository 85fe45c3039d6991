/*
 * Binds the frag_tab_eps_singles layout to typed fields for its label text, ExpendGridView, "more"
 * text and title RelativeLayout, with a LinearLayout root. The layout is inflated first and then
 * passed to bind, which finds each required view in a fixed order. A complete set yields the
 * binding; the first absent ID stops the search and is named in a NullPointerException. getRoot
 * returns the same LinearLayout that bind received.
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

public final class FragTabEpsSinglesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView grounpEpsSingles;
    public final ExpendGridView vgridEpsSingles;
    public final TextView vmoreEpsSingles;
    public final RelativeLayout vtitleEpsSingles;

    private FragTabEpsSinglesBinding(LinearLayout rootView, TextView grounpEpsSingles, ExpendGridView vgridEpsSingles, TextView vmoreEpsSingles, RelativeLayout vtitleEpsSingles) {
        this.rootView = rootView;
        this.grounpEpsSingles = grounpEpsSingles;
        this.vgridEpsSingles = vgridEpsSingles;
        this.vmoreEpsSingles = vmoreEpsSingles;
        this.vtitleEpsSingles = vtitleEpsSingles;
    }

    public static FragTabEpsSinglesBinding bind(View view) {
        // Before each findViewById, i is set to the ID about to be searched; a null result skips
        // the remaining nesting, and the throw at the end turns i into a resource name such as the
        // one for vmore_eps_singles.
        int i = R.id.grounp_eps_singles;
        TextView groupView = (TextView) view.findViewById(R.id.grounp_eps_singles);
        if (groupView != null) {
            i = R.id.vgrid_eps_singles;
            ExpendGridView gridView = (ExpendGridView) view.findViewById(R.id.vgrid_eps_singles);
            if (gridView != null) {
                i = R.id.vmore_eps_singles;
                TextView moreView = (TextView) view.findViewById(R.id.vmore_eps_singles);
                if (moreView != null) {
                    i = R.id.vtitle_eps_singles;
                    RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.vtitle_eps_singles);
                    if (titleLayout != null) {
                        // All four views have been found here; the view given to bind is cast to
                        // LinearLayout and stored as the root.
                        return new FragTabEpsSinglesBinding((LinearLayout) view, groupView, gridView, moreView, titleLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragTabEpsSinglesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragTabEpsSinglesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given to inflate only for layout params, with attach false; attachToParent
        // then calls addView, so it must not be combined with a null viewGroup.
        View view = layoutInflater.inflate(R.layout.frag_tab_eps_singles, viewGroup, false);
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
