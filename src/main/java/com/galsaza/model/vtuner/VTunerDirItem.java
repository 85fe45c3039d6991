package com.galsaza.model.vtuner;

/**
 * A vTuner folder, as the vTuner XML gives it: its titles and address (and a backup address).
 */
public class VTunerDirItem extends VTunerBaseItem {
    public String Title = "";
    public String IconTitle = "";
    public String UrlDir = "";
    public String UrlDirBackUp = "";
    public int O;
}
