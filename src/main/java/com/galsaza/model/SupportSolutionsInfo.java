/*
 * Holds a support solution's name and URL as strings. Both start empty and change only through
 * their setters. Each getter returns whatever was last set, including null if a setter was given
 * null.
 */
package com.galsaza.model;

/**
 * Support solution entry
 */
public class SupportSolutionsInfo {

    //-------------------------------------------------------------------------------------------
    // constants
    //-------------------------------------------------------------------------------------------
    private final String logTag = "SupportSolutionsInfo_TAG";

    //-------------------------------------------------------------------------------------------
    // data members
    //-------------------------------------------------------------------------------------------
    private String solutionName = "";
    /**
     * Starts as an empty string, so getSolutionUrl returns null only after setSolutionUrl(null).
     */
    private String solutionUrl = "";

    //-------------------------------------------------------------------------------------------
    // getters
    //-------------------------------------------------------------------------------------------
    public String getSolutionName() {

        return solutionName;
    }

    public String getSolutionUrl() {

        return solutionUrl;
    }

    //-------------------------------------------------------------------------------------------
    // setters
    //-------------------------------------------------------------------------------------------
    public void setSolutionName(String name) {

        solutionName = name;
    }

    /**
     * No format check is made; any string is stored exactly as given.
     */
    public void setSolutionUrl(String url) {

        solutionUrl = url;
    }

}
