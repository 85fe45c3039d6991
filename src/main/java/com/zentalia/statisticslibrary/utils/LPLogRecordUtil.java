package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.model.LPPrintLogListener;

/**
 * The statistics library's log: lines go to the listener the app set, and nowhere without one.
 */
public class LPLogRecordUtil {

    private static final String TAG = "Statistics";
    private static LPPrintLogListener listener;

    public static void setListener(LPPrintLogListener printLogListener) {
        listener = printLogListener;
    }

    public static void d(String message) {
        if (listener != null) {
            listener.d(TAG, message);
        }
    }

    public static void i(String message) {
        if (listener != null) {
            listener.i(TAG, message);
        }
    }
}
