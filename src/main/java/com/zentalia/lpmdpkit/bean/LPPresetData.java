/*
 * Serializable holder for three preset strings: backup queue, key mapping and index. Each starts
 * as an empty string, so its getter returns a non-null value until a setter stores null.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

public class LPPresetData implements Serializable {
    private String backupQueue = "";

    private String keyMapping = "";

    private String index = "";

    public String getBackupQueue() {
        return backupQueue;
    }

    public String getIndex() {
        return index;
    }

    public String getKeyMapping() {
        return keyMapping;
    }

    public void setBackupQueue(String backupQueue) {
        this.backupQueue = backupQueue;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setKeyMapping(String keyMapping) {
        this.keyMapping = keyMapping;
    }
}
