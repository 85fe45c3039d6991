/*
 * Decides whether a device needs a firmware update, then opens the OTA page or leaves the flow.
 * onResume first uses the device status held by the host activity and then asks the cloud through
 * checkFwVersion. When neither settles it, a Timer polls the device every 2.5 seconds for about 20
 * seconds. The timer task runs on the Timer's own thread, so every page change goes through
 * proceedToNextPage, proceedToOta or proceedOnTimeout. These stop the timer and post to the
 * main-thread handler. onPause stops the timer and drops the handler, and onResume recreates them
 * and repeats the check.
 */
package com.zentalia.ota.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.k.firmware.FirmwareUpdater;
import com.zentalia.ota.flow2.OTA2Fragment;
import com.zentalia.ota.model.OtaConfig;
import com.zentalia.ota.model.OtaStatus;
import com.zentalia.ota.presenter.FirmwareUpdateListener;
import com.rxjava.rxlife.RxLife;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.LinkTextBuilder;
import com.galsaza.utils.cloudRequest.model.CheckFWResp;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class CheckForUpdateFragment extends BaseOTAFragment {
    /**
     * Taken from the host in onCreate. It stays null when the host is not a DeviceUpgradeActivity;
     * onResume then goes straight to polling, and the first poll leaves the flow through
     * queryDeviceProperty.
     */
    DeviceItem deviceItem = null;
    private TextView toastView;
    private TextView titleView;
    private TextView hintView;
    /**
     * Exists only between onResume and onPause. While it is null the proceed methods post nothing,
     * so a late callback cannot change the page.
     */
    private Handler handler;
    private int updateCheckCount = -1;
    /**
     * Created lazily by startPolling and set to null by stopTimer, because a cancelled Timer
     * cannot be scheduled again.
     */
    private Timer pollTimer;
    private boolean checkEnabled = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getHostActivity() == null) return;
        if (getHostActivity() instanceof DeviceUpgradeActivity) {
            deviceItem = ((DeviceUpgradeActivity)getHostActivity()).getDeviceItem();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_for_update, null);

        titleView = view.findViewById(R.id.tv_check);
        hintView = view.findViewById(R.id.tv_hint);
        toastView = view.findViewById(R.id.tv_toast);

        if (titleView != null) {
            String checkMsg = SkinUtils.localize("newadddevice_Checking_the_latest_firmware_");
            titleView.setText(checkMsg);
        }

        applyTextColors();
        applyTheme(view);

        if (hintView != null) {
            // In the Alexa setup flow the hint about the wait is hidden instead of filled in.
            if (FeatureFlags.alexaSetupFlow){
                hintView.setVisibility(View.GONE);
            } else {
                setupHintText();
            }
        }

        LPFontUtils.getInstance().applyTextType(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(toastView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        stopTimer();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.e("FIRMWARE-UPDATE", "check for update +++");
        // Recreated here because onPause sets it to null; it must exist before any path below
        // posts a page change.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // With no device status there is nothing to decide from locally, so the polling timer
        // makes the decision.
        if (deviceItem == null || deviceItem.devStatus == null) {
            startPolling();
            return;
        }

        toastView.setVisibility(View.INVISIBLE);
        updateCheckCount = deviceItem.devStatus.update_check_count;
        Logger.e("FIRMWARE-UPDATE", "UpdateVersion = " + deviceItem.devStatus.hasNewVersion() + ",check for update, oldCheckCount:" + updateCheckCount);

        // A device already in the ota state, or one whose status reports a newer version, goes to
        // the OTA page without asking the cloud.
        if ("ota".equals(deviceItem.devStatus.dev_state)) {
            Logger.e("FIRMWARE-UPDATE", "dev_state:ota ---> ota process");
            proceedToOta();
            return;
        }

        if (deviceItem.devStatus.hasNewVersion()) {
            proceedToOta();
            return;
        }

        // RxLife binds the request to this fragment's lifecycle. A reply goes to
        // handleFwVersionResponse and any error falls back to polling.
        ApiRequest.instance.checkFwVersion(deviceItem).as(RxLife.as(this)).subscribe((respJson -> {
            handleFwVersionResponse(respJson);
        }), (throwable -> {
            onFwVersionError(throwable);
        }));
    }

    /**
     * Handle the response from checkFwVersion.
     */
    private void handleFwVersionResponse(String respJson) {
        Logger.a("FIRMWARE-UPDATE", "checkFwVersion:respJson=" + respJson);
        // The update is skipped and the flow left only for a reply with code 0 and a non-empty
        // result list whose first entry has code 0 and newOta equal to no. A null parse, a
        // non-zero code, an empty list or another newOta value such as yes starts polling instead.
        CheckFWResp resp = GsonUtils.fromJson(respJson, CheckFWResp.class);
        Logger.a("FIRMWARE-UPDATE", "checkFwVersion:resp=" + resp);
        if (resp != null && resp.getCode() == 0 && resp.getResult() != null && !resp.getResult().isEmpty()) {
            CheckFWResp.Result firstResult = resp.getResult().get(0);
            if (firstResult != null && firstResult.getCode() == 0) {
                if (TextUtils.equals(firstResult.getNewOta(), "no")) {
                    proceedToNextPage();
                } else {
                    startPolling();
                }
            } else {
                startPolling();
            }
        } else {
            startPolling();
        }
    }

    /**
     * Handle checkFwVersion request failure, falling back to device status polling.
     */
    private void onFwVersionError(Throwable throwable) {
        Logger.e("FIRMWARE-UPDATE", "checkFwVersion:error=" + throwable);
        startPolling();
    }

    /**
     * Start a background timer that polls the device every 2.5 seconds and moves on after about 20 seconds.
     */
    private void startPolling() {
        // 启动一个timer，实现2.5s间隔，重复查询，查询version update_check_count
        if (pollTimer == null) {
            pollTimer = new Timer();
        }
        // Each call schedules a fresh task whose counter starts at 1, with no initial delay and a
        // 2500 ms period.
        pollTimer.schedule(new TimerTask() {
            AtomicInteger checkCount = new AtomicInteger(1);

            @Override
            public void run() {
                Logger.e("FIRMWARE-UPDATE", "check for update:" + checkCount.get());
                // getAndAdd returns the count before adding, so runs 1 to 8 poll. Run 9, at 8 ×
                // 2500 ms = 20 s, leaves: to the next page when the status reports internet 1,
                // otherwise through the timeout path. Both paths end in exitFlow.
                if (checkCount.getAndAdd(1) > 8) {// 20 sec
                    // proceed to the next page
                    if (deviceItem != null && deviceItem.devStatus != null && deviceItem.devStatus.getInternet() == 1) {
                        proceedToNextPage();
                    } else {
                        proceedOnTimeout();
                    }
                    return;
                }

                // 查询 device property
                if (deviceItem != null && deviceItem.devStatus != null && deviceItem.devStatus.bHasgc4aVer) {
                    // Devices whose status has bHasgc4aVer are checked through their download
                    // status instead of a property query.
                    checkDownloadStatus(deviceItem);
                    return;
                }
                queryDeviceProperty(deviceItem);
            }
        }, 0, 2500);
    }

    /**
     * Also clears pending posts on the handler, so when a proceed method calls this and then
     * posts, only its own page change stays queued.
     */
    private void stopTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reached from the download-status check. It stops polling, builds the timing config from the
     * bundled assets and runs FirmwareUpdater, whose completion and failure both move to the next
     * page. It then retitles the page with the device name.
     */
    private void startUpdate() {

        // With no host or device there is nothing to update, so it goes to the next page.
        if (getHostActivity() == null || deviceItem == null) {
            fallbackToNext();
            return;
        }
        final String deviceName = deviceItem.Name;
        stopTimer();
        OtaConfig baseConfig = OtaConfig.loadFromAssets(getHostActivity());
        // The updater gets the config that parseTimings builds from the asset firmware and MCU
        // versions, not baseConfig itself.
        OtaConfig config = OtaConfig.parseTimings(baseConfig.firmwareVersion, baseConfig.mcuVersion);
        long rebootTime = config.firmwareRebootTime;
        FirmwareUpdater updater = new FirmwareUpdater(deviceItem, config, new FirmwareUpdateListener() {
            @Override
            public void onProgress(OtaStatus status) {

            }

            @Override
            public void onDeviceUpdated(DeviceItem deviceItem) {
                proceedToNextPage();
            }

            @Override
            public void onFailed(OtaStatus status) {
                proceedToNextPage();
            }
        });
        updater.startUpdate();

    if (handler == null)
        return;

        handler.post(() -> updateTitleText(deviceName));
    }

    private void fallbackToNext() {
        proceedToNextPage();
    }

    private void checkDownloadStatus(DeviceItem mDeviceItem) {
        if (mDeviceItem == null) return;
        HttpClientBase client = HttpClientBase.clientForItem(mDeviceItem);
        // The V2 endpoint is requested when useDownloadStatusV2 is set or the device has
        // bHasgc4aVer; otherwise the older endpoint name is used.
        String url = HttpClientBase.baseUrlForItem(mDeviceItem) + "getMvRomDownloadStatus";
        if (FeatureFlags.useDownloadStatusV2) {
            url = HttpClientBase.baseUrlForItem(mDeviceItem) + "getMvRomDownloadV2Status";
        } else {
            if (mDeviceItem.devStatus != null && mDeviceItem.devStatus.bHasgc4aVer) {
                url = HttpClientBase.baseUrlForItem(mDeviceItem) + "getMvRomDownloadV2Status";
            }
        }
        client.get(url, new EmptyCallback() {

            @Override
            public void onFailure(Exception e) {
                Logger.e("FIRMWARE-UPDATE", "getDownloadStatus onFailure " + e.getLocalizedMessage());
                fallbackToNext();
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null && o instanceof HttpResult) {
                    HttpResult result = (HttpResult) o;
                    Logger.e("FIRMWARE-UPDATE", "getDownloadStatus onSuccess " + result.text);
                    OtaStatus otaStatus = OtaStatus.parse(result.text);
                    // Any status other than 8 starts the update. Status 8 does nothing here, so
                    // the timer keeps polling until it runs out.
                    if (otaStatus.getStatus() != 8) {
                        startUpdate();
                    }
                } else {
                    // A reply that is not an HttpResult is handled as a failure and leaves the
                    // flow.
                    onFailure(new Exception("err"));
                }
            }
        });
    }

    private void queryDeviceProperty(DeviceItem deviceItem) {
        if (deviceItem == null) {
            fallbackToNext();
            return;
        }
        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String jsonString, DeviceProperty deviceProperty) {
                // A null property leaves the flow instead of waiting for the next poll.
                if (deviceProperty == null) {
                    fallbackToNext();
                    return;
                }
                Logger.e("FIRMWARE-UPDATE", "requestDeviceProperty update_check_count:" + deviceProperty.update_check_count + "  hasNewVersion:" + deviceProperty.hasNewVersion() + "  dev_state:" + deviceProperty.dev_state);
                // Neither the ota state nor a new version means no decision yet: the callback
                // returns and the next timer run asks again.
                if (!"ota".equals(deviceProperty.dev_state) && !deviceProperty.hasNewVersion()) {
                    return;
                }
                proceedToOta();
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.e("FIRMWARE-UPDATE", "requestDeviceProperty onFailed:" + throwable);
                fallbackToNext();
            }
        });
    }

    private void updateTitleText(String deviceName) {
        if (titleView != null) {
            titleView.setText(SkinUtils.localize("Updating " + deviceName + " speaker"));
        }
        if (hintView != null) {
            hintView.setText(SkinUtils.localize("The latest " + deviceName + " Speaker software is being installed."));
        }
    }

    private void showNextPage() {
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
            toastView.setText("");
        }
        Logger.e("FIRMWARE-UPDATE", "next page");
        exitFlow();
    }

    /**
     * Replaces this page in rl_ota_container with OTA2Fragment or OTAFragment, chosen by
     * useOta2Flow.
     */
    private void showOtaPage() {
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
            toastView.setText("");
        }
        Logger.e("FIRMWARE-UPDATE", "ota page");
        if (FeatureFlags.useOta2Flow) {
            showFragment(new OTA2Fragment(), false);
        } else {
            showFragment(new OTAFragment(), false);
        }
    }

    /**
     * Same steps as showNextPage; only the log line marks the exit as a timeout.
     */
    private void showTimeoutNextPage() {
        if (toastView != null) {
            toastView.setVisibility(View.INVISIBLE);
            toastView.setText("");
        }
        Logger.e("FIRMWARE-UPDATE", "timeout next page");
        exitFlow();
    }

    /**
     * Called from the timer thread and from callbacks. stopTimer comes first so no further poll
     * runs, then the page change is posted to the main thread.
     */
    private void proceedToNextPage() {
        stopTimer();
        if (handler == null) {
            return;
        }
        handler.post(this::showNextPage);
    }

    private void proceedToOta() {
        stopTimer();
        if (handler == null) {
            return;
        }
        handler.post(this::showOtaPage);
    }

    private void exitFlow() {
        if (getHostActivity() == null) return;
        exitOta();
    }

    private void setupHintText() {
        String fullHint = SkinUtils.localize("newadddevice_It_may_take_____");
        String colorHex = HtmlImageUtils.colorToHex(ThemeColors.accentColor);
        String duration = SkinUtils.localize("newadddevice_20_s");//20 sec
        // fullHint is used as a format pattern. Its argument is the localized duration wrapped in
        // a font tag of the accent colour. toString on the parsed HTML keeps only the plain text,
        // so the visible colour comes from the builder's highlight of that duration.
        CharSequence htmlHint = Html.fromHtml(String.format(fullHint, "<font color='" + colorHex + "'>" + duration + "</font>"));

        LinkTextBuilder builder = new LinkTextBuilder();
        builder.setFullText(htmlHint.toString());
        builder.setHighlight(duration, ThemeColors.accentColor);
        builder.setUnderline(false);
        builder.setClickListener(null);

        SkinTextHelper.setTextWithSlot(hintView, builder.build(), -1);
        // Highlight colour 0 is transparent, so touching the text shows no tint.
        // LinkMovementMethod is what lets spans in the text receive touches.
        hintView.setHighlightColor(0);
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void proceedOnTimeout() {
        stopTimer();
        if (handler == null) {
            return;
        }
        handler.post(this::showTimeoutNextPage);
    }

    private void applyTextColors() {
        if (titleView != null) titleView.setTextColor(ThemeColors.cardColor);
        if (hintView != null) hintView.setTextColor(ThemeColors.dividerColor);
    }
}
