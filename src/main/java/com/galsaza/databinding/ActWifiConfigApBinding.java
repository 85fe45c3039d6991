/*
 * Binds the act_wifi_config_ap layout: a RelativeLayout root that also serves as vcontent, with an
 * alias box, a refresh button, a back icon, a naming hint, a header row, a list, a title and an
 * image. bind checks eight views by ID in a fixed order and throws a NullPointerException naming
 * the first one missing, so a returned binding has all fields non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActWifiConfigApBinding implements ViewBinding {
    public final RelativeLayout deviceAddAliasbox;
    public final Button deviceAddRefresh;
    public final ImageView vback;
    /**
     * Same object as rootView, since bind assigns the cast root rather than looking it up.
     */
    public final RelativeLayout vcontent;
    public final TextView vdeviceSelectNamedhint;
    /**
     * Here the header is a plain RelativeLayout found by ID, not a nested binding as in the other
     * layouts of this package.
     */
    public final RelativeLayout vheader;
    public final ListView vlist;
    public final TextView vtitle;
    public final ImageView wifiMidbox;
    private final RelativeLayout rootView;

    private ActWifiConfigApBinding(RelativeLayout rootView, RelativeLayout deviceAddAliasbox, Button deviceAddRefresh, ImageView vback, RelativeLayout vcontent, TextView vdeviceSelectNamedhint, RelativeLayout vheader, ListView vlist, TextView vtitle, ImageView wifiMidbox) {
        this.rootView = rootView;
        this.deviceAddAliasbox = deviceAddAliasbox;
        this.deviceAddRefresh = deviceAddRefresh;
        this.vback = vback;
        this.vcontent = vcontent;
        this.vdeviceSelectNamedhint = vdeviceSelectNamedhint;
        this.vheader = vheader;
        this.vlist = vlist;
        this.vtitle = vtitle;
        this.wifiMidbox = wifiMidbox;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActWifiConfigApBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActWifiConfigApBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects, while a
        // given parent supplies layout params. attachToParent true adds it afterwards, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.act_wifi_config_ap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActWifiConfigApBinding bind(View rootView) {
        // i is updated before each lookup so it holds the ID that failed. For example, with the
        // alias box, refresh button and back icon present but no naming hint, i is
        // R.id.vdevice_select_namedhint at the throw.
        int i = R.id.device_add_aliasbox;
        RelativeLayout deviceAddAliasbox = (RelativeLayout) rootView.findViewById(R.id.device_add_aliasbox);
        if (deviceAddAliasbox != null) {
            i = R.id.device_add_refresh;
            Button deviceAddRefresh = (Button) rootView.findViewById(R.id.device_add_refresh);
            if (deviceAddRefresh != null) {
                i = R.id.vback;
                ImageView vback = (ImageView) rootView.findViewById(R.id.vback);
                if (vback != null) {
                    // There is no lookup for vcontent: the root itself is used, so it can never be
                    // the missing view.
                    RelativeLayout vcontent = (RelativeLayout) rootView;
                    i = R.id.vdevice_select_namedhint;
                    TextView vdeviceSelectNamedhint = (TextView) rootView.findViewById(R.id.vdevice_select_namedhint);
                    if (vdeviceSelectNamedhint != null) {
                        i = R.id.vheader;
                        RelativeLayout vheader = (RelativeLayout) rootView.findViewById(R.id.vheader);
                        if (vheader != null) {
                            i = R.id.vlist;
                            ListView vlist = (ListView) rootView.findViewById(R.id.vlist);
                            if (vlist != null) {
                                i = R.id.vtitle;
                                TextView vtitle = (TextView) rootView.findViewById(R.id.vtitle);
                                if (vtitle != null) {
                                    i = R.id.wifi_midbox;
                                    ImageView wifiMidbox = (ImageView) rootView.findViewById(R.id.wifi_midbox);
                                    if (wifiMidbox != null) {
                                        // Reached only after all eight lookups succeed.
                                        return new ActWifiConfigApBinding((RelativeLayout) rootView, deviceAddAliasbox, deviceAddRefresh, vback, vcontent, vdeviceSelectNamedhint, vheader, vlist, vtitle, wifiMidbox);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable package:type/entry name of the failing ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
