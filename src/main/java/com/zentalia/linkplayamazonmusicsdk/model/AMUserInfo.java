package com.zentalia.linkplayamazonmusicsdk.model;

/**
 * The signed-in Amazon user as the profile service answers it: the user id and the name.
 */
public class AMUserInfo {

    private String user_id;
    private String name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }
}
