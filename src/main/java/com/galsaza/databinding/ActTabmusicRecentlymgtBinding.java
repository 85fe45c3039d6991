/*
 * Binds the act_tabmusic_recentlymgt layout: inflate builds the tree, and bind looks up a bottom
 * bar with three buttons, a content area, an empty-state label, the included navigation header and
 * a list, in that order. The root itself is exposed as content. Lookups are nested, so one null
 * result skips all later ones and bind throws a NullPointerException carrying the resource name of
 * that ID. A returned binding therefore has every field non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActTabmusicRecentlymgtBinding implements ViewBinding {
    /**
     * Same object as rootView, since bind assigns the cast root to both.
     */
    public final RelativeLayout content;
    public final RelativeLayout vbottomlayout;
    public final Button vbtnadded;
    public final Button vbtndownload;
    public final Button vbtnremove;
    public final RelativeLayout vcontent;
    public final TextView vemptyLable;
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;
    private final RelativeLayout rootView;

    private ActTabmusicRecentlymgtBinding(RelativeLayout rootView, RelativeLayout content, RelativeLayout vbottomlayout, Button vbtnadded, Button vbtndownload, Button vbtnremove, RelativeLayout vcontent, TextView vemptyLable, ItemNavigationBarBinding vheader, ListView vlist) {
        this.rootView = rootView;
        this.content = content;
        this.vbottomlayout = vbottomlayout;
        this.vbtnadded = vbtnadded;
        this.vbtndownload = vbtndownload;
        this.vbtnremove = vbtnremove;
        this.vcontent = vcontent;
        this.vemptyLable = vemptyLable;
        this.vheader = vheader;
        this.vlist = vlist;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActTabmusicRecentlymgtBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActTabmusicRecentlymgtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root, which bind needs;
        // a given parent still shapes the layout params. addView below then attaches it, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.act_tabmusic_recentlymgt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActTabmusicRecentlymgtBinding bind(View rootView) {
        // The root is cast to RelativeLayout up front, so a root of another type throws
        // ClassCastException before any lookup.
        RelativeLayout content = (RelativeLayout) rootView;
        // i is moved to each ID just before its lookup, so it holds the failing ID when control
        // falls out of the nest. For example, a layout lacking only vempty_lable ends with i equal
        // to R.id.vempty_lable.
        int i = R.id.vbottomlayout;
        RelativeLayout vbottomlayout = (RelativeLayout) rootView.findViewById(R.id.vbottomlayout);
        if (vbottomlayout != null) {
            i = R.id.vbtnadded;
            Button vbtnadded = (Button) rootView.findViewById(R.id.vbtnadded);
            if (vbtnadded != null) {
                i = R.id.vbtndownload;
                Button vbtndownload = (Button) rootView.findViewById(R.id.vbtndownload);
                if (vbtndownload != null) {
                    i = R.id.vbtnremove;
                    Button vbtnremove = (Button) rootView.findViewById(R.id.vbtnremove);
                    if (vbtnremove != null) {
                        i = R.id.vcontent;
                        RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(R.id.vcontent);
                        if (vcontent != null) {
                            i = R.id.vempty_lable;
                            TextView vemptyLable = (TextView) rootView.findViewById(R.id.vempty_lable);
                            if (vemptyLable != null) {
                                i = R.id.vheader;
                                View vheader = rootView.findViewById(R.id.vheader);
                                if (vheader != null) {
                                    // The header is an included layout, so it is wrapped by
                                    // ItemNavigationBarBinding.bind; an exception from that call
                                    // leaves vlist unchecked.
                                    ItemNavigationBarBinding vheader2 = ItemNavigationBarBinding.bind(vheader);
                                    i = R.id.vlist;
                                    ListView vlist = (ListView) rootView.findViewById(R.id.vlist);
                                    if (vlist != null) {
                                        return new ActTabmusicRecentlymgtBinding((RelativeLayout) rootView, content, vbottomlayout, vbtnadded, vbtndownload, vbtnremove, vcontent, vemptyLable, vheader2, vlist);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
