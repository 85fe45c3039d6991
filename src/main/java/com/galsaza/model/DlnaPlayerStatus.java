/*
 * Keeps a DLNA player's state, starting from defaults (stopped, local song list, volume 1). Static
 * helpers convert between counts of seconds and clock strings: fromTimeString parses "h:m:s" or
 * "m:s", and the three formatters render seconds in different shapes.
 */
package com.galsaza.model;

import java.io.Serializable;

public class DlnaPlayerStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private int DlnaPlayMode = 0;
    private int DlnaCurrentVolume = 1;
    private String DlnaCurrentTrackURI = "";
    private boolean DlnaDesireMute = false;
    private String DlnaAlbumArtURI = "";
    private int DlnaChannel = 0;
    private String DlnaPlayStatus = "STOPPED";

    public AlbumInfo albumInfo = new AlbumInfo();
    public AlbumInfo nextAlbumInfo = new AlbumInfo();

    private String DlnaPlayMedium = "SONGLIST-LOCAL";
    private String DlnaTrackSource = "";

    private long DlnaTickTime;
    private long DlnaTotalTime;

    /**
     * Fractional seconds are cut, not rounded, so "01:02:03.9" gives 3600 + 120 + 3 = 3723. A
     * single field such as "45" returns 0, and a non-numeric field throws NumberFormatException.
     */
    public static long fromTimeString(String timeString) {
        String[] values = timeString.split(":");
        if (values.length <= 0)
            return 0;

        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (value.contains(".")) {
                value = value.substring(0, value.indexOf("."));
                values[i] = value;
            }
        }

        if (values.length == 3) {
            long t1 = Long.parseLong(values[0]) * 60 * 60 * 1;
            long t2 = Long.parseLong(values[1]) * 60 * 1;
            long t3 = Long.parseLong(values[2]) * 1;
            return t1 + t2 + t3;
        }

        if (values.length == 2) {
            long t1 = Long.parseLong(values[0]) * 60 * 1;
            long t3 = Long.parseLong(values[1]) * 1;
            return t1 + t3;
        }

        return 0;
    }

    /**
     * Hours are folded into the minutes: 3725 splits into 1 hour and 125 seconds, which becomes 62
     * minutes and 5 seconds, giving "62:05".
     */
    public static String getTimeTick(long t) {
        long t1 = t / 3600;
        long t2 = t - (t1 * 3600);
        long t3 = t2 / 60;
        long t4 = t2 - (t3 * 60);
        t3 += 60 * t1;
        return String.format("%02d:%02d", t3, t4);
    }

    /**
     * Gives the same result as getTimeTick by plain division: 3725 becomes 62 and 5, so "62:05".
     */
    public static String getTimeTotal(long time) {
        long t3 = time / 60;
        long t4 = time % 60;
        return String.format("%02d:%02d", t3, t4);
    }

    /**
     * Zero or a negative value gives an empty string. Hours appear only when nonzero, so 125 gives
     * "02:05" and 3725 gives "01:02:05".
     */
    public static String toTimeString(long time) {
        if (time <= 0)
            return "";

        long hours = time / 3600;
        long mins = time % 3600 / 60;
        long seconds = time % 60;
        if (hours <= 0)
            return new StringBuilder().append(mins < 10 ? "0" : "").append(mins).append(":")
                    .append(seconds < 10 ? "0" : "").append(seconds).toString();
        return new StringBuilder()
                .append(hours < 10 ? "0" : "").append(hours)
                .append(":").append(mins < 10 ? "0" : "").append(mins)
                .append(":").append(seconds < 10 ? "0" : "").append(seconds).toString();

    }

    public String getDlnaPlayStatus() {
        return DlnaPlayStatus;
    }

    public String getDlnaTrackSource() {
        return DlnaTrackSource;
    }
}
