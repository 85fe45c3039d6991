package com.galsaza.model.tidal;

/**
 * The answer to a Tidal sign-out: its message.
 */
public class TiDalLogoutItem extends TiDalLoginBaseItem {
}
