package com.galsaza.model.newiheartradio;

/** The result of an iHeartRadio sign-up or sign-in. */
public class NIHeartRadioLoginResult {
    /** The account (email) the user signed up with. */
    public String account = "";
    public String password = "";
}
