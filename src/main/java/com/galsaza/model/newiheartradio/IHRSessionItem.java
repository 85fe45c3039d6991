package com.galsaza.model.newiheartradio;

/** The iHeartRadio sign-in answer: the session id the service gave. */
public class IHRSessionItem extends IHRStringItem {
    public String sessionId = "";
}
