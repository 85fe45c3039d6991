/*
 * Wraps the view tree of the frag_menu_radiotune_search layout so callers reach its required child
 * views through final fields instead of doing their own lookups and casts. Both inflate overloads
 * build the tree from the layout resource and pass it to bind. bind is the only caller of the
 * private constructor. It resolves ten IDs in a fixed order and hands the vheader and vsearchbox
 * subtrees to their own binding classes. getRoot returns the top RelativeLayout so a fragment or
 * parent can display it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;

public final class FragMenuRadiotuneSearchBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so that view must itself be a
     * RelativeLayout or a ClassCastException is thrown.
     */
    private final RelativeLayout rootView;

    public final ImageView ivSearchIcon;

    public final RelativeLayout relayoutHint;

    public final RelativeLayout vcontent;

    public final TextView vemptyHint;

    /**
     * This holds a binding object for the included header subtree, not a raw view, so the header's
     * children are reached through it.
     */
    public final ItemNavigationBarBinding vheader;

    public final PTRListView vlist;

    public final LinearLayout vsearchHeaderbox;

    public final TextView vsearchMsg;

    public final RelativeLayout vsearchToast;

    public final ItemTtpodSearchBoxBinding vsearchbox;

    /**
     * The constructor is private, so instances come only from bind, after every lookup has
     * succeeded. Each view field is therefore non-null.
     */
    private FragMenuRadiotuneSearchBinding(RelativeLayout rootView, ImageView ivSearchIcon, RelativeLayout relayoutHint, RelativeLayout vcontent, TextView vemptyHint, ItemNavigationBarBinding vheader, PTRListView vlist, LinearLayout vsearchHeaderbox, TextView vsearchMsg, RelativeLayout vsearchToast, ItemTtpodSearchBoxBinding vsearchbox) {
        this.rootView = rootView;
        this.ivSearchIcon = ivSearchIcon;
        this.relayoutHint = relayoutHint;
        this.vcontent = vcontent;
        this.vemptyHint = vemptyHint;
        this.vheader = vheader;
        this.vlist = vlist;
        this.vsearchHeaderbox = vsearchHeaderbox;
        this.vsearchMsg = vsearchMsg;
        this.vsearchToast = vsearchToast;
        this.vsearchbox = vsearchbox;
    }

    public static FragMenuRadiotuneSearchBinding bind(View root) {
        // i always holds the ID of the lookup in progress. When a check fails and control drops
        // out of the nesting, the exception below names exactly that view.
        int i = R.id.iv_search_icon;
        ImageView imageView = (ImageView)root.findViewById(i);
        if (imageView != null) {
            i = R.id.relayout_hint;
            RelativeLayout relativeLayout1 = (RelativeLayout)root.findViewById(i);
            if (relativeLayout1 != null) {
                i = R.id.vcontent;
                RelativeLayout relativeLayout2 = (RelativeLayout)root.findViewById(i);
                if (relativeLayout2 != null) {
                    i = R.id.vemptyHint;
                    TextView textView1 = (TextView)root.findViewById(i);
                    if (textView1 != null) {
                        ItemNavigationBarBinding itemNavigationBarBinding;
                        i = R.id.vheader;
                        View view2 = root.findViewById(i);
                        if (view2 != null) {
                            // The header is bound here, before vlist and the later IDs are looked
                            // up. Any exception from ItemNavigationBarBinding.bind leaves this
                            // method before those IDs are checked.
                            itemNavigationBarBinding = ItemNavigationBarBinding.bind(view2);
                            i = R.id.vlist;
                            PTRListView pTRListView = (PTRListView)root.findViewById(i);
                            if (pTRListView != null) {
                                i = R.id.vsearch_headerbox;
                                LinearLayout linearLayout = (LinearLayout)root.findViewById(i);
                                if (linearLayout != null) {
                                    i = R.id.vsearch_msg;
                                    TextView textView2 = (TextView)root.findViewById(i);
                                    if (textView2 != null) {
                                        i = R.id.vsearch_Toast;
                                        RelativeLayout relativeLayout = (RelativeLayout)root.findViewById(i);
                                        if (relativeLayout != null) {
                                            i = R.id.vsearchbox;
                                            View view = root.findViewById(i);
                                            // vsearchbox is the last ID checked. Its nested
                                            // binding is created inside the argument list, so it
                                            // is built only once every other view has been found.
                                            if (view != null)
                                                return new FragMenuRadiotuneSearchBinding((RelativeLayout)root, imageView, relativeLayout1, relativeLayout2, textView1, itemNavigationBarBinding, pTRListView, linearLayout, textView2, relativeLayout, ItemTtpodSearchBoxBinding.bind(view));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. For example, if vsearch_msg is
        // absent, i was set to R.id.vsearch_msg just before, so the message ends with a name of
        // the form package:id/vsearch_msg.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    public static FragMenuRadiotuneSearchBinding inflate(LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot resolve the layout_ attributes of the XML root, so
        // the root gets default layout parameters until it is added somewhere.
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static FragMenuRadiotuneSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent rather
        // than the layout root, and bind's cast would fail. The parent is still passed so the
        // root's layout params are generated for it.
        View view = inflater.inflate(R.layout.frag_menu_radiotune_search, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
