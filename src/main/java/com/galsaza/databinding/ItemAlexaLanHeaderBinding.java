/*
 * Binds a header layout with a LinearLayout root and two text views, tip and tv_desc. Either
 * inflate overload loads the resource and calls bind. bind confirms both children exist before
 * wrapping the root. Otherwise it throws NullPointerException naming the first ID it could not
 * find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlexaLanHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tip;
    public final TextView tvDesc;

    private ItemAlexaLanHeaderBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tip = textView;
        this.tvDesc = textView2;
    }

    /**
     * tip is checked first. When it is absent, the message names tip and tv_desc is not searched.
     * When tip exists but tv_desc does not, tv_desc is named. The root is cast to LinearLayout
     * only on success.
     */
    public static ItemAlexaLanHeaderBinding bind(View view) {
        int missingId;
        TextView textView = (TextView) view.findViewById(R.id.tip);
        if (textView != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.tv_desc);
            if (textView2 != null) {
                return new ItemAlexaLanHeaderBinding((LinearLayout) view, textView, textView2);
            }
            missingId = R.id.tv_desc;
        } else {
            missingId = R.id.tip;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * A null parent yields a detached header that the caller must add to a container.
     */
    public static ItemAlexaLanHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used during inflation but attachment is done by addView, so bind receives the
     * header root. attachToParent true needs a non-null viewGroup.
     */
    public static ItemAlexaLanHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alexa_lan_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
