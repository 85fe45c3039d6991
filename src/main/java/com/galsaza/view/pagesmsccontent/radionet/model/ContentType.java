/*
 * Static string names for the station, podcast and episodes content kinds, all reassignable.
 */
package com.galsaza.view.pagesmsccontent.radionet.model;

public class ContentType {
    public static String stationType = "station";
    public static String podcastType = "podcast";
    public static String episodesType = "episodes";
}
