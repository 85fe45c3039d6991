/*
 * Gives typed access to the dlg_device_language_setting layout: a radio group with two radio
 * buttons, a label, a title, and cancel and confirm buttons. The two inflate overloads funnel into
 * bind, which checks that every child exists before the constructor runs, so a returned instance
 * has no null fields. The root is a LinearLayout, returned unchanged by getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgDeviceLanguageSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button lanCancel;
    public final Button lanConfirm;
    /**
     * lanGroup is the RadioGroup, while lanGroupCh and lanGroupEn are found by their own ids from
     * the root rather than through the group, so the binding itself does not check that they sit
     * inside it.
     */
    public final RadioGroup lanGroup;
    public final RadioButton lanGroupCh;
    public final RadioButton lanGroupEn;
    public final TextView lanGroupLabel;
    public final TextView vtitle;

    private DlgDeviceLanguageSettingBinding(LinearLayout linearLayout, Button button, Button button2, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.lanCancel = button;
        this.lanConfirm = button2;
        this.lanGroup = radioGroup;
        this.lanGroupCh = radioButton;
        this.lanGroupEn = radioButton2;
        this.lanGroupLabel = textView;
        this.vtitle = textView2;
    }

    /**
     * Seven lookups are chained; each null test skips the rest, and the id recorded in i
     * beforehand lets the exception name exactly the first absent view, for example
     * lan_group_label when the label is missing but both radio buttons were found.
     */
    public static DlgDeviceLanguageSettingBinding bind(View view) {
        int i = R.id.lan_cancel;
        Button button = (Button) view.findViewById(R.id.lan_cancel);
        if (button != null) {
            i = R.id.lan_confirm;
            Button button2 = (Button) view.findViewById(R.id.lan_confirm);
            if (button2 != null) {
                i = R.id.lan_group;
                RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.lan_group);
                if (radioGroup != null) {
                    i = R.id.lan_group_ch;
                    RadioButton radioButton = (RadioButton) view.findViewById(R.id.lan_group_ch);
                    if (radioButton != null) {
                        i = R.id.lan_group_en;
                        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.lan_group_en);
                        if (radioButton2 != null) {
                            i = R.id.lan_group_label;
                            TextView textView = (TextView) view.findViewById(R.id.lan_group_label);
                            if (textView != null) {
                                i = R.id.vtitle;
                                TextView textView2 = (TextView) view.findViewById(R.id.vtitle);
                                if (textView2 != null) {
                                    return new DlgDeviceLanguageSettingBinding((LinearLayout) view, button, button2, radioGroup, radioButton, radioButton2, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attachment, so the root comes back detached and the caller is
     * responsible for adding getRoot() to a window or container.
     */
    public static DlgDeviceLanguageSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DlgDeviceLanguageSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_device_language_setting, viewGroup, false);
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
