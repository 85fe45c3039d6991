/*
 * Gives typed access to the dlg_fabriq_alias_option layout, a FrameLayout holding a title, an
 * editable name field, a ListView and a confirm button. Callers obtain an instance through
 * inflate, which delegates to bind after creating the views, and use getRoot to place the
 * FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgFabriqAliasOptionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button btnConfirm;
    public final ListView listView;
    /**
     * Despite the tv prefix this field is an EditText and accepts input; bind casts the
     * tv_dev_name view to EditText.
     */
    public final EditText tvDevName;
    public final TextView tvTitle;

    private DlgFabriqAliasOptionBinding(FrameLayout frameLayout, Button button, ListView listView2, EditText editText, TextView textView) {
        this.rootView = frameLayout;
        this.btnConfirm = button;
        this.listView = listView2;
        this.tvDevName = editText;
        this.tvTitle = textView;
    }

    /**
     * Four lookups run in order, button, list, name field, title; i holds the id being searched so
     * the exception names the first absent one, for example list_view if the button exists but the
     * list does not.
     */
    public static DlgFabriqAliasOptionBinding bind(View view) {
        int i = R.id.btn_confirm;
        Button button = (Button) view.findViewById(R.id.btn_confirm);
        if (button != null) {
            i = R.id.list_view;
            ListView listView2 = (ListView) view.findViewById(R.id.list_view);
            if (listView2 != null) {
                i = R.id.tv_dev_name;
                EditText editText = (EditText) view.findViewById(R.id.tv_dev_name);
                if (editText != null) {
                    i = R.id.tv_title;
                    TextView textView = (TextView) view.findViewById(R.id.tv_title);
                    if (textView != null) {
                        return new DlgFabriqAliasOptionBinding((FrameLayout) view, button, listView2, editText, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DlgFabriqAliasOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DlgFabriqAliasOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_fabriq_alias_option, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
