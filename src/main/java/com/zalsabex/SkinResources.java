/*
 * Reads resource values by name through ResourceLookup. Every exception is swallowed and replaced
 * by a per-type result: the float -2.14748365E9f, null, or an empty string.
 * SkinUtils.getDimensionOrDefault compares against that float literal to detect a failure.
 * resolveColor works on a separate skin Resources and package, and falls back to the app's own
 * colour.
 */
package com.zalsabex;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class SkinResources extends ResourceLookup {
    public static float getDimensionValue(String name) {
        try {
            Resources resources = getAppResources();
            int id = getDimenId(name);
            // An id of 0 or Integer.MIN_VALUE makes getDimension throw, which lands in the catch
            // and yields the sentinel.
            return resources.getDimension(id);
        } catch (Exception e) {
            return -2.14748365E9f;
        }
    }

    public static Drawable getDrawableById(String name) {
        try {
            Resources resources = getAppResources();
            // getDrawableId already turns a missing name into global_images, so null here comes
            // only from a MIN_VALUE id or a throwing getDrawable.
            int drawableId = getDrawableId(name);
            return resources.getDrawable(drawableId);
        } catch (Exception e) {
            return null;
        }
    }

    public static int[] getIntArray2(String name) {
        try {
            Resources resources = getAppResources();
            int arrayId = getArrayId(name);
            return resources.getIntArray(arrayId);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getMipmapDrawable(String name) {
        try {
            Resources resources = getAppResources();
            int mipmapId = getMipmapId(name);
            return resources.getDrawable(mipmapId);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStringValue(String name) {
        try {
            Resources resources = getAppResources();
            int stringId = getStringId(name);
            return resources.getString(stringId);
        } catch (Exception e) {
            // Failure gives an empty string rather than null; SkinUtils.resolveString treats empty
            // as not found and moves on to its next key.
            return "";
        }
    }

    public static String[] getStringArrayValue(String name) {
        try {
            Resources resources = getAppResources();
            int arrayId = getArrayResourceId(name);
            return resources.getStringArray(arrayId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The colour named {@code name} in the skin's resources (of package {@code packageName}),
     * or the app's own {@code defaultResId} when the skin has none.
     */
    public static int resolveColor(android.content.Context app, int defaultResId, Resources skinResources,
                                   String name, String packageName) {
        if (skinResources != null && name != null && packageName != null) {
            // getIdentifier gives 0 when the skin package lacks this colour, which skips straight
            // to the app's default.
            int id = skinResources.getIdentifier(name, "color", packageName);
            if (id != 0) {
                try {
                    return skinResources.getColor(id);
                } catch (Resources.NotFoundException e) {
                    // falls back to the app's colour
                }
            }
        }
        return app.getResources().getColor(defaultResId);
    }
}
