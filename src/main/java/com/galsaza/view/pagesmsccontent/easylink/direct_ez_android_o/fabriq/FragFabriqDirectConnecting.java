/*
 * Drives the direct-link "connecting" screen. When the view is first created, it reads the last
 * device, the chosen access point and the password from the host activity, starts a looping
 * animation, and asks WifiConnector to join the device to that network. A successful request
 * starts a background thread. That thread polls the device manager every 2.5 seconds until the
 * device reports netstat 2, then switches the host to the success step on the main thread. A
 * 60-second timeout switches the host to the failure step, and so does a failed request when the
 * feature flag allows it. The device field is shared by the request, the thread and the reporting
 * calls. setRunning stops the thread when the view is destroyed.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.DirectSetupReporter;
import com.galsaza.service.DeviceManager;
import com.zalsabex.SkinUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;

public class FragFabriqDirectConnecting extends FragDirectLinkBase {

    private View rootView = null;
    private ImageView loadingImage;
    private ImageView resultImage;
    private TextView hintText1;
    private TextView hintText2;

    /**
     * Set in onCreateView before findViews starts the connection, so it is already set when the
     * failure callback uses it to reach the UI thread.
     */
    private Activity activity;
    Resources resources = WAApplication.applicationInstance.getResources();

    /**
     * When true, the connect request goes through the hidden-network path instead of the normal
     * one; nothing in this class sets it to true.
     */
    private boolean useAltConnect = false;
    /**
     * Bound to the main looper; used only to post UI work from the polling thread, not to handle
     * messages.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    DeviceItem device = null;

    /**
     * Returns early when the application has no last device, so no animation runs, no request is
     * sent and no polling thread is ever started.
     */
    private void startConnecting() {
        device = WAApplication.applicationInstance.lastDevice;
        if (device == null) {
            return;
        }
        // Casts the loading image's drawable to an AnimationDrawable and makes it loop until the
        // view goes away.
        AnimationDrawable ad = (AnimationDrawable) loadingImage.getDrawable();
        if (ad != null) {
            ad.setOneShot(false);
            ad.start();
        }

        // The target AP is static on LinkDeviceAddActivity, while the password comes from the host
        // instance, so the host must be a LinkDeviceAddActivity.
        ApScanItem targetAp = LinkDeviceAddActivity.apScanItem;
        String password = ((LinkDeviceAddActivity) getHostActivity()).wifiPassword;
        connectAp(targetAp, password);
    }


    private void connectAp(ApScanItem targetAp, String pwd) {
        // The decoded SSID is used only for the log line below.
        String tartgetSSID = SsidUtils.decode(targetAp.SSID);
        com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  connectAp--- deviceName "
                + device.Name + ", tartgetSSID = " + tartgetSSID);

        if (useAltConnect) {
            WifiConnector.connectHiddenAp(device, targetAp, pwd, connectCallback);
        } else {
            WifiConnector.connectAp(device, targetAp, pwd, connectCallback);
        }
    }

    /**
     * Receives the result of the connect request started in connectAp.
     */
    private EmptyCallback connectCallback = new EmptyCallback() {
        @Override
        public void onSuccess(Object response) {
            super.onSuccess(response);
            com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  ApcliConfigAction.connectAp onSuccess");
            // The null check keeps a repeated success callback from starting a second polling
            // thread; the field is never reset, so each fragment instance starts at most one
            // thread.
            if (statusThread == null) {
                statusThread = new WifiStatusThread();
                statusThread.start();
            }
        }

        @Override
        public void onFailure(Exception error) {
            super.onFailure(error);
            if (error != null) {
                com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  ApcliConfigAction.connectAp onFailure: " + error.getLocalizedMessage());
            }
            // Moves the step change onto the UI thread through the activity captured in
            // onCreateView.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // With the flag off or the host detached, nothing changes and the screen stays
                    // on "connecting".
                    if (config.FeatureFlags.showDirectLinkFailure && getHostActivity() != null) {
                        LinkDeviceAddActivity.wifiConnected = false;
                        onConnectFailed();
                    }
                }
            });
        }
    };

    /**
     * Callers check that the host is attached; the first argument of the report is 0 here and 1 in
     * the success path.
     */
    private void onConnectFailed() {
        //failed
        LinkDeviceAddActivity c = (LinkDeviceAddActivity) getHostActivity();
        c.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
        DirectSetupReporter.INSTANCE.reportDirectSetup(0, 0, device);
    }

    private void onConnectSuccess() {

        // Called from the polling thread, so the step change is posted to the main looper.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                if (getHostActivity() != null) {
                    if (getHostActivity() instanceof LinkDeviceAddActivity) {
                        // Sets the static connected flag before the step switch, so the success
                        // step sees it already true.
                        LinkDeviceAddActivity.wifiConnected = true;
                        LinkDeviceAddActivity fa = (LinkDeviceAddActivity) getHostActivity();
                        fa.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                        DirectSetupReporter.INSTANCE.reportDirectSetup(1, 0, device);
                    }
                }

            }
        });
    }

    /**
     * Started by connectCallback.onSuccess and stopped by onDestroyView or by a netstat of 2.
     */
    WifiStatusThread statusThread = null;
    /**
     * 等待路由WIFI状态好
     */
    class WifiStatusThread extends Thread {
        /**
         * Cleared by the thread itself on success or by setRunning from onDestroyView; the loop
         * ends after the current pass.
         */
        private boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            // -1 means the timeout clock starts at the first poll, not at thread start. The first
            // check comes about 5 s in (two 2.5 s sleeps), so failure fires on the first pass more
            // than 60 s after that, at roughly 65 to 67.5 s.
            long begin = -1;

            WAApplication.clearAllDevices();
            try {
                // An interrupt is only printed and does not end the thread.
                Thread.sleep(2500);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
            while (running) {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                //timeout 1min
                if (begin > 0 && System.currentTimeMillis() - begin > 60000) {
                    // If the host is already gone, the thread ends without reporting a failure.
                    if (getHostActivity() == null) {
                        return;
                    }
                    com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread---    timeout 60s");
                    com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- finished");
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getHostActivity() != null) {
                                onConnectFailed();
                            }
                        }
                    });
                    return;
                }
                // The current SSID is only logged and plays no part in the success test.
                String curConnectedSSID = WifiUtils.getCurrentWifiInfo().getSSID();
                curConnectedSSID = WAApplication.trimQuotes(curConnectedSSID);
                if (begin < 0) begin = System.currentTimeMillis();
                com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread---" +
                        " connected to wifi: " + curConnectedSSID + "  pass " + (System.currentTimeMillis() - begin) + "ms");

                // Looks the device up by the uuid of the device the connect request was sent to.
                DeviceItem target = DeviceManager.getInstance().getDeviceByUuid(device.uuid);
                if (target != null) {
                    int netstat = target.devStatus.netstat;
                    com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread---" +
                            " netstat: " + netstat + " ip: " + target.IP);

                    // netstat 2 is the only value taken as success; any other value keeps the loop
                    // polling.
                    if (netstat == 2) {
                        com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread---" +
                                " device online success: " + target.ssidName + " netstat: " + netstat + "   ip:" + target.IP);
                        // Replaces the application's last device with the item found now, and
                        // stores it in the host's last-IP file if the host is attached.
                        WAApplication.applicationInstance.lastDevice = target;
                        if (getHostActivity() != null) {
                            ((LinkDeviceAddActivity) getHostActivity()).insert2LastIpFile(target);
                        }

                        // Stops the loop after this pass; the property request below is still sent
                        // once more.
                        running = false;
                        onConnectSuccess();

                    } else {
                        com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread---" +
                                " device online success: " + target.ssidName + " has not connected to internet");
                    }

                    // Sent asynchronously on every pass where the device is found, it refreshes
                    // target.devStatus, so a later pass reads the updated netstat. The loop does
                    // not wait for the reply.
                    DeviceActions.getDeviceProperty(target, new DeviceActions.DevicePropertyCallback() {
                        @Override
                        public void onError(Throwable errorMsg) {
                            com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- requestDeviceProperty onFailed: " + errorMsg.getLocalizedMessage());
                        }

                        @Override
                        public void onSuccess(String info, DeviceProperty property) {
                            com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- requestDeviceProperty onSuccess netstat:" + property.netstat);

                            target.devStatus = property;
                        }
                    });
                } else {
                    com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- " +
                            "device not online, go on...");
                }
            }
            // Reached only when running was cleared, on success or from onDestroyView.
            com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting  WifiStatusThread--- finished");
        }
    }

    private void onViewsReady() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view is inflated and connecting starts only once per instance; a recreated view reuses
     * rootView without reconnecting.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_connecting, null);
            activity = getHostActivity();
            findViews();
            setProcessImage();
            setupViews();
        }
        return rootView;
    }

    public void findViews() {
        loadingImage = rootView.findViewById(R.id.vimg1);
        resultImage = rootView.findViewById(R.id.vimg2);
        hintText1 = rootView.findViewById(R.id.txt_hint1);
        hintText2 = rootView.findViewById(R.id.txt_hint2);

        // Starting here means the connection begins before setProcessImage and setupViews run;
        // loadingImage is already bound above.
        startConnecting();
    }

    public void setupViews() {
        onViewsReady();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the screen on only while the fragment is resumed.
        if (getHostActivity() != null) getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() != null) getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Variant 1 and variant 2 each pick their own result drawable; any other value sets a null
     * drawable.
     */
    public void setProcessImage() {
        Drawable drawable = null;
        if (FragEasyLinkBackBase.fabriqVariant == 1) {
            drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_connectprocess_fabriq_005");
        } else if (FragEasyLinkBackBase.fabriqVariant == 2) {
            drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");
        }
        resultImage.setImageDrawable(drawable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        com.galsaza.action.log.LogManager.Logger.e("DIRECT-LINK", " FragFabriqDirectConnecting onDestroyView");
        // Only signals the thread, which notices after its current sleep and before the next poll.
        if (statusThread != null) statusThread.setRunning(false);
    }

}
