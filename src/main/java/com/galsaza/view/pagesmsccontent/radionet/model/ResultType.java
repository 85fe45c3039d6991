/*
 * Static uppercase result-type names for radio stations and podcasts.
 */
package com.galsaza.view.pagesmsccontent.radionet.model;

public class ResultType {
    public static String radioStationType = "RADIO_STATION";
    public static String podcastType = "PODCAST";
}
