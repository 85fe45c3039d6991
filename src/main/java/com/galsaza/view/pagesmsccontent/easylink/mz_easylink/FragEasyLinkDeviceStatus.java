/*
 * Shows a looping wait animation while polling for the device that was just configured, then moves
 * the link activity to its success or retry step. onCreate starts a timer that repeatedly looks
 * the device up by uuid and IP, triggers UPnP searches, and gives up after about 40 seconds.
 * Results pass from the timer thread through the handler, and liveHost guards each step change
 * against a missing or finishing host. setDeviceUuid and setDeviceIp must be called before
 * onCreate.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Frag Easy Link Config Status
 *
 */
public class FragEasyLinkDeviceStatus extends FragEasyLinkBackBase {
    private View rootView = null;
    private ImageView loadingImage = null;
    TextView configTextView;
    TextView waitTextView;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler();
    private String deviceUuid = null;
    private String deviceIp = null;

    /**
     * Returns null when the host is not a LinkDeviceAddActivity or is finishing, so a late tick
     * changes nothing on a closing screen. The posted runnables call it again because the activity
     * may finish between post and run.
     */
    private LinkDeviceAddActivity liveHost() {
        Object host = getHostActivity();
        if (!(host instanceof LinkDeviceAddActivity) || ((LinkDeviceAddActivity) host).isFinishing()) {
            return null;
        }
        return (LinkDeviceAddActivity) host;
    }

    private void onLinkSuccess() {
        handler.post(new Runnable() {
            public void run() {
                LinkDeviceAddActivity host = liveHost();
                if (host == null) {
                    return;
                }
                host.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
            }
        });
    }

    private void onLinkRetry() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LinkDeviceAddActivity host = liveHost();
                if (host == null) {
                    return;
                }
                host.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
            }
        });
    }

    /**
     * Runs on the timer thread: it stores the device on the host, then posts the switch to
     * LINK_SUCCESS.
     */
    private void onDeviceFound(DeviceItem item) {
        LinkDeviceAddActivity host = liveHost();
        if (host == null) {
            return;
        }
        host.setCurrentDevice(item);
        onLinkSuccess();
    }

    public void startLoadingAnimation() {
        if (loadingImage == null)
            return;

        // The image's background must be an AnimationDrawable, and it is set to loop instead of
        // playing once.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    public void initViews() {
        loadingImage = (ImageView) rootView.findViewById(R.id.connect_wating);
        configTextView = (TextView) rootView.findViewById(R.id.txt_config_net);
        waitTextView = (TextView) rootView.findViewById(R.id.txt_wait);
        setPrevVisibleOrGone(rootView, false);
        setNextVisibleOrGone(rootView, false);
        setTitleVisibleOrGone(rootView, false);
        configTextView.setText(SkinUtils.localize("adddevice_to_continue_configure_process"));
        waitTextView.setText(SkinUtils.localize("adddevice_Please_wait"));
    }

    public void setDeviceIp(String ip) {
        deviceIp = ip;
    }

    public void setDeviceUuid(String uuid) {
        deviceUuid = uuid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Ticks at once and then every two seconds. Elapsed time past 40 s is first seen on the
        // tick near 42 s, which cancels the timer and posts LINK_RETRY. The first tick reads
        // deviceUuid immediately, so it must already be set.
        long startTime = System.currentTimeMillis();
        Timer statusTimer = new Timer();
        statusTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                long timelapse = System.currentTimeMillis() - startTime;
                if (timelapse > 40 * 1000) {
                    Logger.log("NORDA-UI", "ezlink link device status timeout");
                    if (statusTimer != null) {
                        statusTimer.cancel();
                    }
                    onLinkRetry();
                    return;
                }

                // A uuid without the "uuid:" prefix gets it, so "abc" is looked up as "uuid:abc".
                // A match also requires the device's IP to equal deviceIp.
                String targetUuid = deviceUuid;
                if (!deviceUuid.contains("uuid:")) {
                    targetUuid = "uuid:" + deviceUuid;
                }

                DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(targetUuid);
                if (item != null && item.IP.equals(deviceIp)) {
                    Logger.log("NORDA-UI", "ezlink link get device success");
                    if (statusTimer != null) {
                        statusTimer.cancel();
                    }
                    onDeviceFound(item);
                }
                // Runs on every tick, including the one that found the device, so each lookup is
                // followed by a fresh discovery search.
                WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
            }

        }, 0, 2 * 1000);

    }

    public void afterInit() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // A reused view is detached from its old parent before it is returned, because a view that
        // still has a parent cannot be added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_network,
                    null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        initViews();

        afterInit();

        startLoadingAnimation();

        return rootView;
    }
}
