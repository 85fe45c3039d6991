/*
 * Gives typed access to the views of the frag_open_network_stream layout. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up all nine required children by ID in a
 * fixed order and returns a binding only when every one is found; otherwise it throws for the
 * first one that is absent. The header is wrapped in its own ItemNavigationBarMuzo2Binding, and
 * getRoot returns the exact view given to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragOpenNetworkStreamBinding implements ViewBinding {
    /**
     * Private and read only through getRoot. It is typed as LinearLayout because bind casts the
     * view it receives to that class.
     */
    private final LinearLayout rootView;
    public final TextView vbtn1;
    public final EditText ved1;
    /**
     * Binding for the included header, created from the view found under vheader rather than
     * holding that View itself.
     */
    public final ItemNavigationBarMuzo2Binding vheader;
    public final RelativeLayout vlayout;
    public final RecyclerView vrv;
    public final TextView vtv1;
    public final TextView vtv2;
    public final TextView vtv3;
    public final TextView vtv4;

    private FragOpenNetworkStreamBinding(LinearLayout linearLayout, TextView textView, EditText editText, ItemNavigationBarMuzo2Binding itemNavigationBarMuzo2Binding, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.vbtn1 = textView;
        this.ved1 = editText;
        this.vheader = itemNavigationBarMuzo2Binding;
        this.vlayout = relativeLayout;
        this.vrv = recyclerView;
        this.vtv1 = textView2;
        this.vtv2 = textView3;
        this.vtv3 = textView4;
        this.vtv4 = textView5;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root is created detached and its layout parameters are not
     * generated against any container; the caller must attach getRoot itself.
     */
    public static FragOpenNetworkStreamBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragOpenNetworkStreamBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // parameters and the explicit addView below does the attaching. Passing z true with a null
        // viewGroup fails at that addView call.
        View inflate = layoutInflater.inflate(R.layout.frag_open_network_stream, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragOpenNetworkStreamBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so a failed check makes the exception
        // below report that view. For example, if vbtn1 and ved1 are found but vheader is not, i
        // is R.id.vheader when control falls through.
        int i = R.id.vbtn1;
        TextView textView = (TextView) view.findViewById(R.id.vbtn1);
        if (textView != null) {
            i = R.id.ved1;
            EditText editText = (EditText) view.findViewById(R.id.ved1);
            if (editText != null) {
                i = R.id.vheader;
                View findViewById = view.findViewById(R.id.vheader);
                if (findViewById != null) {
                    ItemNavigationBarMuzo2Binding bind = ItemNavigationBarMuzo2Binding.bind(findViewById);
                    i = R.id.vlayout;
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vlayout);
                    if (relativeLayout != null) {
                        i = R.id.vrv;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.vrv);
                        if (recyclerView != null) {
                            i = R.id.vtv1;
                            TextView textView2 = (TextView) view.findViewById(R.id.vtv1);
                            if (textView2 != null) {
                                i = R.id.vtv2;
                                TextView textView3 = (TextView) view.findViewById(R.id.vtv2);
                                if (textView3 != null) {
                                    i = R.id.vtv3;
                                    TextView textView4 = (TextView) view.findViewById(R.id.vtv3);
                                    if (textView4 != null) {
                                        i = R.id.vtv4;
                                        TextView textView5 = (TextView) view.findViewById(R.id.vtv4);
                                        if (textView5 != null) {
                                            return new FragOpenNetworkStreamBinding((LinearLayout) view, textView, editText, bind, relativeLayout, recyclerView, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
