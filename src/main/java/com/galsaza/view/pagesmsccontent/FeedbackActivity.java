/*
 * Activity that hosts a debug-log feedback fragment: the H5 variant, or SendDebugLogFragment given
 * the device uuid from the launching intent. onCreate sets
 * MusicContentPagersActivity.isFirmwareUpdating to true, and onDestroy clears it 5000 ms later
 * through the handler.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;

import java.lang.ref.WeakReference;

import config.FeatureFlags;

public class FeedbackActivity extends FragmentActivity {
    /**
     * Set by showFeedbackFragment; while it is false, onKeyDown skips default back handling.
     */
    boolean feedbackShown = false;

    /**
     * Stays empty unless the intent carries HW_Error_Device_UUID; only the non-H5 fragment
     * receives it.
     */
    String deviceUuid = "";

    public void showFeedbackFragment() {
        this.feedbackShown = true;
        if (FeatureFlags.useH5Feedback) {
            FragSendDebugLogH5 fragment = new FragSendDebugLogH5();
            fragment.setStandalone(true);
            // get() is read while the local variable still holds the fragment, so it returns that
            // fragment.
            FragmentUtils.addFragment(this, R.id.vfeedbackframe, (Fragment) new WeakReference<>(fragment).get(), false);
        } else {
            SendDebugLogFragment fragment = new SendDebugLogFragment();
            fragment.setDeviceUuid(deviceUuid);
            fragment.setCloseOnExit(true);
            FragmentUtils.addFragment(this, R.id.vfeedbackframe, (Fragment) new WeakReference<>(fragment).get(), false);
        }
        System.gc();
    }

    /**
     * 页面初始化时执行
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("HW_Error_Device_UUID")) {
            deviceUuid = intent.getStringExtra("HW_Error_Device_UUID");
        }
        setContentView(R.layout.act_feed_back);
        SkinStyleHelper.applyStyle(this);
        MusicContentPagersActivity.isFirmwareUpdating = true;
        // This call sets feedbackShown, so after onCreate the back key reaches the superclass
        // handling.
        showFeedbackFragment();
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the flag true for 5000 ms after the activity is destroyed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MusicContentPagersActivity.isFirmwareUpdating = false;
            }
        }, 5000);
    }

    public void initViews() {

    }

    public void loadData() {

    }

    Handler handler = new Handler();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !feedbackShown)
            return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
