/*
 * Binds eight entries of the frag_link_cancel layout, one of them an included step layout exposed
 * as an EasyLinkStepBtmNewBinding. As in the other bindings, inflate creates the tree and bind
 * checks each id in order, throwing with the name of the first one not found. Here the nested
 * binding is created right after its view is located, before the remaining six lookups. Its own
 * bind therefore runs even when a later view turns out to be missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkCancelBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the given view to RelativeLayout without a type
     * check.
     */
    private final RelativeLayout rootView;

    public final TextView cancelAll;

    /**
     * Nested binding built from the view at R.id.easy_link_step_btm; the included layout's views
     * are reached through it.
     */
    public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

    public final TextView lineFailNotice;

    public final TextView selectTip;

    public final TextView selectTip02;

    public final RelativeLayout vezlinkFailedLayoutA;

    public final TextView vtxtConnect;

    public final TextView vtxtRetry;

    /**
     * Private; bind calls it only after every argument was found.
     */
    private FragLinkCancelBinding(RelativeLayout rootView, TextView cancelAll,
            EasyLinkStepBtmNewBinding easyLinkStepBtm, TextView lineFailNotice, TextView selectTip,
            TextView selectTip02, RelativeLayout vezlinkFailedLayoutA, TextView vtxtConnect,
            TextView vtxtRetry) {
        this.rootView = rootView;
        this.cancelAll = cancelAll;
        this.easyLinkStepBtm = easyLinkStepBtm;
        this.lineFailNotice = lineFailNotice;
        this.selectTip = selectTip;
        this.selectTip02 = selectTip02;
        this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
        this.vtxtConnect = vtxtConnect;
        this.vtxtRetry = vtxtRetry;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkCancelBinding inflate(LayoutInflater inflater) {
        // Inflates with no container, leaving attachment to the caller.
        return inflate(inflater, null, false);
    }

    public static FragLinkCancelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root for bind; parent, when
        // given, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.frag_link_cancel, parent, false);
        if (attachToParent) {
            // parent must not be null on this path, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkCancelBinding bind(View rootView) {
        // Assigned before every lookup, so on failure it names the missing view. If vtxt_retry
        // alone is missing, all other lookups and the nested bind have already run, and the
        // message names vtxt_retry.
        int id;
        missingId: {
            id = R.id.cancel_all;
            TextView cancelAll = (TextView) rootView.findViewById(id);
            if (cancelAll != null) {
                id = R.id.easy_link_step_btm;
                View easyLinkStepBtm = rootView.findViewById(id);
                if (easyLinkStepBtm != null) {
                    // Created as soon as its view is found, before the remaining ids are checked.
                    EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
                    id = R.id.line_fail_notice;
                    TextView lineFailNotice = (TextView) rootView.findViewById(id);
                    if (lineFailNotice != null) {
                        id = R.id.select_tip;
                        TextView selectTip = (TextView) rootView.findViewById(id);
                        if (selectTip != null) {
                            id = R.id.select_tip02;
                            TextView selectTip02 = (TextView) rootView.findViewById(id);
                            if (selectTip02 != null) {
                                id = R.id.vezlink_failed_layoutA;
                                RelativeLayout vezlinkFailedLayoutA = (RelativeLayout) rootView.findViewById(id);
                                if (vezlinkFailedLayoutA != null) {
                                    id = R.id.vtxt_connect;
                                    TextView vtxtConnect = (TextView) rootView.findViewById(id);
                                    if (vtxtConnect != null) {
                                        id = R.id.vtxt_retry;
                                        TextView vtxtRetry = (TextView) rootView.findViewById(id);
                                        if (vtxtRetry != null) {
                                            return new FragLinkCancelBinding((RelativeLayout) rootView, cancelAll, binding_easyLinkStepBtm, lineFailNotice, selectTip, selectTip02, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // All failed checks exit the block here and go on to throw.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
