/*
 * Six public static string keys name radio browse categories; the fields are not final, so any
 * code can reassign them.
 */
package com.galsaza.view.pagesmsccontent.radionet;

public class RadioCategories {
	
	public static String genres = "GENRES";
	public static String topics = "TOPICS";
	public static String localStations = "LOCAL_STATIONS";
	public static String countries = "COUNTRIES";
	public static String languages = "LANGUAGES";
	public static String cities = "CITIES";

}
