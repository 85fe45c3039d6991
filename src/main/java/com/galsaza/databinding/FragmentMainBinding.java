/*
 * Wraps fragment_main: a LinearLayout root with one Button and three EditTexts. bind checks the
 * four views in order and builds the binding only when all of them exist; otherwise it throws a
 * NullPointerException with the resource name of the first missing one. inflate creates the tree
 * and calls bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragmentMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button vcommitEg2;
    public final EditText vinpwdApEg2;
    public final EditText vinssidEg2;
    public final EditText vinssidPrefix;

    private FragmentMainBinding(LinearLayout rootView, Button vcommitEg2, EditText vinpwdApEg2, EditText vinssidEg2, EditText vinssidPrefix) {
        this.rootView = rootView;
        this.vcommitEg2 = vcommitEg2;
        this.vinpwdApEg2 = vinpwdApEg2;
        this.vinssidEg2 = vinssidEg2;
        this.vinssidPrefix = vinssidPrefix;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent provides layout parameters, not attachment; addView runs only when
        // attachToParent is true, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding bind(View rootView) {
        // id moves ahead of each lookup; for example, a layout lacking only vinssid_prefix reports
        // vinssid_prefix, and one lacking vinpwd_ap_eg2 reports that id without checking the last
        // two.
        int id = R.id.vcommit_eg2;
        Button vcommitEg2 = (Button) rootView.findViewById(R.id.vcommit_eg2);
        if (vcommitEg2 != null) {
            id = R.id.vinpwd_ap_eg2;
            EditText vinpwdApEg2 = (EditText) rootView.findViewById(R.id.vinpwd_ap_eg2);
            if (vinpwdApEg2 != null) {
                id = R.id.vinssid_eg2;
                EditText vinssidEg2 = (EditText) rootView.findViewById(R.id.vinssid_eg2);
                if (vinssidEg2 != null) {
                    id = R.id.vinssid_prefix;
                    EditText vinssidPrefix = (EditText) rootView.findViewById(R.id.vinssid_prefix);
                    if (vinssidPrefix != null) {
                        // The root must be a LinearLayout; any other root type fails this cast
                        // with ClassCastException.
                        return new FragmentMainBinding((LinearLayout) rootView, vcommitEg2, vinpwdApEg2, vinssidEg2, vinssidPrefix);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
