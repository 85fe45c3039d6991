/*
 * Binds the fullscreen dlg_device_password_setting layout, which holds a password EditText, a
 * clear-text image button, label and description text, two divider views and an included
 * navigation header. inflate builds the tree and delegates to bind, which resolves the eight
 * children and wraps the header view in its own ItemNavigationBarBinding, so the nested binding is
 * created together with this one. getRoot returns the LinearLayout root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class DlgDevicePasswordSettingFullscreenBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton cleartextPassword;
    /**
     * The two dividers are looked up only as plain View, so nothing widget-specific is available
     * on them without a cast.
     */
    public final View divide1;
    public final View divide2;
    public final TextView pwdGroupLabel;
    public final LinearLayout pwdGroupPwdbox;
    public final EditText pwdInputer;
    public final TextView textviewDescription;
    /**
     * Unlike the other fields this holds another binding rather than a widget, built from the view
     * found under R.id.vheader.
     */
    public final ItemNavigationBarBinding vheader;

    private DlgDevicePasswordSettingFullscreenBinding(LinearLayout linearLayout, ImageButton imageButton, View view, View view2, TextView textView, LinearLayout linearLayout2, EditText editText, TextView textView2, ItemNavigationBarBinding itemNavigationBarBinding) {
        this.rootView = linearLayout;
        this.cleartextPassword = imageButton;
        this.divide1 = view;
        this.divide2 = view2;
        this.pwdGroupLabel = textView;
        this.pwdGroupPwdbox = linearLayout2;
        this.pwdInputer = editText;
        this.textviewDescription = textView2;
        this.vheader = itemNavigationBarBinding;
    }

    /**
     * The order of lookups decides which id is reported: i is set before every find, so if both
     * pwd_inputer and vheader were absent the message would name pwd_inputer, the first one
     * reached.
     */
    public static DlgDevicePasswordSettingFullscreenBinding bind(View view) {
        int i = R.id.cleartext_password;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.cleartext_password);
        if (imageButton != null) {
            i = R.id.divide_1;
            View findViewById = view.findViewById(R.id.divide_1);
            if (findViewById != null) {
                i = R.id.divide_2;
                View findViewById2 = view.findViewById(R.id.divide_2);
                if (findViewById2 != null) {
                    i = R.id.pwd_group_label;
                    TextView textView = (TextView) view.findViewById(R.id.pwd_group_label);
                    if (textView != null) {
                        i = R.id.pwd_group_pwdbox;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.pwd_group_pwdbox);
                        if (linearLayout != null) {
                            i = R.id.pwd_inputer;
                            EditText editText = (EditText) view.findViewById(R.id.pwd_inputer);
                            if (editText != null) {
                                i = R.id.textview_description;
                                TextView textView2 = (TextView) view.findViewById(R.id.textview_description);
                                if (textView2 != null) {
                                    i = R.id.vheader;
                                    // The header view is only checked for presence here; it is
                                    // then passed to ItemNavigationBarBinding.bind, so its own
                                    // children are resolved by that method and any exception it
                                    // throws propagates out of this call.
                                    View findViewById3 = view.findViewById(R.id.vheader);
                                    if (findViewById3 != null) {
                                        return new DlgDevicePasswordSettingFullscreenBinding((LinearLayout) view, imageButton, findViewById, findViewById2, textView, linearLayout, editText, textView2, ItemNavigationBarBinding.bind(findViewById3));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DlgDevicePasswordSettingFullscreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * false is passed to the inflater so the returned view is the layout root that bind expects;
     * attaching to viewGroup is done separately, and only when z is true.
     */
    public static DlgDevicePasswordSettingFullscreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dlg_device_password_setting_fullscreen, viewGroup, false);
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
