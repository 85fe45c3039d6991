package com.zentalia.lpmsspotify.bean;

import java.util.List;

/**
 * The token answer of the Spotify accounts service, with the signed-in user's profile (the Web
 * API's /me answer) kept beside it.
 */
public class SpotifyUserInfo {

    private String access_token;
    private String refresh_token;
    private int expires_in;
    private UserBean user;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The user's profile.
     */
    public static class UserBean {
        private String id;
        private String display_name;
        private String country;
        private String product;
        private String email;
        private List<ImagesBean> images;

        public String getId() {
            return id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getCountry() {
            return country;
        }

        public String getProduct() {
            return product;
        }

        public String getEmail() {
            return email;
        }

        /**
         * The first profile picture, or null when the profile has none.
         */
        public String getUserImage() {
            return images == null || images.isEmpty() || images.get(0) == null ? null : images.get(0).getUrl();
        }
    }
}
