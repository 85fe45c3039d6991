package com.galsaza.model.deezer;

/** The Deezer account after a sign-in, with the error and message the service gave, if any. */
public class DeezerLoginUserInfoItem extends DeezerUserInfoItem {
    public String error = "";
    public String message = "";
}
