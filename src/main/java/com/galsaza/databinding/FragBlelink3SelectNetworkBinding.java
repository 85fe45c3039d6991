/*
 * Gives typed access to the views of frag_blelink3_select_network under a FrameLayout root. These
 * are an OK button, the shared step-bar include, an arrow image, three RelativeLayout containers,
 * a RefreshLayout, three text views and a ListView. Inflation goes through bind, which requires
 * every child to exist, checks them in a fixed order and throws on the first one that is absent.
 * getRoot returns the FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBlelink3SelectNetworkBinding implements ViewBinding {
    @NonNull
    public final Button btnOk;

    /**
     * A binding object rather than a view; it wraps the included step bar, so the views inside it
     * are reached through this field.
     */
    @NonNull
    public final EasyLinkBle3StepBtmBinding easyLinkStepBtm;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final RelativeLayout listRoot;

    @NonNull
    public final RelativeLayout otherNetworkLayout;

    @NonNull
    public final RefreshLayout swipeLayout;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvOtherNetwork;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final ListView vlist;

    /**
     * Typed FrameLayout, unlike the LinearLayout roots of the other blelink3 bindings, to match
     * the cast bind applies to the view it receives.
     */
    @NonNull
    private final FrameLayout rootView;

    private FragBlelink3SelectNetworkBinding(
            @NonNull FrameLayout frameLayout, @NonNull Button button,
            @NonNull EasyLinkBle3StepBtmBinding easyLinkBle3StepBtmBinding,
            @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
            @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
            @NonNull RefreshLayout refreshLayout, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ListView listView) {
        this.rootView = frameLayout;
        this.btnOk = button;
        this.easyLinkStepBtm = easyLinkBle3StepBtmBinding;
        this.ivArrow = imageView;
        this.layoutBottom = relativeLayout;
        this.listRoot = relativeLayout2;
        this.otherNetworkLayout = relativeLayout3;
        this.swipeLayout = refreshLayout;
        this.tvLabel1 = textView;
        this.tvOtherNetwork = textView2;
        this.tvRefresh = textView3;
        this.vlist = listView;
    }

    @NonNull
    public static FragBlelink3SelectNetworkBinding bind(@NonNull View view) {
        // id is rewritten before each findViewById and left alone when that lookup succeeds, so
        // the exception at the end names the first view that was not found.
        int id = R.id.btn_ok;
        Button button = view.findViewById(R.id.btn_ok);
        if (button != null) {
            id = R.id.easy_link_step_btm;
            View findViewById = view.findViewById(R.id.easy_link_step_btm);
            if (findViewById != null) {
                // The include's own root, found just above, is what the nested binding receives;
                // any exception it raises comes before iv_arrow is checked.
                EasyLinkBle3StepBtmBinding bind = EasyLinkBle3StepBtmBinding.bind(findViewById);
                id = R.id.iv_arrow;
                ImageView imageView = view.findViewById(R.id.iv_arrow);
                if (imageView != null) {
                    id = R.id.layout_bottom;
                    RelativeLayout relativeLayout = view.findViewById(R.id.layout_bottom);
                    if (relativeLayout != null) {
                        id = R.id.list_root;
                        RelativeLayout relativeLayout2 = view.findViewById(R.id.list_root);
                        if (relativeLayout2 != null) {
                            id = R.id.other_network_layout;
                            RelativeLayout relativeLayout3 = view.findViewById(R.id.other_network_layout);
                            if (relativeLayout3 != null) {
                                id = R.id.swipe_layout;
                                // findViewById's generic result is cast to RefreshLayout at this
                                // assignment, so a view of another class under swipe_layout fails
                                // with ClassCastException.
                                RefreshLayout refreshLayout = view.findViewById(R.id.swipe_layout);
                                if (refreshLayout != null) {
                                    id = R.id.tv_label1;
                                    TextView textView = view.findViewById(R.id.tv_label1);
                                    if (textView != null) {
                                        id = R.id.tv_other_network;
                                        TextView textView2 = view.findViewById(R.id.tv_other_network);
                                        if (textView2 != null) {
                                            id = R.id.tv_refresh;
                                            TextView textView3 = view.findViewById(R.id.tv_refresh);
                                            if (textView3 != null) {
                                                id = R.id.vlist;
                                                ListView listView = view.findViewById(R.id.vlist);
                                                if (listView != null) {
                                                    // Reached only when all eleven children were found.
                                                    // The arguments follow constructor order, and the
                                                    // cast requires the layout's root to be a
                                                    // FrameLayout.
                                                    return new FragBlelink3SelectNetworkBinding((FrameLayout) view, button, bind, imageView, relativeLayout,
                                                            relativeLayout2, relativeLayout3, refreshLayout, textView, textView2, textView3, listView);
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
        // For example, if the button, include, arrow and all three containers are found but
        // swipe_layout is missing, id is left at R.id.swipe_layout and the message carries that
        // resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragBlelink3SelectNetworkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root gets no parent-derived layout params and stays detached
        // until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragBlelink3SelectNetworkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies the root's layout params; the inflater itself never attaches,
        // which leaves attaching to the addView below.
        View inflate = layoutInflater.inflate(R.layout.frag_blelink3_select_network, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails on this call.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
