package com.zentalia.lpmsspotify.bean;

/**
 * The followers of an artist, playlist or user in the Spotify Web API.
 */
public class FollowersBean {
}
