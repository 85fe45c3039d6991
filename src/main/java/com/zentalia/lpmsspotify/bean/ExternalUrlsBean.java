package com.zentalia.lpmsspotify.bean;

/**
 * Links to an item outside the Spotify Web API.
 */
public class ExternalUrlsBean {
}
