/*
 * Converts density-independent pixels to screen pixels using the display density of the given
 * context.
 */
package com.k.util;

import android.content.Context;

public class DensityUtils {

    public static int dpToPx(float dpValue, Context mContext) {

        // The cast truncates: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dpValue * getDensity(mContext));

    }
    private static float getDensity(Context mContext) {

        return mContext.getResources().getDisplayMetrics().density;

    }

}
