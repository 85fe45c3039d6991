package com.galsaza.model.access;

/** Texts shown when a device is locked with an access PIN. */
public class AccessPinTips {
    public static final String pinRequired = "This speaker is protected by an access PIN. Enter the PIN to change its settings.";
}
