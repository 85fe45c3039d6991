package com.zentalia.statisticslibrary.bean;

/**
 * A message handed to the statistics observers, e.g. "DIRECTLINK_FORE" or "DIRECTLINK_BACK" when
 * the app comes to the foreground or goes to the background.
 */
public class MessageStatistic {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
