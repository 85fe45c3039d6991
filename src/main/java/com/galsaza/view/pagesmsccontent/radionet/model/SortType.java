/*
 * Static sort-order names; podcastSort holds the same value as sortRank, both "RANK".
 */
package com.galsaza.view.pagesmsccontent.radionet.model;

public class SortType {
    public static String sortDefault = "DEFAULT";
    public static String sortRank = "RANK";
    public static String sortStationName = "STATION_NAME";
    public static String podcastSort = "RANK";
}
