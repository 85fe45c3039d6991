package com.galsaza.view.pagesmsccontent.help;

/**
 * A row of the help page: the text it shows.
 */
public class HelpMainItem {
    public String name = "";
}
