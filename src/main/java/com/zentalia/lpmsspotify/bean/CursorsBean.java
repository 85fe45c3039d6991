package com.zentalia.lpmsspotify.bean;

/**
 * Paging cursors of a cursor-paged list in the Spotify Web API.
 */
public class CursorsBean {
}
