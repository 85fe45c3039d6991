/*
 * Notification carrying a device uuid, a string payload and a type, readable only through getters.
 * Instances come only from NotifiyBuilder, whose chained setters fill a NotificationItem that
 * build then wraps. The uuid and payload default to empty strings and the type to null when not
 * set.
 */
package com.zentalia.lpmdpkit.observer;

import java.io.Serializable;

public class LPNotification implements Serializable {
    /**
     * The private constructor replaces this initial item with the builder's item.
     */
    private NotificationItem notificationItem = new NotificationItem();

    public String getPayload() {
        return notificationItem.payload;
    }

    public LPNotificationType getType() {
        return notificationItem.type;
    }

    public String getUuid() {
        return notificationItem.uuid;
    }

    static class NotificationItem {
        //设备的DeviceId
        private String uuid = "";
        private String payload = "";
        private LPNotificationType type;

        private NotificationItem() {
        }
    }


    private LPNotification(NotificationItem notificationItem) {
        this.notificationItem = notificationItem;
    }

    public static class NotifiyBuilder {
        NotificationItem notificationItem = new NotificationItem();

        /**
         * The builder's own item is handed over without a copy. A setter called after build
         * therefore changes the notification already built, and two builds from one builder share
         * the same item.
         */
        public LPNotification build() {

            return new LPNotification(notificationItem);
        }

        public NotifiyBuilder setUuid(String deviceId) {
            notificationItem.uuid = deviceId;
            return this;
        }

        public NotifiyBuilder setPayload(String payload) {
            notificationItem.payload = payload;
            return this;
        }

        public NotifiyBuilder setType(LPNotificationType type) {
            notificationItem.type = type;
            return this;
        }
    }

}
