package com.galsaza.model.alexa;

/**
 * A row of the Alexa settings page: which setting it is, its title and description, its kind
 * (1: opens a choice; otherwise a switch), the switch state, and whether the row is shown.
 */
public class AlexaSettingItem {

    public enum SETTINGITEM_ID {
        ID_LAN,
        ID_REQUEST_SOUND,
        ID_ENABLE_SKILL,
        ID_DEVICE_LIST,
        ID_SOFT_MUTE,
        ID_VOICE_CONTROL,
        ID_AVS_MUSIC,
        ID_ALEXA_ENABLE_BETA
    }

    private SETTINGITEM_ID id;
    private String title = "";
    private String desc = "";
    private int type;
    private boolean inChecked;
    private boolean inEnable;
    private boolean bVisible = true;

    public SETTINGITEM_ID getId() {
        return id;
    }

    public void setId(SETTINGITEM_ID id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isInChecked() {
        return inChecked;
    }

    public void setInChecked(boolean inChecked) {
        this.inChecked = inChecked;
    }

    public boolean isInEnable() {
        return inEnable;
    }

    public void setInEnable(boolean inEnable) {
        this.inEnable = inEnable;
    }

    public boolean isbVisible() {
        return bVisible;
    }

    public void setbVisible(boolean bVisible) {
        this.bVisible = bVisible;
    }
}
