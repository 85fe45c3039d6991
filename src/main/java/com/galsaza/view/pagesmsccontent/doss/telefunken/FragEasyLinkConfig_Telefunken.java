/*
 * Runs the Wi-Fi setup wait step for a device. The fragment registers with the AppNotifier
 * observable and starts a background thread that begins a SmartLinkManager broadcast for the
 * selected SSID, plus a timer that fires every second to update a percentage and send UPnP
 * searches. SmartLink results are published to AppNotifier and come back through update(). The
 * first DEVICE_ON_LINE notice tears down the timer and SmartLink and opens the device status
 * fragment. If scanTimeout passes first, the same teardown runs, a timeout toast appears and the
 * activity switches to the retry step.
 */
package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevan.library.smartlinkver2.NotifyType;
import com.bravevan.library.smartlinkver2.SmartLinkCallback;
import com.bravevan.library.smartlinkver2.SmartLinkManager;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.easylink.EasylinkStopper;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.EasyLinkTimeouts;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkDeviceStatus;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.AppNotifier;
import org.teleal.cling.model.message.header.SearchTargetHeader;

/**
 * Fragment shown while the device joins Wi-Fi; it watches AppNotifier.getInstance() for a DEVICE_ON_LINE result and
 * moves on to the device status page, or to the retry step once EasyLinkTimeouts.scanTimeout runs
 * out.
 */
public class FragEasyLinkConfig_Telefunken extends FragEasyLinkBackBase implements Observer {
    private View rootView = null;
    private ImageView searchCacheImage = null;
    private TextView searchHintText = null;
    private Button prevButton = null;
    /**
     * Bound to the Looper of the thread that constructs the fragment; the timer callbacks and the
     * result path post view and fragment work through it.
     */
    Handler handler = new Handler();

    /**
     * Stops update() from acting on more than one DEVICE_ON_LINE notice; linkRunnable resets it to
     * false on each start.
     */
    private AtomicBoolean deviceFound = new AtomicBoolean(false);

    Timer timer = null;
    /**
     * Static, so it is shared by every instance; initViews, the back button and onDestroy stop it
     * and replace or null it.
     */
    public static SmartLinkManager smartLink;
    /**
     * Wall-clock milliseconds of the latest start; checkTimeout measures elapsed time from here.
     */
    long startTime = 0;

    TextView configNetText;
    TextView waitText;

    /**
     * Runs on a new thread from startLinkThread, so the SmartLink start does not block the caller.
     */
    final Runnable linkRunnable = new Runnable() {
        @Override
        public void run() {
            // Cancelling any earlier timer keeps a single one ticking against the new startTime.
            if (timer != null)
                timer.cancel();

            startTime = System.currentTimeMillis();
            timer = new Timer();
            // The first tick runs at once (delay 0) and then every 1000 ms on the Timer's own
            // thread, not the handler's.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    checkTimeout();
                }
            }, 0, 1000);

            deviceFound.set(false);
            // The SSID chosen earlier is read from the host activity, which is cast to
            // LinkDeviceAddActivity.
            String ssid = ((LinkDeviceAddActivity) getActivity()).getSelectedSsid();
            smartLink.setProductType(ProductType.MAINMUZO);
            smartLink.setCallback(new SmartLinkCallback() {
                @Override
                public void onSmartLinkResult(Map map) {
                    // Results are passed on to AppNotifier.getInstance(), which notifies update() on this fragment.
                    AppNotifier.getInstance().publish(map);
                }
            });
            smartLink.start(ssid);
        }
    };

    /**
     * Removes the observer first so no further notices arrive during teardown. This is reached
     * both from the timer thread on timeout and from update() on success. smartLink is released
     * here but left non-null.
     */
    private void stopLink() {
        AppNotifier.getInstance().deleteObserver(this);

        if (timer != null) {
            timer.cancel();
        }

        if (smartLink != null) {
            smartLink.stop();
            smartLink.stopSending();
            smartLink.stopReceiving();
            smartLink.release();
        }
    }

    /**
     * Builds and shows the status fragment inside a Runnable posted to the handler rather than on
     * the calling thread. If that throws and an activity is still attached, it falls back to
     * showLinkError.
     */
    private void showDeviceStatus(final String ip, final String uuid) {
        Runnable showStatusRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    FragEasyLinkDeviceStatus tempFrag = new FragEasyLinkDeviceStatus();
                    tempFrag.setDeviceIp(ip);
                    tempFrag.setDeviceUuid(uuid);
                    ((LinkDeviceAddActivity) getActivity()).showFragment(tempFrag, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        ((LinkDeviceAddActivity) getActivity()).showLinkError();
                    }
                }
            }
        };

        handler.post(showStatusRunnable);
    }

    private void showRetry() {
        // The timeout path runs on the timer thread and may fire after the fragment is detached,
        // so a null activity just returns.
        if (getActivity() == null)
            return;

        if (getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
        }
    }

    /**
     * Worked example with a scanTimeout of 60000: after 15000 ms the percent is 15000*100.0/60000
     * = 25, shown as "25%". Past 60000 ms the timeout branch runs instead.
     */
    private void checkTimeout() {
        final long elapsed =
                System.currentTimeMillis() - startTime;
        if (elapsed > EasyLinkTimeouts.scanTimeout) {
            // Cancelling the timer from inside its own task prevents any further ticks after this
            // one.
            stopLink();
            if (getActivity() != null) {
                String msg = SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.applicationInstance.showToast(getActivity(), true, msg);
            }
            showRetry();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the elapsed value captured on the timer thread, so the text matches the
                    // tick that posted it.
                    int percent = (int) (elapsed * 100.0 / EasyLinkTimeouts.scanTimeout);
                    String percentStr = percent + "%";
                    searchHintText.setText(percentStr);
                }
            });
            // Each tick that is not past the timeout repeats the search, so the device can be
            // found as soon as it joins the network.
            sendUpnpSearch();
        }
    }

    // Triggers a UPnP search so the newly connected device gets discovered.
    private void sendUpnpSearch() {
        if (WAApplication.applicationInstance.upnpService != null) {
            WAApplication.applicationInstance.upnpService.getControlPoint().search(new SearchTargetHeader());
        }
    }

    /**
     * Spins the image one full turn every 3000 ms around its centre, repeating until the view is
     * discarded.
     */
    private void startRotateAnimation() {
        RotateAnimation rAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rAnim.setDuration(3000);
        rAnim.setRepeatCount(Animation.INFINITE);
        rAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        searchCacheImage.startAnimation(rAnim);
    }

    private void startLink() {
        // Registering before the thread starts means a result published early still reaches
        // update().
        AppNotifier.getInstance().addObserver(this);
        startLinkThread();
    }

    private void startLinkThread() {
        new Thread(linkRunnable).start();
    }


    public void bindPrevButton() {
        if (prevButton != null) {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the SmartLink manager is stopped here before switching back to the WPS
                    // step.
                    if (smartLink != null) {
                        smartLink.stop();
                        smartLink = null;
                    }
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
                }
            });
        }
    }

    public void initViews() {
        searchCacheImage = (ImageView) rootView.findViewById(R.id.dev_search_cache);
        searchHintText = (TextView) rootView.findViewById(R.id.dev_search_cache_hint);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        configNetText = (TextView) rootView.findViewById(R.id.txt_config_net);
        waitText = (TextView) rootView.findViewById(R.id.txt_wait);

        if (prevButton != null) {
            prevButton.setText(SkinUtils.localize("adddevice_BACK"));
        }

        if(waitText != null){
            waitText.setText(SkinUtils.localize("adddevice_Please_wait"));
        }

        if(configNetText != null){
            configNetText.setText(SkinUtils.localize("Configuring your network"));
        }

        // Any manager left by an earlier instance is stopped before a new one is built for this
        // activity.
        if (smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }
        smartLink = new SmartLinkManager(getActivity());
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept across onCreateView calls; a reused view is detached from its
        // old parent so the container can add it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_telefunken,
                    null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // Views must be bound before the link starts, because timer ticks write into
        // searchHintText.
        initViews();
        bindPrevButton();

        onViewReady();

        startRotateAnimation();
        startLink();

        return rootView;
    }

    /**
     * An empty hook, called after the views and back button are set up and before the animation
     * and link start.
     */
    public void onViewReady() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppNotifier.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters and stops the manager, so a destroyed fragment gets no further notices.
        AppNotifier.getInstance().deleteObserver(this);
        AppNotifier.getInstance().deleteObserver(this);
        if (smartLink != null) {
            smartLink.stop();
            smartLink = null;
        }
        super.onDestroy();
    }

    @Override
    public synchronized void update(final Observable observable, final Object data) {
        // Only AppNotifier.Notice objects are handled; any other data is ignored.
        if (data instanceof AppNotifier.Notice) {
            AppNotifier.Notice msg = (AppNotifier.Notice) data;
            NotifyType notifyType = msg.getType();
            boolean deviceFound = this.deviceFound.get();
            // Synchronisation plus the flag check ensure a second online notice arriving during
            // teardown is skipped.
            if (notifyType == NotifyType.DEVICE_ON_LINE && !deviceFound) {
                this.deviceFound.set(true);
                stopLink();
                // The notice map supplies the UUID, IP and SECURITY_MODE entries read below.
                Map<String, String> map = msg.getData();
                String uu = map.get("UUID");
                String ip = map.get("IP");
                // EasylinkStopper is given the device IP and security mode before the status page
                // is shown.
                EasylinkStopper.stopEasylink(ip, map.get("SECURITY_MODE").toString());
                showDeviceStatus(ip, uu);
            }
        }
    }

}
