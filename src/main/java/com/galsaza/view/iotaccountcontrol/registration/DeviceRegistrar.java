/*
 * Registers or updates a device with an IoT account service, then, for a new binding, hands the
 * returned credentials to the device over DLNA. registerDevice and updateDevice check the device
 * and the stored access token, then call fetchPdaDevice. That builds a data map either from the
 * device's play-status call or, when FeatureFlags.useProjectIdRegistration is set, from cloud
 * project and skill lookups via fetchProjectId and fetchSkillsByProject. Every successful lookup
 * ends in submitDeviceInfo, which rewrites endpoint friendly names and then updates the device
 * (refresh) or adds it, passing a successful add on to setPdaInfo. Results go to a
 * RegisterCallback, a loading dialog on param.cxt is shown and dismissed when param.bShowDlg is
 * set, and the static disposables set holds the RxJava subscriptions that wait for the device's
 * login status.
 */
package com.galsaza.view.iotaccountcontrol.registration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.k.util.UiUtils;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.iotaccountcontrol.IOTAccountInfo;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.DateFormatUtil;
import com.galsaza.utils.GsonHelper;
import com.galsaza.utils.ProjectConfig;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;
import com.galsaza.view.iotaccountcontrol.autoenable.AlexaCloudHelper;
import com.galsaza.view.iotaccountcontrol.model.callback.AddDeviceCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.GetPDADeviceInfoCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.GetPidByAppid;

import config.FeatureFlags;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.model.action.ActionArgumentValue;

/**
 * All members are static, so the only state shared between registrations is the disposables set.
 */
public class DeviceRegistrar {

    /**
     * Receives the outcome of a registration or update; on most paths one of the two methods is
     * called once, and onFailure is also used when the flow stops to send the user to the sign-in
     * screen.
     */
    public interface RegisterCallback {
        void onFailure();
        void onSuccess();
    }

    /**
     * Shared by every registration in the process; each clear() call in setPdaInfo disposes all
     * subscriptions held here, including those added by another registration still in progress.
     */
    private static CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 获取PDA设备信息
     *
     * @param param 注册参数
     */
    static void fetchPdaDevice(IOTRegistDeviceParam param, boolean refresh, RegisterCallback callback) {

        //需要先获取项目id 再获取设备信息
        if (FeatureFlags.useProjectIdRegistration) {
            // In project-id mode the device is not queried; the data map is built from the cloud
            // skill data and the device's own status fields instead.
            fetchProjectId(param, refresh, callback);
            return;
        }

        // The provider is looked up by the device uuid; a device not present in the pool cannot be
        // queried.
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(param.deviceItem.uuid);
        // Reports failure when the device has no DLNA provider; no dialog is open yet.
        if (dlnaServiceProvider == null) {
            if (callback != null) callback.onFailure();
            return;
        }

        if (param.bShowDlg) {
            LogManager.INSTANCE.e("IOT_SERVICE", "getPDADevice showDlg.");
            // The 15000 ms value is passed as the loading dialog's timeout; on success the dialog
            // is dismissed later, in submitDeviceInfo or setPdaInfo, only on their failure
            // branches.
            UiUtils.showLoading(((Activity) param.cxt), 15000L);
        }

        // The returned map goes to submitDeviceInfo unchanged, which reads its GetDeviceInfo, UUID
        // and MacAddress entries as ActionArgumentValue only when param.bUpnpGetPDA is true; this
        // path leaves that flag as the caller set it.
        dlnaServiceProvider.getPlayStatus(new ResultCallback() {
            @Override
            public void onSuccess(Map dataMap) {
                LogManager.INSTANCE.e("IOT_SERVICE", "getPDADevice Success: " + dataMap.toString());
                submitDeviceInfo(dataMap, refresh, param, callback);
            }

            @Override
            public void onFailure(Throwable error) {
                // Failure is posted to the UI thread so the dialog dismissal and the callback both
                // run on the main thread, whatever thread the provider reports on.
                LogManager.INSTANCE.e("IOT_SERVICE", "getPDADevice failed: " + error.getMessage());
                ((Activity) param.cxt).runOnUiThread(() -> {
                    if (param.bShowDlg) {
                        LogManager.INSTANCE.e("IOT_SERVICE", "getPDADevice failed dismissDlg.");
                        UiUtils.dismissLoading(((Activity) param.cxt));
                    }
                    if (callback != null) callback.onFailure();
                });
            }
        });

    }

    /**
     * 获取项目id 并继续注册流程
     */
    private static void fetchProjectId(IOTRegistDeviceParam param, boolean refresh, RegisterCallback callback) {
        // Set to false because fetchSkillsByProject fills the data map with plain strings, and
        // submitDeviceInfo uses this flag to decide how to read the map values.
        param.bUpnpGetPDA = false;
        // The stored access token identifies the account; the response text is parsed into
        // GetPidByAppid, whose result list holds candidate projects.
        IotAccountService.Companion.getInstance().getPidByAppId(IOTLocalPreference.Companion.getAccessToken(), new HttpClientBase.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                HttpResult result = (HttpResult) data;
                GetPidByAppid getPidByAppid = GsonUtil.parseJsonToBean(result.text, GetPidByAppid.class);
                LogManager.INSTANCE.e("IOT_SERVICE", "get GetPid Success: " + result.text);
                if (getPidByAppid != null) {
                    if (getPidByAppid.getResult() != null && getPidByAppid.getResult().size() > 0) {
                        if (FeatureFlags.useProjectIdRegistration) {
                            boolean isFetched = false;
                            // A project matches when any of its MCU names equals the device's
                            // devStatus.project, or, if it has no MCU name list, when its project
                            // name does; a match starts the skill lookup for that project id.
                            for (GetPidByAppid.ResultBean resultBean : getPidByAppid.getResult()) {
                                if (resultBean.getMcuNameList() != null) {
                                    for (GetPidByAppid.MCUNameListBean bean : resultBean.getMcuNameList()) {
                                        if (TextUtils.equals(bean.getMcuName(), param.deviceItem.devStatus.project)) {
                                            fetchSkillsByProject(resultBean.getProjectId(), param, refresh, callback);
                                            isFetched = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // Example: an entry with no MCU list and project name equal to
                                    // devStatus.project starts fetchSkillsByProject with that
                                    // entry's project id and stops the outer loop.
                                    if (TextUtils.equals(resultBean.getProjectName(), param.deviceItem.devStatus.project)) {
                                        fetchSkillsByProject(resultBean.getProjectId(), param, refresh, callback);
                                        isFetched = true;
                                        break;
                                    }
                                }
                            }

                            // isFetched stays false only when no entry matched, in which case the
                            // registration fails here.
                            if (!isFetched) {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        } else {
                            //取项目id列表的第一个进行skill获取
                            fetchSkillsByProject(getPidByAppid.getResult().get(0).getProjectId(), param, refresh, callback);
                        }
                    } else {
                        // A parsed response with a null or empty result list has no project to
                        // use, so registration fails.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                if (callback != null) {
                    callback.onFailure();
                }
                LogManager.INSTANCE.e("IOT_SERVICE", "get GetPid Failed: " + error.getLocalizedMessage());
            }
        });
    }

    /**
     * 按项目id获取skill 并继续设备注册流程
     *
     * @param projectId 项目id
     * @param param     注册参数
     */
    private static void fetchSkillsByProject(String projectId, IOTRegistDeviceParam param, boolean refresh, RegisterCallback callback) {

        // The response is expected as JSON with a "result" array; each element may hold an
        // "endpoint" field whose value is itself JSON array text, so it is parsed a second time
        // below.
        IotAccountService.Companion.getInstance().getSkillByProjectId(projectId, new HttpClientBase.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                HttpResult result = (HttpResult) data;
                LogManager.INSTANCE.e("IOT_SERVICE", "get Skill by project Success: " + result.text);
                try {
                    // Values put here are plain strings, matching the bUpnpGetPDA false branch in
                    // submitDeviceInfo.
                    Map dataMap = new HashMap();
                    JSONObject jsStr = new JSONObject(result.text);
                    if (jsStr.has("result")) {
                        JSONArray resultArr = jsStr.getJSONArray("result");
                        if (resultArr != null) {
                            // Each element with an endpoint overwrites GetDeviceInfo, so the last
                            // such element's endpoints are the ones submitted; MacAddress and UUID
                            // get the same values on every pass.
                            for (int i = 0; i < resultArr.length(); i++) {
                                JSONObject jsonObj = (JSONObject) resultArr.get(i);
                                if (jsonObj.has("endpoint")) {
                                    String endPoint = jsonObj.getString("endpoint");
                                    JSONArray endPointArr = new JSONArray(endPoint);
                                    // Maps field names to this device's MAC, display name and
                                    // uuid; replaceJsonValues receives it together with the
                                    // endpoint array text.
                                    Map<String, String> replacements = new HashMap<>();
                                    replacements.put("macAddress", param.deviceItem.devStatus.mac);
                                    replacements.put("friendlyName", param.deviceItem.Name);
                                    replacements.put("endpointId", param.deviceItem.devStatus.uuid);

                                    String processedJson = GsonHelper.Companion.getInstance().replaceJsonValues(endPointArr.toString(), replacements);
                                    JSONArray newEndPointArr = new JSONArray(processedJson);
                                    JSONObject endPointObj = new JSONObject();
                                    // Wrapped as an object with an "endpoints" key, the shape that
                                    // submitDeviceInfo parses into GetPDADeviceInfoCallBack.
                                    endPointObj.put("endpoints", newEndPointArr);
                                    dataMap.put("GetDeviceInfo", endPointObj.toString());
                                }
                                dataMap.put("MacAddress", param.deviceItem.devStatus.mac);
                                dataMap.put("UUID", param.deviceItem.devStatus.uuid);
                            }


                            // An empty result array leaves the map empty, and submitDeviceInfo
                            // stops at its empty-map check.
                            submitDeviceInfo(dataMap, refresh, param, callback);
                        } else {
                            LogManager.INSTANCE.e("IOT_SERVICE", "get Skill by project failed: " + "no resultArr");
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    } else {
                        LogManager.INSTANCE.e("IOT_SERVICE", "get Skill by project failed: " + "no result");
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

            }

            @Override
            public void onError(Exception error) {
                if (callback != null) {
                    callback.onFailure();
                }
                LogManager.INSTANCE.e("IOT_SERVICE", "get Skill by project faile: " + error.getLocalizedMessage());
            }
        });
    }


    /**
     * Adds a device to the account. With a stored access token it goes straight to fetchPdaDevice
     * with refresh false, so submitDeviceInfo takes the add branch. Without a token, project-id
     * mode asks the cloud helper whether the device is already bound and continues only if it is;
     * the other mode opens the sign-in screen and reports failure at once.
     */
    public static void registerDevice(IOTRegistDeviceParam param, RegisterCallback callback) {

        // A null deviceItem is rejected before anything dereferences it.
        if (param.deviceItem == null) {
            if (callback != null) callback.onFailure();
            return;
        }

        LogManager.INSTANCE.e("IOT_SERVICE", "iot register device: " + param.deviceItem.ssidName);

        if (!TextUtils.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
            fetchPdaDevice(param, false, callback);
            return;
        }
        //需要去检查是否有绑定
        if (FeatureFlags.useProjectIdRegistration) {
            // The bound-check result arrives asynchronously; null is returned because the callback
            // type expects a return value.
            AlexaCloudHelper.INSTANCE.verifyCloudDevice(param.deviceItem, isBound -> {
                if (isBound) {
                    fetchPdaDevice(param, false, callback);
                } else if (callback != null) {
                    callback.onFailure();
                }
                return null;
            });
        } else {
            // The extras tell the login screen it was opened from local settings, which fragment
            // to show, and which device to carry on with; putExtra requires deviceItem to be
            // Serializable or Parcelable.
            Intent intent = new Intent(param.cxt, AccountLoginActivity.class);
            intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
            intent.putExtra("FRAGMENT_TAG", "SIGN IN");
            intent.putExtra("IOT_CURRENT_DEVICE", param.deviceItem);
            param.cxt.startActivity(intent);
            if (callback != null) callback.onFailure();
        }
    }


    /**
     * Updates an already registered device; refresh is passed through unchanged, so true leads to
     * the service's update call and false to an add.
     */
    public static void updateDevice(IOTRegistDeviceParam param, boolean refresh, RegisterCallback callback) {
        if (param.deviceItem == null) {
            if (callback != null) callback.onFailure();
            return;
        }

        LogManager.INSTANCE.e("IOT_SERVICE", "iot update device: " + param.deviceItem.ssidName);

        if (TextUtils.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
            LogManager.INSTANCE.e("IOT_SERVICE", "iot update device get Access token empty.");

            if (FeatureFlags.useProjectIdRegistration) {
                if (param.deviceItem != null) {
                    // Without a token in project-id mode, failure is reported only when
                    // checkReleaseDate returns true for the device's firmware release against the
                    // fixed value.
                    if (DateFormatUtil.checkReleaseDate(param.deviceItem.devStatus.release, "20201028")) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
            } else {
                if (param.deviceItem != null) {
                    if (FeatureFlags.iotServiceEnabled) {
                        // The sign-in screen opens only when the IoT service flag is on and the
                        // device reports mqtt_support "1"; failure is reported just below in every
                        // case of this branch.
                        if (TextUtils.equals(param.deviceItem.devStatus.mqtt_support, "1")) {
                            Intent intent = new Intent(param.cxt, AccountLoginActivity.class);
                            intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
                            intent.putExtra("FRAGMENT_TAG", "SIGN IN");
                            intent.putExtra("IOT_CURRENT_DEVICE", param.deviceItem);
                            param.cxt.startActivity(intent);
                        }
                    }
                }

                if (callback != null) {
                    callback.onFailure();
                }

            }
            return;
        }
        // A stored token lets the update continue the same way as a registration.
        fetchPdaDevice(param, refresh, callback);
    }


    /**
     * 绑定或者更新设备 IOT逻辑
     *
     * @param param   注册参数
     * @param refresh 更新
     */
    private static void submitDeviceInfo(Map dataMap, boolean refresh, IOTRegistDeviceParam param, RegisterCallback callback) {

        // An empty map ends the flow after dismissing the dialog; no callback method is called
        // here.
        if (dataMap.size() == 0) {
            LogManager.INSTANCE.e("IOT_SERVICE", "registerDevice datamap empty.");
            if (param.bShowDlg) {
                LogManager.INSTANCE.e("IOT_SERVICE", "registerDevice dismissDlg.");
                UiUtils.dismissLoading(((Activity) param.cxt));
            }
            return;
        }

        // UPnP 获取时值为 ActionArgumentValue，否则为字符串
        String curPDADeviceInfoStr;
        // The same flag governs all three reads: UPnP results wrap each value in an
        // ActionArgumentValue, while the project-id path stores plain strings.
        if (param.bUpnpGetPDA) {
            ActionArgumentValue curPDADevideInfoRes = (ActionArgumentValue) dataMap.get("GetDeviceInfo");
            Object curPDADeviceInfoResStr = curPDADevideInfoRes.getValue();
            curPDADeviceInfoStr = (String) curPDADeviceInfoResStr;
        } else {
            curPDADeviceInfoStr = (String) dataMap.get("GetDeviceInfo");
        }

        String UUID;
        if (param.bUpnpGetPDA) {
            ActionArgumentValue UUIDres = (ActionArgumentValue) dataMap.get("UUID");
            Object UUIDstr = UUIDres.getValue();
            UUID = (String) UUIDstr;
        } else {
            UUID = (String) dataMap.get("UUID");
        }

        String MacAddress;
        if (param.bUpnpGetPDA) {
            ActionArgumentValue MacAddressres = (ActionArgumentValue) dataMap.get("MacAddress");
            Object MacAddressstr = MacAddressres.getValue();
            MacAddress = (String) MacAddressstr;
        } else {
            MacAddress = (String) dataMap.get("MacAddress");
        }

        LogManager.INSTANCE.e("IOT_SERVICE", "init curPDADeviceInfo: " + curPDADeviceInfoStr);
        // Removes a trailing comma after an array before a closing brace so the text parses.
        // Example: "{\"endpoints\":[{...}],\n}" becomes "{\"endpoints\":[{...}]}". A null or empty
        // string becomes "".
        String formatedCurPDADeviceInfoStr = !TextUtils.isEmpty(curPDADeviceInfoStr) ? curPDADeviceInfoStr.replaceAll("\\],[\\s]*\\}", "]}") : "";
        LogManager.INSTANCE.e("IOT_SERVICE", "curPDADeviceInfo: " + formatedCurPDADeviceInfoStr);
        // The cleaned text is parsed into the endpoint list that is later sent to the service; a
        // null result ends the flow below.
        GetPDADeviceInfoCallBack callBack = GsonUtil.parseJsonToBean(formatedCurPDADeviceInfoStr, GetPDADeviceInfoCallBack.class);

        // An unparseable device info string ends the flow after dismissing the dialog; no callback
        // method is called here.
        if (callBack == null) {
            LogManager.INSTANCE.e("IOT_SERVICE", "registerDevice callBack is null.");
            if (param.bShowDlg) {
                LogManager.INSTANCE.e("IOT_SERVICE", "registerDevice callBack is null dismissDlg.");
                UiUtils.dismissLoading(((Activity) param.cxt));
            }
            return;
        }

        boolean bNeedUpdatePDADeviceName = false;
        List<GetPDADeviceInfoCallBack.EndpointsBean> endpoints = callBack.getEndpoints();
        if (endpoints != null && endpoints.size() > 0) {
            LogManager.INSTANCE.e("IOT_SERVICE", "registerDevice endpoints> 0");
            // In project-id mode every endpoint name is rewritten; oldEndPointName, the first
            // endpoint's name, serves as the text replaced for the special prefix case.
            if (FeatureFlags.useProjectIdRegistration) {
                String oldEndPointName = endpoints.get(0).getFriendlyName();
                LogManager.INSTANCE.e("IOT_SERVICE", "registerDevice " + "oldEndPointName:" + oldEndPointName + ", " + "oldDeviceName:" + param.oldDeviceName);

                for (int i = 0; i < endpoints.size(); i++) {
                    String tmpFriendlyName = endpoints.get(i).getFriendlyName();
                    if (!TextUtils.isEmpty(tmpFriendlyName)) {
                        //7148_01_AX 的端点与设备名改为 Bathroom
                        if (tmpFriendlyName.startsWith("7148_01_AX")) {
                            String friendlyName = tmpFriendlyName.replace(oldEndPointName, "Bathroom");
                            LogManager.INSTANCE.e("IOT_SERVICE", "setFriendlyName: " + friendlyName);
                            endpoints.get(i).setFriendlyName(friendlyName);
                            param.deviceItem.Name = "Bathroom";
                            bNeedUpdatePDADeviceName = true;
                        } else {
                            LogManager.INSTANCE.e("IOT_SERVICE", "tmpFriendlyName: " + tmpFriendlyName);
                            // Every occurrence of the old device name is replaced with the current
                            // one. Example: oldDeviceName "Fan", Name "Bedroom", "Fan Light"
                            // becomes "Bedroom Light". An empty old name leaves the endpoint name
                            // unchanged.
                            if (!TextUtils.isEmpty(param.oldDeviceName)) {
                                tmpFriendlyName = tmpFriendlyName.replace(param.oldDeviceName, param.deviceItem.Name);
                            }
                            LogManager.INSTANCE.e("IOT_SERVICE", "setFriendlyName: " + tmpFriendlyName);
                            endpoints.get(i).setFriendlyName(tmpFriendlyName);
                        }
                    }
                }
            } else {
                // Outside project-id mode only the first endpoint is renamed, to the device name.
                endpoints.get(0).setFriendlyName(param.deviceItem.Name);
            }
        }

        // The update branch sends the rewritten endpoints with UUID, MAC and name; the Bathroom
        // rename flag is not acted on in this branch.
        if (refresh) {
            LogManager.INSTANCE.i("IOT_SERVICE", "iotRefreshDeviceInSevices++");
            IotAccountService.Companion.getInstance().updateDevice(UUID, MacAddress, param.deviceItem.Name, callBack, new HttpClientBase.ResultCallback<Object>() {

                @Override
                public void onError(Exception error) {
                    LogManager.INSTANCE.i("IOT_SERVICE", "iotRefreshDeviceInSevices is failed:" + error);
                    if (callback != null) callback.onFailure();
                }

                @Override
                public void onSuccess(Object data) {
                    HttpResult result = (HttpResult) data;
                    LogManager.INSTANCE.e("IOT_SERVICE", "iotRefreshDeviceInSevices is success");
                    AddDeviceCallBack addDeviceCallBack = GsonUtil.parseJsonToBean(result.text, AddDeviceCallBack.class);
                    if (addDeviceCallBack != null) {
                        // Any non-empty response code counts as success here, whereas setPdaInfo
                        // accepts only "0".
                        if (!StringUtils2.isEmpty(addDeviceCallBack.getCode())) {
                            if (callback != null) callback.onSuccess();
                        } else {
                            if (callback != null) callback.onFailure();
                        }
                    } else {
                        if (callback != null) callback.onFailure();
                    }
                }
            });
        } else {
            LogManager.INSTANCE.e("IOT_SERVICE", "iotAddDeviceToServices++");
            // The device rename starts alongside addDevice and is not awaited; its outcome does
            // not affect the callback.
            if (bNeedUpdatePDADeviceName) {
                MuzoDeviceApi.setDeviceName(param.deviceItem, param.deviceItem.Name, new EmptyCallback() {

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // On success the local alias record is updated; new Handler() binds to the
                        // calling thread's Looper, so this callback must run on a looper thread.
                        // After 500 ms an empty SettingOptionEventMessageItem is posted on the
                        // default EventBus.
                        new AliasDeviceDao().updateAliasDevice(param.deviceItem.uuid, param.deviceItem);
                        LogManager.INSTANCE.e("IOT_SERVICE", "更改本地设备名字: " + param.deviceItem.Name);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SettingOptionEventMessageItem messageItem = new SettingOptionEventMessageItem();
                                EventBus.getDefault().post(messageItem);
                            }
                        }, 500L);
                    }
                });
            }

            // Only a device passing the is75105AX check gets state "MIRROR"; every other model
            // gets "LIGHT".
            String state = DeviceProperty.AxModelChecks.is75105AX(param.deviceItem.project) ? "MIRROR" : "LIGHT";

            // The account-info object is filled with device data rather than user credentials.
            // Username is the device name, access token the literal "DEVICE", id token the UUID,
            // refresh token the firmware release. Auth code, device id and skill id are all the
            // MAC address.
            IOTAccountInfo accountInfo = new IOTAccountInfo();
            accountInfo.setUsername(param.deviceItem.Name);
            accountInfo.setAccessToken("DEVICE");
            accountInfo.setIdToken(UUID);
            accountInfo.setRefreshToken(param.deviceItem.devStatus.release);
            accountInfo.setAuthCode(MacAddress);
            accountInfo.setDeviceId(MacAddress);
            accountInfo.setState(state);
            accountInfo.setSkillId(MacAddress);
            // The checks run in order, so a project passing is75105AX uses the mirror project id
            // even if it would also pass is7148AX; anything else falls back to the fan key.
            if (DeviceProperty.AxModelChecks.is75105AX(param.deviceItem.project)) {
                accountInfo.setScope(ProjectConfig.Companion.getInstance().getConfigValue("mirror_ProjectId"));
            } else if (DeviceProperty.AxModelChecks.is7148AX(param.deviceItem.project)) {
                accountInfo.setScope(ProjectConfig.Companion.getInstance().getConfigValue("babyfan_ProjectId"));
            } else {
                accountInfo.setScope(ProjectConfig.Companion.getInstance().getConfigValue("fan_ProjectId"));
            }
            accountInfo.setClientId(param.deviceItem.project);


            // The endpoints parsed above are sent with the account info; the null third argument
            // is passed as is.
            IotAccountService.Companion.getInstance().addDevice(accountInfo, callBack, null, new HttpClientBase.ResultCallback<Object>() {
                @Override
                public void onError(Exception error) {
                    // Posted to the UI thread so the dialog dismissal and callback run on the main
                    // thread.
                    LogManager.INSTANCE.i("IOT_SERVICE", "iotAddDeviceToServices is failed:" + error);
                    ((Activity) param.cxt).runOnUiThread(() -> {
                        if (param.bShowDlg) {
                            LogManager.INSTANCE.e("IOT_SERVICE", "iotAddDeviceToServices is failed dismissDlg.");
                            UiUtils.dismissLoading(((Activity) param.cxt));
                        }
                        if (callback != null) callback.onFailure();
                    });
                }

                @Override
                @SuppressLint("CheckResult")
                public void onSuccess(Object data) {
                    LogManager.INSTANCE.i("IOT_SERVICE", "iotAddDeviceToServices is success");
                    // A null response ends the flow after dismissing the dialog; no callback
                    // method is called here.
                    if (data == null) {
                        if (param.bShowDlg) {
                            LogManager.INSTANCE.e("IOT_SERVICE", "iotAddDeviceToServices is success dismissDlg.");
                            UiUtils.dismissLoading(((Activity) param.cxt));
                        }
                        return;
                    }
                    // setPdaInfo decides the final outcome from the response code and the device's
                    // reply.
                    setPdaInfo(data, param, callback);
                }
            });
        }
    }


    /**
     * 绑定成功后设置 PDA信息
     */
    private static void setPdaInfo(Object data, IOTRegistDeviceParam param, RegisterCallback callback) {

        // The add response must parse and carry a non-empty code; both failure branches below
        // dismiss the dialog and report failure.
        HttpResult result = (HttpResult) data;
        AddDeviceCallBack callbackjson = GsonUtil.parseJsonToBean(result.text, AddDeviceCallBack.class);
        if (callbackjson != null) {
            if (!StringUtils2.isEmpty(callbackjson.getCode())) {
                // Moves the rest of the work to the main thread; if param.cxt is null the filter
                // drops the item and nothing further runs, callback included. The subscription
                // sits in the shared set, so a clear() from another registration disposes it
                // before it runs.
                disposables.add(Flowable.just(callbackjson.getCode()).observeOn(AndroidSchedulers.mainThread()).filter(s -> param.cxt != null).subscribe(s -> {
                    LogManager.INSTANCE.e("IOT_SERVICE", "setPDAInfo callback: " + s);

                    // Only code "0" means the binding succeeded; any other value shows "Registered
                    // device failed" for 1000 ms and fails.
                    if (!TextUtils.equals(s, "0")) {
                        if (param.bShowDlg) {
                            LogManager.INSTANCE.e("IOT_SERVICE", "setPDAInfo callback !0 showDlg.");
                            UiUtils.toggleLoading((Activity) param.cxt, true, 1000L, "Registered device failed");
                        }
                        if (callback != null) callback.onFailure();
                        return;
                    }

                    // The provider is looked up again because the device may have left the pool
                    // since the first lookup.
                    DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(param.deviceItem.uuid);
                    if (dlnaServiceProvider == null) {
                        if (param.bShowDlg) {
                            LogManager.INSTANCE.e("IOT_SERVICE", "setPDAInfo callback provide empty dismissDlg.");
                            UiUtils.dismissLoading((Activity) param.cxt);
                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                        return;
                    }

                    // 发送EndPoint数据给音响
                    AddDeviceCallBack.ResultBean resultBean = callbackjson.getResult();
                    // Each \\\" in the source yields a backslash-quote in the result. Example:
                    // user "a", tokens "t" and "r" give
                    // {\"account\":\"a\",\"password\":\"\",\"accessToken\":\"t\",\"refreshToken\":\"r\"}.
                    // The password is always empty, and values are inserted as they are.
                    String endPointMetadatta = String.format("{\\\"account\\\":\\\"%s\\\",\\\"password\\\":\\\"%s\\\",\\\"accessToken\\\":\\\"%s\\\",\\\"refreshToken\\\":\\\"%s\\\"}",
                            IOTLocalPreference.Companion.getUsername(),
                            "",
                            IOTLocalPreference.Companion.getAccessToken(),
                            IOTLocalPreference.Companion.getRefreshToken());

                    // The device receives the device uid, REST endpoint, certificate and private
                    // key issued by the service, plus the account metadata.
                    dlnaServiceProvider.sendPlayRequest(resultBean.getDeviceUid(),
                            resultBean.getClientRestEndpoint(),
                            resultBean.getCertificatePem(),
                            resultBean.getPrivateKey(),
                            endPointMetadatta,
                            new ResultCallback() {
                                @Override
                                public void onFailure(Throwable error) {
                                    LogManager.INSTANCE.i("IOT_SERVICE", "makeDlnaSetPDAClientCfg failed:" + error.getMessage());
                                    // Shows the failure message when a dialog is in use; the
                                    // callback itself is posted to the UI thread.
                                    if (param.bShowDlg) {
                                        LogManager.INSTANCE.e("IOT_SERVICE", "getPDADevice showDlg.");
                                        UiUtils.toggleLoading((Activity) param.cxt, true, 1000L, "Registered device failed");
                                    }
                                    ((Activity) param.cxt).runOnUiThread(() -> {
                                        if (callback != null) {
                                            callback.onFailure();
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(Map dataMap) {
                                    LogManager.INSTANCE.d("IOT_SERVICE", "makeDlnaSetPDAClientCfg success");
                                    // Without waitPdaLoginStatus, the device accepting the
                                    // configuration counts as success; an exception thrown by the
                                    // callback is caught and printed, not passed on.
                                    if (!FeatureFlags.waitPdaLoginStatus) {
                                        ((Activity) param.cxt).runOnUiThread(() -> {
                                            if (callback != null) {
                                                try {
                                                    callback.onSuccess();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        return;
                                    }

                                    // 等待登录状态事件，超时则视为失败
                                    disposables.add(RxBus.Companion.getInstance().observeEvents()
                                            .filter(event -> {
                                                RxBusEventType t = event.getType();
                                                return t == RxBusEventType.EVENT_PDA_LOGIN_STATUS;
                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnError(Throwable::printStackTrace)
                                            .subscribe(event -> {
                                                Boolean bLoginStatus = (Boolean) event.getData();
                                                LogManager.INSTANCE.d("IOT_SERVICE", "pda login status: " + bLoginStatus);
                                                if (callback != null && bLoginStatus != null) {
                                                    if (bLoginStatus) {
                                                        callback.onSuccess();
                                                    } else {
                                                        callback.onFailure();
                                                    }
                                                }
                                                disposables.clear();
                                            }));

                                    // If no login-status event arrives within 45 seconds, failure
                                    // is reported on the main thread, and clear() also disposes
                                    // the event subscription so a late event is ignored.
                                    disposables.add(Flowable.timer(45L, TimeUnit.SECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
                                        LogManager.INSTANCE.i("IOT_SERVICE", "pda login status timeout");
                                        if (callback != null) {
                                            callback.onFailure();
                                        }
                                        disposables.clear();
                                    }));

                                }
                            });
                }));
            } else {
                // A response that parsed but has an empty code is treated as a failed binding.
                if (param.bShowDlg) {
                    LogManager.INSTANCE.e("IOT_SERVICE", "setPDAInfo callbackjson empty dismissDlg.");
                    UiUtils.dismissLoading(((Activity) param.cxt));
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else {
            // An unparseable add response is treated as a failed binding.
            if (param.bShowDlg) {
                LogManager.INSTANCE.e("IOT_SERVICE", "setPDAInfo callbackjson empty dismissDlg.");
                UiUtils.dismissLoading(((Activity) param.cxt));
            }
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
