/*
 * Gives typed access to the views of the frag_alarm_duration layout: a duration text, an on/off
 * Switch, two RelativeLayout rows, an image and two texts, plus a header wrapped in its own
 * binding. The inflate methods delegate to bind, which checks the children one at a time and
 * throws at the first missing ID. The root itself is also stored as vlayout rather than looked up.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAlarmDurationBinding implements ViewBinding {
    public final TextView durationText;
    public final Switch onOff;
    private final LinearLayout rootView;
    public final ItemNavigationBarMuzo2Binding vheader;
    /**
     * The same object as the root returned by getRoot; it is taken from the bound view, not found
     * by ID.
     */
    public final LinearLayout vlayout;
    public final RelativeLayout vlayout1;
    public final RelativeLayout vlayout2;
    public final ImageView vprev;
    public final TextView vtxt1;
    public final TextView vtxt2;

    private FragAlarmDurationBinding(LinearLayout linearLayout, TextView textView, Switch switchView, ItemNavigationBarMuzo2Binding itemNavigationBarMuzo2Binding, LinearLayout linearLayout2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.durationText = textView;
        this.onOff = switchView;
        this.vheader = itemNavigationBarMuzo2Binding;
        this.vlayout = linearLayout2;
        this.vlayout1 = relativeLayout;
        this.vlayout2 = relativeLayout2;
        this.vprev = imageView;
        this.vtxt1 = textView2;
        this.vtxt2 = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragAlarmDurationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true, because the root is added to it after inflation.
     */
    public static FragAlarmDurationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_alarm_duration, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run duration_text, onOff, vheader, vlayout1, vlayout2, vprev, vtxt1, vtxt2; if a
     * later one fails, the header binding made earlier is dropped.
     */
    public static FragAlarmDurationBinding bind(View view) {
        int i = R.id.duration_text;
        TextView textView = (TextView) view.findViewById(i);
        if (textView != null) {
            i = R.id.onOff;
            Switch switchView = (Switch) view.findViewById(i);
            if (switchView != null) {
                i = R.id.vheader;
                View findViewById = view.findViewById(i);
                if (findViewById != null) {
                    ItemNavigationBarMuzo2Binding bind = ItemNavigationBarMuzo2Binding.bind(findViewById);
                    // The root is cast mid-chain, so once the first three lookups succeed, a root
                    // that is not a LinearLayout fails with ClassCastException before the rest are
                    // checked.
                    LinearLayout linearLayout = (LinearLayout) view;
                    // i is reset before each lookup so the exception names the missing view; for
                    // example, it names vlayout2 when vlayout1 was found but vlayout2 was not.
                    i = R.id.vlayout1;
                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(i);
                    if (relativeLayout != null) {
                        i = R.id.vlayout2;
                        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(i);
                        if (relativeLayout2 != null) {
                            i = R.id.vprev;
                            ImageView imageView = (ImageView) view.findViewById(i);
                            if (imageView != null) {
                                i = R.id.vtxt1;
                                TextView textView2 = (TextView) view.findViewById(i);
                                if (textView2 != null) {
                                    i = R.id.vtxt2;
                                    TextView textView3 = (TextView) view.findViewById(i);
                                    if (textView3 != null) {
                                        // view is cast again here, so the rootView and vlayout
                                        // arguments refer to the same LinearLayout.
                                        return new FragAlarmDurationBinding((LinearLayout) view, textView, switchView, bind, linearLayout, relativeLayout, relativeLayout2, imageView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup in the chain, with i naming the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
