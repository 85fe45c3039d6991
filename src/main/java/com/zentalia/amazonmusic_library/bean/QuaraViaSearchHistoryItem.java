/*
 * Records one search with public fields; searchType defaults to QuaraVia.
 */
package com.zentalia.amazonmusic_library.bean;

public class QuaraViaSearchHistoryItem {
    public String searchKey = null;
    public long searchDate = 0;
    public String searchType = "QuaraVia";

    public QuaraViaSearchHistoryItem(){

    }
}
