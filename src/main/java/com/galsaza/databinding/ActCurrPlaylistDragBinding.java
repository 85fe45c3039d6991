/*
 * Binds the act_curr_playlist_drag layout: bind resolves fourteen child ids under the root in a
 * fixed order, among them a DragSortListView, a plain ListView, the vheader binding, a vheader2
 * layout and two untyped views, and builds the holder only when all are present. inflate creates
 * the tree from the layout resource and delegates to bind. The root is stored twice, as rootView
 * and as vparentview.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.views.view.dslv.DragSortListView;
import com.galsaza.Stream.R;

public final class ActCurrPlaylistDragBinding implements ViewBinding {
    public final Button btnClear;
    public final Button btnEdit;
    public final DragSortListView dslvList;
    public final TextView emtpyTextview;
    public final ImageView ivMode;
    public final RelativeLayout relayout1;
    public final RelativeLayout relayout2;
    /**
     * relayout3 is typed LinearLayout, while relayout1 and relayout2 are RelativeLayout.
     */
    public final LinearLayout relayout3;
    private final RelativeLayout rootView;
    public final TextView tvNum;
    public final ItemNavigationBarBinding vheader;
    public final RelativeLayout vheader2;
    /**
     * vline1 and vline2 are kept as plain View, so bind accepts any view class under those ids
     * without a cast.
     */
    public final View vline1;
    public final View vline2;
    public final ListView vlist;
    public final RelativeLayout vparentview;

    private ActCurrPlaylistDragBinding(RelativeLayout relativeLayout, Button button, Button button2, DragSortListView dragSortListView, TextView textView, ImageView imageView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout, TextView textView2, ItemNavigationBarBinding itemNavigationBarBinding, RelativeLayout relativeLayout4, View view, View view2, ListView listView, RelativeLayout relativeLayout5) {
        this.rootView = relativeLayout;
        this.btnClear = button;
        this.btnEdit = button2;
        this.dslvList = dragSortListView;
        this.emtpyTextview = textView;
        this.ivMode = imageView;
        this.relayout1 = relativeLayout2;
        this.relayout2 = relativeLayout3;
        this.relayout3 = linearLayout;
        this.tvNum = textView2;
        this.vheader = itemNavigationBarBinding;
        this.vheader2 = relativeLayout4;
        this.vline1 = view;
        this.vline2 = view2;
        this.vlist = listView;
        this.vparentview = relativeLayout5;
    }

    public static ActCurrPlaylistDragBinding bind(View view) {
        View findViewById;
        View findViewById2;
        View findViewById3;
        // i names the view being looked up, so the throw reports the first missing one in order;
        // if btn_clear through tv_num exist but vheader does not, the message names vheader.
        int i = R.id.btn_clear;
        Button button = (Button) view.findViewById(R.id.btn_clear);
        if (button != null) {
            i = R.id.btn_edit;
            Button button2 = (Button) view.findViewById(R.id.btn_edit);
            if (button2 != null) {
                i = R.id.dslvList;
                DragSortListView dragSortListView = (DragSortListView) view.findViewById(R.id.dslvList);
                if (dragSortListView != null) {
                    i = R.id.emtpy_textview;
                    TextView textView = (TextView) view.findViewById(R.id.emtpy_textview);
                    if (textView != null) {
                        i = R.id.iv_mode;
                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_mode);
                        if (imageView != null) {
                            i = R.id.relayout1;
                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relayout1);
                            if (relativeLayout != null) {
                                i = R.id.relayout2;
                                RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.relayout2);
                                if (relativeLayout2 != null) {
                                    i = R.id.relayout3;
                                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.relayout3);
                                    if (linearLayout != null) {
                                        i = R.id.tv_num;
                                        TextView textView2 = (TextView) view.findViewById(R.id.tv_num);
                                        // Once tv_num is found, i is set to R.id.vheader inside
                                        // the condition before its lookup, so a missing header
                                        // still reports the right id.
                                        if (textView2 != null && (findViewById = view.findViewById((i = R.id.vheader))) != null) {
                                            // The header binding is built here, before vheader2,
                                            // vline1, vline2 and vlist are checked, so a later
                                            // missing view discards it, and any exception from
                                            // ItemNavigationBarBinding.bind surfaces before those
                                            // checks.
                                            ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findViewById);
                                            i = R.id.vheader2;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.vheader2);
                                            // The parenthesised assignments run left to right with
                                            // short-circuit &&, so if vline1 is absent the vline2
                                            // lookup never runs and i stays R.id.vline1.
                                            if (relativeLayout3 != null && (findViewById2 = view.findViewById((i = R.id.vline1))) != null && (findViewById3 = view.findViewById((i = R.id.vline2))) != null) {
                                                i = R.id.vlist;
                                                ListView listView = (ListView) view.findViewById(R.id.vlist);
                                                if (listView != null) {
                                                    // Casting the root once and passing it twice makes
                                                    // rootView and vparentview the same object.
                                                    RelativeLayout relativeLayout4 = (RelativeLayout) view;
                                                    return new ActCurrPlaylistDragBinding(relativeLayout4, button, button2, dragSortListView, textView, imageView, relativeLayout, relativeLayout2, linearLayout, textView2, bind, relativeLayout3, findViewById2, findViewById3, listView, relativeLayout4);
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
        // The message joins the fixed prefix with the resource name from getResourceName, in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActCurrPlaylistDragBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActCurrPlaylistDragBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater never attaches the view itself; viewGroup only supplies layout parameters,
        // and addView runs only when z is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.act_curr_playlist_drag, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
