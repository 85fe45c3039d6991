/*
 * A fragment in the easy-link flow whose lifecycle overrides only defer to FragEasyYZLinkBackBase.
 * onCreateView returns null, so it supplies no view of its own. Two
 * WifiDeviceConnector.ConnectListener instances and a timeout Runnable are declared, and each has
 * empty callbacks, so device-not-found, connected and failed events produce no action in this
 * class.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.WifiDeviceConnector;

public class FragEasyYZLinkConnectNetwork extends FragEasyYZLinkBackBase {
    private View rootView = null;

    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onResume() {
        super.onResume();
    }





    /**
     * Each listener has to implement all three ConnectListener callbacks; here every one of them
     * returns at once.
     */
    private WifiDeviceConnector.ConnectListener discoveryListener = new WifiDeviceConnector.ConnectListener() {

        @Override
        public void onDeviceNotFound(DeviceItem item) {

        }

        @Override
        public void onConnected(DeviceItem item) {

        }

        @Override
        public void onConnectFailed(DeviceItem item) {
        }
    };

    private WifiDeviceConnector.ConnectListener connectionListener = new WifiDeviceConnector.ConnectListener() {

        @Override
        public void onDeviceNotFound(DeviceItem deviceItem) {

        }

        @Override
        public void onConnectFailed(DeviceItem deviceItem) {

        }

        @Override
        public void onConnected(DeviceItem deviceItem) {

        }
    };


    /**
     * The run method is empty, so posting this Runnable to handler has no effect.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
        }
    };
}
