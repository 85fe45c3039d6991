/*
 * Records app analytics events in a local database and uploads them in batches to a statistics
 * server; it also packages a log file for a feedback upload. init must run first. It loads the app
 * identity, applies a cached or freshly fetched server configuration (a collect flag and an
 * allow-list of action names), records the app start and begins a 30-minute check loop on the main
 * thread. Events enter through ReportRecord_now or ReportRecord_delay, which store a row and, when
 * a network is up, hand the upload to one of two single-thread executors. BLE and direct-link
 * connection steps are buffered in the database by AddModule and AddMoudle_Direct, then flushed as
 * one success or fail event.
 */
package com.zentalia.statisticslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zentalia.statisticslibrary.bean.ActionMoudleBean;
import com.zentalia.statisticslibrary.bean.AppLevelActionBean;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.zentalia.statisticslibrary.bean.DeviceBackData;
import com.zentalia.statisticslibrary.bean.EmailMsg;
import com.zentalia.statisticslibrary.bean.InitDeviceBean;
import com.zentalia.statisticslibrary.bean.InitParams;
import com.zentalia.statisticslibrary.bean.LocalEventData;
import com.zentalia.statisticslibrary.bean.MessageStatistic;
import com.zentalia.statisticslibrary.bean.MusicServiceBean;
import com.zentalia.statisticslibrary.bean.UpLoadMessage;
import com.zentalia.statisticslibrary.bean.UploadLogData;
import com.zentalia.statisticslibrary.model.LPPrintLogListener;
import com.zentalia.statisticslibrary.model.OnUpDeviceListener;
import com.zentalia.statisticslibrary.model.OnUpLoadLogListener;
import com.zentalia.statisticslibrary.model.StatisticModel;
import com.zentalia.statisticslibrary.utils.BLEObserver;
import com.zentalia.statisticslibrary.utils.DBHelper;
import com.zentalia.statisticslibrary.utils.DirectLinkForeOrBackObserver;
import com.zentalia.statisticslibrary.utils.DirectLinkObserver;
import com.zentalia.statisticslibrary.utils.GsonCore;
import com.zentalia.statisticslibrary.utils.LPLogRecordUtil;
import com.zentalia.statisticslibrary.utils.PrintLogsUtil;
import com.zentalia.statisticslibrary.utils.ReportActionType;
import com.zentalia.statisticslibrary.utils.StatisticObservable;
import com.zentalia.statisticslibrary.utils.StatisticsAESHelper;
import com.zentalia.statisticslibrary.utils.StatisticsDBHelper;
import com.zentalia.statisticslibrary.utils.ToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eagerly created singleton. The private constructor only builds the check handler, so the
 * database helper, model, identity and configuration fields stay null until init is called.
 */
public class StatisticManager {
    /**
     * Key in the default SharedPreferences that holds the debug switch. init reads it and
     * setSwitchDebug writes it.
     */
    private static final String TRACKING_SWITCH_DEBUG = "tracking_switch_debug";

    /**
     * Created when the class loads, so getInstance never returns null, even before init.
     */
    private static StatisticManager instance = new StatisticManager();

    /**
     * Assigned in init. Reporting, module buffering and start-up recovery all go through it, so
     * those calls need init to have run first.
     */
    private StatisticsDBHelper statisticsDBHelper;
    /**
     * Minimum batch for delayed uploads: with 19 allow-listed delay rows pending nothing is sent,
     * and with 20 the batch goes out.
     */
    private final int SAVE_COUNT = 20;
    Application application;
    String mAppName;
    /**
     * Message code for the periodic check on mHandler. The same code is used to cancel a pending
     * check before a new one is queued.
     */
    private final int REPORT_CHECK_MSG = 0x97;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, so after init a check of both queues runs every 30 minutes.
     */
    private final long REPORT_CHECK_TIME = 30 * 60 * 1000;
    /**
     * Starts true and is changed only by setCollect from server configuration. When false, both
     * report methods drop events and checkReports skips uploading.
     */
    private boolean isCollect = true;
    private String mVersionCode;
    /**
     * Random per-install identifier sent with the device info and in every event envelope. It is
     * persisted so it stays the same across restarts.
     */
    private String mUUID;
    private StatisticModel statisticModel;
    /**
     * Selects the development endpoint in getLocalUrl and turns on printDebugLog output.
     */
    private boolean isSwitchDebug;
    private String mAppId;
    private String mCodeBaseVersion;
    /**
     * Taken from InitParams. When true, events are neither stored nor uploaded.
     */
    private boolean isReportForbidden;
    /**
     * Sent in the device info request and added to every feedback upload's parameters.
     */
    private String mSdkVersion = "3.5";
    /**
     * Created on first use and then reused. Because it has a single thread, "now" uploads run one
     * at a time in submission order.
     */
    private ExecutorService mNowReportThread;
    /**
     * Created on first use and then reused, so "delay" uploads run one at a time and never overlap
     * with each other.
     */
    private ExecutorService mDelayReportThread;
    /**
     * Action names allowed to be uploaded. Until a configuration is applied it is empty, and
     * getUploadReports then deletes every queued row that has an action instead of sending it.
     */
    private List<String> mAppLevelActions = new ArrayList<>();
    /**
     * Set before a device info request and cleared in its callbacks or on exception. While it is
     * true, further getAwsMsg calls do nothing.
     */
    private boolean isAwsMsgRequesting;
    private ConnectivityManager mConnectivityManager;
    /**
     * Number of activities that are started and not yet stopped. A change from 0 to 1 means the
     * app came to the foreground; a change from 1 to 0 means it went to the background.
     */
    private int activityCount;

    private StatisticManager() {
        // Bound to the main looper, so every periodic check and its rescheduling runs on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == REPORT_CHECK_MSG) {
                    // Each check reschedules itself after running, which keeps one check in the
                    // queue at a time.
                    checkReports();
                    startReportCheckTimer(REPORT_CHECK_TIME);
                }
            }
        };
    }

    /**
     * Serializes ReportRecord_now, so building and storing one event is never interleaved with
     * another call on a different thread.
     */
    private Lock mNowReportLock = new ReentrantLock();

    /**
     * Serializes ReportRecord_delay in the same way. It is separate from the "now" lock, so the
     * two kinds of report do not block each other.
     */
    private Lock mDelayReportLock = new ReentrantLock();

    /**
     * Makes the check and set of isAwsMsgRequesting atomic between callers. The lock is released
     * before the network callback runs, so the flag alone covers the request's lifetime.
     */
    private Lock mGetAwsMsgLock = new ReentrantLock();

    private Handler mHandler;

    public static StatisticManager getInstance() {
        return instance;
    }

    /**
     * Re-evaluated on each call, so a change made through setSwitchDebug takes effect for the next
     * device info request.
     */
    private String getLocalUrl() {
        if (isSwitchDebug) {
            return "https://api-dev.statistics.example/datav2/app/device/info";
        } else {
            return "https://api.statistics.example/datav2/app/device/info";
        }
    }

    /**
     * The order matters: logging is wired first so later log lines reach the listener. The
     * database helper and model exist before any report is made. The configuration is applied
     * before the OPEN_APP event so that event is filtered by the cached flag, and buffered steps
     * left from an earlier run are flushed before the check timer starts with zero delay.
     */
    public void init(final Application application, InitParams initParams, final LPPrintLogListener listener) {
        LPLogRecordUtil.setListener(listener);
        LPLogRecordUtil.i("init: appid = " + initParams.getAppId() + " codeBaseVersion = " + initParams.getCodeBaseVersion() + "reportForbidden = " + initParams.isReportForbidden());
        mConnectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        mAppId = initParams.getAppId();
        mCodeBaseVersion = initParams.getCodeBaseVersion();
        this.isReportForbidden = initParams.isReportForbidden();
        statisticsDBHelper = new StatisticsDBHelper(DBHelper.me(application));
        this.application = application;
        // Runs after the application field is set on the line above, because isSwitchDebug reads
        // SharedPreferences through it.
        this.isSwitchDebug = isSwitchDebug();
        this.statisticModel = new StatisticModel(application);
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            mVersionCode = info.versionCode + "";
            // The app name is read from the label resource. If the package lookup fails, this is
            // skipped and the fallback below applies.
            mAppName = application.getResources().getString(info.applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Covers both a failed package lookup and an empty label, so the envelope and log
        // directory names always have an app name.
        if (TextUtils.isEmpty(mAppName)) {
            mAppName = "unknow";
        }
        // Generated once as 16 random hex characters and written back, so later launches read the
        // same value.
        mUUID = ToolUtils.ReadConfigStringData(application, "UUID_KEY", "");
        if (TextUtils.isEmpty(mUUID)) {
            mUUID = ToolUtils.randomHexString(16);
            ToolUtils.WriteConfigData(application, "UUID_KEY", mUUID);
        }
        LPLogRecordUtil.d("init: versionCode = " + mVersionCode + " appName = " + mAppName + " uuid = " + mUUID);
        // isFirst is true, so a cached configuration that has not expired is applied without a
        // network request.
        getAwsMsg(true);
        onAppStart();
        getFailUploadModel();
        registerActivityLifecycleCallbacks();
        // A delay of 0 queues an immediate check of both queues, and that check then reschedules
        // itself every 30 minutes.
        startReportCheckTimer(0);
    }

    /**
     * Tracks visible activities to produce foreground and background events. Only the started and
     * stopped callbacks do anything.
     */
    private void registerActivityLifecycleCallbacks() {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // Fires on the very first activity start too, so a cold launch records
                    // FOREGROUND_APP in addition to OPEN_APP from init.
                    if (activityCount == 0) {
                        onAppForeground();
                    }
                    activityCount++;
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    activityCount--;
                    // Reaching zero after a stop means no activity is visible, so a background
                    // event is recorded and observers are told DIRECTLINK_BACK.
                    if (activityCount == 0) {
                        if (instance != null) {
                            instance.onAppStop();
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        }
    }

    /**
     * Returns false when the key was never written, so the production endpoint is the default.
     */
    private boolean isSwitchDebug() {
        boolean switchDebug = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        if (preferences != null && preferences.contains(TRACKING_SWITCH_DEBUG)) {
            switchDebug = preferences.getBoolean(TRACKING_SWITCH_DEBUG, false);
        }
        return switchDebug;
    }

    /**
     * Persists the switch and updates the in-memory flag. If an app id is already known, it
     * re-requests the configuration from the newly selected endpoint; with isFirst false the cache
     * is bypassed and pending rows are re-checked after a successful response.
     */
    public void setSwitchDebug(boolean switchDebug, Context context) {
        LPLogRecordUtil.d("setSwitchDebug: switchDebug = " + switchDebug);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences == null) {
            return;
        }
        preferences.edit().putBoolean(TRACKING_SWITCH_DEBUG, switchDebug).apply();
        isSwitchDebug = switchDebug;

        if (!TextUtils.isEmpty(mAppId)) {
            // Clearing the flag lets the new request start even if a request to the previous
            // endpoint is still pending.
            isAwsMsgRequesting = false;
            getAwsMsg(false);
        }
    }

    /**
     * Tells registered observers the app is in the foreground through a DIRECTLINK_FORE message,
     * then records OPEN_APP.
     */
    private void onAppStart() {
        MessageStatistic messageStatistic = new MessageStatistic();
        messageStatistic.setType("DIRECTLINK_FORE");
        StatisticObservable.me().notify(messageStatistic);
        ReportRecord_now("INFO", ReportActionType.OPEN_APP, null);
    }

    /**
     * A value of 1 enables collection and any other value disables it. Null data keeps the current
     * setting.
     */
    private void setCollect(DeviceBackData.ApiBean.DataBean data) {
        if (data != null) {
            isCollect = data.getXZentaliaCollect() == 1;
        }
    }

    /**
     * Rebuilds the allow-list from the configuration's JSON string. Entries that are null or have
     * a null or empty value list are skipped. For example, two entries with values [a, b] and []
     * give [a, b]. With null data the existing list is kept unchanged.
     */
    private void setAppLevelActions(DeviceBackData.ApiBean.DataBean data) {
        if (data != null) {
            mAppLevelActions.clear();
            List<AppLevelActionBean> list = GsonCore.fromModelJson(data.getAppLevelAction(), new TypeToken<List<AppLevelActionBean>>() {
            });
            if (list != null && !list.isEmpty()) {
                for (AppLevelActionBean actionBean : list) {
                    if (actionBean == null || actionBean.getValue() == null || actionBean.getValue().isEmpty()) {
                        continue;
                    }
                    mAppLevelActions.addAll(actionBean.getValue());
                }
            }
        }
        LPLogRecordUtil.d("setAppLevelActions: " + GsonCore.toJson(mAppLevelActions));
    }

    private void onAppForeground() {
        ReportRecord_now("INFO", ReportActionType.FOREGROUND_APP, null);
    }

    /**
     * Mirrors onAppStart: it tells observers DIRECTLINK_BACK and records BACKGROUND_APP.
     */
    private void onAppStop() {
        MessageStatistic messageStatistic = new MessageStatistic();
        messageStatistic.setType("DIRECTLINK_BACK");
        StatisticObservable.me().notify(messageStatistic);
        ReportRecord_now("INFO", ReportActionType.BACKGROUND_APP, null);
    }

    /**
     * With isFirst true, reads the cached configuration, applies it, and requests a new one only
     * when the cache has expired. With isFirst false, it always requests. Nothing is sent without
     * an app id. Calls made while a request is pending are ignored.
     */
    public void getAwsMsg(boolean isFirst) {
        mGetAwsMsgLock.lock();
        try {
            if (!isAwsMsgRequesting) {
                isAwsMsgRequesting = true;
                boolean isExpire = true;
                if (isFirst) {
                    DeviceBackData.ApiBean.DataBean data = ToolUtils.ReadAwsMsg(application);
                    isExpire = ToolUtils.isExpire(data);
                    setCollect(data);
                    setAppLevelActions(data);
                }
                if (isExpire) {
                    if (!TextUtils.isEmpty(mAppId)) {
                        statisticModel.initDevice(getLocalUrl(), new InitDeviceBean("android", mVersionCode, mAppName, Build.VERSION.RELEASE, Build.MODEL, mUUID, 3, mSdkVersion, mAppId, mCodeBaseVersion), new OnUpDeviceListener() {
                            @Override
                            public void onSuccess(DeviceBackData back) {
                                try {
                                    // A response counts only when its message contains "success".
                                    // The data is then cached for later launches and applied.
                                    if (back != null && back.getMessage() != null && back.getMessage().contains("success")) {
                                        DeviceBackData.ApiBean.DataBean dataBean = back.getApi().getData();
                                        if (dataBean != null) {
                                            ToolUtils.saveAwsMsg(application, dataBean);
                                            setCollect(dataBean);
                                            setAppLevelActions(dataBean);
                                            // On a refresh, pending rows are re-evaluated right
                                            // away against the new allow-list and collect flag.
                                            // The first call leaves this to the timer that init
                                            // starts.
                                            if (!isFirst) {
                                                checkReports();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LPLogRecordUtil.d("getAwsMsg: initDevice: onSuccess error = " + e.getMessage());
                                }
                                // Cleared whether or not parsing succeeded, so a later call can
                                // retry.
                                isAwsMsgRequesting = false;
                            }

                            @Override
                            public void onError(String errorMsg) {
                                LPLogRecordUtil.d("getAwsMsg: initDevice: error = " + errorMsg);
                                isAwsMsgRequesting = false;
                            }
                        });
                    } else {
                        LPLogRecordUtil.d("getAwsMsg: isExpire = " + isExpire + " appId = " + mAppId);
                    }
                } else {
                    LPLogRecordUtil.d("getAwsMsg: isExpire = " + isExpire + " appId = " + mAppId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LPLogRecordUtil.d("getAwsMsg: error = " + e.getMessage());
            isAwsMsgRequesting = false;
        } finally {
            mGetAwsMsgLock.unlock();
        }
    }

    /**
     * Maps the bean into event data. The deviceID key is copied into the envelope's deviceUid
     * field by ReportRecord_now.
     */
    public void startPlayMusic(MusicServiceBean musicServiceBean) {
        Map<String, Object> data = new HashMap<>();
        data.put("isLogin", musicServiceBean.getIsLogin());
        data.put("deviceID", musicServiceBean.getDeviceUid());
        data.put("userID", musicServiceBean.getUserId());
        data.put("version", musicServiceBean.getVersion());
        data.put("source", musicServiceBean.getSource());
        ReportRecord_now("INFO", ReportActionType.MUSIC_SERVICE, data);
    }

    /**
     * Builds a JSON envelope for the event, stores it as a "now" row and, if a network is up,
     * queues an upload of every pending "now" row. Connection success and fail actions replace the
     * caller's data with the buffered connection steps.
     */
    public void ReportRecord_now(String level, String actionID, Map<String, Object> data) {
        mNowReportLock.lock();
        try {
            printDebugLog("ReportRecord_now: level = " + level + " type = " + actionID + "\nparams = " + GsonCore.toJson(data));

            // A dropped event is not stored at all, so it is not sent later if collection is
            // enabled again.
            if (!isCollect || isReportForbidden || TextUtils.isEmpty(actionID)) {
                LPLogRecordUtil.d("ReportRecord_now: Collect = " + isCollect);
                return;
            }
            LocalEventData report = new LocalEventData();
            Map<String, Object> reportMap = new HashMap<>();
            reportMap.put("formatVersion", "3");
            reportMap.put("uuid", mUUID);
            reportMap.put("origin", "android");
            reportMap.put("currentTime", ToolUtils.getNowTime());
            reportMap.put("action", actionID);
            reportMap.put("level", level);
            String module = "";
            // BLE outcome: the payload is every buffered BLE step plus the stored BLE version. The
            // level becomes WARNING if any buffered step is a WARNING. The buffer is then emptied
            // so the next connection attempt starts fresh.
            if (actionID.equals("BLEConnectSuccess") || actionID.equals("BLEConnectFail")) {
                List<BLEConnectModel> bleConnectModels = statisticsDBHelper.queryAllModelData();
                List<String> levelList = statisticsDBHelper.queryAllModelLevel();
                Map<String, Object> payloadMap = new HashMap<>();
                payloadMap.put("payload", bleConnectModels);
                payloadMap.put("destVersion", ToolUtils.getBLEVersion(application));
                module = statisticsDBHelper.queryLastModule();
                if (levelList.contains("WARNING")) {
                    reportMap.put("level", "WARNING");
                }
                reportMap.put("module", module);
                reportMap.put("deviceUid", ToolUtils.getNowOptionDevice(application));
                reportMap.put("data", payloadMap);
                statisticsDBHelper.removeUploadModel();
            } else if (actionID.equals("DirectLinkSuccess") || actionID.equals("DirectLinkFail")) {
                // Direct-link outcome: observers are removed first so no more steps are produced
                // for this attempt. After the steps are packed, the direct buffer is emptied.
                removeAllObservable();
                List<ActionMoudleBean> directBeans = statisticsDBHelper.queryAllDirectModelData();
                Map<String, Object> payloadMap = new HashMap<>();
                payloadMap.put("payload", directBeans);
                payloadMap.put("destVersion", ToolUtils.getDirectVersion(application));
                module = statisticsDBHelper.queryLastModule();
                reportMap.put("module", module);
                reportMap.put("deviceUid", ToolUtils.getNowOptionDevice(application));
                reportMap.put("data", payloadMap);
                statisticsDBHelper.removeDirectModel();
            } else {
                // Generic events carry an empty module. deviceUid comes from a deviceID entry via
                // string concatenation, so a value of 42 becomes "42", and an absent key or absent
                // data gives "".
                reportMap.put("module", module);
                if (data != null) {
                    reportMap.put("data", data);
                    if (data.containsKey("deviceID")) {
                        reportMap.put("deviceUid", data.get("deviceID") + "");
                    } else {
                        reportMap.put("deviceUid", "");
                    }
                } else {
                    reportMap.put("deviceUid", "");
                }
            }
            // report_date holds the creation time in milliseconds and is the key that later
            // removal uses.
            report.setReport_content(GsonCore.toJson(reportMap));
            report.setReport_type("now");
            report.setReport_date("" + System.currentTimeMillis());
            // The row is stored before any upload attempt, so an event made offline waits in the
            // database for the next event or the periodic check.
            statisticsDBHelper.addLocalEventData(report);
            if (isNetworkConnected()) {
                nowReport();
            } else {
                LPLogRecordUtil.d("ReportRecord_now: network not connected");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LPLogRecordUtil.d("ReportRecord_now: error = " + e.getMessage());
        } finally {
            mNowReportLock.unlock();
        }
    }

    /**
     * Like ReportRecord_now but stores a "delay" row with only string data and no level, module or
     * deviceUid. Delay rows are sent only once enough of them have built up.
     */
    public void ReportRecord_delay(String level, String actionID, Map<String, String> data) {
        mDelayReportLock.lock();
        try {
            printDebugLog("ReportRecord_delay: level = " + level + " type = " + actionID + "\nparams = " + GsonCore.toJson(data));
            if (!isCollect || isReportForbidden || TextUtils.isEmpty(actionID)) {
                LPLogRecordUtil.d("ReportRecord_delay: Collect = " + isCollect);
                return;
            }
            LocalEventData report = new LocalEventData();
            Map<String, Object> reportMap = new HashMap<>();
            reportMap.put("formatVersion", "3");
            reportMap.put("uuid", mUUID);
            reportMap.put("origin", "android");
            reportMap.put("currentTime", ToolUtils.getNowTime());
            reportMap.put("action", actionID);
            if (data != null) {
                reportMap.put("data", data);
            }
            report.setReport_content(GsonCore.toJson(reportMap));
            report.setReport_type("delay");
            report.setReport_date("" + System.currentTimeMillis());
            statisticsDBHelper.addLocalEventData(report);
            if (isNetworkConnected()) {
                // Only queues a check. The batch is sent when at least SAVE_COUNT allow-listed
                // delay rows are pending.
                delayReport();
            } else {
                LPLogRecordUtil.d("ReportRecord_delay: network not connected");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LPLogRecordUtil.d("ReportRecord_delay: error = " + e.getMessage());
        } finally {
            mDelayReportLock.unlock();
        }

    }

    /**
     * On the delay executor: loads all "delay" rows, filters them and uploads only when the batch
     * has at least SAVE_COUNT rows. Rows are deleted only after reportEvents returns true;
     * otherwise they stay for the next try.
     */
    private void delayReport() {
        getDelayReportThread().execute(new Runnable() {
            @Override
            public void run() {
                List<LocalEventData> localEventDataList = statisticsDBHelper.queryAllLocalEventData("delay");
                if (localEventDataList.isEmpty()) {
                    return;
                }
                List<LocalEventData> upload = getUploadReports(localEventDataList);
                // Because getUploadReports caps a batch at 200, a delayed batch that is sent holds
                // between 20 and 200 rows.
                if (!upload.isEmpty() && upload.size() >= SAVE_COUNT) {
                    if (statisticModel.reportEvents(upload)) {
                        printDebugLog("upload delay report: success\n" + "params = " + GsonCore.toJson(upload));
                        for (LocalEventData reportCache : upload) {
                            statisticsDBHelper.removeLocalEventData(reportCache.getReport_date());
                        }
                    }
                }
            }
        });
    }

    /**
     * Created on first call and reused afterwards, so every delay task runs on the same single
     * thread.
     */
    private ExecutorService getDelayReportThread() {
        if (mDelayReportThread == null) {
            mDelayReportThread = Executors.newSingleThreadExecutor();
        }
        return mDelayReportThread;
    }

    private ExecutorService getNowReportThread() {
        if (mNowReportThread == null) {
            mNowReportThread = Executors.newSingleThreadExecutor();
        }
        return mNowReportThread;
    }

    /**
     * On the "now" executor: any non-empty filtered batch is uploaded. On success each sent row is
     * deleted by its report_date; on failure all rows stay for the next check.
     */
    private void nowReport() {
        getNowReportThread().execute(new Runnable() {
            @Override
            public void run() {
                List<LocalEventData> localEventDataList = statisticsDBHelper.queryAllLocalEventData("now");
                if (localEventDataList.isEmpty()) {
                    return;
                }
                List<LocalEventData> upload = getUploadReports(localEventDataList);
                if (upload.isEmpty()) {
                    return;
                }
                if (statisticModel.reportEvents(upload)) {
                    printDebugLog("upload now report: success\n" + "params = " + GsonCore.toJson(upload));
                    for (LocalEventData uploadCache : upload) {
                        if (uploadCache != null) {
                            statisticsDBHelper.removeLocalEventData(uploadCache.getReport_date());
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps rows whose action is in the allow-list and deletes those whose action is not. Rows
     * with empty content, content that does not parse, or no action are neither kept nor deleted.
     * At most 200 rows are returned; with 250 eligible rows the first 200 are sent and the other
     * 50 wait for a later run.
     */
    private List<LocalEventData> getUploadReports(List<LocalEventData> localEventDataList) {
        List<LocalEventData> list = new ArrayList<>();
        for (LocalEventData data : localEventDataList) {
            if (data != null && !TextUtils.isEmpty(data.getReport_content())) {
                Map<String, Object> content = GsonCore.fromModelJson(data.getReport_content(), new TypeToken<Map<String, Object>>() {
                });
                if (content != null) {
                    Object action = content.get("action");
                    if (action != null) {
                        if (mAppLevelActions.contains(action.toString())) {
                            list.add(data);
                        } else {
                            statisticsDBHelper.removeLocalEventData(data.getReport_date());
                        }
                    }
                }
            }
        }
        if (list.size() > 200) {
            // subList returns a view of the first 200 rows, which is enough here because the list
            // is only read afterwards.
            return list.subList(0, 200);
        }
        return list;
    }

    /**
     * Queues both upload tasks when reporting is allowed. It is called by the periodic timer and
     * after a configuration refresh.
     */
    private void checkReports() {
        if (isCollect && !isReportForbidden) {
            nowReport();
            delayReport();
        } else {
            LPLogRecordUtil.d("checkReports: Collect = " + isCollect);
        }
    }

    /**
     * Removes any queued check first, so repeated calls never stack up several timers. A time of 0
     * runs the check on the next main-loop pass.
     */
    private void startReportCheckTimer(long time) {
        if (mHandler.hasMessages(REPORT_CHECK_MSG)) {
            mHandler.removeMessages(REPORT_CHECK_MSG);
        }
        mHandler.sendEmptyMessageDelayed(REPORT_CHECK_MSG, time);
    }

    /**
     * Registers a DirectLinkObserver under the DIRECTLINK key. It is called when a connectAP step
     * is buffered.
     */
    public void startDirectLink() {
        StatisticObservable.me().add("DIRECTLINK", new DirectLinkObserver());
    }

    private void startConnectDirect() {
        StatisticObservable.me().add("DIRECTLINK_FORE_OR_BACK", new DirectLinkForeOrBackObserver());
    }

    public void notifyDirectLink(MessageStatistic beanData) {
        StatisticObservable.me().notify(beanData);
    }

    private void startConnectBLE() {
        StatisticObservable.me().add("BLECONNECT", new BLEObserver());
    }

    /**
     * The stored device id is what BLE and direct-link outcome events put in their deviceUid
     * field.
     */
    public void SetNowOptionDevice(String uuid) {
        ToolUtils.setNowOptionDevice(application, uuid);
    }

    /**
     * Output appears only while the debug switch is on, so event details are not logged in normal
     * use.
     */
    public void printDebugLog(String message) {
        if (isSwitchDebug) {
            LPLogRecordUtil.d(message);
        }
    }

    public void removeAllObservable() {
        StatisticObservable.me().removeAll();
    }

    /**
     * Returns the app-specific external files directory for the given name, always ending in a
     * separator, or "" when the directory is unavailable. For example, /x/files/AppLog becomes
     * /x/files/AppLog/.
     */
    final String getAppLogDirPath(String name) {
        File file = application.getExternalFilesDir(name);
        String absolutePath = file != null ? file.getAbsolutePath() : "";
        System.out.println(absolutePath);
        if (TextUtils.isEmpty(absolutePath)) {
            return "";
        }
        // Only the last character is tested, and a one-character path is used whole. For /x/a the
        // end is "a", so a separator is appended; for / the path is returned unchanged.
        String endStr = absolutePath.length() == 1 ? absolutePath : absolutePath.substring(absolutePath.length() - 1);
        if (endStr.contains(File.separator)) {
            return absolutePath;
        }
        return absolutePath + File.separator;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    /**
     * 清除本地缓存的模块数据
     */
    private void clearCacheModel() {
        // The null check lets this run safely before init. It empties both the BLE and the
        // direct-link step buffers.
        if (statisticsDBHelper != null) {
            statisticsDBHelper.removeUploadModel();
            statisticsDBHelper.removeDirectModel();
        }
    }

    /**
     * Stores each BLE step first, then reacts to it. startSearch resets the buffers and observers
     * and registers a fresh BLE observer. cancelBLEConnect only removes observers. version saves
     * the target version. Any other step at ERROR level immediately flushes the buffer as a
     * BLEConnectFail event.
     */
    public void AddModule(BLEConnectModel Module) {
        statisticsDBHelper.addUploadModel(Module);
        //开始查找
        if (Module.getModule().equals("startSearch")) {
            //清空本地旧数据
            clearCacheModel();
            //清除所有事件
            removeAllObservable();
            // Registered after removeAll, so the BLE observer is the only observer for this
            // search.
            startConnectBLE();
        } else if (Module.getModule().equals("cancelBLEConnect")) {
            removeAllObservable();
        } else if (Module.getModule().equals("version")) {
            JSONObject jsonObject = null;
            try {
                // The payload is stringified and parsed as JSON. A missing or null version key
                // stores "", and payload text that is not JSON leaves the stored version
                // unchanged.
                jsonObject = new JSONObject("" + Module.getPayload());
                String value = jsonObject.isNull("version") ? "" : jsonObject.getString("version");
                ToolUtils.setBLEVersion(application, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // The appKill steps added by getFailUploadModel take this path, so steps left over
            // from a killed process are reported as a failure.
            if (Module.getLevel().equals("ERROR")) {
                ReportRecord_now("ERROR", "BLEConnectFail", null);
            }
        }
    }

    /**
     * Same pattern as AddModule for direct-link steps. startConnectDirect resets and registers the
     * foreground/background observer. connectAP adds the DIRECTLINK observer next to it. An ERROR
     * step at any other point flushes the buffer as DirectLinkFail.
     */
    public void AddMoudle_Direct(ActionMoudleBean Module) {
        statisticsDBHelper.addDirectModel(Module);
        //启动事件观察
        if (Module.getModule().equals("startConnectDirect")) {
            removeAllObservable();
            clearCacheModel();
            startConnectDirect();
        } else if (Module.getModule().equals("connectAP")) {
            startDirectLink();
        } else if (Module.getModule().equals("cancelConnectDirect")) {
            removeAllObservable();
        } else if (Module.getModule().equals("version")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject("" + Module.getPayload());
                String value = jsonObject.isNull("version") ? "" : jsonObject.getString("version");
                ToolUtils.setDirectVersion(application, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (Module.getLevel().equals("ERROR")) {
                ReportRecord_now("ERROR", "DirectLinkFail", null);
            }
        }
    }

    /**
     * Returns false before init, when there is no connectivity manager, and also when there is no
     * active network.
     */
    private boolean isNetworkConnected() {
        if (mConnectivityManager != null) {
            NetworkInfo activeNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Buffered steps present at start-up mean an earlier run ended during a connection. An ERROR
     * step named appKill, stamped with the current time, is added so the stored steps are flushed
     * as a fail event.
     */
    private void getFailUploadModel() {
        List<BLEConnectModel> bleModel = statisticsDBHelper.queryAllModelData();
        if (bleModel != null && bleModel.size() > 0) {
            BLEConnectModel BleModule = new BLEConnectModel();
            BleModule.setLevel("ERROR");
            BleModule.setModule("appKill");
            BleModule.setPayload(ToolUtils.getNowTime());
            AddModule(BleModule);
        }
        //检查APP，是因为App被杀
        List<ActionMoudleBean> directModel = statisticsDBHelper.queryAllDirectModelData();
        if (directModel != null && directModel.size() > 0) {
            ActionMoudleBean DirectModule = new ActionMoudleBean();
            DirectModule.setLevel("ERROR");
            DirectModule.setModule("appKill");
            DirectModule.setPayload(ToolUtils.getNowTime());
            AddMoudle_Direct(DirectModule);
        }
    }

    /**
     * Closes the statistics database if init created the helper. Does nothing otherwise.
     */
    public void closeDB() {
        if (statisticsDBHelper != null) {
            statisticsDBHelper.StatisticCloseDB();
        }
    }

    private ExecutorService mFeedbackThread;

    /**
     * Creates a single-thread executor on first call and returns the same one afterwards.
     */
    private ExecutorService getFeedbackThread() {
        if (mFeedbackThread == null) {
            mFeedbackThread = Executors.newSingleThreadExecutor();
        }
        return mFeedbackThread;
    }

    /**
     * Cleared by onFeedbackFailed. It is package-visible, so other classes in this package can
     * read and set it.
     */
    boolean mFeedbackUploading;

    /**
     * Uses the default of deleting the uploaded files afterwards.
     */
    public synchronized void beginUpload(final Map<String, String> params, final OnUpLoadLogListener onUpLoadLogListener) {
        beginUpload(params, true, onUpLoadLogListener);
    }

    /**
     * Checks the parameters, then on a new thread copies the log file, encrypts the copy, zips the
     * encrypted folder and passes the zip to upload. The caller's map is modified: FILE_PATH may
     * be replaced and sdkVersion is added. Errors before the thread starts are reported on the
     * calling thread; later ones are reported on the worker thread.
     */
    public synchronized void beginUpload(final Map<String, String> params, final boolean deleteAfterUploaded, final OnUpLoadLogListener onUpLoadLogListener) {
        if (params == null) {
            onFeedbackFailed(new Exception("null params"), null, onUpLoadLogListener);
            return;
        }
        // logType is required because it becomes a directory level in the cache path below.
        if (TextUtils.isEmpty(params.get("logType"))) {
            onFeedbackFailed(new Exception("null log type"), null, onUpLoadLogListener);
            return;
        }
        try {
            UploadLogData logData = new UploadLogData();
            String filePath = params.get("FILE_PATH");
            if (TextUtils.isEmpty(filePath)) {
                onFeedbackFailed(new Exception("null file path"), null, onUpLoadLogListener);
                return;
            }

            int permission;
            String errorMsg = null;
            File file = new File(params.get("FILE_PATH"));
            // When the file is missing, the error text depends on the storage permission: granted
            // means the path is wrong, denied means the file could not be reached.
            if (!file.exists()) {
                permission = ContextCompat.checkSelfPermission(application.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    errorMsg = "The file in the path does not exist";
                } else {
                    errorMsg = "No read and write permissions";
                }

            }
            // The error is written into the app's log directory, and FILE_PATH is pointed at that
            // directory, so the upload still carries the logs together with the reason the
            // requested file was missing.
            if (!TextUtils.isEmpty(errorMsg)) {
                PrintLogsUtil.init(application.getApplicationContext(), getAppLogDirPath(mAppName + "Log") + "App");
                PrintLogsUtil.d("Upload", errorMsg);
                filePath = getAppLogDirPath(mAppName + "Log");
                params.put("FILE_PATH", filePath);
            }

            params.put("sdkVersion", mSdkVersion);

            logData.setUploadParams(params);

            // The cache path is built from the app directory, uuid, log type and current time, so
            // every attempt gets its own folder. For uuid u1, logType app_crash and time 1000, the
            // zip goes to S3Logs/u1/app_crash/1000/zip/log.zip.
            String logDir = getAppLogDirPath(mAppName) + "S3Logs" + File.separator + params.get("uuid") + File.separator + params.get("logType") + File.separator + System.currentTimeMillis();
            final String zipLogFilePath = logDir + File.separator + "zip" + File.separator + "log.zip";
            final String encryptLogPath = logDir + File.separator + "encrypt" + File.separator;
            // Copy, encryption and zipping run off the caller's thread. The synchronized lock
            // covers only the checks and path building above.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String copyPath = encryptLogPath;
                        // Crash logs go into a Crash subfolder. The zip is built from the encrypt
                        // root, so that subfolder is kept inside the archive.
                        if ("app_crash".equalsIgnoreCase(params.get("logType"))) {
                            copyPath = copyPath + "Crash" + File.separator;
                        }
                        long time = System.currentTimeMillis();
                        ToolUtils.copy(params.get("FILE_PATH"), copyPath);
                        LPLogRecordUtil.d("copy log file cost = " + (System.currentTimeMillis() - time));

                        time = System.currentTimeMillis();
                        new StatisticsAESHelper().encrypt(copyPath);
                        LPLogRecordUtil.d("encrypt cost = " + (System.currentTimeMillis() - time));

                        time = System.currentTimeMillis();
                        ToolUtils.makeZIP(encryptLogPath, zipLogFilePath);
                        LPLogRecordUtil.d("zip cost = " + (System.currentTimeMillis() - time));

                        logData.setLogFilePath(zipLogFilePath);
                        // The app's root log directory is passed on as the cache directory for the
                        // upload step.
                        upload(getAppLogDirPath(mAppName), logData, deleteAfterUploaded, onUpLoadLogListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFeedbackFailed(new Exception("zip error = " + e.getMessage()), null, onUpLoadLogListener);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            onFeedbackFailed(new Exception("Operation file error = " + e.getMessage()), null, onUpLoadLogListener);
        }
    }

    /**
     * Asks the model for upload details, sending the app name, the parameters as JSON and the
     * install uuid. The response is handled by StatisticManagerClosure9, which receives this
     * manager, the log data, listener, parameters, delete flag and cache directory.
     */
    private void upload(final String cacheDir, UploadLogData logData, final boolean deleteAfterUploaded, final OnUpLoadLogListener onUpLoadLogListener) {
        Map<String, String> mUploadParams = logData.getUploadParams();
        if (mUploadParams == null) {
            onFeedbackFailed(new Exception("upload: error upload params is null"), null, onUpLoadLogListener);
            return;
        }
        statisticModel.getUpMessage(mAppName, GsonCore.toJson(logData.getUploadParams()), mUUID,
                new StatisticManagerClosure9(this, logData, onUpLoadLogListener, mUploadParams, deleteAfterUploaded, cacheDir));
    }

    // 将邮件参数转换为 S3 对象的用户元数据
    final ObjectMetadata convertEmailMsg(UpLoadMessage upLoadMessage, String mConfirmationID, String mContent) {
        // Blank content returns empty metadata. Otherwise the three metadata key names come from
        // the server's S3Metadata list: index 0 for the body, 1 for the subject and 2 for the
        // recipients, so the list must hold at least three entries.
        ObjectMetadata metaData = new ObjectMetadata();
        if (StringUtils.isBlank(mContent)) {
            return metaData;
        }
        Map<String, String> myMap = new HashMap<>();
        try {
            List<String> mS3Metadata = upLoadMessage.getApi().getData().getS3Metadata();
            String bodyKey = mS3Metadata.get(0);
            String messageKey = upLoadMessage.getApi().getData().getS3Metadata().get(1);
            String toKey = upLoadMessage.getApi().getData().getS3Metadata().get(2);
            // The content has its "json=" marker removed and is then parsed as the parameter list.
            EmailMsg myResult = GsonCore.fromJson(mContent.replace("json=", ""), EmailMsg.class);
            for (int i = 0; i < myResult.getParameter().size(); i++) {
                EmailMsg.ParameterBean parameterBean = myResult.getParameter().get(i);

                // The content value is parsed as a string map, given ConfirmationID and a
                // DownloadUri placeholder, re-serialized and Base64-encoded without line wrapping.
                // If that fails, for example when an empty value parses to null, a plain-text body
                // with the same fields is encoded instead.
                if (parameterBean.getName().equals("content")) {
                    Gson gson = new Gson();
                    String value1 = parameterBean.getValue();
                    Map<String, String> map = null;
                    try {
                        map = gson.fromJson(value1, new TypeToken<Map<String, String>>() {
                        }.getType());
                        map.put("ConfirmationID", mConfirmationID);
                        map.put("DownloadUri", "|downloadUrl|");
                        String head = gson.toJson(map);
                        // On Android getBytes uses UTF-8, so non-ASCII text survives the Base64
                        // step.
                        String encryptHead = Base64.encodeToString((head).getBytes(), Base64.NO_WRAP);
                        myMap.put(bodyKey, encryptHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LPLogRecordUtil.d("convertContent: error =" + e.getMessage());
                        StringBuilder myBuilder = new StringBuilder();
                        myBuilder.append("ConfirmationID:")
                                .append(mConfirmationID + "\n\n")
                                .append(parameterBean.getValue() + "\n\n")
                                .append("\n")
                                .append("DownloadUri:")
                                .append("|downloadUrl|");
                        myMap.put(bodyKey, Base64.encodeToString((myBuilder.toString()).getBytes(), Base64.NO_WRAP));
                    }
                }
                // The subject is always written; the recipients only when non-empty, so an empty
                // value leaves that key out of the metadata.
                if (parameterBean.getName().equals("subject"))
                    myMap.put(messageKey, Base64.encodeToString((parameterBean.getValue().getBytes()), Base64.NO_WRAP));
                if (parameterBean.getName().equals("recipients")) {
                    if (!parameterBean.getValue().equals("")) {
                        myMap.put(toKey, Base64.encodeToString((parameterBean.getValue().getBytes()), Base64.NO_WRAP));
                    }
                }
            }
            // Metadata is attached only when the whole loop completes. A JSON syntax error returns
            // the empty metadata object.
            metaData.setUserMetadata(myMap);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LPLogRecordUtil.d("convertEmailMsg: error =" + e.getMessage());
        }
        return metaData;
    }


    /**
     * Logs the error, notifies the listener if there is one, and clears mFeedbackUploading so
     * another upload can start. Every call in this class passes null for the map.
     */
    final void onFeedbackFailed(Exception e, Map<String, String> map, OnUpLoadLogListener listener) {
        if (e != null) {
            LPLogRecordUtil.d("onFeedbackFailed: " + " error = " + e.getMessage());
        }
        if (listener != null) {
            listener.onFailed(e, map);
        }
        mFeedbackUploading = false;
    }

    /**
     * Records a feedback API failure as event errorCode 3001. The confirmation id is nested JSON
     * stored as a string property, so it arrives as an escaped string. Because the action is
     * "exception", the event is uploaded only if the allow-list contains it.
     */
    final void reportUploadApiException(int subErrorCode, String errorDescription, String confirnationID) {
        Map<String, Object> data = new HashMap<>();
        data.put("source", "Feedback");
        data.put("exceptionType", "unexpected");
        data.put("errorCode", 3001);
        JsonObject exceptionInfo = new JsonObject();
        exceptionInfo.addProperty("subErrorCode", subErrorCode);
        exceptionInfo.addProperty("errorDescription", errorDescription);
        JsonObject errorPayload = new JsonObject();
        errorPayload.addProperty("confirmId", confirnationID);
        exceptionInfo.addProperty("errorPayload", errorPayload.toString());
        data.put("exceptionInfo", exceptionInfo);
        ReportRecord_now("WARNING", "exception", data);
    }

    /**
     * Records an S3 upload failure as errorCode 3002. The region, bucket, file size, upload time,
     * email and confirmation id are packed as string-encoded JSON, and the event goes through the
     * same allow-list filter as every "now" event.
     */
    final void reportUploadS3Exception(int subErrorCode, String errorDescription, String confirnationID, String region, String
            bucketName, long fileCacheSize, long uploadTimestamp, String email) {
        Map<String, Object> data = new HashMap<>();
        data.put("source", "Feedback");
        data.put("exceptionType", "unexpected");
        data.put("errorCode", 3002);
        JsonObject exceptionInfo = new JsonObject();
        exceptionInfo.addProperty("subErrorCode", subErrorCode);
        exceptionInfo.addProperty("errorDescription", errorDescription);
        JsonObject errorPayload = new JsonObject();
        errorPayload.addProperty("region", region);
        errorPayload.addProperty("bucket", bucketName);
        errorPayload.addProperty("fileSize", fileCacheSize);
        errorPayload.addProperty("uploadTime", uploadTimestamp);
        errorPayload.addProperty("email", email);
        errorPayload.addProperty("confirmId", confirnationID);
        exceptionInfo.addProperty("errorPayload", errorPayload.toString());
        data.put("exceptionInfo", exceptionInfo);
        ReportRecord_now("WARNING", "exception", data);
    }
}
