package com.galsaza.model.vtuner;

/**
 * An entry of a vTuner list: its kind ("Dir" for a folder, "Station" for a station, ...).
 */
public class VTunerBaseItem {
    public String ItemType = "";
}
