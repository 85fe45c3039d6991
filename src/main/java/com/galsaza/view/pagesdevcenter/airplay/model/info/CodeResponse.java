package com.galsaza.view.pagesdevcenter.airplay.model.info;

/**
 * The device's reply to an AirPlay speaker command (enable, disable, password, volume).
 */
public class CodeResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
