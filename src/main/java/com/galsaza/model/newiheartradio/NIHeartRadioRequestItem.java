package com.galsaza.model.newiheartradio;

/** A cached iHeartRadio answer: the request URL, the account it was for and the body it sent. */
public class NIHeartRadioRequestItem {
    public String searchUrl = "";
    public String userName = "";
    public byte[] content;
}
