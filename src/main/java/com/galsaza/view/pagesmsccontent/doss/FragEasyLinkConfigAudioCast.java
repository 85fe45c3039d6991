/*
 * Runs the wait screen for smart-link Wi-Fi provisioning. On resume the fragment registers with
 * the app-wide AppNotifier and starts a background thread. That thread starts the shared
 * SmartLinkManager with the host activity's Wi-Fi password and a one-second progress ticker. Link
 * results are republished through the notifier and arrive in update. There the first
 * DEVICE_ON_LINE notice stops provisioning and passes the device's UUID and IP to a two-second
 * poll, which waits for DeviceManager to list that UUID at that IP. A match, the 40-second poll
 * limit or the overall scan timeout each move the host activity to a success or retry step through
 * the main handler.
 */
package com.galsaza.view.pagesmsccontent.doss;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.easylink.EasyLinkTimeouts;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AppNotifier;
import org.teleal.cling.model.message.header.SearchTargetHeader;

/**
 * easylink配网等待页面
 */
public class FragEasyLinkConfigAudioCast extends FragEasyLinkBackBase  implements Observer {

    private View rootView = null;

    // 圆形进度
    private ProgressWheel progressWheel = null;

    // 进度项里面的进度设置
    private ProgressBar progressBar = null;
    private TextView settingsButton = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; the timer tasks post their
     * view updates and step switches through it.
     */
    Handler handler = new Handler();

    private TextView configNetText;
    private TextView searchPromptText;
    private TextView emailText;
    private TextView waitText;

    /**
     * Static, so one manager is shared by every instance of this class; code that replaces it
     * calls release on the old one before dropping the reference.
     */
    public static SmartLinkManager smartLinker;

    /**
     * Set only by onPrevClicked and cleared by initViews; once true, startDeviceCheck,
     * onDeviceConnected and postRetryStep return before switching steps.
     */
    private boolean isStopped = false;

    /**
     * Poll timer created by startDeviceCheck; stopConfig does not touch it, so only its own task
     * and onDestroy cancel it.
     */
    private Timer checkTimer = null;

    // 是否已发现设备
    private AtomicBoolean deviceConnected = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if the view is recreated, but initViews still runs
        // each time and so replaces the link manager.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_audiocast, null);
        }

        initViews();
        bindSettingsButton();
        applyProgressColors();
        bindButtons(rootView);

        return rootView;
    }

    /**
     * Provisioning is stopped before leaving for the settings step, so the progress ticker and
     * link manager are halted first.
     */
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

    public void applyProgressColors() {
        progressWheel.setTextColor(Color.BLACK);
        progressWheel.setBarColor(Color.RED);
        progressWheel.setRimColor(Color.LTGRAY);
    }

    /**
     * Clears isStopped so a new run can switch steps again, fills each label only if the layout
     * has it, hides Next, and ends with a fresh link manager bound to the host activity.
     */
    public void initViews() {
        isStopped = false;
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.dev_search_progressbar);
        configNetText = (TextView) rootView.findViewById(R.id.txt_config_net);
        waitText = (TextView) rootView.findViewById(R.id.txt_wait);
        searchPromptText = (TextView) rootView.findViewById(R.id.dev_search_prompt);
        emailText = (TextView) rootView.findViewById(R.id.dev_search_email);
        if (null != emailText) {
            emailText.setText(SkinUtils.localize("support@speaker.example"));
        }
        if (null != searchPromptText)
            searchPromptText.setText(SkinUtils.localize("If you listen AudioCast error tone, please return and re-operation."));
        if (null != waitText)
            waitText.setText(SkinUtils.localize("devicelist_Please_wait"));
        if (null != configNetText)
            configNetText.setText(SkinUtils.localize("Configuring your AudioCast network"));
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_ezlink);
        setNextText(rootView, SkinUtils.localize("adddevice_NEXT"));
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);

        if (smartLinker != null) {
            smartLinker.release();
            smartLinker = null;
        }

        smartLinker = new SmartLinkManager(getHostActivity());
    }

    @Override
    public void onDestroy() {
        AppNotifier.getInstance().deleteObserver(FragEasyLinkConfigAudioCast.this);
        stopConfig();
        // stopConfig leaves the poll timer alone, so it has to be cancelled here or a running poll
        // would keep searching after the fragment is gone.
        if (null != checkTimer) {
            checkTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause halts provisioning; onResume then starts a complete new run with a new start
        // time.
        stopConfig();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration comes before startLinking so that results published by the link callback
        // reach update.
        AppNotifier.getInstance().addObserver(FragEasyLinkConfigAudioCast.this);
        // 开始配网
        startLinking();
    }

    /**
     * One-second progress ticker; cancelled by stopConfig and replaced on every start.
     */
    Timer progressTimer = null;
    long startTime = 0;

    final Runnable startConfigTask = new Runnable() {
        @Override
        public void run() {

            // A restart cancels the previous ticker first, so two tickers never advance the same
            // wheel.
            if (null != progressTimer) {
                progressTimer.cancel();
            }

            // startTime is set before the timer is scheduled with zero delay, so the first tick
            // reads the current start time.
            startTime = System.currentTimeMillis();
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    onProgressTick();
                }
            }, 0, 1000);


            // Cleared so that the first DEVICE_ON_LINE notice of this run is accepted in update.
            deviceConnected.set(false);

            String config = ((LinkDeviceAddActivity) getHostActivity()).getWifiPassword();
            smartLinker.setProductType(ProductType.MAINMUZO);


            // The result map goes to AppNotifier.publish, and update reacts to the
            // AppNotifier.Notice objects that observers then receive.
            smartLinker.setCallback(new SmartLinkCallback() {
                @Override
                public void onSmartLinkResult(Map ret) {
                    AppNotifier.getInstance().publish(ret);
                }
            });

            smartLinker.start(config);
        }
    };


    /**
     * Set by startDeviceCheck with a "uuid:" prefix and read on each poll tick.
     */
    String targetUuid = "";


    /**
     * The device search runs before the isStopped check, so it is triggered even after the user
     * has gone back.
     */
    private void startDeviceCheck(final String uuid, final String ip) {

        Logger.log("EZLINK", "收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);


        WAApplication.applicationInstance.serviceCoordinator.getDeviceSearcher().searchWiimuDevices();

        if (isStopped) {
            return;
        }

        // For example "abc" becomes "uuid:abc", while "uuid:abc" is kept; because contains is
        // used, a value holding "uuid:" anywhere is kept as it is.
        if (!uuid.contains("uuid:")) {
            this.targetUuid = "uuid:" + uuid;
        } else {
            this.targetUuid = uuid;
        }

        // The 40000 ms limit is measured from this moment, not from the start of provisioning.
        final long startMillis = System.currentTimeMillis();

        // 接收到IP后，开始查找同步的UUID
        if (checkTimer != null) {
            checkTimer.cancel();
        }
        checkTimer = new Timer();
        // The first tick runs at once and then one every 2000 ms, so the limit allows about twenty
        // polls.
        checkTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // 检测持续时间
                long nowMillis = System.currentTimeMillis();
                // On timeout the timer cancels itself and shows the retry step, then returns
                // without searching again.
                if (nowMillis - startMillis > 40000L) {
                    Logger.log("EZLINK", "MAX_CHECKING_DURATION  超时");
                    if (checkTimer != null) {
                        checkTimer.cancel();
                    }
                    // 显示重试引导
                    postRetryStep();
                    return;
                }

                DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(targetUuid);
                if (null != deviceItem) {
                    // The UUID and the IP announced in the online notice must both match; the same
                    // UUID at another address keeps the poll going.
                    if (deviceItem.IP.equals(ip)) {
                        // UUID指定的设备已经扫描到， 设备上线成功！可以跳转进入下一个步骤
                        Logger.log("EZLINK", "设备上线了 connected  " + deviceItem.ssidName);
                        if (checkTimer != null) {
                            checkTimer.cancel();
                        }
                        // There is no return after this call, so this last tick still falls
                        // through to one more device search.
                        onDeviceConnected(deviceItem);
                    }
                }


                // 主动触发刷新
                WAApplication.applicationInstance.serviceCoordinator.getDeviceSearcher().searchWiimuDevices();
            }
        }, 0, 2000);
    }


    /**
     * Runs on the poll timer thread: the device is stored on the host activity there, and only the
     * step switch is posted to the handler.
     */
    private void onDeviceConnected(final DeviceItem deviceItem) {

        if (isStopped) {
            return;
        }

        ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(deviceItem);

        if (null == handler) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // 显示配网成功的说明
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);

            }
        });
    }

    private void postRetryStep() {
        if (isStopped) {
            return;
        }

        if (null == handler) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // 显示重试的说明
                ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
            }
        });
    }

    /**
     * Unlike postRetryStep it ignores isStopped, and it switches only when the host is a
     * LinkDeviceAddActivity.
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
     * Posting to the handler makes startDeviceCheck run on the handler's thread; any exception
     * there shows the host's link error instead.
     */
    private void connectDevice(final String ip, final String uuid) {
        final Runnable connectTask = new Runnable() {
            @Override
            public void run() {

                try {

                    startDeviceCheck(uuid, ip);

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

    /**
     * Called by the progress ticker each second on the timer thread; any view work is posted to
     * the handler.
     */
    private void onProgressTick() {
        long duration = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are compared with EasyLinkTimeouts.scanTimeout; once past it,
        // linking stops, a timeout toast appears and the retry step is posted.
        if (duration > EasyLinkTimeouts.scanTimeout) {
            // 显示错误,提示重试
            stopConfig();

            if (getHostActivity() != null) {
                String text = SkinUtils.localize("adddevice_Wi_Fi_Setup_Timeout");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, text);
            }

            handler.post(new Runnable() {
                public void run() {
                    showRetryStep();
                }
            });


        } else {
            handler.post(new Runnable() {
                public void run() {
                    // The wheel's maximum is the scan timeout, and the value given to it is the
                    // elapsed time minus that timeout; the label shows the wheel's current
                    // progress plus 100.
                    long showProgress = duration - EasyLinkTimeouts.scanTimeout;
                    progressWheel.setMaxProgressStandard(EasyLinkTimeouts.scanTimeout);
                    progressWheel.setProgressStardard((int) showProgress);

                    int prog = progressWheel.currentProgress() + 100;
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
     * Does nothing while the application holds no UPnP service.
     */
    private void requestUpnpSearch() {
        AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
        if (null != upnpService) {
            upnpService.getControlPoint().search(new SearchTargetHeader());
        }
    }


    /**
     * 启动配网
     */
    private void startLinking() {
        // 启动配网，并使用后台任务设置一个timer进行进度显示

        launchConfigThread();
    }

    /**
     * Each call starts a new thread, so startConfigTask runs off the thread that called onResume.
     */
    private void launchConfigThread() {
        new Thread(startConfigTask).start();
    }


    /**
     * Removes this observer, cancels the ticker and stops, resets and closes the link manager, but
     * keeps the static reference, which is released only in initViews or onPrevClicked.
     */
    private void stopConfig() {

        AppNotifier.getInstance().deleteObserver(this);
        if (null != progressTimer) {
            progressTimer.cancel();
        }

        if (null != smartLinker) {
            smartLinker.stop();
            smartLinker.reset();
            smartLinker.close();
        }
    }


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

                connectDevice(deviceIP, deviceUUID);
            }
        }
    }


    /**
     * Sets isStopped before cleanup so the still-running poll cannot switch steps after the WPS
     * step is shown.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        isStopped = true;
        AppNotifier.getInstance().deleteObserver(this);
        stopConfig();
        if (null != smartLinker) {
            smartLinker.release();
            smartLinker = null;
        }

        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
    }


}
