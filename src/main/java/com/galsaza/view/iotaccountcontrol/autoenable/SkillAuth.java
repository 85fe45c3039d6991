package com.galsaza.view.iotaccountcontrol.autoenable;

/** How a skill is authorized: the client id and secret and the redirect URI of its account link. */
public class SkillAuth {
    public String clientId;
    public String clientSecret;
    public String linkRedirectUri;
}
