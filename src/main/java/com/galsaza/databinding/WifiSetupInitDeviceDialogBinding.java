/*
 * Binds the nine required children of the wifi_setup_init_device_dialog layout under a
 * ConstraintLayout root. The children are three TextViews, a Button, a nested ConstraintLayout,
 * two ImageViews, a ProgressBar and a ViewStub. inflate builds the tree and passes it to bind.
 * bind checks each child in a fixed order and either returns a binding holding all nine or throws,
 * naming the first missing id. Callers then use the fields directly and get the outer view through
 * getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class WifiSetupInitDeviceDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView bleLabel;
    public final TextView bleTips;
    public final TextView bleTitle;
    public final Button btnConnect;
    /**
     * A separate ConstraintLayout inside the layout, distinct from rootView.
     */
    public final ConstraintLayout consContainer;
    public final ImageView ivBleDevice;
    public final ImageView ivClose;
    public final ProgressBar progressbar;
    /**
     * Holds the ViewStub itself. Once a ViewStub is inflated it removes itself from its parent, so
     * this field then refers to a view no longer in the tree.
     */
    public final ViewStub viewStub;

    private WifiSetupInitDeviceDialogBinding(ConstraintLayout rootView, TextView bleLabel, TextView bleTips, TextView bleTitle, Button btnConnect, ConstraintLayout consContainer, ImageView ivBleDevice, ImageView ivClose, ProgressBar progressbar, ViewStub viewStub) {
        this.rootView = rootView;
        this.bleLabel = bleLabel;
        this.bleTips = bleTips;
        this.bleTitle = bleTitle;
        this.btnConnect = btnConnect;
        this.consContainer = consContainer;
        this.ivBleDevice = ivBleDevice;
        this.ivClose = ivClose;
        this.progressbar = progressbar;
        this.viewStub = viewStub;
    }

    /**
     * Nine lookups are nested so that each runs only after the one before it returns non-null, and
     * i is set to each id just before its lookup. For example, if ble_label through cons_container
     * are found but iv_ble_device is not, the throw reports R.id.iv_ble_device, and iv_close,
     * progressbar and view_stub are never checked. The view given in must itself be a
     * ConstraintLayout for the cast on the success path.
     */
    public static WifiSetupInitDeviceDialogBinding bind(View view) {
        int i = R.id.ble_label;
        TextView bleLabel = (TextView) view.findViewById(i);
        if (bleLabel != null) {
            i = R.id.ble_tips;
            TextView bleTips = (TextView) view.findViewById(i);
            if (bleTips != null) {
                i = R.id.ble_title;
                TextView bleTitle = (TextView) view.findViewById(i);
                if (bleTitle != null) {
                    i = R.id.btn_connect;
                    Button btnConnect = (Button) view.findViewById(i);
                    if (btnConnect != null) {
                        i = R.id.cons_container;
                        ConstraintLayout consContainer = (ConstraintLayout) view.findViewById(i);
                        if (consContainer != null) {
                            i = R.id.iv_ble_device;
                            ImageView ivBleDevice = (ImageView) view.findViewById(i);
                            if (ivBleDevice != null) {
                                i = R.id.iv_close;
                                ImageView ivClose = (ImageView) view.findViewById(i);
                                if (ivClose != null) {
                                    i = R.id.progressbar;
                                    ProgressBar progressbar = (ProgressBar) view.findViewById(i);
                                    if (progressbar != null) {
                                        i = R.id.view_stub;
                                        ViewStub viewStub = (ViewStub) view.findViewById(i);
                                        if (viewStub != null) {
                                            return new WifiSetupInitDeviceDialogBinding((ConstraintLayout) view, bleLabel, bleTips, bleTitle, btnConnect, consContainer, ivBleDevice, ivClose, progressbar, viewStub);
                                        }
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

    public static WifiSetupInitDeviceDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The dialog layout is inflated detached and attached only when z is true, so viewGroup must
     * then be non-null. bind then runs on the fresh tree.
     */
    public static WifiSetupInitDeviceDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.wifi_setup_init_device_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the view that bind received, typed as the ConstraintLayout root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
