/*
 * Runs the connecting step of the direct setup flow. On first view creation it sends the chosen
 * network and password to the device through WifiConnector.connectAp. Once that request succeeds,
 * it starts a loop on an io thread that looks up the device by uuid every 2 seconds. The loop ends
 * by switching the host activity to the success, change-Wi-Fi or failed step. The fields waiting,
 * waitStartTime and needSetNetwork are shared between that loop and the property callbacks it
 * triggers. onResume can start a pending wait once, when the activity's static directMode flag is
 * set.
 */
package com.galsaza.view.pagesmsccontent.easylink.directez4;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.WifiConnector;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.DirectSetupReporter;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.UiText;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.FeatureFlags;
import config.ThemeColors;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.teleal.cling.protocol.DiscoveryRecords;

public class FragDirectEZ4Connecting extends FragDirectLinkBase {
    /**
     * Inflated only once per fragment instance, so a recreated view reuses it without rerunning
     * initViews and without sending a second connect request.
     */
    private View rootView = null;
    private TextView keepRouterText;
    private TextView connectingText;
    private TextView label1Text;
    private TextView label2Text;
    private String ssid;

    LinkDeviceAddActivity activity = null;
    DeviceItem deviceItem = null;
    /**
     * Empty until generateRandomCode fills it with 16 digits; after that the same code is returned
     * on every call.
     */
    String randomCode = "";

    /**
     * Loop guard for waitDeviceOnline. It is set true when the loop starts and cleared by each
     * exit path, including the property callbacks that may run on another thread.
     */
    private boolean waiting = false;
    /**
     * Base time, from elapsedRealtime, for the 20-second and 90-second checks. It is reset when
     * the loop starts and again when setPlaybackMode is sent.
     */
    long waitStartTime = 0;
    /**
     * Lets setPlaybackMode be sent at most once per run of waitDeviceOnline; each run sets it back
     * to true.
     */
    boolean needSetNetwork = true;
    CompositeDisposable disposables = new CompositeDisposable();

    public void applySkin() {
        applyFonts();
        applyTheme();
    }

    private void startApConnect() {
        // Without a host activity there is no password to read, so no connection is attempted.
        if (this.getHostActivity() == null) {
            return;
        }

        String pwd = ((LinkDeviceAddActivity) this.getHostActivity()).wifiPassword;
        // apScanItem is a static set by an earlier step of the flow; the password comes from the
        // host activity instance.
        connectAp(LinkDeviceAddActivity.apScanItem, pwd);
    }

    private void connectAp(final ApScanItem item, String pwd) {
        // On success, polling begins. On failure, the fail page is shown only when
        // FeatureFlags.directEzEnabled is true; otherwise the failure is just logged and the page
        // stays as it is.
        WifiConnector.connectAp(deviceItem, item, pwd, new EmptyCallback() {
            @Override
            public void onSuccess(Object oj) {
                super.onSuccess(oj);
                HttpResult result = (HttpResult) oj;
                // The result may be null; it is used only for logging, and polling starts either
                // way.
                if (null != result) {
                    Logger.info("DirectConnect", "FragDirectEZ4Connect:onSuccess: connectAp onSuccess " + result.text);
                }

                startWaitingOnline();
            }

            @Override
            public void onFailure(Exception paramException) {
                super.onFailure(paramException);
                Logger.error("DirectConnect", "FragDirectEZ4Connect:onFailure: connectAp onFailure: " + paramException);

                if (FeatureFlags.directEzEnabled) {
                    LinkDeviceAddActivity.wifiConnected = false;
                    toFailPage();
                }
            }
        });
    }

    // 16 random decimal digits, reused once generated
    private String generateRandomCode() {
        // Together with the length check below, this rebuilds the code whenever it is not exactly
        // 16 characters long, so an empty field gets filled and a filled one is kept.
        if (randomCode == null) {
            randomCode = new String();
        }

        if (randomCode == null || randomCode.length() != 16) {
            randomCode = "";
            for (int i = 0; i < 16; i++) {
                // Math.random() lies in [0, 1), so multiplying by 10 and flooring gives one digit
                // from 0 to 9. For example, 0.73 becomes 7.
                int n = (int) Math.floor(Math.random() * 10);
                randomCode += String.valueOf(n);
            }
        }

        return randomCode;
    }

    /**
     * Checks whether the phone is still on the target network by comparing its current SSID with
     * apScanItem.SSID, which is turned from a hex string into bytes and then into a String using
     * the platform charset.
     */
    private boolean isPhoneConnected() {
        String curSsid = WifiUtils.getCurrentSSID();

        ApScanItem item = LinkDeviceAddActivity.apScanItem;
        // Requires apScanItem to be set by the earlier step.
        String destSSID = new String(ConvertUtils.hexString2Bytes(item.SSID));
        boolean isPhoneConnectSuccess = TextUtils.equals(curSsid, destSSID);
        Logger.info("DirectConnect", "FragDirectEZ4Connect:isPhoneConnectSuccess:phoneConnectSuccess=" + isPhoneConnectSuccess);

        return isPhoneConnectSuccess;
    }

    /**
     * Returns true only when the device reports an essid equal to the target network name; a null
     * device or a device with no status returns false.
     */
    private boolean isEssidMatched(DeviceItem item) {
        if (item == null || item.devStatus == null) {
            return false;
        }

        String essid = item.devStatus.essid;
        String destSSID = new String(ConvertUtils.hexString2Bytes(LinkDeviceAddActivity.apScanItem.SSID));

        boolean isDirectConnectWithPhone = TextUtils.equals(essid, destSSID);

        if (isDirectConnectWithPhone) {
            Logger.debug("DirectConnect",
                    "FragDirectEZ4Connect:essid=" + essid + ",destSSID=" + destSSID + ":phone direct connect, equal, wait");
        } else {
            Logger.error("DirectConnect",
                    "FragDirectEZ4Connect:essid=" + essid + ",destSSID=" + destSSID + ":phone direct connect, not equal, failed");
        }

        return isDirectConnectWithPhone;
    }

    /**
     * The 6-second pause happens before the timers start, so the 90-second limit is counted from
     * after it. An exception thrown here, such as the null-device check or an interrupt during
     * sleep, reaches the Single's error handler.
     */
    private void waitDeviceOnline(SingleEmitter e) throws InterruptedException {
        waiting = true;

        Thread.sleep(6000);

        this.needSetNetwork = true;
        this.waitStartTime = SystemClock.elapsedRealtime();
        if (this.deviceItem == null) {
            throw new IllegalArgumentException("FragDirectEZ4Connecting deviceItem is Null!!!");
        }

        final String uuid = this.deviceItem.uuid;

        Logger.debug("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline start [thread:" + Thread.currentThread().getId() + "]");
        // Each pass takes about 2 seconds plus the time its lookups take. For example, a device
        // that shows up after 30 seconds is seen within about one more pass.
        while (waiting) {
            long duration = SystemClock.elapsedRealtime() - waitStartTime;
            // After 90 seconds without success, one of two reports is sent, chosen by whether
            // DiscoveryRecords holds the uuid (4 if it does, 2 if not), and then the fail page is
            // shown.
            if (duration >= 90000) {
                if (DiscoveryRecords.getInstance().contains(uuid)) {
                    DirectSetupReporter.INSTANCE.reportDirectSetup(0, 4, deviceItem);
                } else {
                    DirectSetupReporter.INSTANCE.reportDirectSetup(0, 2, deviceItem);
                }
                toFailPage();
                waiting = false;
                break;
            }

            // The lookup is repeated on each pass because the device may appear in DeviceManager
            // at any time.
            final DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(uuid);

            // After 20 seconds with no device found, the loop checks the phone. If the phone has
            // left the target network, it goes to the change-Wi-Fi page; if not, waiting goes on.
            // For example, at 22 seconds with no device and a different phone SSID, the loop
            // exits.
            if (SystemClock.elapsedRealtime() - waitStartTime >= 20000 && device == null) {
                if (!isPhoneConnected()) {
                    toChangeWiFiPage();
                    waiting = false;
                    break;
                }
            }

            if (device != null) {
                // The found device is stored as the application's lastDevice and the activity's
                // current device on every pass where it is found.
                WAApplication.applicationInstance.lastDevice = device;
                ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(device);

                Logger.debug("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline find != null");
                // When this AP check is true, the device's properties are loaded asynchronously
                // and the loop keeps running, so a new load may be started every 2 seconds while
                // earlier ones are still pending.
                if (WifiUtils.Companion.isZentaliaAp()) {
                    Logger.debug("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline is ZentaliaAp");
                    DeviceActions.loadDeviceProperty(device, new DeviceActions.DevicePropertyCallback() {
                        @Override
                        public void onSuccess(String response, DeviceProperty property) {
                            Logger.debug("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline:getStatusEx: response=" + response);

                            // Only a netstat of 2 together with an SSIDStrategy of "2" leads to
                            // sending the network setting.
                            if ((property.netstat == 2) && TextUtils.equals(property.SSIDStrategy, "2")) {
                                Logger.info("DirectConnect", "FragDirectEZ4Connect:setNetWork");
                                // The guard stops later property responses from sending
                                // setPlaybackMode again during the same wait.
                                if (FragDirectEZ4Connecting.this.needSetNetwork) {
                                    FragDirectEZ4Connecting.this.needSetNetwork = false;
                                    //start from set network, update time
                                    FragDirectEZ4Connecting.this.waitStartTime = SystemClock.elapsedRealtime();
                                    // The random code from generateRandomCode is sent to the
                                    // device. Both outcomes are only logged, and the loop keeps
                                    // polling after the timer reset.
                                    DeviceActions.setPlaybackMode(device, generateRandomCode(), new EmptyCallback() {
                                        @Override
                                        public void onSuccess(Object oj) {
                                            super.onSuccess(oj);
                                            Logger.info("DirectConnect", "FragDirectEZ4Connect:setNetWork success");
                                        }

                                        @Override
                                        public void onFailure(Exception paramException) {
                                            super.onFailure(paramException);
                                            Logger.info("DirectConnect", "FragDirectEZ4Connect:setNetWork failed");
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable arg0) {
                            Logger.error("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline essid:"
                                    + (device.devStatus != null ? device.devStatus.essid : null));
                            // With no status there is nothing to compare, so this pass ends and
                            // the loop tries again.
                            if (device.devStatus == null) {
                                return;
                            }

                            // Success needs both netstat 2 and an essid that matches the target
                            // network; clearing waiting ends the loop at its next check.
                            if ((device.devStatus.netstat == 2) && isEssidMatched(device)) {
                                toSuccessPage();
                                waiting = false;
                            }
                        }
                    });
                } else {
                    // On this path the status already held in DeviceItem is checked right away,
                    // with no property request.
                    Logger.debug("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline is not ZentaliaAp");
                    if (device.devStatus != null) {
                        if ((device.devStatus.netstat == 2) && isEssidMatched(device)) {
                            toSuccessPage();
                            waiting = false;
                        }
                    }
                }
            } else {
                Logger.debug("DirectConnect", "FragDirectEZ4Connect:waitDeviceOnline find == null");
            }

            // This 2-second sleep sets the polling interval between passes.
            Thread.sleep(2000);
        }
    }

    /**
     * The static directMode flag is cleared before the wait starts, so a later resume does not
     * start a second loop.
     */
    private void checkPendingWait() {
        if (LinkDeviceAddActivity.directMode) {
            LinkDeviceAddActivity.directMode = false;
            startWaitingOnline();
        }
    }

    /**
     * All three navigation helpers do nothing when activity is null. They can be called from the
     * io thread inside the wait loop.
     */
    private void toChangeWiFiPage() {
        Logger.info("DirectConnect", "FragDirectEZ4Connect:toChangeWiFiPage: toChangeWiFiPage");
        if (activity == null)
            return;
        activity.showFragment(new FragDirectEZ4ChangePhoneWiFi(), true);
    }

    private void toFailPage() {
        Logger.info("DirectConnect", "FragDirectEZ4Connect:toFailPage: toFailPage");

        if (activity == null)
            return;
        // Moves to the failed step of the activity's step list.
        activity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECT_FAILED);
    }

    private void toSuccessPage() {
        Logger.info("DirectConnect", "FragDirectEZ4Connect:toSuccessPage: toSuccessPage");

        if (activity == null)
            return;
        activity.switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_SUCCESS);
        // The success report is sent only after the step switch, so it is skipped when activity is
        // null.
        DirectSetupReporter.INSTANCE.reportDirectSetup(1, 0, this.deviceItem);
    }

    private void applyTheme() {
        if (connectingText != null) {
            connectingText.setTextColor(ThemeColors.cardColor);
        }

        if (label1Text != null) {
            label1Text.setTextColor(ThemeColors.dividerColor);
        }

        // applyStepStyle comes from FragDirectLinkBase and styles the shared step views in
        // rootView.
        applyStepStyle(rootView);
    }

    private void applyFonts() {
        // Fonts are applied only when the fonts feature flag is on; label2Text is left unchanged.
        if (FeatureFlags.fontsEnabled) {
            FontApplier.getInstance().applyFont(keepRouterText, FontConfig.getInstance().getDefaultFont());
            FontApplier.getInstance().applyFont(connectingText, FontConfig.getInstance().getDefaultFont());
            FontApplier.getInstance().applyFont(label1Text, FontConfig.getInstance().getDefaultFont());
        }
    }

    /**
     * Fills in all text, highlights the network name in label2Text, then starts the connection.
     * The connection starts only when the application has a lastDevice.
     */
    public void initViews() {
        connectingText = rootView.findViewById(R.id.txt_connecting);
        label1Text = rootView.findViewById(R.id.txt_label1);

        keepRouterText = rootView.findViewById(R.id.tv_label0);
        label2Text = rootView.findViewById(R.id.txt_label2);

        if (this.keepRouterText != null) {
            this.keepRouterText.setText(SkinUtils.localize("adddevice_Keep_your_router__phone__and_device_close_to_each_other_"));
        }

        setNextVisibleOrInvisible(rootView, false);
        setPrevVisibleOrInvisible(rootView, false);

        setTitleText(rootView, UiText.translate("adddevice_CONNECTING"));
        SkinTextHelper.setTextWithSlot(connectingText, SkinUtils.localize("adddevice_Connecting___"), 0);
        label1Text.setText(SkinUtils.localize("adddevice_Please_wait__it_might_take_a_minute_"));

        ssid = "";
        ApScanItem item = LinkDeviceAddActivity.apScanItem;
        if (item != null) {
            ssid = SsidUtils.decodeSsid(item.SSID);
        }

        String strFormat = SkinUtils.localize(SkinUtils.localize("adddevice_The_speaker_is_connecting_to_network_________"));
        String str = String.format(strFormat, ssid);
        // The span is added only when the name is found after index 0. A missing name (-1) or an
        // empty name (index 0) gets no span. For example, a name of length 4 found at index 10
        // colors characters 10 to 13.
        int start = str.indexOf(ssid);
        SpannableString spanStr = new SpannableString(str);
        if (start > 0) {
            // The span only recolors the network name with highlightColor and removes the
            // underline; its onClick does nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.highlightColor);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                }
            };

            spanStr.setSpan(clickableSpan, start, start + ssid.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        label2Text.setText(spanStr);
        // A transparent highlight means tapping the name shows no background. LinkMovementMethod
        // lets the ClickableSpan receive touches.
        label2Text.setHighlightColor(0);
        label2Text.setMovementMethod(LinkMovementMethod.getInstance());

        WAApplication app = WAApplication.applicationInstance;
        // deviceItem is the device whose uuid the wait loop later looks for.
        deviceItem = app.lastDevice;
        if (deviceItem == null)
            return;
        startApConnect();
    }

    public void setupExtras() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity is read on each view creation, because the navigation helpers depend
        // on it.
        activity = (LinkDeviceAddActivity) this.getHostActivity();

        // initViews, and with it the connect request, runs only when there is no cached view yet.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_directez3_connecting, null);
            initViews();
            setupExtras();
            applySkin();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keep-screen-on flag is held only while the page is in the foreground; onResume adds
        // it back.
        getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs after the screen flag is set, so a pending wait starts each time the page comes
        // back to the front.
        checkPendingWait();
    }

    /**
     * Runs waitDeviceOnline on an io thread, with the subscription tied to this fragment's
     * lifecycle through RxLife. The loop itself navigates, so errors, such as the null-device
     * exception, are only logged here.
     */
    void startWaitingOnline() {
        Single.create((e) -> {
            waitDeviceOnline(e);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(com.rxjava.rxlife.RxLife.as(this))
                .subscribe((item) -> {
                    Logger.debug("DirectConnect",
                            "[thread:" + Thread.currentThread().getId() + "] FragDirectEZ4Connect:waitDeviceOnline success:");
                }, (e) -> {
                    Logger.error("DirectConnect",
                            "[thread:" + Thread.currentThread().getId() + "] FragDirectEZ4Connect:waitDeviceOnline Error:" + e);
                });
    }
}
