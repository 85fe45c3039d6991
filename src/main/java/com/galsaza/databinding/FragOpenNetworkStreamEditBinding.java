/*
 * Gives typed access to the views of the frag_open_network_stream_edit layout: two EditText
 * fields, three TextView children and a header. Both inflate overloads produce the view tree and
 * pass it to bind. bind checks each of the six IDs in turn and returns a binding only when all are
 * present; otherwise it throws for the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragOpenNetworkStreamEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView vbtn1;
    public final EditText ved1;
    public final EditText ved2;
    /**
     * Holds the header's own binding, built from the found vheader view, not the view itself.
     */
    public final ItemNavigationBarMuzo2Binding vheader;
    public final TextView vtv1;
    public final TextView vtv2;

    private FragOpenNetworkStreamEditBinding(LinearLayout linearLayout, TextView textView, EditText editText, EditText editText2, ItemNavigationBarMuzo2Binding itemNavigationBarMuzo2Binding, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.vbtn1 = textView;
        this.ved1 = editText;
        this.ved2 = editText2;
        this.vheader = itemNavigationBarMuzo2Binding;
        this.vtv1 = textView2;
        this.vtv2 = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragOpenNetworkStreamEditBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragOpenNetworkStreamEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters. When z is true,
        // addView below does the attaching and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.frag_open_network_stream_edit, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragOpenNetworkStreamEditBinding bind(View view) {
        // Each step sets i before its lookup. For example, if ved2 returns null, i is R.id.ved2
        // and the message ends with that ID's full resource name, while the later header and text
        // view lookups never run.
        int i = R.id.vbtn1;
        TextView textView = (TextView) view.findViewById(R.id.vbtn1);
        if (textView != null) {
            i = R.id.ved1;
            EditText editText = (EditText) view.findViewById(R.id.ved1);
            if (editText != null) {
                i = R.id.ved2;
                EditText editText2 = (EditText) view.findViewById(R.id.ved2);
                if (editText2 != null) {
                    i = R.id.vheader;
                    View findViewById = view.findViewById(R.id.vheader);
                    if (findViewById != null) {
                        ItemNavigationBarMuzo2Binding bind = ItemNavigationBarMuzo2Binding.bind(findViewById);
                        i = R.id.vtv1;
                        TextView textView2 = (TextView) view.findViewById(R.id.vtv1);
                        if (textView2 != null) {
                            i = R.id.vtv2;
                            TextView textView3 = (TextView) view.findViewById(R.id.vtv2);
                            if (textView3 != null) {
                                // The root cast to LinearLayout throws ClassCastException if the
                                // layout's top element is of a different class.
                                return new FragOpenNetworkStreamEditBinding((LinearLayout) view, textView, editText, editText2, bind, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
