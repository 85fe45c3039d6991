/*
 * Short-lived activity that receives the Custom Tab redirect, forwards the intent's URI to
 * CustomTabsUtils.dispatchUri and finishes at once.
 */
package com.zentalia.lpmdpkit.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.app.playkit.LayoutIds;

public class LPCustomTabsCallbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layoutResId);
        Intent intent = getIntent();
        // Only intents without an lpms_open_web_url extra are dispatched; with that extra, or with
        // no data URI, the activity simply finishes.
        if (intent != null && TextUtils.isEmpty(intent.getStringExtra("lpms_open_web_url"))) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    LogUtils.logDebug("LPMDPKit", "CustomTabsCallback data = " + data);
                } catch (Exception e) {
                }
                CustomTabsUtils.dispatchUri(this, data);
            }
        }
        // Runs on every path, so this activity never stays on screen.
        finish();
    }
}
