/*
 * Builds the default feedback email. The message is a JSON summary of device, app and user
 * details, the subject is labelled crash, ticket or debug, and the receivers come from the
 * feedback email lookup for the log item. The base builder pulls text from each provider and
 * Base64-encodes it. The ticketFeedback flag switches the summary between a ticket link with an IP
 * cache device list and a plain list from the device manager.
 */
package com.galsaza.action.log.feedback.metadata;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galsaza.action.log.FeedbackManager;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.LogPaths;
import com.galsaza.action.log.mail.metadata.model.EmailMetadata;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.IPCacheItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.device.IPCacheUtil;

import config.FeatureFlags;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultFeedbackMetadata extends EmailMetadata.MetadataBuilder {

    public DefaultFeedbackMetadata(LogInfoItem log){
        super(log);
    }


    @Override
    protected EmailMetadata.MetadataBuilder.TextProvider messageSection() {
        return new SummaryBuilder(logItem);
    }

    @Override
    protected EmailMetadata.MetadataBuilder.TextProvider subjectSection() {
        return new TextSection(logItem) {
            @Override
            protected String typeLabel(LogInfoItem log) {
                StringBuffer buffer = new StringBuffer();
                // Only an exact "App Crash" type gets the crash label. With ticket feedback on,
                // every other type reads "Ticket # Debug log" before the shared footer.
                if (log.feedback_type.equals("App Crash")) {
                    buffer.append("Crash log");
                } else {
                    if (FeatureFlags.ticketFeedback) {
                        buffer.append("Ticket # ");
                    }
                    buffer.append("Debug log");
                }
                return buffer.toString();
            }

        };
    }


    @Override
    protected EmailMetadata.MetadataBuilder.TextProvider receiversSection() {
        // Evaluated lazily: build only calls this when the log item has email receivers.
        return  () -> buildHeader();
    }



    private String buildHeader(){
        return LogPaths.getFeedbackEmail(logItem);
    }



    /**
     * Gathers the summary fields into a HashMap and serialises it with Gson, so key order in the
     * JSON follows HashMap iteration, not insertion order.
     */
    class SummaryBuilder implements EmailMetadata.MetadataBuilder.TextProvider{
        /**
         * Shadows the outer builder's logItem; getText reads this field, which is set by the
         * constructor.
         */
        private LogInfoItem logItem;
        public SummaryBuilder(LogInfoItem log){
            logItem = log;
        }

        @Override
        public String getText() {
            Map<String, String> dict = new HashMap<>();

            String deviceName = Build.BRAND + " " + Build.MODEL;
            dict.put("DeviceName", deviceName);
            dict.put("Type", logItem.feedback_type);
            dict.put("OSVersion", android.os.Build.VERSION.RELEASE);
            dict.put("AppVersion", WAApplication.applicationInstance.getAppIdentifier());

            String confirmationID = logItem.getConfirmationID();
            dict.put("ConfirmationID", confirmationID);

            String downloadUri = "|downloadUrl|";
            dict.put("DownloadUri", downloadUri);
            dict.put("Current device is", getDeviceName());


            // The subject, email and comment keys are added together only when at least one of
            // them is non-empty. If all three are empty, none of these keys appears.
            if (!isInfoEmpty()) {
                dict.put("Subject", logItem.subject);
                dict.put("Email", logItem.email);
                dict.put("Comment", logItem.desc);
            }

            if (FeatureFlags.ticketFeedback) {
                dict.put("TicketLink", getTicketLink());
            }

            // With ticket feedback on, DeviceList is added only when the IP cache list exists.
            // With it off, the device manager's list always goes under "Device list is".
            if (FeatureFlags.ticketFeedback) {
                if (IPCacheUtil.instance.getIpCacheList() != null) {
                    dict.put("DeviceList", getIpCacheSummary());
                }
            } else {
                dict.put("Device list is", getDeviceList());
            }

            return new Gson().toJson(dict);
        }

        /**
         * Falls back to "(null)" when there is no current device, no status, or an empty name, so
         * this entry is never empty.
         */
        private String getDeviceName(){
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            String deviceName = "";
            if (deviceItem != null) {
                DeviceProperty deviceProperty = deviceItem.devStatus;
                if (deviceProperty != null) {
                    deviceName = deviceProperty.DeviceName;
                }
            }
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "(null)";
            }

            return deviceName;
        }

        /**
         * Numbers entries by list position plus one, so skipped items leave gaps. For example, [A,
         * null, C] gives "1: A 3: C " with a trailing space.
         */
        private String getDeviceList(){
            StringBuffer deviceList = new StringBuffer();
            List<DeviceItem> items = DeviceManager.getInstance().getDeviceItems();
            for (int j = 0; j < items.size(); j++) {
                DeviceItem item = items.get(j);
                if (item != null) {
                    DeviceProperty prop = item.devStatus;
                    if (prop != null) {
                        String deviceName = prop.DeviceName;
                        deviceList.append(j+1).append(": ").append(deviceName).append(" ");
                    }
                }
            }

            return deviceList.toString();
        }

        /**
         * Skips items whose media server value is "1". Any exception thrown while reading an item
         * drops only that item.
         */
        private String getIpCacheSummary(){
            List<IPCacheItem> items = IPCacheUtil.instance.getIpCacheList();

            StringBuffer deviceList = new StringBuffer();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                IPCacheItem item = items.get(i);
                if (item != null) {
                    try {
                        if (!TextUtils.equals(item.getMediaServer(), "1")) {
                            // The comma depends on the index, not on whether a record was already
                            // written. If item 0 is skipped, the text starts with ",[N]".
                            if (i > 0) {
                                deviceList.append(",");
                            }
                            String deviceName = item.getServiceName();
                            String deviceUuid = item.getUuid();
                            // Each record reads "[N]name [U]uuid", and a null name or uuid formats
                            // as "null".
                            String deviceRecord = String.format("[N]%s [U]%s", deviceName, deviceUuid);
                            deviceList.append(deviceRecord);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            return deviceList.toString();
        }

        /**
         * True only when subject, email and desc are all null or empty.
         */
        private boolean isInfoEmpty(){
            return TextUtils.isEmpty(logItem.subject)
                    && TextUtils.isEmpty(logItem.email)
                    && TextUtils.isEmpty(logItem.desc);
        }

        private String getTicketLink(){
            String link = "";
            // An empty ticket id or "-1" gives an empty link. Otherwise id 42 gives baseUrl +
            // "/a/tickets/42".
            if (!TextUtils.isEmpty(logItem.ticketid) && !logItem.ticketid.equals("-1")) {
                link = FeedbackManager.baseUrl + "/a/tickets/" + logItem.ticketid;
            }
            return link;
        }
    }
}
