/*
 * Inflates a single layout resource and binds its root and nine child views, three ImageViews,
 * three RelativeLayouts and three TextViews, to public final fields. Callers go through inflate or
 * bind; inflate builds the view tree and passes its root to bind, which checks each required ID in
 * turn and only calls the private constructor after all nine are found. A missing ID ends the
 * process with an exception naming it, so a returned instance never holds a null view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemQobuzSelectedbyqobuzBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView hiRes;
    public final ImageView vcircle;
    public final TextView vdesc;
    public final ImageView vicon;
    public final RelativeLayout vlayout1;
    public final RelativeLayout vlayout2;
    public final RelativeLayout vlayout3;
    public final TextView vnum;
    public final TextView vtitle;


    /**
     * Parameter order follows the field declarations, so ImageViews, TextViews and RelativeLayouts
     * are interleaved; bind passes them in the same order and any edit must keep both in step.
     */
    private ItemQobuzSelectedbyqobuzBinding(RelativeLayout rootView, ImageView hiRes, ImageView vcircle, TextView vdesc, ImageView vicon, RelativeLayout vlayout1, RelativeLayout vlayout2, RelativeLayout vlayout3, TextView vnum, TextView vtitle) {
        this.rootView = rootView;
        this.hiRes = hiRes;
        this.vcircle = vcircle;
        this.vdesc = vdesc;
        this.vicon = vicon;
        this.vlayout1 = vlayout1;
        this.vlayout2 = vlayout2;
        this.vlayout3 = vlayout3;
        this.vnum = vnum;
        this.vtitle = vtitle;
    }

    public static ItemQobuzSelectedbyqobuzBinding bind(View rootView) {
        // i is reassigned before every lookup so the throw reports the step that failed; for
        // example a layout missing vlayout2 stops there and vnum and vtitle are never looked up.
        int i = R.id.hi_res;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.hi_res);
        if (imageView != null) {
            i = R.id.vcircle;
            ImageView imageView2 = (ImageView) rootView.findViewById(R.id.vcircle);
            if (imageView2 != null) {
                i = R.id.vdesc;
                TextView textView = (TextView) rootView.findViewById(R.id.vdesc);
                if (textView != null) {
                    i = R.id.vicon;
                    ImageView imageView3 = (ImageView) rootView.findViewById(R.id.vicon);
                    if (imageView3 != null) {
                        i = R.id.vlayout1;
                        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
                        if (relativeLayout != null) {
                            i = R.id.vlayout2;
                            RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.vlayout2);
                            if (relativeLayout2 != null) {
                                i = R.id.vlayout3;
                                RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(R.id.vlayout3);
                                if (relativeLayout3 != null) {
                                    i = R.id.vnum;
                                    TextView textView2 = (TextView) rootView.findViewById(R.id.vnum);
                                    if (textView2 != null) {
                                        i = R.id.vtitle;
                                        TextView textView3 = (TextView) rootView.findViewById(R.id.vtitle);
                                        if (textView3 != null) {
                                            // bind accepts any View, but this cast fails with
                                            // ClassCastException unless the root itself is a
                                            // RelativeLayout.
                                            return new ItemQobuzSelectedbyqobuzBinding((RelativeLayout) rootView, imageView, imageView2, textView, imageView3, relativeLayout, relativeLayout2, relativeLayout3, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as NullPointerException carrying the full resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemQobuzSelectedbyqobuzBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and carries no layout params
        // derived from its XML attributes.
        return inflate(inflater, null, false);
    }

    public static ItemQobuzSelectedbyqobuzBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's root; adding it to
        // parent afterwards yields the same tree while bind still receives that root.
        View root = inflater.inflate(R.layout.item_qobuz_selectedbyqobuz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
