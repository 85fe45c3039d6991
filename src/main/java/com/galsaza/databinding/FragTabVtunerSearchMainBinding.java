/*
 * Gives typed access to the frag_tab_vtuner_search_main layout: a content RelativeLayout, an empty
 * hint, a grid area bound as FragXmlyPagesearchBaseBinding, a navigation header binding, a search
 * message text and a search toast RelativeLayout. inflate produces the view tree and bind walks
 * the six IDs in a fixed order, binding the two included layouts as soon as each is found. If any
 * lookup returns null, bind throws a NullPointerException naming that ID. getRoot returns the view
 * bind received, cast to RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragTabVtunerSearchMainBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Distinct from the root: this is the child found under R.id.vcontent, not the layout's top
     * element.
     */
    public final RelativeLayout vcontent;
    public final TextView vemptyHint;
    /**
     * Binding for the included grid area rather than the raw view; its fields come from
     * FragXmlyPagesearchBaseBinding.bind.
     */
    public final FragXmlyPagesearchBaseBinding vgridviewLayout;
    public final ItemNavigationBarBinding vheader;
    public final TextView vsearchMsg;
    public final RelativeLayout vsearchToast;

    private FragTabVtunerSearchMainBinding(RelativeLayout rootView, RelativeLayout vcontent, TextView vemptyHint, FragXmlyPagesearchBaseBinding vgridviewLayout, ItemNavigationBarBinding vheader, TextView vsearchMsg, RelativeLayout vsearchToast) {
        this.rootView = rootView;
        this.vcontent = vcontent;
        this.vemptyHint = vemptyHint;
        this.vgridviewLayout = vgridviewLayout;
        this.vheader = vheader;
        this.vsearchMsg = vsearchMsg;
        this.vsearchToast = vsearchToast;
    }

    public static FragTabVtunerSearchMainBinding bind(View view) {
        // i is updated before every lookup, so the one throw at the end reports the first view not
        // found; if vsearch_msg is absent, the message names it and vsearch_Toast is never
        // searched.
        int i = R.id.vcontent;
        RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.vcontent);
        if (contentLayout != null) {
            i = R.id.vemptyHint;
            TextView emptyHintView = (TextView) view.findViewById(R.id.vemptyHint);
            if (emptyHintView != null) {
                i = R.id.vgridview_layout;
                View gridLayoutView = view.findViewById(R.id.vgridview_layout);
                if (gridLayoutView != null) {
                    // The included grid layout is bound right after it is found, before the header
                    // and search views are checked, so a later missing ID still throws after this
                    // binding exists.
                    FragXmlyPagesearchBaseBinding gridBinding = FragXmlyPagesearchBaseBinding.bind(gridLayoutView);
                    i = R.id.vheader;
                    View headerView = view.findViewById(R.id.vheader);
                    if (headerView != null) {
                        ItemNavigationBarBinding headerBinding = ItemNavigationBarBinding.bind(headerView);
                        i = R.id.vsearch_msg;
                        TextView searchMsgView = (TextView) view.findViewById(R.id.vsearch_msg);
                        if (searchMsgView != null) {
                            i = R.id.vsearch_Toast;
                            RelativeLayout searchToastLayout = (RelativeLayout) view.findViewById(R.id.vsearch_Toast);
                            if (searchToastLayout != null) {
                                // Reached only when all six lookups succeed; the passed view is
                                // cast to RelativeLayout and stored as the root.
                                return new FragTabVtunerSearchMainBinding((RelativeLayout) view, contentLayout, emptyHintView, gridBinding, headerBinding, searchMsgView, searchToastLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragTabVtunerSearchMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragTabVtunerSearchMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attachToParent true adds the
        // view afterwards and needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.frag_tab_vtuner_search_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
