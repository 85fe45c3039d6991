package com.galsaza.model;

/** A search the user made before, offered again: the text searched for. */
public class SearchHistoryRecord {
    public String title = "";
}
