package com.common.easylink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

/**
 * The setup flow's hand-off to the TVS voice-assistant setup, which is reached after a device
 * reporting a TVS version joins the network. The TVS service and its sign-in SDK are not part of
 * this build: every entry point only logs, so the setup pages stay where they are, and no activity
 * result is taken over from the host.
 */
public class EasyLinkFragmentHelper {
    private static final String TAG = "EZLINK";
    private static final EasyLinkFragmentHelper INSTANCE = new EasyLinkFragmentHelper();

    /** Told the outcome of a TVS sign-in started with {@link #start}. */
    public interface Callback {
    }

    public static EasyLinkFragmentHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.d(TAG, "EasyLinkFragmentHelper:init: TVS setup not available");
    }

    /** True for the pages of the Wi-Fi setup flow (which handle the back key themselves). */
    public boolean isEasyLinkFragment(Fragment fragment) {
        return fragment instanceof FragEasyLinkBackBase;
    }

    /** Returns true when a TVS sign-in result was consumed; there is none here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void start(Activity activity, Callback callback) {
        unavailable("start", null);
    }

    public void startTvsLink(Activity activity, DeviceItem device) {
        unavailable("startTvsLink", device);
    }

    public void startTvsSetup(Activity activity, DeviceItem device) {
        unavailable("startTvsSetup", device);
    }

    public void startTvsFlow(Activity activity, DeviceItem device) {
        unavailable("startTvsFlow", device);
    }

    public void startTvsLogin(Activity activity, DeviceItem device) {
        unavailable("startTvsLogin", device);
    }

    public void openTvsSetup(Activity activity, DeviceItem device) {
        unavailable("openTvsSetup", device);
    }

    public void openSetup(Activity activity, DeviceItem device) {
        unavailable("openSetup", device);
    }

    public void launchSetup(Activity activity, DeviceItem device) {
        unavailable("launchSetup", device);
    }

    public void showTvsReadyInfo(Activity activity, DeviceItem device) {
        unavailable("showTvsReadyInfo", device);
    }

    private void unavailable(String entry, DeviceItem device) {
        Log.d(TAG, "EasyLinkFragmentHelper:" + entry + ": TVS setup not available, device="
                + (device == null ? null : device.uuid));
    }
}
