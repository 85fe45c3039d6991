package com.galsaza.view.pagesmsccontent.outdoor;

/**
 * The events OutdoorUpdater tells its observers about.
 */
public enum MessageOutdoorType {
    /** An outdoor device was added to the list. */
    TYPE_OUTDOOR_ADD
}
