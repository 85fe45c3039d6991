package com.views.view.swipelayout;

/** Settings of the swipe rows. */
public class Attributes {

    /** Single: one row open at a time; Multiple: any number. */
    public enum Mode {
        Single, Multiple
    }
}
