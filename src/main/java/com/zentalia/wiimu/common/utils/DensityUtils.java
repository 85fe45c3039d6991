package com.zentalia.wiimu.common.utils;

import android.content.res.Resources;

/**
 * @Desc dp, px 转化
 */
public final class DensityUtils
{
    
    /**
     * Convert dp to px.
     *
     * @param dp dp
     * @return px
     */
    public static int dpToPx(float dp)
    {
        // Uses the system display density, and the cast truncates, so 1.5dp at density 2.0 gives
        // 3px and 1.3dp at density 2.0 gives 2px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    
}
