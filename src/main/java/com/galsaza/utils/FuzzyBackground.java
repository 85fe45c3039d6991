package com.galsaza.utils;

import android.graphics.Bitmap;

import java.util.Observable;

/**
 * Tells its observers of the blurred backgrounds the pages show behind their content.
 */
public class FuzzyBackground extends Observable {

    private static final FuzzyBackground INSTANCE = new FuzzyBackground();

    public static FuzzyBackground getInstance() {
        return INSTANCE;
    }

    private FuzzyBackground() {
    }

    /** Which background changed. */
    public enum Type {
        FULL_BACKGROUD
    }

    /** A changed background: its kind and the blurred picture (null: none, the default shows). */
    public static class BackgroundUpdate {
        public Type type;
        public Bitmap bitmap;
    }
}
