package com.galsaza.model.tidal;

/**
 * The answer to a Tidal sign-in: its message.
 */
public class TiDalLoginBaseItem {
    public String msg;
}
