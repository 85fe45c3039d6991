/*
 * Describes one selectable Alexa language choice and turns locale codes into display text through
 * SkinUtils.localize. The one-argument constructor takes a single locale or a space-separated pair
 * such as "en-US es-US". The two-argument constructor adds a two-letter region code and sets type
 * 1. The three-argument constructor only stores codes and computes no text. The static lookups
 * test fixed code strings first, fall back to LocaleLookup for other codes, and return an empty
 * string when nothing matches.
 */
package com.galsaza.model.alexa;

import com.zalsabex.SkinUtils;
import config.FeatureFlags;

/**
 * All string fields default to empty strings, so a constructor that skips a field leaves it empty
 * rather than null.
 */
public class AlexaLanItem {
    public String languageName = "";
    public String localeCode = "";
    public String changePrompt = "";
    /**
     * 0 by default, 1 from the region constructor, or whatever the three-argument constructor is
     * given.
     */
    public int type = 0;
    /**
     * Set only by the two-argument constructor.
     */
    public String regionCode = "";
    /**
     * The primary and secondary codes are set only by the three-argument constructor.
     */
    public String primaryCode = "";
    public String secondaryCode = "";
    /**
     * Holds the country or pair display name from getPairDisplayName, not a region code.
     */
    public String regionName = "";

    /**
     * For "en-US es-US", languageName comes from "English/Español", regionName from "United
     * States/Estados Unidos", and changePrompt uses the same language name. A null code throws
     * NullPointerException at the first equals call.
     */
    public AlexaLanItem(String code) {
        localeCode = code;
        languageName = getLanguageName(code);
        changePrompt = getChangePrompt(code);
        regionName = getPairDisplayName(code);
    }

    /**
     * languageName comes from the region table instead of the language table; for example
     * ("de-DE", "CH") gives "German (Switzerland)". changePrompt and regionName still depend only
     * on code.
     */
    public AlexaLanItem(String code, String regionCode) {
        localeCode = code;
        type = 1;
        this.regionCode = regionCode;
        languageName = getRegionName(code, regionCode);
        changePrompt = getChangePrompt(code);
        regionName = getPairDisplayName(code);
    }

    /**
     * Leaves localeCode, languageName, changePrompt, regionName and regionCode empty.
     */
    public AlexaLanItem(String primary, String secondary, int type) {
        primaryCode = primary;
        secondaryCode = secondary;
        this.type = type;
    }

    /**
     * The listed pairs map to country pairs in the same order as their codes; both Canadian orders
     * give "Canada/Canada". Any other code goes through LocaleLookup, and an unsupported code
     * gives an empty string.
     */
    public static String getPairDisplayName(String code) {
        String name = "";
        if (code.equals("en-US es-US"))
            name = SkinUtils.localize("United States/Estados Unidos");
        else if (code.equals("es-US en-US"))
            name = SkinUtils.localize("Estados Unidos/United States");
        else if (code.equals("en-US fr-FR"))
            name = SkinUtils.localize("United States/France");
        else if (code.equals("fr-FR en-US"))
            name = SkinUtils.localize("France/United States");
        else if (code.equals("en-US de-DE"))
            name = SkinUtils.localize("United States/Deutschland");
        else if (code.equals("de-DE en-US"))
            name = SkinUtils.localize("Deutschland/United States");
        else if (code.equals("en-US ja-JP"))
            name = SkinUtils.localize("United States/日本");
        else if (code.equals("ja-JP en-US"))
            name = SkinUtils.localize("日本/United States");
        else if (code.equals("en-US it-IT"))
            name = SkinUtils.localize("United States/Italia");
        else if (code.equals("it-IT en-US"))
            name = SkinUtils.localize("Italia/United States");
        else if (code.equals("en-US es-ES"))
            name = SkinUtils.localize("United States/España");
        else if (code.equals("es-ES en-US"))
            name = SkinUtils.localize("España/United States");
        else if (code.equals("en-IN hi-IN"))
            name = SkinUtils.localize("India/भारत");
        else if (code.equals("hi-IN en-IN"))
            name = SkinUtils.localize("भारत/India");
        else if (code.equals("fr-CA en-CA"))
            name = SkinUtils.localize("Canada/Canada");
        else if (code.equals("en-CA fr-CA"))
            name = SkinUtils.localize("Canada/Canada");
        else if (code.equals("en-US es-MX"))
            name = SkinUtils.localize("United States/México");
        else if (code.equals("es-MX en-US"))
            name = SkinUtils.localize("México/United States");
        else {
            // The country name is passed through localize before it is returned.
            if (LocaleLookup.isSupported(code)) {
                name = LocaleLookup.getCountryName(code);
                name = SkinUtils.localize(name);
            }
        }
        return name;
    }

    /**
     * Formats the localized prompt with the name from getLanguageName. For an unknown code the
     * name is empty, so the prompt gets an empty language name. String.format ignores an argument
     * the template has no specifier for.
     */
    public static String getChangePrompt(String code) {
        String name = getLanguageName(code);
        return String.format(SkinUtils.localize("adddevice_Would_you_like_to_change_your_device_language_to_____"), name);
    }

    /**
     * Single locales mostly map to localisation keys, while pairs map to literal text passed
     * through localize. "en-US es-US", "en-US es-ES" and "en-US es-MX" all give "English/Español",
     * so the name alone cannot tell them apart.
     */
    public static String getLanguageName(String code) {

        String name = "";
        if (code.equals("en-US"))
            name = SkinUtils.localize("alexa_English__United_States_");
        else if (code.equals("en-GB"))
            name = SkinUtils.localize("alexa_English_United_Kingdom_Ireland_");
        else if (code.equals("de-DE"))
            name = SkinUtils.localize("alexa_Deutsch_Deutschland__sterreich_");
        else if (code.equals("en-CA"))
            name = SkinUtils.localize("alexa_Canada");
        else if (code.equals("ja-JP"))
            name = SkinUtils.localize("adddevice_Japanese");
        else if (code.equals("en-IN"))
            name = SkinUtils.localize("alexa_English__India_");
        else if (code.equals("en-AU"))
            name = SkinUtils.localize("alexa_English_Australia_New_Zealand_");
        else if (code.equals("fr-FR"))
            name = SkinUtils.localize("content_French");
        else if (code.equals("it-IT"))
            name = SkinUtils.localize("devicelist_Italian");
        else if (code.equals("es-MX"))
            name = SkinUtils.localize("devicelist_Spanish__MS_");
        else if (code.equals("es-ES"))
            name = SkinUtils.localize("devicelist_Spanish");
        else if (code.equals("fr-CA"))
            name = SkinUtils.localize("devicelist_French__CA_");
        else if (code.equals("pt-BR"))
            name = SkinUtils.localize("Brazil");
        else if (code.equals("es-US"))
            name = SkinUtils.localize("Español (United States)");
        else if (code.equals("hi-IN"))
            name = SkinUtils.localize("NewDeviceList_Hindi__India_");
        else if (code.equals("ar-SA"))
            name = SkinUtils.localize("alexa_Arabic__Saudi_Arabia_");
        else if (code.equals("en-US es-US"))
            name = SkinUtils.localize("English/Español");
        else if (code.equals("es-US en-US"))
            name = SkinUtils.localize("Español/English");
        else if (code.equals("en-US fr-FR"))
            name = SkinUtils.localize("English/Français");
        else if (code.equals("fr-FR en-US"))
            name = SkinUtils.localize("Français/English");
        else if (code.equals("en-US de-DE"))
            name = SkinUtils.localize("English/Deutsch");
        else if (code.equals("de-DE en-US"))
            name = SkinUtils.localize("Deutsch/English");
        else if (code.equals("en-US ja-JP"))
            name = SkinUtils.localize("English/日本語");
        else if (code.equals("ja-JP en-US"))
            name = SkinUtils.localize("日本語/English");
        else if (code.equals("en-US it-IT"))
            name = SkinUtils.localize("English/Italiano");
        else if (code.equals("it-IT en-US"))
            name = SkinUtils.localize("Italiano/English");
        else if (code.equals("en-US es-ES"))
            name = SkinUtils.localize("English/Español");
        else if (code.equals("es-ES en-US"))
            name = SkinUtils.localize("Español/English");
        else if (code.equals("en-IN hi-IN"))
            name = SkinUtils.localize("English/हिन्दी");
        else if (code.equals("hi-IN en-IN"))
            name = SkinUtils.localize("हिन्दी/English");
        else if (code.equals("fr-CA en-CA"))
            name = SkinUtils.localize("Français/English");
        else if (code.equals("en-CA fr-CA"))
            name = SkinUtils.localize("English/Français");
        else if (code.equals("en-US es-MX"))
            name = SkinUtils.localize("English/Español");
        else if (code.equals("es-MX en-US"))
            name = SkinUtils.localize("Español/English");
        else {
            // An unsupported code keeps the empty-string default.
            if (LocaleLookup.isSupported(code)) {
                name = LocaleLookup.getDisplayName(code);
                name = SkinUtils.localize(name);
            }
        }

        return name;
    }

    /**
     * Switches on the region code; most cases ignore primary. For "BE", "en-US" gives "English US
     * (Belgium)" and any other primary gives "French (Belgium)". For "CH" and "LU" an unmatched
     * primary, such as ("es-ES", "CH"), returns an empty string, as does an unknown region. A null
     * secondary throws NullPointerException in the switch.
     */
    public static String getRegionName(String primary, String secondary) {
        String name = "";
        switch (secondary) {
            case "BE":
                if (primary.equals("en-US"))
                    name = SkinUtils.localize("English US (Belgium)");
                else
                    name = SkinUtils.localize("French (Belgium)");
                return name;
            // "NL" gives the English UK label, unlike the English US labels used by most other
            // regions.
            case "NL":
                name = SkinUtils.localize("English UK (Netherlands)");
                return name;
            case "TW":
                name = SkinUtils.localize("English US (Taiwan)");
                return name;
            case "TH":
                name = SkinUtils.localize("English US (Thailand)");
                return name;
            case "SA":
                name = SkinUtils.localize("English US (Saudi Arabia)");
                return name;
            case "PH":
                name = SkinUtils.localize("English US (Philippines)");
                return name;
            case "MY":
                name = SkinUtils.localize("English US (Malaysia)");
                return name;
            case "KR":
                name = SkinUtils.localize("English US (South Korea)");
                return name;
            case "ID":
                name = SkinUtils.localize("English US (Indonesia)");
                return name;
            case "HK":
                name = SkinUtils.localize("English US (Hong Kong)");
                return name;
            case "AE":
                name = SkinUtils.localize("English US (United Arab Emirates)");
                return name;
            case "ZA":
                name = SkinUtils.localize("English US (South Africa)");
                return name;
            case "TR":
                name = SkinUtils.localize("English US (Turkey)");
                return name;
            case "SG":
                name = SkinUtils.localize("English US (Singapore)");
                return name;
            case "SE":
                name = SkinUtils.localize("English US (Sweden)");
                return name;
            case "PT":
                name = SkinUtils.localize("English US (Portugal)");
                return name;
            case "PL":
                name = SkinUtils.localize("English US (Poland)");
                return name;
            case "NO":
                name = SkinUtils.localize("English US (Norway)");
                return name;
            case "DK":
                name = SkinUtils.localize("English US (Denmark)");
                return name;
            case "FI":
                name = SkinUtils.localize("English US (Finland)");
                return name;
            // The cases from "AR" to "PR" map to Spanish US labels, whatever primary is.
            case "AR":
                name = SkinUtils.localize("Spanish US (Argentina)");
                return name;
            case "CL":
                name = SkinUtils.localize("Spanish US (Chile)");
                return name;
            case "CO":
                name = SkinUtils.localize("Spanish US (Colombia)");
                return name;
            case "CR":
                name = SkinUtils.localize("Spanish US (Costa Rica)");
                return name;
            case "DO":
                name = SkinUtils.localize("Spanish US (Dominican Republic)");
                return name;
            case "EC":
                name = SkinUtils.localize("Spanish US (Ecuador)");
                return name;
            case "PE":
                name = SkinUtils.localize("Spanish US (Peru)");
                return name;
            case "PR":
                name = SkinUtils.localize("Spanish US (Puerto Rico)");
                return name;
            case "CH":
                if (primary.equals("de-DE"))
                    name = SkinUtils.localize("German (Switzerland)");
                else if (primary.equals("en-US"))
                    name = SkinUtils.localize("English US (Switzerland)");
                else if (primary.equals("it-IT"))
                    name = SkinUtils.localize("Italian (Switzerland)");
                else if (primary.equals("fr-FR"))
                    name = SkinUtils.localize("French (Switzerland)");
                return name;
            // As the last case it has no return of its own and ends at the final return name.
            case "LU":
                if (primary.equals("de-DE"))
                    name = SkinUtils.localize("German (Luxembourg)");
                else if (primary.equals("en-US"))
                    name = SkinUtils.localize("English US (Luxembourg)");
                else if (primary.equals("fr-FR"))
                    name = SkinUtils.localize("French (Luxembourg)");
        }
        return name;
    }

    /**
     * When both feature flags are set, every code, even null, gives the English US label.
     * Otherwise "en-US" and "en-GB" use shorter keys than getLanguageName; for example "en-GB"
     * gives "alexa_English_UK_IE_" instead of "alexa_English_United_Kingdom_Ireland_". Every other
     * code is passed to getLanguageName.
     */
    public static String getLanguageNameForLocale(String localeCode) {
        if(FeatureFlags.alexaUsEnglishOnly && FeatureFlags.alexaLanguageFixed) {
            return SkinUtils.localize("alexa_English_US_");
        }
        if (localeCode.equals("en-US"))
            return SkinUtils.localize("alexa_English_US_");
        else if (localeCode.equals("en-GB"))
            return SkinUtils.localize("alexa_English_UK_IE_");
        else
            return getLanguageName(localeCode);
    }

}
