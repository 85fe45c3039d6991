/*
 * Extends the base login reply with token, expiry, token type, user name, name parts, guid and
 * catalog fields, all of which start as empty strings.
 */
package com.galsaza.model.rhapsody;

public class RhapsodyLoginItem extends RhapsodyLoginBaseItem {
    public String access_token = "";
    public String refresh_token = "";
    public String expires_in = "";
    public String token_type = "";
    public String username = "";
    public String first_name = "";
    public String last_name = "";
    public String guid = "";
    public String catalog = "";

    /**
     * Prints only this class's fields; code, message and msg from the base class are left out.
     * expires_in appears as the text received, not as a number.
     */
    @Override
    public String toString() {
        return "RhapsodyLoginItem{" +
                "access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", token_type='" + token_type + '\'' +
                ", username='" + username + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", guid='" + guid + '\'' +
                ", catalog='" + catalog + '\'' +
                '}';
    }
}
