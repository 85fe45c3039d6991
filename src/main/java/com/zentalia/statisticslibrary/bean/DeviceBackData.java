package com.zentalia.statisticslibrary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The statistics service's answer to the device registration: a message and the settings it gives
 * the app (whether to collect, which actions to report, until when the settings hold).
 */
public class DeviceBackData {

    private String message;
    private ApiBean api;

    public String getMessage() {
        return message;
    }

    public ApiBean getApi() {
        return api;
    }

    public static class ApiBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            @SerializedName("X-Zentalia-Collect")
            private int xZentaliaCollect;
            /** JSON list of {@link AppLevelActionBean}. */
            private String appLevelAction;
            /** Time (ms since 1970) after which the settings are asked for again. */
            private long expiration;

            public int getXZentaliaCollect() {
                return xZentaliaCollect;
            }

            public String getAppLevelAction() {
                return appLevelAction;
            }

            public long getExpiration() {
                return expiration;
            }
        }
    }
}
