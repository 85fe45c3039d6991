/*
 * Hosts one Bluetooth speaker page in R.id.frmlayout_bt, chosen by the boolean extra "bt history".
 * When it is true, a device info fragment receives the list from "bt history array"; otherwise,
 * including when the extra is absent, the new available speaker fragment is added.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesdevconfig.bt_transmitter.widget.FragBTDevicesInfo;
import com.galsaza.view.pagesdevconfig.bt_transmitter.widget.FragNewAvailableSpeaker;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BTSpeakersSettingActivity extends FragmentActivity {

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_btspeakerssetting);

        intent = getIntent();

        boolean boo = intent.getBooleanExtra("bt history", false);

        if (boo) {
            // getSerializableExtra returns null when the array extra is missing, and that null is
            // handed to setDeviceList as it is.
            ArrayList list = (ArrayList) intent.getSerializableExtra("bt history array");
            FragBTDevicesInfo fragBTDevicesInfo = new FragBTDevicesInfo();
            fragBTDevicesInfo.setDeviceList(list);
            // The strong local reference is still held, so get() returns the same fragment that
            // was just created.
            FragBTDevicesInfo info = new WeakReference<FragBTDevicesInfo>(fragBTDevicesInfo).get();
            FragmentUtils.addFragment(this, R.id.frmlayout_bt, info, false);
            System.gc();
        } else {
            FragNewAvailableSpeaker fragNewAvailableSpeaker = new FragNewAvailableSpeaker();
            FragNewAvailableSpeaker fna = new WeakReference<FragNewAvailableSpeaker>(fragNewAvailableSpeaker).get();
            FragmentUtils.addFragment(this, R.id.frmlayout_bt, fna, false);
            System.gc();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
