package com.galsaza.view.pagesmsccontent.radionet.model;

/**
 * Login state action names kept as plain strings.
 */
public class AuthActions {
    public static String actionLogin = "login";
    public static String actionLogout = "logout";
    public static String actionLoggedIn = "logined";
    public static String actionContinue = "continue";
    public static String actionLoggedOut = "logout";
    // "Continue without login" is stored as the auth-failed state and read back as login skipped.
    public static String actionLoginSkipped = "continue";
    public static String actionAuthFailed = actionLoginSkipped;
}
