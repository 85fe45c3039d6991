package com.zentalia.statisticslibrary.model;

/**
 * Where the statistics library writes its log lines; the app hands its own logger in.
 */
public interface LPPrintLogListener {

    void d(String tag, String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);
}
