package com.galsaza.view.pagesdevconfig;

/**
 * A speaker's firmware update as the update screens track it: whether it needs one, the names and
 * versions shown, the progress in percent and the state (1 pending, 2 in progress, 3 failed,
 * 4 succeeded).
 */
public class UpdateInfo {
    public boolean needUpdate = false;
    public int progress = 0;
    public int state = 0;
    public String deviceName = "";
    public String currentVersion = "";
    public String destVersion = "";
}
