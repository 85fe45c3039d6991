package com.galsaza.action.feedback;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Switches the locale the given resources read their strings in (and back). */
public class LocaleHelper {

    public static void applyLanguage(Resources resources, String lang) {
        applyLocale(resources, new Locale(lang));
    }

    public static void applyLocale(Resources resources, Locale locale) {
        if (resources == null || locale == null) return;
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
