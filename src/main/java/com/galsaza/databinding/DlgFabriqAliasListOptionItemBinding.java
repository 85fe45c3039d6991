/*
 * Binds the dlg_fabriq_alias_list_option_item layout, whose LinearLayout root contains a single
 * name TextView, so that row can be filled through tvName. inflate builds the view and passes it
 * to bind; getRoot returns the same root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgFabriqAliasListOptionItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvName;

    private DlgFabriqAliasListOptionItemBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.tvName = textView;
    }

    /**
     * With only one required child, no running id variable is kept: the single lookup either
     * succeeds and builds the binding, or the tv_name resource name goes into the
     * NullPointerException; the root must also be a LinearLayout for the cast.
     */
    public static DlgFabriqAliasListOptionItemBinding bind(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        if (textView != null) {
            return new DlgFabriqAliasListOptionItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
    }

    public static DlgFabriqAliasListOptionItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DlgFabriqAliasListOptionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_fabriq_alias_list_option_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
