package com.zentalia.amazonmusic_library.bean;

/**
 * The signed-in Amazon user's profile: id and email.
 */
public class UserProFileBean {

    private String user_id;
    private String email;

    public String getUser_id() {
        return user_id;
    }

    public String getEmail() {
        return email;
    }
}
