/*
 * Builds themed drawables, colour state lists and display strings from resources looked up by
 * name. Drawables pass through mutateDrawable before any tint, so a tint does not spread to other
 * users of the same resource's shared state. The selectors and colour lists rely on Android
 * choosing the first state set that matches. Strings go through resolveString, which tries an
 * "allstream_" key, a "muzoa98_" key behind feature flags and the bare key. They then pass through
 * applyBrandReplacements, and the title-case helpers reshape the result.
 */
package com.zalsabex;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkinUtils {

    public static Drawable getSelectorDrawable(String normalDrawableName, int normalColor, String pressedDrawableName, int pressedColor) {
        WAApplication app = WAApplication.applicationInstance;
        return buildSelectorDrawable(app, normalDrawableName, normalColor, pressedDrawableName, pressedColor);
    }

    /**
     * A null for either argument gives null. The tint goes on the object mutateDrawable returns,
     * which is a new instance whenever the drawable has a constant state.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        if (drawable == null) {
            return null;
        }
        if (colorStateList == null) {
            return null;
        }
        Drawable mutableDrawable = mutateDrawable(drawable);
        if (mutableDrawable == null) {
            return null;
        }
        DrawableCompat.setTintList(mutableDrawable, colorStateList);
        return mutableDrawable;
    }

    public static Drawable getTintedDrawable(String drawableName, int normalColor, int pressedColor) {
        // A name with no drawable resource returns null here, before getDrawableId's global_images
        // fallback could be used. Otherwise the drawable is mutated here and again in
        // tintDrawable. It is then tinted normalColor, and pressedColor while pressed.
        if (!hasDrawable(drawableName)) {
            return null;
        }
        Drawable namedDrawable = getDrawableByName(drawableName);
        Drawable mutableDrawable = mutateDrawable(namedDrawable);
        ColorStateList colorStateList = createColorStateList(normalColor, pressedColor);
        return tintDrawable(mutableDrawable, colorStateList);
    }

    /**
     * When a constant state exists, newDrawable clones the drawable first, so mutate acts on a new
     * instance; without one, the passed drawable itself is wrapped and mutated. Bounds are copied
     * from the original's intrinsic size, which Android reports as -1 when there is none.
     */
    public static Drawable mutateDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable newDrawable = constantState == null ? drawable : constantState.newDrawable();
        Drawable wrappedDrawable = DrawableCompat.wrap(newDrawable);
        Drawable mutableDrawable = wrappedDrawable.mutate();
        if (mutableDrawable == null) {
            return drawable;
        }
        mutableDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return mutableDrawable;
    }

    /**
     * Checks getIdentifier directly rather than getDrawableId, so a missing name reads as absent
     * instead of as the global_images fallback. Both 0 (not found) and Integer.MIN_VALUE (lookup
     * failed) count as absent.
     */
    public static boolean hasDrawable(String drawableName) {
        SkinResources.getDrawableById(drawableName);
        int id = ResourceLookup.getIdentifier(drawableName, "drawable");
        return id != Integer.MIN_VALUE && id != 0;
    }

    public static boolean hasMipmap(String mipmapName) {
        int id = ResourceLookup.getIdentifier(mipmapName, "mipmap");
        return id != Integer.MIN_VALUE && id != 0;
    }

    /**
     * Example: for "wifi" it checks "allstream_wifi", "wifi" and "muzoa98_wifi", and is true if
     * any of them exists. For the app-name keys, the first two lookups are the same key, because
     * getPrefixedKey leaves those keys unprefixed. Unlike resolveString, this checks the
     * "muzoa98_" key whatever the feature flags say.
     */
    public static boolean hasString(String stringName) {
        int prefixedId = ResourceLookup.getIdentifier(getPrefixedKey(stringName), "string");
        int directId = ResourceLookup.getIdentifier(stringName, "string");
        int altId = ResourceLookup.getIdentifier("muzoa98_" + stringName, "string");

        return (prefixedId != Integer.MIN_VALUE && prefixedId != 0)
                || (directId != Integer.MIN_VALUE && directId != 0)
                || (altId != Integer.MIN_VALUE && altId != 0);
    }

    /**
     * Matches are exact and case-sensitive; these four keys skip the "allstream_" prefix in
     * getPrefixedKey.
     */
    private static boolean isAppNameKey(String stringName) {
        return stringName.equals("app_name")
                || stringName.equals("app_title")
                || stringName.equals("title_dev_add")
                || stringName.equals("Device_name_header");
    }

    public static void applyMenuBackground(Button button) {
        setMenuBackground(button, ThemeColors.inputColor, ThemeColors.inputHintColor);
    }

    public static void setMenuBackground(Button button, int normalColor, int pressedColor) {
        // The base image comes from the application's own resources, not getAppResources, so the
        // context-resources flag has no effect here. createColorStateList always returns a list,
        // so the guard can only fail on a null drawable. With a null button the tinted drawable is
        // still built, but nothing is set.
        Drawable baseDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        Drawable mutableDrawable = mutateDrawable(baseDrawable);
        ColorStateList colorStateList = createColorStateList(normalColor, pressedColor);
        if (colorStateList != null && mutableDrawable != null) {
            Drawable tintedDrawable = tintDrawable(mutableDrawable, colorStateList);
            if (button != null) {
                button.setBackground(tintedDrawable);
            }
        }
    }

    /**
     * The IS_NULL_HOLDER marker anywhere in the text empties the whole string. The later steps are
     * independent of each other and each swaps every occurrence of a fixed word: one device name
     * becomes "Phone", and two brand spellings become the app_title string.
     */
    private static String applyBrandReplacements(String text) {
        if (text.contains("IS_NULL_HOLDER")) {
            return "";
        }
        if (text.contains("iPhone")) {
            text = text.replaceAll("iPhone", "Phone");
        }
        if (text.contains("MÜZO")) {
            text = text.replaceAll("MÜZO", WAApplication.applicationInstance.getResources().getString(R.string.app_title));
        }
        if (text.contains("MUZO")) {
            text = text.replaceAll("MUZO", WAApplication.applicationInstance.getResources().getString(R.string.app_title));
        }
        return text;
    }

    public static int getArrayIdOrZero(String arrayName) {
        int arrayId = ResourceLookup.getArrayId(arrayName);
        // Only MIN_VALUE needs mapping, since an absent name already comes back as 0; either
        // failure therefore gives 0.
        return arrayId == Integer.MIN_VALUE ? 0 : arrayId;
    }

    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        // Order matters because ColorStateList uses the first state set that matches, and the
        // empty set matches everything, so it must come last. Example: a pressed view gets
        // pressedColor, and any other state gets normalColor.
        int[] colors = new int[]{pressedColor, normalColor};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        return new ColorStateList(states, colors);
    }

    public static StateListDrawable createPressedSelector(Drawable normalDrawable, Drawable pressedDrawable) {
        // StateListDrawable also takes the first matching entry. A disabled view shows
        // pressedDrawable before the enabled entries are reached. An enabled view that is pressed
        // or focused also gets pressedDrawable, other enabled views get normalDrawable, and the
        // empty set catches the rest.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_enabled}, pressedDrawable);
        selector.addState(new int[]{
                android.R.attr.state_pressed,
                android.R.attr.state_enabled
        }, pressedDrawable);
        selector.addState(new int[]{
                android.R.attr.state_focused
        }, pressedDrawable);
        selector.addState(new int[]{
                android.R.attr.state_pressed
        }, pressedDrawable);
        selector.addState(new int[]{
                android.R.attr.state_enabled
        }, normalDrawable);
        selector.addState(new int[]{}, normalDrawable);
        return selector;
    }

    public static ColorStateList createSelectedColorList(int normalColor, int selectedColor) {
        // This follows the same first-match rule: selected views take selectedColor, everything
        // else normalColor.
        int[] colors = new int[]{selectedColor, normalColor};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        return new ColorStateList(states, colors);
    }

    public static ColorStateList createCheckedColorList(int normalColor, int checkedColor) {
        int[] colors = new int[]{checkedColor, normalColor};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        return new ColorStateList(states, colors);
    }

    /**
     * The fraction is scaled to 0..255, truncated and clamped, then replaces the colour's own
     * alpha byte; the bits don't overlap, so + acts as OR. Example: withAlpha(0.5f, 0xFF112233)
     * scales to 127 = 0x7F and returns 0x7F112233; an alpha of 2.0 clamps to 255.
     */
    public static int withAlpha(float alpha, int color) {
        int alphaValue = Math.min(255, Math.max(0, (int) (alpha * 255.0f)));
        return (alphaValue << 24) + (color & 0xFFFFFF);
    }

    public static float getDimensionOrDefault(Application app, int defaultResId, String name) {
        float value = SkinResources.getDimensionValue(name);
        // Exact float equality works because getDimensionValue returns this same literal on any
        // failure; only then is the app's defaultResId dimension read.
        if (value == -2.14748365E9f) {
            return app.getResources().getDimension(defaultResId);
        }
        return value;
    }

    public static Drawable getDrawableWithFallback(Application app, final int defaultResId, String name) {
        return SkinResources.getDrawableById(name);
    }

    public static Drawable getDrawableByName(String nameOrResId) {
        // A name with no drawable gives the global_images image, not null, because getDrawableById
        // goes through getDrawableId.
        return SkinResources.getDrawableById(nameOrResId);
    }

    public static Drawable getDefaultButtonBackground() {
        int color = ThemeColors.selectedColor;
        // Both states get the same colour, so pressing doesn't change the tint; the result is null
        // when no "btn_background" drawable exists.
        return getTintedDrawable("btn_background", color, color);
    }

    public static int[] getIntArrayOrNull(String arrayName) {
        int[] values = SkinResources.getIntArray2(arrayName);
        return values == null ? null : values;
    }

    /**
     * Example with all three flags off: "title" first reads "allstream_title"; if that is empty it
     * reads "title", and if that is empty too, "title" itself is returned. For an app-name key
     * such as "app_name", the prefixed key equals the key. With any flag set, "muzoa98_app_name"
     * is then returned whenever it is non-empty, ahead of "app_name".
     */
    private static String resolveString(String key) {
        if (StringUtils2.isEmpty(key)) {
            return "";
        }
        String prefixedKey = getPrefixedKey(key);
        String value = SkinResources.getStringValue(prefixedKey);
        boolean sameKey = TextUtils.equals(prefixedKey, key);
        if (sameKey && (FeatureFlags.altKeysEnabled || FeatureFlags.altKeysFallbackEnabled || FeatureFlags.isFragmentNavigationDisabled)) {
            value = SkinResources.getStringValue("muzoa98_" + key);
            if (!StringUtils2.isEmpty(value)) {
                return value;
            }
        }
        if (TextUtils.isEmpty(value)
                && (FeatureFlags.altKeysEnabled || FeatureFlags.altKeysFallbackEnabled || FeatureFlags.isFragmentNavigationDisabled)) {
            value = SkinResources.getStringValue("muzoa98_" + key);
        }
        if (StringUtils2.isEmpty(value)) {
            value = SkinResources.getStringValue(key);
        }
        // A key with no string anywhere comes back as itself, so callers show the key rather than
        // nothing.
        return StringUtils2.isEmpty(value) ? key : value;
    }

    public static Drawable getMipmapByName(String name) {
        return SkinResources.getMipmapDrawable(name);
    }

    private static String getPrefixedKey(String key) {
        if (isAppNameKey(key)) {
            return key;
        }
        return new StringBuffer().append("allstream").append("_").append(key).toString();
    }

    public static Drawable applyDrawableTint(Application app, Drawable baseDrawable, int color) {
        if (baseDrawable == null) {
            return null;
        }
        Drawable mutableDrawable = mutateDrawable(baseDrawable);
        if (mutableDrawable == null) {
            return null;
        }
        DrawableCompat.setTint(mutableDrawable, color);
        return mutableDrawable;
    }

    public static Drawable getDrawableWithTint(String nameOrResId, int color) {
        Drawable mutableDrawable = null;
        // Only a drawable that exists by name is tinted; otherwise the result is null, not the
        // global_images fallback.
        if (hasDrawable(nameOrResId)) {
            Drawable baseDrawable = mutateDrawable(getDrawableByName(nameOrResId));
            mutableDrawable = baseDrawable;
            DrawableCompat.setTint(mutableDrawable, color);
        }
        return mutableDrawable;
    }

    public static String getLocalizedString(Application app, int stringResId, String name) {
        return localize(name);
    }

    public static String localize(String text) {
        // Replacements run after resolution, so an unresolved key gets them too, and
        // IS_NULL_HOLDER in a resolved string yields an empty result.
        String resolved = resolveString(text);
        String replaced = applyBrandReplacements(resolved);
        return replaced;
    }

    public static String[] getStringArrayOrNull(String arrayName) {
        String[] values = SkinResources.getStringArrayValue(arrayName);
        return values == null ? null : values;
    }

    /**
     * Splits on single spaces, uppercases each word's first character and lowercases the rest;
     * hyphenated words are handled part by part. Example: "wi-fi SETUP" gives "Wi-Fi Setup".
     */
    public static String capitalizeEachWord(String text) {
        if (StringUtils2.isEmpty(text)) {
            return "";
        }
        String[] words = text.split(" ");
        StringBuilder capitalized = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (!word.contains("-")) {
                capitalized.append(String.valueOf(word.charAt(0)).toUpperCase());
                capitalized.append(word.substring(1).toLowerCase());
                if (i != words.length - 1) {
                    capitalized.append(" ");
                }
            } else {
                String[] parts = word.split("-");
                for (int j = 0; j < parts.length; j++) {
                    capitalized.append(String.valueOf(parts[j].charAt(0)).toUpperCase());
                    capitalized.append(parts[j].substring(1).toLowerCase());
                    if (j != parts.length - 1) {
                        capitalized.append("-");
                    }
                }
                if (i != words.length - 1) {
                    capitalized.append(" ");
                }
            }
        }
        return capitalized.toString();
    }

    /**
     * Example: "CONNECT TO WI-FI" lowercases to "connect to wi-fi"; "wi-fi" is found at index 11
     * and becomes "Wi-Fi", and the first letter run is then capitalized, giving "Connect to
     * Wi-Fi". Text that starts with "wi-fi" returns straight after the replacement. A
     * one-character result is simply uppercased.
     */
    public static String formatTitle(String text) {
        String localized = localize(text);
        if (localized.length() == 1) {
            return localized.toUpperCase();
        }
        String lowerText = localized.toLowerCase();
        int index = lowerText.indexOf("wi-fi");
        boolean startsWithWifi = index == 0;
        if (startsWithWifi) {
            return lowerText.replace("wi-fi", "Wi-Fi");
        }
        String adjusted = lowerText;
        if (index != -1) {
            adjusted = lowerText.replace("wi-fi", "Wi-Fi");
        }
        // Only the first word is capitalized
        StringBuffer buffer = new StringBuffer();
        // Case-insensitive, so "Wi-Fi" can match as the first word too.
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(adjusted);
        // Only the first run of letters is rewritten, so "2 speakers" gives "2 Speakers"; an empty
        // localized string finds no match and comes back empty.
        if (matcher.find()) {
            matcher.appendReplacement(buffer,
                    matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * Every run of ASCII letters is rewritten, and hyphens, digits or spaces split runs: "hello
     * WORLD wi-fi" gives "Hello World Wi-Fi". Without UNICODE_CASE only ASCII letters match, so
     * "écran" gives "éCran".
     */
    public static String titleCase(String text) {
        if (StringUtils2.isEmpty(text)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            matcher.appendReplacement(buffer,
                    matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    public static String titleCaseLocalized(String key) {
        // An empty key already localizes to an empty string, so it yields an empty result without
        // a separate check.
        String localized = localize(key);
        StringBuffer buffer = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(localized);
        while (matcher.find()) {
            matcher.appendReplacement(buffer,
                    matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    public static void resetTextView(TextView textView) {
    }

    public static Drawable buildSelectorDrawable(Application app,
                                                 String normalDrawableName, int normalColor,
                                                 String pressedDrawableName, int pressedColor) {
        // Null comes back only when both names are empty or neither drawable loads. A single
        // drawable is returned tinted, with no selector. When both load, each is tinted with its
        // own colour and they are combined by createPressedSelector.
        if (StringUtils2.isEmpty(normalDrawableName)
                && StringUtils2.isEmpty(pressedDrawableName)) {
            return null;
        }

        Drawable normalDrawable = SkinResources.getDrawableById(normalDrawableName);
        Drawable pressedDrawable = SkinResources.getDrawableById(pressedDrawableName);
        if (normalDrawable == null && pressedDrawable == null) {
            return null;
        }

        Drawable normalResult = null;
        if (normalDrawable != null) {
            normalResult = applyDrawableTint(app, normalDrawable, normalColor);
        }

        Drawable pressedResult = null;
        if (pressedDrawable != null) {
            pressedResult = applyDrawableTint(app, pressedDrawable, pressedColor);
        }

        if (normalResult == null && pressedResult == null) {
            return null;
        }
        if (normalResult == null) {
            return pressedResult;
        }
        if (pressedResult == null) {
            return normalResult;
        }
        return createPressedSelector(normalResult, pressedResult);
    }

    public static Drawable tintWithColor(Drawable baseDrawable, int color) {
        if (baseDrawable == null) {
            return null;
        }
        Drawable mutableDrawable = mutateDrawable(baseDrawable);
        if (mutableDrawable == null) {
            return null;
        }
        DrawableCompat.setTint(mutableDrawable, color);
        return mutableDrawable;
    }
}
