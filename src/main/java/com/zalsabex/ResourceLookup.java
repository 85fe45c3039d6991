/*
 * Maps resource names to integer ids in the running app's own package, with a typed shortcut for
 * each resource type. getIdentifier returns Integer.MIN_VALUE when the package name is empty or
 * any step throws, and 0 when the name is absent, so callers must test for both. The Resources it
 * searches come from getAppResources, which a feature flag can point at the application's context.
 */
package com.zalsabex;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

public class ResourceLookup {

    public static int getDimenId(String name) {
        return getIdentifier(name, "dimen");
    }

    public static int getDrawableId(String name) {
        int id = getIdentifier(name, "drawable");
        // Only an absent id (0) is replaced by global_images; a MIN_VALUE failure is returned
        // unchanged.
        return (id != 0) ? id : R.drawable.global_images;
    }

    public static int getFontId(String name) {
        return getIdentifier(name, "font");
    }

    public static int getArrayId(String name) {
        return getIdentifier(name, "array");
    }

    public static int getMipmapId(String name) {
        return getIdentifier(name, "mipmap");
    }

    public static int getIdentifier(String name, String type) {
        try {
            Resources resources = getAppResources();
            String packageName = getAppPackageName();
            if (TextUtils.isEmpty(packageName)) {
                return Integer.MIN_VALUE;
            }
            return resources.getIdentifier(name, type, packageName);
        } catch (Exception e) {
            return Integer.MIN_VALUE;
        }
    }

    public static String getAppPackageName() {
        return WAApplication.applicationInstance.getPackageName();
    }

    public static Resources getAppResources() {
        // If the flag is set but no context exists yet, the application's own resources are used
        // instead.
        boolean useContext = config.FeatureFlags.useContextResources;
        if (!useContext) {
            return WAApplication.applicationInstance.getResources();
        }
        Context context = WAApplication.applicationInstance.context;
        return context != null ? context.getResources() : WAApplication.applicationInstance.getResources();
    }

    public static int getArrayResourceId(String name) {
        return getIdentifier(name, "array");
    }

    public static int getStringId(String name) {
        return getIdentifier(name, "string");
    }
}
