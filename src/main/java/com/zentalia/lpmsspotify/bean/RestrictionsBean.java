package com.zentalia.lpmsspotify.bean;

/**
 * Why an item may not be played, in the Spotify Web API.
 */
public class RestrictionsBean {
}
