/*
 * Maps the failure screen's layout, a LinearLayout root holding five TextViews and the shared
 * bottom section, onto typed fields. inflate loads the layout and passes the root to bind. bind
 * looks up easy_link_step_btm first and wraps it in a nested binding, then finds the text views in
 * a fixed order. It returns a filled binding only when all six IDs resolve and throws otherwise.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragBaiduDirectFailedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvRetry;
    @NonNull
    public final TextView vtxt1;
    @NonNull
    public final TextView vtxt2;
    @NonNull
    public final TextView vtxtHelp;

    private FragBaiduDirectFailedBinding(@NonNull LinearLayout linearLayout, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtmNewBinding, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = linearLayout;
        this.easyLinkStepBtm = easyLinkStepBtmNewBinding;
        this.tvCancel = textView;
        this.tvRetry = textView2;
        this.vtxt1 = textView3;
        this.vtxt2 = textView4;
        this.vtxtHelp = textView5;
    }

    @NonNull
    public static FragBaiduDirectFailedBinding bind(@NonNull View view) {
        // i tracks the ID under lookup, so the exception at the end names the first one that
        // returned null. The later IDs are not searched once one fails.
        int i = R.id.easy_link_step_btm;
        View findViewById = view.findViewById(R.id.easy_link_step_btm);
        if (findViewById != null) {
            // The included view goes through its own bind straight away, before the five text
            // views are checked.
            EasyLinkStepBtmNewBinding bind = EasyLinkStepBtmNewBinding.bind(findViewById);
            i = R.id.tv_cancel;
            // Each child cast is unchecked, so a view of another class at that ID throws
            // ClassCastException rather than the missing-view exception.
            TextView textView = (TextView) view.findViewById(R.id.tv_cancel);
            if (textView != null) {
                i = R.id.tv_retry;
                TextView textView2 = (TextView) view.findViewById(R.id.tv_retry);
                if (textView2 != null) {
                    i = R.id.vtxt1;
                    TextView textView3 = (TextView) view.findViewById(R.id.vtxt1);
                    if (textView3 != null) {
                        i = R.id.vtxt2;
                        TextView textView4 = (TextView) view.findViewById(R.id.vtxt2);
                        if (textView4 != null) {
                            i = R.id.vtxt_help;
                            TextView textView5 = (TextView) view.findViewById(R.id.vtxt_help);
                            if (textView5 != null) {
                                // The root must be a LinearLayout; the cast throws
                                // ClassCastException otherwise.
                                return new FragBaiduDirectFailedBinding((LinearLayout) view, bind, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup returns null. For example, with vtxt2 absent, i equals R.id.vtxt2
        // and the message ends in package:id/vtxt2.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragBaiduDirectFailedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBaiduDirectFailedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout parameters; attachToRoot stays false so inflate
        // returns the layout root itself, and addView below attaches it on request.
        View inflate = layoutInflater.inflate(R.layout.frag_baidu_direct_failed, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
