/*
 * Shows a connecting screen while a background thread polls for the last added device to come
 * online, then moves the host LinkDeviceAddActivity to its success or failed step. onCreateView
 * inflates the root view once and reuses it, then findViews binds the views and calls
 * startAnimation, which loops the first image's frame animation and starts one WifiStatusThread.
 * That thread looks the device up by uuid in DeviceManager about every 2.5 s, and reports success
 * once netstat reads 2 or failure once 60 s have passed. Results reach the UI through a
 * main-looper Handler, and onDestroyView ends polling by clearing the thread's running flag.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;

public class FragFabriqDirectResearch extends FragDirectLinkBase {
    private ImageView firstImage, secondImage;
    private TextView hintText1, hintText2;
    private View rootView = null;
    private Activity activity = null;

    Resources resources = WAApplication.applicationInstance.getResources();

    /**
     * Bound to the main looper so posted Runnables can touch the activity; handleMessage adds
     * nothing, and the handler is only used through post.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Set from lastDevice in startAnimation; the poll thread reads its uuid every round, so the
     * thread is only started once this is non-null.
     */
    DeviceItem device = null;

    WifiStatusThread wifiStatusThread = null;

    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("DIRECT-LINK", " FragFabriqDirectResearch onDestroyView");
        // The loop checks its flag only at the top of each round, so a round already under way
        // still finishes after this.
        if (wifiStatusThread != null) {
            wifiStatusThread.setRunning(false);
            wifiStatusThread = null;
        }
    }

    private void startAnimation() {
        device = WAApplication.applicationInstance.lastDevice;
        // Without a lastDevice, neither the animation nor the poll thread starts, and the screen
        // stays static.
        if (device == null) return;
        AnimationDrawable animationDrawable1 = (AnimationDrawable) firstImage.getDrawable();
        if (animationDrawable1 != null) {
            // setOneShot(false) makes the frames repeat until the view is gone, instead of
            // stopping on the last frame.
            animationDrawable1.setOneShot(false);
            animationDrawable1.start();
        }

        startWifiStatusThread();

    }

    private void postConnectSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread; the step switch is skipped once the fragment has no
                // host activity.
                if (getHostActivity() == null) return;
                if (getHostActivity() instanceof LinkDeviceAddActivity) {

                    // The static flag is set before the step changes, so the activity can read it
                    // while handling the success step.
                    LinkDeviceAddActivity.linkSucceeded = true;
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_SUCCESS);
                }
            }
        });
    }

    /**
     * Only one poll thread runs at a time; once onDestroyView has stopped it, a rebuilt view starts
     * a new one.
     */
    private void startWifiStatusThread() {
        if (wifiStatusThread == null) {
            wifiStatusThread = new WifiStatusThread();
            wifiStatusThread.start();
        }
    }

    class WifiStatusThread extends Thread {
        /**
         * Cleared by onDestroyView or by this thread on success; it is read once per round.
         */
        private boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void run() {

            // Before the first round the thread clears all devices and then waits 2.5 s, so its
            // first lookup happens about 5 s after start.
            WAApplication.clearAllDevices();
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // A value of -1 means no round has run yet; the first round stores its time, so the 60
            // s limit counts from then. With rounds 2.5 s apart, elapsed is 60000 at the 25th
            // later round (not over), so failure is posted about 62.5 s after the first round.
            long startLinkTime = -1;
            while (running) {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                long timeMs = 0;
                //60s超时
                if (startLinkTime > 0 && System.currentTimeMillis() - startLinkTime > 60 * 1000) {
                    // If the host is already gone, the thread ends without posting a failed step.
                    if (getHostActivity() == null) {
                        return;
                    }
                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread---    timeout 60s");
                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- finished");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getHostActivity() instanceof LinkDeviceAddActivity) {
                                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CONNECT_FAILED);
                            }
                        }
                    });

                    return;
                } else {
                    // The SSID is only logged.
                    String mCurrConnectedSSID = WifiUtils.getCurrentSsid();

                    if (startLinkTime < 0) {
                        startLinkTime = System.currentTimeMillis();
                    }
                    timeMs = System.currentTimeMillis() - startLinkTime;
                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- connected to wifi: " + mCurrConnectedSSID + "  pass " + timeMs + "ms");

                    DeviceItem ds = DeviceManager.getInstance().getDeviceByUuid(device.uuid);
                    if (ds != null) {

                        int netstat = ds.devStatus.netstat;
                        Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- netstat: " + netstat + " ip: " + ds.IP);
                        // Only netstat 2 counts as online. Any other value keeps the loop going
                        // until the timeout.
                        if (netstat == 2) {
                            Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- device online success: " + ds.ssidName + " netstat: " + netstat + "   ip:" + ds.IP);

                            // The found item is stored as lastDevice and passed to the host before
                            // the success step is posted.
                            WAApplication.applicationInstance.lastDevice = ds;
                            ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(ds);
                            // Clearing the flag ends the loop after this round; the property
                            // request below is still sent once more.
                            running = false;
                            postConnectSuccess();

                        } else {
                            Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- device online success: " + ds.ssidName + " has not connected to internet");

                        }

                        // Property refresh is asynchronous, so a new netstat is only seen on a
                        // later round; devStatus is replaced only when a property came back.
                        DeviceActions.getDeviceProperty(ds, new DeviceActions.DevicePropertyCallback() {
                            @Override
                            public void onSuccess(String response, DeviceProperty property) {
                                if (property != null) {
                                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- requestDeviceProperty onSuccess netstat:" + property.netstat);
                                    ds.devStatus = property;
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Failures are only logged; devStatus keeps its old value, and the
                                // next round tries again.
                                if (error != null) {
                                    Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- requestDeviceProperty onFailed: " + error.getLocalizedMessage());
                                }
                            }
                        });


                    } else {
                        Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- device not online, go on...");
                    }
                }
            }

            Logger.e("DIRECT-LINK", " FragFabriqDirectResearch  WifiStatusThread--- finished");
        }
    }

    public void setImageForVariant() {
        // The shared static variant picks the second image: 1 and 2 choose different skin
        // drawables, and any other value sets a null drawable, which leaves the image empty.
        int fabVar = FragEasyLinkBackBase.fabriqVariant;
        Drawable dnowifiFabriqImage00Drawable = null;
        if (fabVar == 1) {
            dnowifiFabriqImage00Drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_connectprocess_fabriq_005");
        } else if (fabVar == 2) {
            dnowifiFabriqImage00Drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_connectprocess_fabriq_005_1");
        }
        secondImage.setImageDrawable(dnowifiFabriqImage00Drawable);
    }

    public void onViewsReady() {
        doNothing();
    }

    public void findViews() {
        // rootView must already be inflated, which onCreateView ensures before calling this.
        firstImage = (ImageView) rootView.findViewById(R.id.vimg1);
        secondImage = (ImageView) rootView.findViewById(R.id.vimg2);

        hintText1 = (TextView) rootView.findViewById(R.id.txt_hint1);
        hintText2 = (TextView) rootView.findViewById(R.id.txt_hint2);

        // Starting here ties the poll thread to view creation; startWifiStatusThread keeps it to
        // one thread at a time.
        startAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. Inflating with a null parent means the
        // layout's root layout_ attributes are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_connecting, null);
        }
        activity = getHostActivity();

        // findViews must run before setImageForVariant because it binds secondImage. It also
        // starts the animation and polling.
        findViews();
        setImageForVariant();
        onViewsReady();
        return rootView;
    }

    private void doNothing() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
