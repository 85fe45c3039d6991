/*
 * Wraps the inflated frag_manual_sync layout so callers reach its twelve child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind, and bind resolves each required child by id before calling the private constructor.
 * bind is public, so it can also be applied to a tree inflated elsewhere. The vheader child is
 * wrapped in its own ItemNavigationBarBinding, so one binding nests inside the other.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragManualSyncBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast to RelativeLayout in bind; it is private, so getRoot is
     * the only way to reach it.
     */
    private final RelativeLayout rootView;

    public final ImageView manualSyncAddBtn;

    public final LinearLayout manualSyncAddOrReduce;

    public final SeekBar manualSyncDelayseek;

    public final TextView manualSyncDes;

    public final ImageView manualSyncReduceBtn;

    public final TextView manualSyncResetTv;

    public final RelativeLayout manualSyncSeekDes;

    public final TextView manualSyncTip;

    public final TextView manualSyncValueTv;

    public final TextView tvSeekMax;

    public final TextView tvSeekMin;

    /**
     * Built by passing the plain View found under the vheader id to ItemNavigationBarBinding.bind,
     * rather than being stored as a raw view.
     */
    public final ItemNavigationBarBinding vheader;

    /**
     * Private, so instances come only from bind, which has already rejected every null argument
     * before this runs.
     */
    private FragManualSyncBinding(RelativeLayout rootView, ImageView manualSyncAddBtn,
            LinearLayout manualSyncAddOrReduce, SeekBar manualSyncDelayseek, TextView manualSyncDes,
            ImageView manualSyncReduceBtn, TextView manualSyncResetTv, RelativeLayout manualSyncSeekDes,
            TextView manualSyncTip, TextView manualSyncValueTv, TextView tvSeekMax, TextView tvSeekMin,
            ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.manualSyncAddBtn = manualSyncAddBtn;
        this.manualSyncAddOrReduce = manualSyncAddOrReduce;
        this.manualSyncDelayseek = manualSyncDelayseek;
        this.manualSyncDes = manualSyncDes;
        this.manualSyncReduceBtn = manualSyncReduceBtn;
        this.manualSyncResetTv = manualSyncResetTv;
        this.manualSyncSeekDes = manualSyncSeekDes;
        this.manualSyncTip = manualSyncTip;
        this.manualSyncValueTv = manualSyncValueTv;
        this.tvSeekMax = tvSeekMax;
        this.tvSeekMin = tvSeekMin;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the inflater creates no LayoutParams from a container and nothing
     * is attached; the caller must add getRoot() to a hierarchy itself.
     */
    public static FragManualSyncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragManualSyncBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater build LayoutParams that suit
        // parent while still returning the layout's own root; the addView below does the
        // attaching. With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.frag_manual_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in alphabetical order of their id names, each null check nested in the
     * previous one; id is updated before each lookup, so a null result drops out of the nest with
     * id naming that view. For example, if the add button and the add-or-reduce container are
     * found but manual_sync_delayseek is not, id still holds R.id.manual_sync_delayseek at the
     * throw.
     */
    public static FragManualSyncBinding bind(View rootView) {
        int id = R.id.manual_sync_add_btn;
        ImageView manualSyncAddBtn = (ImageView) rootView.findViewById(R.id.manual_sync_add_btn);
        if (manualSyncAddBtn != null) {
            id = R.id.manual_sync_add_or_reduce;
            LinearLayout manualSyncAddOrReduce = (LinearLayout) rootView.findViewById(R.id.manual_sync_add_or_reduce);
            if (manualSyncAddOrReduce != null) {
                id = R.id.manual_sync_delayseek;
                SeekBar manualSyncDelayseek = (SeekBar) rootView.findViewById(R.id.manual_sync_delayseek);
                if (manualSyncDelayseek != null) {
                    id = R.id.manual_sync_des;
                    TextView manualSyncDes = (TextView) rootView.findViewById(R.id.manual_sync_des);
                    if (manualSyncDes != null) {
                        id = R.id.manual_sync_reduce_btn;
                        ImageView manualSyncReduceBtn = (ImageView) rootView.findViewById(R.id.manual_sync_reduce_btn);
                        if (manualSyncReduceBtn != null) {
                            id = R.id.manual_sync_reset_tv;
                            TextView manualSyncResetTv = (TextView) rootView.findViewById(R.id.manual_sync_reset_tv);
                            if (manualSyncResetTv != null) {
                                id = R.id.manual_sync_seek_des;
                                RelativeLayout manualSyncSeekDes = (RelativeLayout) rootView.findViewById(R.id.manual_sync_seek_des);
                                if (manualSyncSeekDes != null) {
                                    id = R.id.manual_sync_tip;
                                    TextView manualSyncTip = (TextView) rootView.findViewById(R.id.manual_sync_tip);
                                    if (manualSyncTip != null) {
                                        id = R.id.manual_sync_value_tv;
                                        TextView manualSyncValueTv = (TextView) rootView.findViewById(R.id.manual_sync_value_tv);
                                        if (manualSyncValueTv != null) {
                                            id = R.id.tv_seek_max;
                                            TextView tvSeekMax = (TextView) rootView.findViewById(R.id.tv_seek_max);
                                            if (tvSeekMax != null) {
                                                id = R.id.tv_seek_min;
                                                TextView tvSeekMin = (TextView) rootView.findViewById(R.id.tv_seek_min);
                                                if (tvSeekMin != null) {
                                                    id = R.id.vheader;
                                                    View vheader = rootView.findViewById(R.id.vheader);
                                                    if (vheader != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the cast throws ClassCastException if rootView is
                                                        // not a RelativeLayout.
                                                        return new FragManualSyncBinding((RelativeLayout)rootView, manualSyncAddBtn, manualSyncAddOrReduce, manualSyncDelayseek, manualSyncDes, manualSyncReduceBtn, manualSyncResetTv, manualSyncSeekDes, manualSyncTip, manualSyncValueTv, tvSeekMax, tvSeekMin, ItemNavigationBarBinding.bind(vheader));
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
        // getResourceName turns the numeric id into a name of the form package:id/entry, so the
        // message shows which view is absent rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
