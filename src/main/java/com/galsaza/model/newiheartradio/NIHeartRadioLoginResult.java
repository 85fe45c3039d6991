package com.galsaza.model.newiheartradio;

/** The result of an iHeartRadio sign-up or sign-in. */
public class NIHeartRadioLoginResult {
}
