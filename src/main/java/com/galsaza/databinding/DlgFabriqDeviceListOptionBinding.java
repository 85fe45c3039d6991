/*
 * Binds the dlg_fabriq_device_list_option layout: a LinearLayout with a name EditText, a ListView
 * and a confirm button. inflate creates the tree and bind resolves those three children before the
 * constructor stores them, so no field is null in a returned instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgFabriqDeviceListOptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnConfirm;
    public final EditText etDevName;
    public final ListView listView;

    private DlgFabriqDeviceListOptionBinding(LinearLayout linearLayout, Button button, EditText editText, ListView listView2) {
        this.rootView = linearLayout;
        this.btnConfirm = button;
        this.etDevName = editText;
        this.listView = listView2;
    }

    /**
     * The view passed in must be a LinearLayout containing btn_confirm, et_dev_name and list_view;
     * the first id not found, tracked in i, is reported in the NullPointerException.
     */
    public static DlgFabriqDeviceListOptionBinding bind(View view) {
        int i = R.id.btn_confirm;
        Button button = (Button) view.findViewById(R.id.btn_confirm);
        if (button != null) {
            i = R.id.et_dev_name;
            EditText editText = (EditText) view.findViewById(R.id.et_dev_name);
            if (editText != null) {
                i = R.id.list_view;
                ListView listView2 = (ListView) view.findViewById(R.id.list_view);
                if (listView2 != null) {
                    return new DlgFabriqDeviceListOptionBinding((LinearLayout) view, button, editText, listView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DlgFabriqDeviceListOptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the new view is added to viewGroup after inflation, so viewGroup must not be
     * null in that case; with z false, viewGroup only influences the root's layout parameters.
     */
    public static DlgFabriqDeviceListOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_fabriq_device_list_option, viewGroup, false);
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
