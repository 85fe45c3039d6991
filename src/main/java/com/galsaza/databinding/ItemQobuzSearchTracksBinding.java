/*
 * Inflates one fixed layout resource and binds its root plus eleven child views to public final
 * fields. bind walks the required IDs one at a time in a fixed nested order, updating i before
 * each lookup; the first null lookup drops out of the nesting to a single throw that names it, and
 * only a full pass reaches the private constructor. The inflate overloads create the view tree and
 * hand its root to bind, so every instance holds non-null references in all fields.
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

import com.galsaza.Stream.R;

public final class ItemQobuzSearchTracksBinding implements ViewBinding {
    /**
     * Exposed through getRoot; the cast in bind requires the bound view itself to be a
     * RelativeLayout, otherwise ClassCastException is thrown after all child lookups succeed.
     */
    private final RelativeLayout rootView;
    public final ImageView hiRes;
    public final LinearLayout itemQobuzTracksMoreContainer;
    public final ImageView vicon;
    public final RelativeLayout vinfolayout;
    public final RelativeLayout vlayout;
    public final ImageView vmore;
    public final TextView vtxt1;
    public final TextView vtxt2;
    public final TextView vtxt3;
    public final TextView vtxt4;
    public final TextView vtxt5;


    /**
     * Twelve positional arguments including five TextViews, three ImageViews and three
     * RelativeLayouts; any reordering here must be mirrored in the call inside bind, since the
     * compiler cannot catch swaps between views of the same type.
     */
    private ItemQobuzSearchTracksBinding(RelativeLayout rootView, ImageView hiRes, LinearLayout itemQobuzTracksMoreContainer, ImageView vicon, RelativeLayout vinfolayout, RelativeLayout vlayout, ImageView vmore, TextView vtxt1, TextView vtxt2, TextView vtxt3, TextView vtxt4, TextView vtxt5) {
        this.rootView = rootView;
        this.hiRes = hiRes;
        this.itemQobuzTracksMoreContainer = itemQobuzTracksMoreContainer;
        this.vicon = vicon;
        this.vinfolayout = vinfolayout;
        this.vlayout = vlayout;
        this.vmore = vmore;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
        this.vtxt3 = vtxt3;
        this.vtxt4 = vtxt4;
        this.vtxt5 = vtxt5;
    }

    public static ItemQobuzSearchTracksBinding bind(View rootView) {
        // Starting i at the first ID means even the very first failed lookup reports a real name.
        // Each later step overwrites it just before its own lookup, so a layout lacking vmore
        // fails with i equal to R.id.vmore, and vtxt1 to vtxt5 are never searched.
        int i = R.id.hi_res;
        // Each cast assumes the layout declares that ID with a matching widget type; a different
        // type raises ClassCastException instead of the missing-view error.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.hi_res);
        if (imageView != null) {
            i = R.id.item_qobuz_tracks_more_container;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.item_qobuz_tracks_more_container);
            if (linearLayout != null) {
                i = R.id.vicon;
                ImageView imageView2 = (ImageView) rootView.findViewById(R.id.vicon);
                if (imageView2 != null) {
                    i = R.id.vinfolayout;
                    RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.vinfolayout);
                    if (relativeLayout != null) {
                        i = R.id.vlayout;
                        RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.vlayout);
                        if (relativeLayout2 != null) {
                            i = R.id.vmore;
                            ImageView imageView3 = (ImageView) rootView.findViewById(R.id.vmore);
                            if (imageView3 != null) {
                                i = R.id.vtxt1;
                                TextView textView = (TextView) rootView.findViewById(R.id.vtxt1);
                                if (textView != null) {
                                    i = R.id.vtxt2;
                                    TextView textView2 = (TextView) rootView.findViewById(R.id.vtxt2);
                                    if (textView2 != null) {
                                        i = R.id.vtxt3;
                                        TextView textView3 = (TextView) rootView.findViewById(R.id.vtxt3);
                                        if (textView3 != null) {
                                            i = R.id.vtxt4;
                                            TextView textView4 = (TextView) rootView.findViewById(R.id.vtxt4);
                                            if (textView4 != null) {
                                                i = R.id.vtxt5;
                                                TextView textView5 = (TextView) rootView.findViewById(R.id.vtxt5);
                                                if (textView5 != null) {
                                                    return new ItemQobuzSearchTracksBinding((RelativeLayout) rootView, imageView, linearLayout, imageView2, relativeLayout, relativeLayout2, imageView3, textView, textView2, textView3, textView4, textView5);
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
        // Single exit for every failed check; getResourceName turns i into the full
        // package:id/name string appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemQobuzSearchTracksBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes are not turned into layout params
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemQobuzSearchTracksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root rather than the parent;
        // attaching is done afterwards with addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_qobuz_search_tracks, parent, false);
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
