/*
 * Holds the outcome of a sign-up or sign-in reply: error and first-error details flattened into
 * prefixed fields, plus session, profile and account data. getInstance hands every caller the same
 * object, so fields written by one caller are read by all.
 */
package com.galsaza.model.newiheartradio;

import java.io.Serializable;

public class NIHRSignUpItem implements Serializable {    
    public String errors_description = "";//";Incorrect password. Please check your credentials and try again.",
    public int errors_code = 0;//14,
    public String errors_debugInfo = "";
    public int errors_httpCode = 0;//403
    
    public int duration = 0;//396,
    public boolean success = false;// true,
    public String sessionId = "";
    public String profileId = "";
    public String countryCode = "";// ":"US"
    public String accountType = "";//: "",
    public String oauths = "";//: "[]",
    public boolean newUser = false;

    public String firstError_description = "";//";Incorrect password. Please check your credentials and try again.",
    public int firstError_code = 0;//14,
    public String firstError_debugInfo = "";
    public int firstError_httpCode = 0;//403

    private NIHRSignUpItem() {    }

    private static NIHRSignUpItem instance = null;


    /**
     * Creates the object on the first call and returns that same one afterwards.
     */
    public static NIHRSignUpItem getInstance(){
        if (null == instance){
            instance = new NIHRSignUpItem();
        }
        return instance;
    }




    @Override
    public String toString() {
        // Only the session and profile IDs are printed.
        return "IHRLoginItem [sessionId=" + sessionId + ", profileId=" + profileId
                + "]";
    }




}
