/*
 * Binds the act_add_more_services_orbitsound layout: bind checks thirteen child ids in a fixed
 * nested order and, only if every one is found, passes them with the cast root to the private
 * constructor. inflate produces the tree from the layout resource and delegates to bind. Here
 * vheader is held as a plain RelativeLayout, not as a nested binding, so no second binding class
 * takes part in building the holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActAddMoreServicesOrbitsoundBinding implements ViewBinding {
    public final RelativeLayout feedbackItem;
    public final TextView feedbackName;
    public final RelativeLayout rlIntro;
    /**
     * rootView is private and exposed only through getRoot; it is the same object as the view
     * handed to bind.
     */
    private final RelativeLayout rootView;
    public final TextView txtMoreService;
    public final Button vback;
    public final FrameLayout vcontent;
    public final RelativeLayout versionItem;
    public final TextView versionName;
    public final RelativeLayout vheader;
    public final ListView vlist;
    public final Button vmore;
    public final TextView vtitle;
    public final TextView vtxtIntroducation;

    /**
     * The constructor only stores references, in the order the arguments arrive; being private, it
     * is reached only through bind, so every instance has passed all thirteen checks.
     */
    private ActAddMoreServicesOrbitsoundBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, RelativeLayout relativeLayout3, TextView textView2, Button button, FrameLayout frameLayout, RelativeLayout relativeLayout4, TextView textView3, RelativeLayout relativeLayout5, ListView listView, Button button2, TextView textView4, TextView textView5) {
        this.rootView = relativeLayout;
        this.feedbackItem = relativeLayout2;
        this.feedbackName = textView;
        this.rlIntro = relativeLayout3;
        this.txtMoreService = textView2;
        this.vback = button;
        this.vcontent = frameLayout;
        this.versionItem = relativeLayout4;
        this.versionName = textView3;
        this.vheader = relativeLayout5;
        this.vlist = listView;
        this.vmore = button2;
        this.vtitle = textView4;
        this.vtxtIntroducation = textView5;
    }

    public static ActAddMoreServicesOrbitsoundBinding bind(View view) {
        // i is reassigned just before each lookup, so it always names the view being searched; if
        // vback exists but vcontent does not, the throw at the end reports vcontent, the first
        // absent id in this order, even when later ones are also missing.
        int i = R.id.feedback_item;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.feedback_item);
        if (relativeLayout != null) {
            i = R.id.feedback_name;
            TextView textView = (TextView) view.findViewById(R.id.feedback_name);
            if (textView != null) {
                i = R.id.rl_intro;
                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_intro);
                if (relativeLayout2 != null) {
                    i = R.id.txt_more_service;
                    TextView textView2 = (TextView) view.findViewById(R.id.txt_more_service);
                    if (textView2 != null) {
                        i = R.id.vback;
                        // findViewById returns a plain View, so a view with this id that is not a
                        // Button makes the cast throw ClassCastException rather than the
                        // missing-view exception.
                        Button button = (Button) view.findViewById(R.id.vback);
                        if (button != null) {
                            i = R.id.vcontent;
                            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.vcontent);
                            if (frameLayout != null) {
                                i = R.id.version_item;
                                RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.version_item);
                                if (relativeLayout3 != null) {
                                    i = R.id.version_name;
                                    TextView textView3 = (TextView) view.findViewById(R.id.version_name);
                                    if (textView3 != null) {
                                        i = R.id.vheader;
                                        RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.vheader);
                                        if (relativeLayout4 != null) {
                                            i = R.id.vlist;
                                            ListView listView = (ListView) view.findViewById(R.id.vlist);
                                            if (listView != null) {
                                                i = R.id.vmore;
                                                Button button2 = (Button) view.findViewById(R.id.vmore);
                                                if (button2 != null) {
                                                    i = R.id.vtitle;
                                                    TextView textView4 = (TextView) view.findViewById(R.id.vtitle);
                                                    if (textView4 != null) {
                                                        i = R.id.vtxt_introducation;
                                                        TextView textView5 = (TextView) view.findViewById(R.id.vtxt_introducation);
                                                        if (textView5 != null) {
                                                            // Reaching this line means all thirteen lookups
                                                            // succeeded; the root is cast to RelativeLayout only
                                                            // now, so a root of another type throws
                                                            // ClassCastException after the children were found.
                                                            return new ActAddMoreServicesOrbitsoundBinding((RelativeLayout) view, relativeLayout, textView, relativeLayout2, textView2, button, frameLayout, relativeLayout3, textView3, relativeLayout4, listView, button2, textView4, textView5);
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
                }
            }
        }
        // getResourceName turns the id into its full package:type/entry name for the message; the
        // exception is an unchecked NullPointerException, so callers are not forced to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActAddMoreServicesOrbitsoundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActAddMoreServicesOrbitsoundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflated view is never attached by the inflater itself; viewGroup only supplies
        // layout parameters, and addView runs only when z is true, which then requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.act_add_more_services_orbitsound, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * getRoot narrows the ViewBinding return type to RelativeLayout, so callers get the root
     * without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
