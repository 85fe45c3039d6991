/*
 * Binds a one-item layout with a RelativeLayout root and a single text view with the ID cancel.
 * inflate creates the view and bind looks up that child. A missing child raises
 * NullPointerException with the resource name. On success, the wrapped root and the text view are
 * exposed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemAlexaLanCancelBinding implements ViewBinding {
    public final TextView cancel;
    private final RelativeLayout rootView;

    private ItemAlexaLanCancelBinding(RelativeLayout relativeLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.cancel = textView;
    }

    /**
     * Only one ID is required, so the error message always names cancel. The root is cast to
     * RelativeLayout after the child is found.
     */
    public static ItemAlexaLanCancelBinding bind(View view) {
        TextView textView = (TextView) view.findViewById(R.id.cancel);
        if (textView != null) {
            return new ItemAlexaLanCancelBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cancel)));
    }

    /**
     * Passes a null parent, so the row is not attached and gets no parent layout parameters.
     */
    public static ItemAlexaLanCancelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The row is inflated detached and then added with addView if attachToParent is set. This
     * keeps the returned view the row rather than the parent. The flag requires a non-null
     * viewGroup.
     */
    public static ItemAlexaLanCancelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_alexa_lan_cancel, viewGroup, false);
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
