/*
 * Wraps one inflated layout tree in a ViewBinding whose public final fields reference its required
 * child views, with the RelativeLayout root returned by getRoot. Both inflate overloads inflate
 * the layout and pass the result to bind. bind looks each child up by ID, binds the vheader
 * include through ItemNavigationBarBinding, and only then calls the private constructor. An
 * instance is therefore never built with a missing view, and its fields never change after
 * construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragQobuzMainContentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout container;
    public final ImageView ivSearch;
    public final LinearLayout layoutSlideMenu;
    public final RelativeLayout rlSearch;
    public final RelativeLayout rlSlidemenuContainer;
    public final LinearLayout tabhostLayout;
    public final PTRListView vcomboxList;
    public final TextView vgenreCount;
    public final ItemNavigationBarBinding vheader;
    public final ImageView vivSlidemenu;

    /**
     * Called only from bind once every lookup has succeeded, so no argument is null. The order
     * matters because several parameters share a type, such as the two ImageViews and the two
     * LinearLayouts.
     */
    private FragQobuzMainContentBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout2, PTRListView pTRListView, TextView textView, ItemNavigationBarBinding itemNavigationBarBinding, ImageView imageView2) {
        this.rootView = relativeLayout;
        this.container = frameLayout;
        this.ivSearch = imageView;
        this.layoutSlideMenu = linearLayout;
        this.rlSearch = relativeLayout2;
        this.rlSlidemenuContainer = relativeLayout3;
        this.tabhostLayout = linearLayout2;
        this.vcomboxList = pTRListView;
        this.vgenreCount = textView;
        this.vheader = itemNavigationBarBinding;
        this.vivSlidemenu = imageView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragQobuzMainContentBinding bind(View view) {
        // id is updated before each lookup, so when a check fails and control drops out of the
        // nested ifs it still names the view that was missing.
        int id = R.id.container;
        // A view found under this ID but of another type throws ClassCastException on the cast
        // instead of the missing-view error.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.container);
        if (frameLayout != null) {
            id = R.id.iv_search;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_search);
            if (imageView != null) {
                id = R.id.layout_slide_menu;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_slide_menu);
                if (linearLayout != null) {
                    id = R.id.rl_search;
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_search);
                    if (relativeLayout != null) {
                        id = R.id.rl_slidemenu_container;
                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_slidemenu_container);
                        if (relativeLayout2 != null) {
                            id = R.id.tabhost_layout;
                            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.tabhost_layout);
                            if (linearLayout2 != null) {
                                id = R.id.vcombox_list;
                                PTRListView pTRListView = (PTRListView) view.findViewById(R.id.vcombox_list);
                                if (pTRListView != null) {
                                    id = R.id.vgenre_count;
                                    TextView textView = (TextView) view.findViewById(R.id.vgenre_count);
                                    if (textView != null) {
                                        id = R.id.vheader;
                                        View findViewById = view.findViewById(R.id.vheader);
                                        if (findViewById != null) {
                                            // The include is bound as soon as it is found, so an
                                            // exception from ItemNavigationBarBinding.bind
                                            // surfaces before viv_slidemenu is checked.
                                            ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
                                            id = R.id.viv_slidemenu;
                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.viv_slidemenu);
                                            if (imageView2 != null) {
                                                // The root is cast too, so a root that is not a
                                                // RelativeLayout throws ClassCastException even when
                                                // every child was found.
                                                return new FragQobuzMainContentBinding((RelativeLayout) view, frameLayout, imageView, linearLayout, relativeLayout, relativeLayout2, linearLayout2, pTRListView, textView, bind, imageView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_search is absent, id still holds R.id.iv_search and getResourceName gives
        // a full name ending in id/iv_search.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragQobuzMainContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragQobuzMainContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the returned view is the layout's own root that bind
        // expects. The parent, when given, only supplies layout params, and attaching happens by
        // hand below.
        View inflate = layoutInflater.inflate(R.layout.frag_qobuz_main_content, viewGroup, false);
        if (z) {
            // viewGroup must not be null when z is true, or addView throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
