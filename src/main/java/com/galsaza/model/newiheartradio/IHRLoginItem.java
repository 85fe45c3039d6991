package com.galsaza.model.newiheartradio;

/**
 * An iHeartRadio sign-in: what the user typed and what the service answered (the JSON keys fill
 * the fields of the same name).
 */
public class IHRLoginItem extends IHRStringItem {
    public String email = "";
    public String password = "";
    public String username = "";
    public String userId = "";
    public String sessionId = "";
    public String countryCode = "";
    public String status = "";
    public String subStatus = "";
    public String userMessage = "";
}
