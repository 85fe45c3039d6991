/*
 * Runs a second variant of the smart-link provisioning wait screen. Here linking starts from
 * onCreateView, and the first DEVICE_ON_LINE notice stops it and opens a device-status fragment
 * carrying the device's IP and UUID. A one-second ticker sends UPnP searches and fills a progress
 * wheel. When it passes the scan timeout it restarts the device search, shows a timeout toast and
 * switches to the retry step. Pausing only sets a flag, which makes later ticks stop linking. On
 * resume, if the screen was paused and no device was found, the fragment builds a new link manager
 * and starts again.
 */
package com.galsaza.view.pagesmsccontent.doss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravevan.library.smartlinkver2.NotifyType;
import com.bravevan.library.smartlinkver2.SmartLinkCallback;
import com.bravevan.library.smartlinkver2.SmartLinkManager;
import com.bravevan.library.smartlinkver2.matcheasylink.ssdp.ProductType;
import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;
import com.galsaza.action.easylink.EasylinkStopper;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.EasyLinkTimeouts;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkDeviceStatus;
import com.zalsabex.SkinUtils;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AppNotifier;
import org.teleal.cling.model.message.header.SearchTargetHeader;

public class FragEasyLinkConfig_Doss extends FragEasyLinkBackBase implements Observer {

    private View rootView = null;

    // 圆形进度
    private ProgressWheel progressWheel = null;

    // 进度项里面的进度设置
    private ProgressBar progressBar = null;
    private TextView settingsButton = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; progress updates and the
     * status fragment are posted through it.
     */
    Handler handler = new Handler();

    TextView configNetText;
    /**
     * Static, so one manager is shared by every instance of this class; each replacement releases
     * the previous one first.
     */
    public static SmartLinkManager smartLinker;
    TextView hintText;
    TextView progressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused if the view is recreated, yet each call runs initViews and
        // resumeLinking again, starting a new run.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_doss, null);
        }

        initViews();
        bindSettingsButton();
        applyProgressColors();
        bindButtons(rootView);

        // Linking starts from onCreateView; onResume restarts it only after a pause.
        resumeLinking();

        return rootView;
    }

    public void bindSettingsButton() {
        if (settingsButton != null) {
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopConfig();
                    ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
                }
            });
        }
    }


    public void onConfigIdle() {

    }


    public void applyProgressColors() {
        progressWheel.setTextColor(Color.BLACK);
        progressWheel.setBarColor(Color.RED);
        progressWheel.setRimColor(Color.LTGRAY);
        onConfigIdle();
    }

    /**
     * Unlike the other labels, txt_wait is used without a null check, so the layout must contain
     * it.
     */
    public void initViews() {

        configNetText = (TextView) rootView.findViewById(R.id.txt_config_net);
        TextView waitText = (TextView) rootView.findViewById(R.id.txt_wait);

        if (null != configNetText)
            configNetText.setText(SkinUtils.localize("Configuring your network"));

        hintText = (TextView) rootView.findViewById(R.id.tv_label1);
        if (null != hintText)
            hintText.setText(SkinUtils.localize("Please complete the operation within 1 minute"));

        progressText = (TextView) rootView.findViewById(R.id.progress_text);
        if (null != progressText)
            progressText.setText(SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

        waitText.setText(SkinUtils.localize("devicelist_Please_wait"));

        // 圆形进度条
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.dev_search_progressbar);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_ezlink);

        setPrevText(rootView, SkinUtils.formatTitle(SkinUtils.localize("adddevice_BACK")));
        setNextText(rootView, SkinUtils.formatTitle(SkinUtils.localize("adddevice_NEXT")));
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);

        // Any earlier manager is released before a fresh one is bound to the host activity.
        if (smartLinker != null) {
            smartLinker.release();
            smartLinker = null;
        }

        smartLinker = new SmartLinkManager(getHostActivity());
    }

    @Override
    public void onDestroy() {
        AppNotifier.getInstance().deleteObserver(FragEasyLinkConfig_Doss.this);
        if (smartLinker != null) {
            smartLinker.release();
            smartLinker = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Linking is not stopped here; the ticker sees this flag on its next tick and calls
        // stopConfig.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppNotifier.getInstance().addObserver(FragEasyLinkConfig_Doss.this);
        // Restarts only after a pause with no device found; the resume that follows onCreateView
        // does nothing here because paused is still false.
        if (paused && !deviceConnected.get()) {
            if (smartLinker != null) {
                smartLinker.release();
            }
            smartLinker = new SmartLinkManager(getHostActivity());
            resumeLinking();
        }
    }


    /**
     * One-second progress ticker; cancelled by stopConfig and by update when a device comes
     * online.
     */
    Timer uiTimer = null;
    long startTime = 0;
    private boolean paused = false;


    final Runnable startConfigTask = new Runnable() {
        @Override
        public void run() {

            // A restart cancels the previous ticker first so two tickers never run at once.
            if (null != uiTimer) {
                uiTimer.cancel();
            }

            Logger.log("MUZO-UI", "ezlink start ssdp:easylink");
            requestUpnpSearch();

            startTime = System.currentTimeMillis();
            uiTimer = new Timer();
            uiTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {

                    // While paused, each tick calls stopConfig again and then still updates
                    // progress.
                    if (paused) {
                        stopConfig();
                    }
                    onProgressTick();
                }
            }, 0, 1000);


            startTime = System.currentTimeMillis();
            // Cleared so that the first DEVICE_ON_LINE notice of this run is accepted in update.
            deviceConnected.set(false);

            String config = ((LinkDeviceAddActivity) getHostActivity()).getWifiPassword();
            smartLinker.setProductType(ProductType.MAINMUZO);

            // The result map goes to AppNotifier.publish, and update reacts to the
            // AppNotifier.Notice objects that observers receive.
            smartLinker.setCallback(new SmartLinkCallback() {
                @Override
                public void onSmartLinkResult(Map ret) {
                    AppNotifier.getInstance().publish(ret);
                }
            });

            smartLinker.start(config);
        }
    };


    // upnp 事件的监听
    @Override
    public synchronized void update(Observable observable, Object data) {
        if (data instanceof AppNotifier.Notice) {
            AppNotifier.Notice event = (AppNotifier.Notice) data;

            NotifyType notifyType = event.getType();
            boolean currentIsConnected = deviceConnected.get();

            if (notifyType == NotifyType.DEVICE_ON_LINE && !currentIsConnected) {

                deviceConnected.set(true);

                stopConfig();

                // 获取到设备的IP地址
                Map<String, String> ret = event.getData();
                String deviceUUID = ret.get("UUID");
                String deviceIP = ret.get("IP");

                // The notice data must hold a SECURITY_MODE entry, because toString is called on
                // it directly.
                EasylinkStopper.stopEasylink(deviceIP, ret.get("SECURITY_MODE").toString());

                Logger.log("MUZO-UI", "ezlink 收到设备IP，关闭  uitimer");

                // Nulling the field marks that no ticker is running, so the next start has nothing
                // to cancel.
                if (uiTimer != null) {
                    uiTimer.cancel();
                    uiTimer = null;
                }

                connectDevice(deviceIP, deviceUUID);
            }
        }
    }


    /**
     * Runs on the handler's thread and hands the IP and UUID to a new status fragment shown by the
     * host activity; any exception shows the host's link error instead.
     */
    private void connectDevice(final String ip, final String uuid) {
        final Runnable connectTask = new Runnable() {
            @Override
            public void run() {

                try {

                    FragEasyLinkDeviceStatus deviceStatus = new FragEasyLinkDeviceStatus();
                    deviceStatus.setDeviceIp(ip);
                    deviceStatus.setDeviceUuid(uuid);

                    Logger.log("MUZO-UI", "ezlink link device status");

                    // 检查设备状态
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(deviceStatus, true);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (getHostActivity() != null) {
                        ((LinkDeviceAddActivity) getHostActivity()).showLinkError();
                    }
                }
            }
        };

        handler.post(connectTask);
    }

    // 是否已发现设备
    private AtomicBoolean deviceConnected = new AtomicBoolean(false);

    /**
     * Called straight from the ticker thread in onProgressTick, not through the handler; it
     * switches only when the host is a LinkDeviceAddActivity.
     */
    private void showRetryStep() {
        if (getHostActivity() == null) {
            return;
        }
        if (getHostActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
        }
    }

    /**
     * The wheel's maximum is set to the scan timeout and its progress to the elapsed time, so
     * reaching half the timeout fills half the wheel.
     */
    private void onProgressTick() {
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > EasyLinkTimeouts.scanTimeout) {
            // 显示错误,提示重试
            Logger.log("MUZO-UI", "ezlink MAX_DURATION 超时 停止发  ssdp:easylink  ，恢复 ssdp:wiimudevice");

            // 恢复 ssdp:wiimudevice 扫描
            WAApplication.applicationInstance.serviceCoordinator.getDeviceSearcher().searchWiimuDevices();

            stopConfig();

            if (getHostActivity() != null) {
                String text = SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, text);
            }

            showRetryStep();

        } else {
            handler.post(new Runnable() {
                public void run() {
                    progressWheel.setMaxProgressStandard(EasyLinkTimeouts.scanTimeout);
                    progressWheel.setProgressStardard((int) elapsed);

                    int prog = progressWheel.currentProgress();
                    // The label is left unchanged while progress is still zero, as on the first
                    // tick.
                    if (prog != 0) {
                        progressWheel.setText(prog + "%");
                    }
                }
            });

            // Each tick before the timeout sends another UPnP search.
            requestUpnpSearch();
        }
    }


    /**
     * upnp上发送 ssdp:easylink 的发现请求
     */
    private void requestUpnpSearch() {
        AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
        if (null != upnpService) {
            upnpService.getControlPoint().search(new SearchTargetHeader());
        }
    }

    /**
     * The paused flag is cleared before the thread starts, so the new ticker does not stop linking
     * on its first tick.
     */
    private void resumeLinking() {
        paused = false;
        launchConfigThread();
    }


    private void launchConfigThread() {
        new Thread(startConfigTask).start();
    }


    /**
     * Here release is called before stop, reset and close; the static reference is kept, so
     * resetConfig or onDestroy must drop it.
     */
    private void stopConfig() {

        AppNotifier.getInstance().deleteObserver(this);
        if (null != uiTimer) {
            uiTimer.cancel();
        }

        if (null != smartLinker) {
            smartLinker.release();
            smartLinker.stop();
            smartLinker.reset();
            smartLinker.close();
        }
    }

    /**
     * Used by the back button: besides stopping, it drops the shared manager so the next screen
     * builds its own.
     */
    private void resetConfig() {
        AppNotifier.getInstance().deleteObserver(this);
        stopConfig();
        if (null != smartLinker) {
            smartLinker.release();
            smartLinker = null;
        }
    }


    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        resetConfig();

        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
    }


    /**
     * For a message whose what is 1 it waits 1000 ms, then finishes the host activity and opens
     * the music pages activity with single-top; other messages only reach the base handler.
     */
    private Handler navigationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A new Handler here binds to the looper of the thread running handleMessage.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityStack.getInstance().finishActivity(getHostActivity());
                        Intent intent = new Intent(getHostActivity(), MusicContentPagersActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getHostActivity().startActivity(intent);
                        getHostActivity().finish();
                    }
                }, 1000);
            }
        }
    };
}
