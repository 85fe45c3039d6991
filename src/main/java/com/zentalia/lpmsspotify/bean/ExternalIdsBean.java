package com.zentalia.lpmsspotify.bean;

/**
 * External ids (e.g. ISRC) of an item in the Spotify Web API.
 */
public class ExternalIdsBean {
}
