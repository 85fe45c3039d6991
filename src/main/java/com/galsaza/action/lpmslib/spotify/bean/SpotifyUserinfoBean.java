package com.galsaza.action.lpmslib.spotify.bean;

/**
 * The Spotify user the speaker is signed in with, as the speaker reports it.
 */
public class SpotifyUserinfoBean {

    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
