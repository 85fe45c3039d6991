package com.zentalia.lpmsspotify.bean;

/**
 * A copyright notice of an album in the Spotify Web API.
 */
public class CopyrightsBean {
}
