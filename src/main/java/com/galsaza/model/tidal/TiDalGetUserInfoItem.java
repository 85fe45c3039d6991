package com.galsaza.model.tidal;

/**
 * The signed-in Tidal user (the Tidal JSON keys fill the fields of the same name), and the message
 * of a failed request.
 */
public class TiDalGetUserInfoItem {
    public String userId = "";
    public String sessionId = "";
    public String countryCode = "";
    public String username = "";
    public String firstName;
    public String lastName;
    public String email = "";
    public String created;
    public String dateOfBirth;
    public String gender;
    public String picture;
    public long facebookUid;
    public boolean newsletter;
    public String msg;
}
