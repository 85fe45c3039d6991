/*
 * Decides for each listed device whether the app must be updated, and shows the prompt for it.
 * checkDevices builds a key from the app name and version plus each device's project, firmware and
 * MCU versions, then reuses a response cached under that key in UpdateInfoCache or calls
 * checkUpdate, which sends a signed asynchronous GET and caches the raw body. Both paths parse the
 * JSON into UpdateInfo2 and post it on the default EventBus when an update is required.
 * showUpdateDialog is called on its own and shows a prompt that cannot be dismissed; it opens the
 * given URL and then exits the app.
 */
package com.galsaza.utils.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AmazonCredentials;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alexa.AwsSigningInterceptor;
import com.galsaza.view.dialog.MessageDialog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ForcedUpgradeUtil {

    /**
     * Holds the latest prompt so isDialogShowing can report on it and showUpdateDialog can replace
     * it; it stays null until the first showUpdateDialog call.
     */
    MessageDialog upgradeDialog = null;

    /**
     * Posts only when status is zero or more, needUpdate is true and url is non-empty; a response
     * with no status key keeps -1 and is dropped. Example:
     * {"status":0,"needUpdate":true,"url":"u"} posts, while {"needUpdate":true,"url":"u"} does
     * not.
     */
    private void notifyIfNeedUpdate(UpdateInfo2 info) {
        if (info != null && info.status >= 0 && info.needUpdate == true && !TextUtils.isEmpty(info.url)) {
            EventBus.getDefault().post(info);
        }
    }

    /**
     * Copies only the keys that are present, so absent ones keep the UpdateInfo2 defaults; on
     * malformed JSON or a value of the wrong type it prints the trace and returns whatever was
     * filled before the failure, never null.
     */
    private UpdateInfo2 parseUpdateInfo(String updateInfo) {
        UpdateInfo2 info = new UpdateInfo2();
        try {
            JSONObject jsonObject = new JSONObject(updateInfo);
            if (jsonObject.has("status")) {
                info.status = jsonObject.getInt("status");
            }
            if (jsonObject.has("error")) {
                info.error = jsonObject.getInt("error");
            }
            if (jsonObject.has("needUpdate")) {
                info.needUpdate = jsonObject.getBoolean("needUpdate");
            }
            if (jsonObject.has("url")) {
                info.url = jsonObject.getString("url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Each null or empty argument is sent as an empty string, and every value is URL-encoded as
     * UTF-8; ostype is always android. The call is enqueued, so this returns before anything is
     * cached or posted.
     */
    public void checkUpdate(final Context context, final String appName, final String appVersion, final String firmwareProject, final String firmwareVersion, final String mcuVersion) {
        //url
        String url = "https://api.vendor.example/apiv1/brandx/forceupdate?appname=%s&ostype=%s&appversion=%s&firmwareproject=%s&firmwareversion=%s&mcuversion=%s";
        try {
            url = String.format(url,
                    URLEncoder.encode(TextUtils.isEmpty(appName) ? "" : appName, "UTF-8"),
                    "android",
                    URLEncoder.encode(TextUtils.isEmpty(appVersion) ? "" : appVersion, "UTF-8"),
                    URLEncoder.encode(TextUtils.isEmpty(firmwareProject) ? "" : firmwareProject, "UTF-8"),
                    URLEncoder.encode(TextUtils.isEmpty(firmwareVersion) ? "" : firmwareVersion, "UTF-8"),
                    URLEncoder.encode(TextUtils.isEmpty(mcuVersion) ? "" : mcuVersion, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this catch is not reached in
            // practice.
            e.printStackTrace();
        }

        Logger.e("BRANDX-UI", "ForcedToUpgradeUtil url: " + url);

        //credentials provider
        AWSCredentialsProvider credentialsProvider = new AWSCredentialsProvider() {
            @Override
            public AWSCredentials getCredentials() {
                Logger.e("BRANDX-UI", "ForcedToUpgradeUtil getUpgradeInfo success");
                return new BasicAWSCredentials(AmazonCredentials.accessKey(), AmazonCredentials.securityKey());
            }

            @Override
            public void refresh() {

            }
        };
        // Passes the credentials provider, the service name execute-api and the region us-east-1
        // to the interceptor that this client runs on each request.
        AwsSigningInterceptor interceptor = new AwsSigningInterceptor(credentialsProvider, "execute-api", "us-east-1");

        // A new client is built on every call, with a 15-second connect timeout and OkHttp's
        // default read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("BRANDX-UI", "ForcedToUpgradeUtil onFailure: " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is cached before parsing, whatever the HTTP status, so later
                // checkDevices calls for the same key reuse even an error body. This runs on an
                // OkHttp worker thread, so by default EventBus delivers the post to subscribers on
                // that thread.
                String str = new String(response.body().bytes());
                // Must match the key built in checkDevices; it uses the raw arguments, not the
                // encoded ones, and a null part becomes "null", e.g. "A"+"1"+"P"+null+"2" gives
                // "A1Pnull2".
                String itemName = appName + appVersion + firmwareProject + firmwareVersion + mcuVersion;
                UpdateInfoCache.put(context, itemName, str);
                Logger.e("BRANDX-UI", "ForcedToUpgradeUtil onResponse: " + str);

                UpdateInfo2 info = parseUpdateInfo(str);
                notifyIfNeedUpdate(info);
            }
        });
    }

    /**
     * Does nothing for a null or empty list. Every devStatus must be non-null because its fields
     * are read directly. Two devices with the same key both trigger a request if the first
     * response has not yet been cached.
     */
    public void checkDevices(final Context context, List<DeviceItem> list) {
        if (list != null && list.size() > 0) {
            // App name and version are read once and shared by every device in the list.
            String appName = WAApplication.appResources.getString(R.string.app_name);
            String appVersion = WAApplication.applicationInstance.getAppIdentifier();

            for (DeviceItem deviceItem : list) {
                String itemName;
                String projectName = deviceItem.project;
                DeviceProperty deviceProperty = deviceItem.devStatus;
                String firmwareVersion = deviceProperty.firmware;
                String mcuVersion = deviceProperty.mcu_ver;

                itemName = appName + appVersion + projectName + firmwareVersion + mcuVersion;
                Logger.e("BRANDX-UI", "ForcedToUpgradeUtil getUpdateInfo: " + deviceItem.ssidName);
                String updateInfo = UpdateInfoCache.get(context, itemName);
                if (!TextUtils.isEmpty(updateInfo)) {
                    Logger.e("BRANDX-UI", "ForcedToUpgradeUtil has updateInfo: " + updateInfo);
                    UpdateInfo2 info = parseUpdateInfo(updateInfo);
                    notifyIfNeedUpdate(info);
                } else {
                    Logger.e("BRANDX-UI", "ForcedToUpgradeUtil has no updateInfo");
                    checkUpdate(context, appName, appVersion, projectName, firmwareVersion, mcuVersion);
                }
            }
        }
    }

    public boolean isDialogShowing() {
        if (upgradeDialog == null)
            return false;
        else
            return upgradeDialog.isShowing();
    }

    /**
     * Returns without effect for a null activity. A prompt that is still showing is dismissed and
     * dropped first, so this object shows at most one at a time.
     */
    public void showUpdateDialog(final Activity context, final String url) {
        if (context == null)
            return;

        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }

        upgradeDialog = new MessageDialog(context, R.style.CustomDialog);
        upgradeDialog.show();

        upgradeDialog.setTitleText(null);
        upgradeDialog.setMessageText(SkinUtils.localize("devicelist_For_a_better_experience_and_more_features__update_your_application"));
        upgradeDialog.setMessageButtonText(SkinUtils.localize("devicelist_Update_App"));
        upgradeDialog.setTwoButtonMode(false);

        // Neither the back key nor a touch outside closes the prompt, so its single button is the
        // only way out.
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.setCancelable(false);

        // The button dismisses the dialog, starts an ACTION_VIEW intent on url, and then calls
        // exitApp.
        upgradeDialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgradeDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                context.startActivity(intent);
                WAApplication.applicationInstance.exitApp();
            }
        });
    }

}
