/*
 * Holds a mutable shared flag and two pixel sizes read from app resources once, when the class
 * first loads.
 */
package com.galsaza.action.deezer;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

public class DeezerConstants {
    public static boolean flag = false;
    public final static int itemWidth = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20);
    public final static int itemMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20);
}
