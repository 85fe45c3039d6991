package com.galsaza.model.qobuz.observable;

/**
 * The data of a Qobuz message: whether the user is signed in.
 */
public class DataItem {
    public boolean bLogin;
}
