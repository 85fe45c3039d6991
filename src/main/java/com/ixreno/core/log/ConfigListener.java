package com.ixreno.core.log;

/**
 * Receives the BLE layer's statistics: a module name, a level (INFO/ERROR) and a payload.
 */
public interface ConfigListener {
    void onStatistic(String module, String type, String info);
}
