/*
 * Builds the text commands sent to an MCU to control an IoT light: power, brightness percentage,
 * color, status query, and wake-up and bedtime schedules. Every command starts with "MCU+PAS+" and
 * ends with "&", and most embed the shared static iotId. For example, with iotId 1 the percentage
 * command for 40 is "MCU+PAS+IOT1Percentage+40&". When FeatureFlags.useJsonIotCmd is set, the
 * power commands switch to a JSON body and the status query to GetStatus.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import android.graphics.Color;

import com.galsaza.action.log.LogManager.Logger;
import config.FeatureFlags;

public class IOT4NormalCmd {

    /**
     * This value is static and mutable, so changing it alters the device number in every later
     * command built here. It also changes the prefix IOT4NormalStatus matches replies against.
     */
    public static int iotId = 1;

    /**
     * In JSON form the body uses the same light_power key that HomeNetworksResponse parses from
     * replies.
     */
    public static String getLightPowerCmd(boolean isOn) {
        if(FeatureFlags.useJsonIotCmd){
            String cmd = "";
            // 开灯：MCU+PAS+{"light_power":"ON"}
            // 关灯：MCU+PAS+{"light_power":"OFF"}
            if(isOn){
                cmd =  "MCU+PAS+{\"light_power\":\"ON\"}&";
            }else{
                cmd =  "MCU+PAS+{\"light_power\":\"OFF\"}&";
            }
            Logger.e("MUZO-UI", "getIOTOnOffCmd cmd:" + cmd);
            return cmd;
        }else {
            if (isOn) {
                // 开灯
                return "MCU+PAS+IOT" + iotId + "+ON&";
            } else {
                // 关灯
                return "MCU+PAS+IOT" + iotId + "+OFF&";
            }
        }
    }

    public static String getPercentageCmd(int percentage) {
        return "MCU+PAS+IOT" + iotId + "Percentage+" + percentage + "&";
    }

    /**
     * The color is sent as six uppercase hex digits for red, green and blue; alpha is dropped.
     */
    public static String getColorCmd(int color) {

        return "MCU+PAS+IOT" + iotId + "Color+" + colorToHex(color) + "&";
    }

    /**
     * 查询灯状态命令
     *
     * @return String
     */
    public static String getIOTLightStatusCmd() {
        if(FeatureFlags.useJsonIotCmd){
            String cmd = "MCU+PAS+GetStatus&";
            Logger.e("MUZO-UI", "getIOTLightStatusCmd cmd:" + cmd);
            return cmd;
        }else {
            return "MCU+PAS+IOT" + iotId + "+Getlightstatus&";
        }
    }

    /**
     * 设置起床时间命令
     * <p>
     * time 数据 （HHmmww  表示小时,分钟,星期）
     * * MCU+PAS+IOT2Getup+HHmmww&
     * * 示例MCU+PAS+IOT2Getup+071501&
     *
     * @param time 时间 HHmmww
     * @return String
     */
    public static String getGetupCmd(String time) {
        return "MCU+PAS+IOT" + iotId + "Getup+" + time + "&";
    }

    /**
     * 结束起床时间命令
     * <p>
     * 示例：MCU+PAS+IOT2Getup+END&
     *
     * @return String
     */
    public static String getGetupEndCmd() {
        return "MCU+PAS+IOT" + iotId + "Getup+END&";
    }

    /**
     * 设置睡眠时间命令
     * <p>
     * 参数 time 数据 （HHmmww  表示小时,分钟,星期）
     * <p>
     * MCU+PAS+IOT2Gobed+HHmmww&
     * 示例MCU+PAS+IOT2Gobed+081502&
     *
     * @param time 时间 HHmmww
     * @return String
     */
    public static String getGobedCmd(String time) {
        return "MCU+PAS+IOT" + iotId + "Gobed+" + time + "&";
    }

    /**
     * 结束睡眠时间命令
     * <p>
     * 示例：MCU+PAS+IOT2Gobed+END&
     *
     * @return String
     */
    public static String getGobedEndCmd() {
        return "MCU+PAS+IOT" + iotId + "Gobed+END&";
    }

    /**
     * In the non-JSON form this builds exactly the same ON/OFF command as getLightPowerCmd, so
     * only the JSON form tells the fan from the light.
     */
    public static String getFanPowerCmd(boolean isOn) {
        if(FeatureFlags.useJsonIotCmd){
            String cmd = "";
            // 开风扇：MCU+PAS+{"fan_power":"ON"}
            // 关风扇：MCU+PAS+{"fan_power":"OFF"}
            if(isOn){
                cmd =  "MCU+PAS+{\"fan_power\":\"ON\"}&";
            }else{
                cmd =  "MCU+PAS+{\"fan_power\":\"OFF\"}&";
            }
            Logger.e("MUZO-UI", "getFanOnOffCmd cmd:" + cmd);
            return cmd;
        }else {
            if (isOn) {
                // 开灯
                return "MCU+PAS+IOT" + iotId + "+ON&";
            } else {
                // 关灯
                return "MCU+PAS+IOT" + iotId + "+OFF&";
            }
        }
    }


    /**
     * Each channel is padded to two digits, so Color.rgb(10, 200, 5) gives "0a", "c8" and "05",
     * returned as "0AC805".
     */
    private static String colorToHex(int color) {
        StringBuffer strBuf = new StringBuffer();
        String s = Integer.toHexString(Color.red(color));
        strBuf.append(s.length() > 1 ? "" : "0").append(s);
        s = Integer.toHexString(Color.green(color));
        strBuf.append(s.length() > 1 ? "" : "0").append(s);
        s = Integer.toHexString(Color.blue(color));
        strBuf.append(s.length() > 1 ? "" : "0").append(s);
        return strBuf.toString().toUpperCase();
    }
}
