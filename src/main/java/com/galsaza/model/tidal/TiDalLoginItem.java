package com.galsaza.model.tidal;

/**
 * A Tidal sign-in: what the user typed and what Tidal answered (the Tidal JSON keys fill the
 * fields of the same name).
 */
public class TiDalLoginItem extends TiDalLoginBaseItem {
    public String userName = "";
    public String userpwd = "";
    public String userId = "";
    public String sessionId = "";
    public String countryCode = "";
    public String status = "";
    public String subStatus = "";
    public String userMessage = "";
}
