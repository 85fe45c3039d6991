/*
 * Shows the device search page. While the fragment is resumed, a ScanThread checks Wi-Fi once per
 * second and, when connected, posts the current master device count to the UI thread through
 * updateHandler. onResume starts the thread and shows either the Wi-Fi warning with a settings
 * link or the search text; onPause stops the thread. A BroadcastReceiver registered in onCreate
 * and unregistered in onDestroy switches layouts on two custom Wi-Fi actions. Background and logo
 * bitmaps go through the application's bitmap cache and are removed in onDestroyView.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class FragFabriqEasyLinkSearchDevices extends FragEasyLinkBackBase implements View.OnClickListener {

    private Typeface lightTypeface;

    private Typeface regularTypeface;
    
    private View rootView = null;

    private ImageView logoImage = null;

    private ImageView iconImage = null;

    private TextView statusText = null;

    private TextView deviceCountText = null;

    private RelativeLayout connectedLayout = null;

    private RelativeLayout disconnectedLayout = null;

    private Resources resources = null;

    private ScanThread scanThread;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * posted runnables run on that thread and may touch views.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The device count arrives in msg.what; counts of 0 and 1 both take the singular text,
            // and 2 or more take the plural.
            int devCount = msg.what;
            String statusStr = SkinUtils.localize("Search for existing speaker...") + "\n";
            if (devCount <= 1) {
                statusStr += SkinUtils.localize("adddevice_Found____device");
            } else {
                statusStr += SkinUtils.localize("adddevice_Found____devices");
            }

            statusText.setText(statusStr);
        }
    };

    /**
     * The flag stops a second registration if onCreate runs again on the same instance.
     */
    private void registerWifiReceiver() {
        if (receiverRegistered)
            return;

        IntentFilter filter = new IntentFilter();
        filter.addAction("wifi  connected");
        filter.addAction("wifi disconnected");
        getHostActivity().registerReceiver(wifiReceiver, filter);
        receiverRegistered = true;
    }

    /**
     * Called from ScanThread, off the UI thread, and counts only master devices held by the
     * DeviceManager singleton.
     */
    private int countDevices() {
        return DeviceManager.getInstance().getMasterDevices().size();
    }

    /**
     * Called from the scan thread; the work is posted so that view updates and activity calls
     * happen on the handler's thread.
     */
    private void postDeviceCount(final int devCount, final boolean finishPage) {
        updateHandler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the runnable runs, so a null host ends
                // the update.
                if (getHostActivity() == null) {
                    return;
                }
                if (devCount > 0) {
                    String statusStr = SkinUtils.localize("Search for existing speaker...") + "\n";
                    if (devCount <= 1) {
                        statusStr += SkinUtils.localize("adddevice_Found____device");
                    } else {
                        statusStr += SkinUtils.localize("adddevice_Found____devices");
                    }
                    // The count is passed as a String, so the placeholder in the localized text
                    // must accept a string argument.
                    String str = String.format(statusStr, String.valueOf(devCount));
                    deviceCountText.setText(str);
                    // scanThread can already be null here, since onPause clears it while posts may
                    // still be queued.
                    if (scanThread != null) {
                        // Each call bumps the counter. With devices found on every pass, the posts
                        // see 0, 1 and then 2, so the third post finishes the activity.
                        if (scanThread.reachedRetryLimit()) {
                            if (getHostActivity() != null) {
                                getHostActivity().finish();
                            }
                        }
                    }
                    if (finishPage) {
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                    }

                } else {
                    if (scanThread != null) {
                        // Counts zero-device posts; from the sixth one on (counter values 5 and
                        // above) the current Wi-Fi info is stored on the host activity.
                        if (scanThread.reachedPollLimit()) {
                            LinkDeviceAddActivity activity = (LinkDeviceAddActivity) getHostActivity();
                            WifiInfo wifi = WifiUtils.getCurrentWifiInfo();
                            activity.currentWifiInfo = wifi;
                        }
                    }
                }
            }

        });
    }

    private boolean receiverRegistered = false;

    private void unregisterWifiReceiver() {
        if (!receiverRegistered)
            return;

        getHostActivity().unregisterReceiver(wifiReceiver);
    }

    /**
     * Reacts only to the two action strings registered in registerWifiReceiver and ignores
     * anything else.
     */
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();

            if (strAction.equals("wifi  connected")) {
                showConnectionState(false);
            } else if (strAction.equals("wifi disconnected")) {
                showConnectionState(true);
            }
        }
    };

    /**
     * When disconnected, the plain blue color and vlayout1 are shown. When connected, the cached
     * background bitmap and vlayout2 are shown, and the background is left unchanged if decoding
     * fails.
     */
    private void showConnectionState(boolean bDisconnect) {
        if (bDisconnect) {
            rootView.setBackgroundColor(resources.getColor(R.color.color_44a1dc));
            
            connectedLayout.setVisibility(View.VISIBLE);
            disconnectedLayout.setVisibility(View.GONE);
        } else {

            Bitmap bitmap = WAApplication.applicationInstance.getBitmap("devicesearch_bg_fabriq_001");
            if (bitmap == null) {
                bitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(),
                        ResourceLookup.getDrawableId("devicesearch_bg_fabriq_001"));
                WAApplication.applicationInstance.addBitmap("devicesearch_bg_fabriq_001", bitmap);
            }
            if(bitmap!=null)
            {
                // Wraps the shared cached bitmap without copying, so removing it from the cache
                // does not detach it from this background.
                Drawable drawableBg = new BitmapDrawable(bitmap);
                rootView.setBackground(drawableBg);
            }
            
            connectedLayout.setVisibility(View.GONE);
            disconnectedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A clickable span that opens the system Wi-Fi settings screen. It is drawn in a fixed blue
     * with an underline, which overrides the default link color.
     */
    class WifiSettingsSpan extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener clickListener;

        public WifiSettingsSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(resources.getColor(R.color.color_2151af));
            ds.setUnderlineText(true);
        }
    }

    /**
     * setBackground needs API 16, hence the annotation. The logo bitmap is decoded or fetched only
     * when the logo is visible, which avoids loading an image that is not shown.
     */
    @TargetApi(16)
    public void refreshBackground()
    {
        if (rootView == null)
            return;

        Bitmap bitmap = WAApplication.applicationInstance.getBitmap("devicesearch_bg_fabriq_001");
        if (bitmap == null) {
            bitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(),
                    ResourceLookup.getDrawableId("devicesearch_bg_fabriq_001"));
            WAApplication.applicationInstance.addBitmap("devicesearch_bg_fabriq_001", bitmap);
        }
        if(bitmap!=null)
        {
            Drawable drawableBg = new BitmapDrawable(bitmap);
            rootView.setBackground(drawableBg);
        }else{
            rootView.setBackgroundColor(resources.getColor(R.color.color_44a1dc));
        }
        
        if(logoImage.getVisibility()==View.VISIBLE){
            Bitmap logobmp = WAApplication.applicationInstance.getBitmap("global_launchflow_fabriq_001");
            if (logobmp == null) {
                logobmp = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(),
                        ResourceLookup.getDrawableId("global_launchflow_fabriq_001"));
                WAApplication.applicationInstance.addBitmap("global_launchflow_fabriq_001", logobmp);
            }
            if(logobmp!=null)
            {
            	logoImage.setImageBitmap(logobmp);
            }
            else
            {
            	logoImage.setBackgroundColor(resources.getColor(R.color.transparent));
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the host activity already attached, since the asset manager is taken from it; the
        // receiver is registered here so it lives until onDestroy.
        lightTypeface = Typeface.createFromAsset(getHostActivity().getAssets(), "fonts/Montserrat-Light.otf");
        regularTypeface = Typeface.createFromAsset(getHostActivity().getAssets(), "fonts/Montserrat-Regular.otf");
        registerWifiReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_fabriq_link_search, null);
        // Views are rebound on every call, because rootView may be reused from an earlier view
        // creation.
        bindViews();
        setupListeners();
        setupBackground();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWifiReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (updateHandler != null) {
            // Clears queued device-count runnables so none runs against a view hierarchy that is
            // being destroyed.
            updateHandler.removeCallbacksAndMessages(null);
        }

        WAApplication.applicationInstance.removeBitmap("devicesearch_bg_fabriq_001");
        WAApplication.applicationInstance.removeBitmap("global_launchflow_fabriq_001");
    }

    @Override
    public void onPause() {
        super.onPause();

        // stopPolling only clears a flag, so the thread ends at its next check, up to about a
        // second later, and may still post one more count.
        if (null != scanThread) {
            scanThread.stopPolling();
            scanThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new thread is created on each resume because a Java Thread cannot be started twice.
        if (null == scanThread) {
            scanThread = new ScanThread();
            scanThread.start();
        }

        boolean bDisconnect = WifiUtils.isWifiDisconnected();
        showConnectionState(bDisconnect);

        if (bDisconnect) {
            String str = SkinUtils.localize("Your device is not currently connected to a Wi-Fi network. Please go to your %s and log on to a network to continue.");
            str = String.format(str, SkinUtils.localize("adddevice_Wi_Fi_Settings"));

            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            UnderlineSpan us = new UnderlineSpan();

            // indexOf returns -1 when the settings label is missing. With a label of length 13,
            // start is -1 and end is 12, and the start check skips both spans.
            int start = str.indexOf(SkinUtils.localize("adddevice_Wi_Fi_Settings"));
            int end = start + SkinUtils.localize("adddevice_Wi_Fi_Settings").length();

            if (0 <= start && 0 <= end) {
                ssb.setSpan(us, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (0 <= start && 0 <= end) {
                WifiSettingsSpan wcs = new WifiSettingsSpan(this);
                ssb.setSpan(wcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // LinkMovementMethod is what routes taps in the TextView to the ClickableSpan; without
            // it the link text would not react.
            statusText.setMovementMethod(LinkMovementMethod.getInstance());
            statusText.setText(ssb);
        } else {
            String str = SkinUtils.localize("Search for existing speaker...");
            deviceCountText.setText(str);
        }
    }

    // Polls the device count once per second while Wi-Fi stays connected
    class ScanThread extends Thread {

        /**
         * Cleared by stopPolling from the UI thread and read by this thread after each pass.
         */
        private boolean running = true;

        private long lastConnectedTime = 0;

        /**
         * The limit is the largest long value, so the elapsed connected time cannot reach it in
         * practice and the loop ends through running instead.
         */
        private long timeoutMillis = 9223372036854775807L;

        private long lastCheckTime = 0;

        /**
         * Atomic counters, because they are read and incremented from the handler thread while
         * this thread runs.
         */
        private AtomicInteger retryCounter = new AtomicInteger(0);

        private AtomicInteger pollCounter = new AtomicInteger(0);

        private void monitorConnection() {
            lastConnectedTime = System.currentTimeMillis();
            // Sleeps before each check, so the first count is posted about one second after start;
            // an interrupt is printed and the loop carries on.
            for (;;) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                boolean disconnected = WifiUtils.isWifiDisconnected();
                // Any disconnected pass resets the start of the connected period, so the timeout
                // measures only uninterrupted connection time.
                if (disconnected) {
                    // not connected, reset the timer
                    lastConnectedTime = System.currentTimeMillis();
                } else {
                    // is connected
                    lastCheckTime = System.currentTimeMillis();
                    // For example, if connection began at 1000 ms and the check is at 5000 ms,
                    // 4000 ms is compared against the limit.
                    if (lastCheckTime - lastConnectedTime >= timeoutMillis)  {
                        {
                            // scan timeout, we need to finish
                            int devCount = countDevices();
                            postDeviceCount(devCount, true);

                            running = false;
                            break;
                        }
                    } else {
                        int devCount = countDevices();
                        postDeviceCount(devCount, false);
                    }
                }

                if (!running) {
                    break;
                }
            }
        }

        /**
         * getAndAdd returns the value before the increment: the first two calls see 0 and 1 and
         * return false, and every later call returns true.
         */
        public boolean reachedRetryLimit() {
            int n = retryCounter.getAndAdd(1);
            return n >= 2;
        }

        /**
         * Same pattern with a threshold of 5: the first five calls return false, and the sixth and
         * later calls return true.
         */
        public boolean reachedPollLimit() {
            int n = pollCounter.getAndAdd(1);
            return n >= 5;
        }

        public void stopPolling() {
            running = false;
        }

        @Override
        public void run() {
            super.run();
            monitorConnection();
        }
    }

    @Override
    public void onClick(View v) {
        
    }

    public void setupListeners() {
    }

    public void setupBackground() {
        refreshBackground();
    }

    /**
     * Sets resources, which showConnectionState and refreshBackground use for fallback colors, so
     * it has to run before them.
     */
    public void bindViews() {
        resources = WAApplication.applicationInstance.getResources();

        connectedLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout1);
        disconnectedLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout2);
        statusText = (TextView) rootView.findViewById(R.id.vtxt1);
        deviceCountText = (TextView) rootView.findViewById(R.id.vtxt4);
        logoImage = (ImageView) rootView.findViewById(R.id.vlogo);

    }

}
