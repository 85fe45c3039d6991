package com.zentalia.statisticslibrary.bean;

import java.util.List;

/**
 * A group of action names the statistics service wants reported.
 */
public class AppLevelActionBean {

    private List<String> value;

    public List<String> getValue() {
        return value;
    }
}
