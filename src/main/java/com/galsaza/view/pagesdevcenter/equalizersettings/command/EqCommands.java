/*
 * Builds the text commands sent to the device and parses the numeric replies it sends back. Each
 * outgoing command starts with "MCU+" and ends with "&", and numeric arguments are zero-padded.
 * Each parser checks for a marker, strips it and "&", and runs Integer.parseInt. Each int parser
 * returns 0 on null input, a missing marker or a non-numeric remainder, so a real reply of 0
 * cannot be told apart from a failure. All methods are static and share no state.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.command;

public class EqCommands {


    //均衡信息处理
    public static String getEqCommand() {
        return "MCU+EQ+GET&";
    }

    public static String getEqGetCommand() {
        return "MCU+PAS+EQGet&";
    }

    public static String getEqGetShortCommand() {
        return "MCU+PAS+EQG&";
    }

    //指令发送

    /**
     * 生成低音命令
     */
    public static String bassCommand(int bass) {

        // Padding is only a minimum width: 5 gives "MCU+PAS+EQSet:bass:05&", 123 stays "123" and
        // -5 becomes "-5"; modeCommand and trebleCommand pad the same way.
        return "MCU+PAS+EQSet:bass:" +
                String.format("%02d", bass) +
                "&";
    }

    /**
     * 生成模式命令
     */
    public static String modeCommand(int mode) {
        return "MCU+PAS+EQSet:mode:" +
                String.format("%02d", mode) +
                "&";
    }

    /**
     * 生成高音命令
     */
    public static String trebleCommand(int treble) {
        return "MCU+PAS+EQSet:treble:" +
                String.format("%02d", treble) +
                "&";
    }

    public static String hdmiSetCommand(int hdmiSetValue) {
        // Three-digit padding: 7 gives "MCU+PAS+HDMISet:007&".
        return "MCU+PAS+HDMISet:" +
                String.format("%03d", hdmiSetValue)
                + "&";
    }

    public static String getHdmiGetCommand() {

        return "MCU+PAS+HDMIGet&";
    }

    public static int parseBass(String rawData) {
        // The marker only gates the parse; the number is whatever follows the last colon, e.g.
        // "MCU+PAS+EQ:bass:08&" gives ":08&", then "08", then 8; parseEnable, parseMode and
        // parseTreble work the same way.
        if (rawData == null || !rawData.contains("MCU+PAS+EQ:bass:")) {
            return 0;
        }
        String temp = rawData.substring(rawData.lastIndexOf(":"));
        temp = temp.replaceAll(":", "").replaceAll("&", "");
        try {
            return Integer.parseInt(temp);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseEnable(String rawData) {
        if (rawData == null || !rawData.contains("MCU+PAS+EQ:enable:")) {
            return 0;
        }
        String temp = rawData.substring(rawData.lastIndexOf(":"));
        temp = temp.replaceAll(":", "").replaceAll("&", "");
        try {
            return Integer.parseInt(temp);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseMode(String rawData) {
        if (rawData == null || !rawData.contains("MCU+PAS+EQ:mode:")) {
            return 0;
        }

        String temp = rawData.substring(rawData.lastIndexOf(":"));
        temp = temp.replaceAll(":", "").replaceAll("&", "");
        try {
            return Integer.parseInt(temp);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseSValue(String rawData) {
        if (rawData == null || !rawData.contains("MCU+PAS+S")) {
            return 0;
        }

        // replace removes every occurrence of the marker, not only a leading one: "MCU+PAS+S12&"
        // gives 12, while a trailing newline makes parseInt throw, so the result is 0.
        String temp = rawData.replace("MCU+PAS+S", "").replace("&","");
        try {
            return Integer.parseInt(temp);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseTreble(String rawData) {
        if (rawData == null || !rawData.contains("MCU+PAS+EQ:treble:")) {
            return 0;
        }

        String temp = rawData.substring(rawData.lastIndexOf(":"));
        temp = temp.replaceAll(":", "").replaceAll("&", "");
        try {
            return Integer.parseInt(temp);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取数值， 返回去除前缀和&的字符串
     *
     * @param sourceValue 原始数据
     */
    public static String stripPrefix(String sourceValue, String prefix) {
        // Returns "" rather than null when the prefix is absent, and otherwise removes every
        // occurrence of the prefix and of "&".
        if (sourceValue == null || !sourceValue.contains(prefix)) {
            return "";
        }

        sourceValue = sourceValue.replace(prefix, "").replace("&", "");
        return sourceValue;
    }

    /**
     * 解析Pas类型的数据
     */
    public static int parsePasValue(String setStr) {
        if (setStr == null || !setStr.contains("MCU+PAS+")) {
            return 0;
        }
        // Meant for short replies such as "MCU+PAS+3&", which gives 3; a longer reply such as
        // "MCU+PAS+EQ:bass:08&" leaves "EQ:bass:08" and yields 0.
        setStr = setStr.replace("MCU+PAS+", "").replace("&", "");
        try {
            return Integer.parseInt(setStr);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseHdmiValue(String setStr) {
        if (setStr == null || !setStr.contains("MCU+PAS+HDM+")) {
            return 0;
        }
        // The number is read from the last "+": "MCU+PAS+HDM+120&" gives "+120&", then 120. The
        // plus is escaped because replaceAll takes a regular expression.
        String temp = setStr.substring(setStr.lastIndexOf("+"));
        temp = temp.replaceAll("\\+", "").replaceAll("&", "");
        try {
            return Integer.parseInt(temp);
        } catch (Exception e) {
            return 0;
        }
    }

    public static final int parseAfterPrefix(String str, String prefix) {
        if (str == null || !str.contains(prefix)) {
            return 0;
        }
        // Unlike the other parsers, this one also removes "\n", so "MCU+X5&\n" with prefix "MCU+X"
        // gives 5; a "\r" is still left in place and makes the parse fail to 0.
        str = str.replace(prefix, "").replace("&", "").replaceAll("\n", "");
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

}
