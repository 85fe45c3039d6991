/*
 * Binds a language row with a RelativeLayout root holding an info container, two text views and a
 * divider view. inflate creates the view tree and bind resolves the four required children. If all
 * are found, they are wrapped with the root. Otherwise bind throws NullPointerException naming the
 * first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlexaLanguage1Binding implements ViewBinding {
    public final RelativeLayout rlLanInfo;
    private final RelativeLayout rootView;
    public final TextView txtDes;
    public final TextView txtLan;
    /**
     * Typed as plain View, so whatever widget carries the vline ID is accepted without a cast.
     */
    public final View vline;

    private ItemAlexaLanguage1Binding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, View view) {
        this.rootView = relativeLayout;
        this.rlLanInfo = relativeLayout2;
        this.txtDes = textView;
        this.txtLan = textView2;
        this.vline = view;
    }

    /**
     * Lookups run in the order rl_lan_info, txt_des, txt_lan, then vline, and stop at the first
     * miss. For example, with txt_des missing, the exception names txt_des and neither txt_lan nor
     * vline is searched. vline needs no cast, unlike the other children.
     */
    public static ItemAlexaLanguage1Binding bind(View view) {
        int missingId;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_lan_info);
        if (relativeLayout != null) {
            TextView textView = (TextView) view.findViewById(R.id.txt_des);
            if (textView != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.txt_lan);
                if (textView2 != null) {
                    View findViewById = view.findViewById(R.id.vline);
                    if (findViewById != null) {
                        // Only the root is cast at this point, so a root that is not a
                        // RelativeLayout fails here with ClassCastException.
                        return new ItemAlexaLanguage1Binding((RelativeLayout) view, relativeLayout, textView, textView2, findViewById);
                    }
                    missingId = R.id.vline;
                } else {
                    missingId = R.id.txt_lan;
                }
            } else {
                missingId = R.id.txt_des;
            }
        } else {
            missingId = R.id.rl_lan_info;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The single-argument form returns a detached row without parent layout parameters.
     */
    public static ItemAlexaLanguage1Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is done by addView after inflation so that the returned view is the row. A true
     * flag with a null viewGroup fails.
     */
    public static ItemAlexaLanguage1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alexa_language1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
