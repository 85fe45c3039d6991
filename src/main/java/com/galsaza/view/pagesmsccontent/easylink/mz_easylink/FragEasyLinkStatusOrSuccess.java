/*
 * Shows the final step of the link flow. It waits for the linked device to reappear on the
 * network, then shows a success layout or a retry prompt. startDevicePolling runs a Timer every 2
 * s that finds the device by UUID in DeviceManager and checks its IP, then sends what 0 (time out)
 * or 1 (found) to statusHandler, which switches between the wait, retry and success layouts on the
 * UI thread. setDeviceIp and setDevUuid have to be called before onCreateView, which starts the
 * first poll. The buttons start another add flow, go on to naming, close the page, or poll again.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.Timer;
import java.util.TimerTask;

public class FragEasyLinkStatusOrSuccess extends FragEasyLinkBackBase {
    private ImageView waitingImage;
    FrameLayout successBox;
    View fragmentView;
    TextView successLabel1;
    TextView successHintText;
    TextView successLabel2;
    TextView progressHintText;
    TextView successLabel3;
    TextView failedHintText;

    private Button addAnotherButton;
    private Button notNowButton;
    private Button retryButton;
    private Button skipButton;

    /**
     * Read only when a poll starts, so changing them later affects only the next retry.
     */
    private String deviceIp = null;
    private String devUuid = null;

    private void prepareLayout() {
    }

    /**
     * Each call creates its own Timer, and that Timer is cancelled only by a timeout or a match.
     */
    private void startDevicePolling(final String ip, final String uuid) {
        final long startTime = System.currentTimeMillis();
        final Timer pollTimer = new Timer();
        // First run at delay 0, then every 2000 ms on the Timer's own thread.
        pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                long currentMs = System.currentTimeMillis();

                // Runs at 0, 2 … 14 s still check for the device; the run at about 16 s is past
                // 15000 ms, so it cancels and sends what 0 for the retry layout.
                if ((currentMs - startTime) > 15000L) {
                    pollTimer.cancel();
                    statusHandler.sendEmptyMessage(0);
                    return;
                }

                // We need both the IP and the UUID in order to match
                if (ip != null && uuid != null) {
                    // DeviceManager is queried with the "uuid:" form, so a bare id such as "abc"
                    // becomes "uuid:abc" while an already prefixed id is kept.
                    String uuidWithColon = uuid;
                    // If the UUID from the device does not include "uuid:"
                    if (!uuid.contains("uuid:")) {
                        // Prefix the UUID with "uuid:"
                        uuidWithColon = "uuid:" + uuid;
                    }

                    Logger.e("EZLINK", "devUUID: " + uuid + " uuid: " + uuidWithColon);
                    DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(uuidWithColon);
                    if (device != null) {
                        // A UUID match alone is not enough; the device must also report the
                        // expected IP before success is signalled.
                        if (device.IP.equals(ip)) {
                            pollTimer.cancel();
                            statusHandler.sendEmptyMessage(1);
                            ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(device);
                        }
                    }
                    // Triggers a fresh UPnP search on every checking run, including the run that
                    // matched, so the next run sees updated device data.
                    WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
                }
            }
        }, 0, 2000);
    }

    /**
     * Stops the waiting animation and shows only the failure line and retry row.
     */
    private void showRetryState() {
        final AnimationDrawable waitForDeviceAnimation = (AnimationDrawable) waitingImage.getBackground();

        if (waitForDeviceAnimation != null && waitForDeviceAnimation.isRunning()) {
            waitForDeviceAnimation.stop();
        }

        fragmentView.findViewById(R.id.line_fail).setVisibility(View.VISIBLE);
        fragmentView.findViewById(R.id.rl_retry).setVisibility(View.VISIBLE);
        fragmentView.findViewById(R.id.line_suc_hint).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.line_add_another).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.line_wait).setVisibility(View.GONE);
    }

    /**
     * Stops the waiting animation and shows only the success hint and the add-another row.
     */
    private void showSuccessState() {
        final AnimationDrawable waitForDeviceAnimation = (AnimationDrawable) waitingImage.getBackground();

        if (waitForDeviceAnimation != null && waitForDeviceAnimation.isRunning()) {
            waitForDeviceAnimation.stop();
        }

        fragmentView.findViewById(R.id.line_fail).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.rl_retry).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.line_suc_hint).setVisibility(View.VISIBLE);
        fragmentView.findViewById(R.id.line_add_another).setVisibility(View.VISIBLE);
        fragmentView.findViewById(R.id.line_wait).setVisibility(View.GONE);
    }

    /**
     * Restarts the waiting animation and shows only the wait line; used when the user retries.
     */
    private void showWaitState() {
        final AnimationDrawable waitForDeviceAnimation = (AnimationDrawable) waitingImage.getBackground();

        if (waitForDeviceAnimation != null && !waitForDeviceAnimation.isRunning()) {
            waitForDeviceAnimation.start();
        }

        fragmentView.findViewById(R.id.line_fail).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.rl_retry).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.line_suc_hint).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.line_add_another).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.line_wait).setVisibility(View.VISIBLE);
    }

    /**
     * Receives Timer results on the thread that created it; what 0 means timed out, 1 means found,
     * and other values are ignored.
     */
    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int statusDevice = msg.what;
            switch (statusDevice) {
                case 0:
                    showRetryState();
                    break;

                case 1:
                    showSuccessState();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Fills the texts, chooses the next-button label, starts the waiting animation and hides the
     * back and title controls.
     */
    public void initViews() {
        fragmentView.findViewById(R.id.easy_link_step_btm).setVisibility(View.GONE);
        successLabel1 = (TextView) fragmentView.findViewById(R.id.tv_label1);
        if (successLabel1 != null) {
            successLabel1.setText(SkinUtils.localize("adddevice_Success").toUpperCase());
        }
        successHintText = (TextView) fragmentView.findViewById(R.id.vezlink_success_hintb);
        if (successHintText != null) {
            successHintText.setText(SkinUtils.localize("Your VARO speaker is now connected"));
        }
        successLabel2 = (TextView) fragmentView.findViewById(R.id.tv_label2);
        if (successLabel2 != null) {
            successLabel2.setText(SkinUtils.localize("adddevice_Success").toUpperCase());
        }
        progressHintText = (TextView) fragmentView.findViewById(R.id.tv_progress_hint);
        if (progressHintText != null) {
            progressHintText.setText(SkinUtils.localize("adddevice_Please_wait"));
        }
        successLabel3 = (TextView) fragmentView.findViewById(R.id.tv_label3);
        if (successLabel3 != null) {
            successLabel3.setText(SkinUtils.localize("adddevice_Success").toUpperCase());
        }
        failedHintText = (TextView) fragmentView.findViewById(R.id.tv_label4);
        if (failedHintText != null) {
            failedHintText.setText(SkinUtils.localize("Failed to get Device Info , please retry or skip."));
        }
        successBox = (FrameLayout) fragmentView
                .findViewById(R.id.vezlink_success_box);

        DeviceItem device = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (device != null) {
            // A blank name or one equal to ssidName labels the button NEXT because onNextClicked
            // will open alias setting; any other name labels it Finish.
            if (device.Name.trim().length() == 0
                    || device.Name.equals(device.ssidName)) {
                setNextText(fragmentView, SkinUtils.localize("adddevice_NEXT"));
            } else {
                setNextText(fragmentView, SkinUtils.localize("adddevice_Finish"));
            }
        }


        setTitleText(fragmentView, SkinUtils.localize("adddevice_Connected")
                .toUpperCase());
        waitingImage = (ImageView) fragmentView.findViewById(R.id.iv_wating);
        // The waiting image's background has to be an AnimationDrawable, or this cast throws.
        final AnimationDrawable waitForDeviceAnimation = (AnimationDrawable) waitingImage.getBackground();
        if (waitForDeviceAnimation != null) {
            waitForDeviceAnimation.start();
        }

        addAnotherButton = (Button) fragmentView.findViewById(R.id.btn_add_another);
        notNowButton = (Button) fragmentView.findViewById(R.id.btn_not_now);
        retryButton = (Button) fragmentView.findViewById(R.id.btn_retry);
        skipButton = (Button) fragmentView.findViewById(R.id.btn_skip);

        if (addAnotherButton != null) {
            addAnotherButton.setText(SkinUtils.localize("ADD ANOTHER SPEAKER"));
        }

        if (notNowButton != null) {
            notNowButton.setText(SkinUtils.localize("NOT NOW, IM READY TO PLAY MUSIC"));
        }

        if (skipButton != null) {
            skipButton.setText(SkinUtils.localize("adddevice_Cancel"));
        }

        if (retryButton != null) {
            retryButton.setText(SkinUtils.localize("adddevice_Retry"));
        }
        setPrevVisibleOrInvisible(fragmentView, false);
        setTitleVisibleOrGone(fragmentView, false);
    }

    /**
     * All four buttons share one listener, which tells them apart by reference.
     */
    public void bindClickListeners() {
        if (addAnotherButton != null && notNowButton != null) {
            addAnotherButton.setOnClickListener(clickListener);
            notNowButton.setOnClickListener(clickListener);
            retryButton.setOnClickListener(clickListener);
            skipButton.setOnClickListener(clickListener);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == addAnotherButton) {
                // Starts a new add-device activity and closes this one, so the flow begins again
                // from its first step.
                Intent intent = new Intent(getHostActivity(), LinkDeviceAddActivity.class);
                startActivity(intent);
                getHostActivity().finish();
            } else if (v == notNowButton) {
                onNextClicked();
            } else if (v == retryButton) {
                // The retry button is shown only by showRetryState, which runs after the earlier
                // Timer was cancelled, so only one poll runs at a time.
                showWaitState();
                startDevicePolling(deviceIp, devUuid);
            } else if (v == skipButton) {
                getHostActivity().finish();
            }
        }
    };

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and reused, so the initialisation below runs again on the same
        // tree when the view is recreated.
        if (null == fragmentView) {
            fragmentView = inflater.inflate(R.layout.frag_link_status_or_success, null);
        }

        // initViews must run before bindClickListeners because it assigns the button fields that
        // the listener binding reads.
        prepareLayout();
        initViews();
        bindClickListeners();
        onLayoutReady();
        bindButtons(fragmentView);

        // Every view creation starts a new poll with the current IP and UUID.
        startDevicePolling(deviceIp, devUuid);

        return fragmentView;
    }

    /**
     * Naming the device comes before closing when its name is blank or still matches its network
     * name; otherwise only the host activity is finished.
     */
    @Override
    public void onNextClicked() {
        super.onNextClicked();
        DeviceItem device = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
        if (device == null)
            return;

        if (device.Name.trim().length() == 0
                || device.Name.equals(device.ssidName)) {
            // The device is handed to AliasSettingActivity through a static field, so it must be
            // set before that activity starts.
            AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp",
                    device);
            Intent intent = new Intent(getHostActivity(),
                    AliasSettingActivity.class);
            intent.putExtra("fromWPS", "fromWPS");
            startActivity(intent);
            getHostActivity().finish();
        } else {
            ActivityStack.getInstance().finishActivity(getHostActivity());
        }
    }

    /**
     * Going back ends the whole host activity instead of returning to an earlier step.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        getHostActivity().finish();
    }

    public void onLayoutReady() {
    }
}
