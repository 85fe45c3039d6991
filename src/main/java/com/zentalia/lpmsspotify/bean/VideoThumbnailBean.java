package com.zentalia.lpmsspotify.bean;

/**
 * The video thumbnail of an episode in the Spotify Web API.
 */
public class VideoThumbnailBean {
}
