package com.galsaza.view.pagesmsccontent.radionet.model;

/**
 * Login state action names kept as plain strings.
 */
public class AuthActions {
    public static String actionLogin = "login";
    public static String actionLogout = "logout";
    public static String actionLoggedIn = "logined";
    public static String actionContinue = "continue";
}
