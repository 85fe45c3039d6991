/*
 * Converts between device UTC "HH:mm" times and the phone's local time, and sends silent-upgrade
 * windows to the device. Ranges picked in local time go through shiftToUtc before being sent
 * through one of two APIs, chosen by FeatureFlags.useMvSilenceUpdateApi. toLocalTime converts
 * device times back for display, and toTimeRangeString turns a device JSON range into "start-end"
 * text.
 */
package com.galsaza.utils.silenceupgrade;

import android.text.TextUtils;

import com.galsaza.action.DeviceActions;
import com.galsaza.action.firmware.SilenceUpdater;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.http.EmptyCallback;

import config.FeatureFlags;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeFormatUtils {
    /**
     * 由于设备时间是UTC时间，APP界面上显示时必须转换为本地时间。
     */
    public static String toLocalTime(String utcTime) {
        Date updateTime = null;
        if (StringUtils.isEmpty(utcTime))
            return "";
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC+0");
        TimeZone defaultTimeZone = TimeZone.getDefault();

        SimpleDateFormat utcTimeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        utcTimeFormat.setTimeZone(utcTimeZone);
        SimpleDateFormat localTimeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        localTimeFormat.setTimeZone(defaultTimeZone);
        try {
            // Parsing "HH:mm" alone yields a date on 1 Jan 1970, so formatting applies the zone's
            // winter offset; the branch below adds the hour that daylight time adds today.
            updateTime = utcTimeFormat.parse(utcTime);
            // Adds one hour while daylight time is currently in effect.
            if (defaultTimeZone.inDaylightTime(new Date())) {
                // getHours reads the local hour: UTC "02:30" in a UTC+1 zone gives 3, bumped to 4,
                // so the result is "04:30".
                int hours = updateTime.getHours();
                ++hours;
                hours = hours > 24 ? hours - 24 : hours;
                updateTime = localTimeFormat.parse(hours + ":" + updateTime.getMinutes());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String localTime = localTimeFormat.format(updateTime);
        return localTime;

    }

    /** The same as toLocalTime. */
    public static String formatTime(String utcTime) {
        return toLocalTime(utcTime);
    }

    /**
     * 解析包含 start 和 end 字段的JSON，返回 "start-end" 格式的时间段；
     * 两者都为 0:0 或都为 -1:-1 时返回空字符串
     */
    public static String toTimeRangeString(String timeString) {
        if (TextUtils.isEmpty(timeString))
            return "";
        String silenceUpdateTime = "";
        try {
            JSONObject jSONObject= new JSONObject(timeString);
            if(jSONObject.has("start")&&jSONObject.has("end")){
                String start = jSONObject.getString("start");
                String end = jSONObject.getString("end");
                // A range is built unless both ends are "0:0" or both are "-1:-1"; for example
                // start "0:0" with end "2:0" still gives "0:0-2:0".
                if ((!"0:0".equals(start)||!"0:0".equals(end)) &&(!"-1:-1".equals(start)||!"-1:-1".equals(end))){
                    silenceUpdateTime += jSONObject.getString("start");
                    silenceUpdateTime += "-" + jSONObject.getString("end");
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return  silenceUpdateTime;
    }

    /**
     * 函数功能描述:使用系统时间 将本地时间 转换成 UTC+0 时间
     */
    private static String shiftToUtc(String p) {
        // The offset is the current UTC wall clock minus the current local wall clock. Local 14:45
        // at UTC 09:15 gives -5 h and -30 min, so "09:10" becomes 4:-20 and is then carried to
        // 3:40.
        TimeZone gmtTimeZone = TimeZone.getTimeZone("UTC+0");
        SimpleDateFormat gmtTimeFormat = new SimpleDateFormat("HH:mm");
        gmtTimeFormat.setTimeZone(gmtTimeZone);
        String gmtTimeStr = gmtTimeFormat.format(new Date());
        String[] utcTimeArray = gmtTimeStr.split(":");

        Date localDate = new Date(System.currentTimeMillis());
        int h1 = localDate.getHours();
        int m1 = localDate.getMinutes();
        int hOffset = Integer.parseInt(utcTimeArray[0]) - h1;
        int mOffset = Integer.parseInt(utcTimeArray[1]) - m1;
        String[] startTimes = p.split(":");
        int h2 = Integer.parseInt(startTimes[0]);
        h2 += hOffset;
        int m2 = Integer.parseInt(startTimes[1]);
        m2 += mOffset;
        // 分钟越界时向小时借位或进位
        if (m2 < 0) {
            m2 += 60;
            h2 -= 1;
        } else if (m2 > 59) {
            m2 -= 60;
            h2 += 1;
        }
        // At most one wrap is needed, since h2 stays between -24 and 47.
        if (h2 > 23) {
            h2 = h2 - 24;
        } else if (h2 < 0) {
            h2 = 24 + h2;
        }

        // Fields are not zero-padded, so the result looks like "3:40" rather than "03:40".
        return h2 + ":" + m2;
    }

    //将选择的本地时间转换成UTC后设置静默升级时间
    public static void setSilenceUpgradeTime(DeviceItem deviceItem, String startUtc, String endUtc, final EmptyCallback callback) {
        startUtc = shiftToUtc(startUtc);
        endUtc = shiftToUtc(endUtc);
        if (FeatureFlags.useMvSilenceUpdateApi) {
            // Converted ends are joined with "_", e.g. "1:10_3:10", whereas the other API receives
            // them as separate arguments.
            DeviceActions.setMvRemoteSilenceUpdateTime(deviceItem, startUtc + "_" + endUtc, callback);
        } else
            SilenceUpdater.requestSilenceUpdateRange(deviceItem, startUtc, endUtc, callback);
    }

    public static void cancelUpgrade(DeviceItem deviceItem, final EmptyCallback callback) {
        LogManager.e("Log-Tag", "SilenceUpgradeUtil:cancelUpgrade: 取消静默升级");
        // The non-MV API is told to cancel by receiving an empty range string.
        SilenceUpdater.requestSilenceUpdate(deviceItem, "", callback);
    }
}
