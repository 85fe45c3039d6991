/*
 * Supplies the resources and navigation used by the Alexa setup pages. It resolves drawables and
 * animations by name through the application's resources, picks a device-specific illustration,
 * builds language lists, reads feature flags to choose a setup mode, and launches the companion
 * app or its store page. Every method is static and reads WAApplication.applicationInstance, so
 * that instance must be set before any call. setupDeviceImages and showSuccessImage both load
 * icons through the getSuccessIcon methods, and setupDeviceImages also needs the ids from
 * getFingerAnimId and getAlphaAnimId.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zalsabex.SkinResources;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.speaker.SpeakerProfile;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

public class AlexaDeviceHelper {

    /**
     * Fills the three image views with the success icons and, when both animation resources
     * resolve, starts the finger and dot animations. If any icon is missing it returns before
     * setting any of them, so the views never show a partial set.
     */
    public static void setupDeviceImages(DeviceItem device, ImageView imgMainCiecle, ImageView imgFinger, ImageView imgDotCircle){
        Drawable drawable1 = getSuccessIcon1(device);
        Drawable drawable2 = getSuccessIcon2(device);
        Drawable drawable3 = getSuccessIcon3(device);
        if (drawable1 == null || drawable2 == null || drawable3 == null)
            return;

        imgMainCiecle.setImageDrawable(drawable1);
        imgFinger.setImageDrawable(drawable2);
        imgDotCircle.setImageDrawable(drawable3);

        int fingerAnimId = getFingerAnimId(device);
        int alphaAnimId = getAlphaAnimId(device);
        // Resources.getIdentifier gives 0 for an unknown name, so both ids must be positive before
        // loading. If either animation is missing, the icons stay static.
        if (fingerAnimId > 0 && alphaAnimId > 0) {
            Animation animFinger = AnimationUtils.loadAnimation(WAApplication.applicationInstance.getApplicationContext(),
                    fingerAnimId);
            Animation animAlpha = AnimationUtils.loadAnimation(WAApplication.applicationInstance.getApplicationContext(),
                    alphaAnimId);
            // Each view gets its own Animation instance: the finger view plays the finger
            // animation and the dot circle plays the alpha one.
            imgFinger.startAnimation(animFinger);
            imgDotCircle.startAnimation(animAlpha);
        }
    }

    /**
     * Returns true when the package manager has a launch intent for the app package, meaning the
     * app is installed and launchable. With startApp false this is a pure check. With startApp
     * true the app is started only when activity is non-null, but the result is still true
     * whenever a launch intent exists.
     */
    public static boolean openAlexaApp(Activity activity, boolean startApp) {
        Intent lunchIntent;
        lunchIntent = WAApplication.applicationInstance.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("com.amazon.dee.app");
        if (lunchIntent != null) {
            if (startApp && activity != null) {
                activity.startActivity(lunchIntent);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the app's store listing with an ACTION_VIEW intent, and a null activity makes this a
     * no-op. startActivity throws ActivityNotFoundException if nothing on the device can handle
     * the URI.
     */
    public static void openAlexaStore(Activity activity) {
        if (activity == null)
            return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app"));
        activity.startActivity(intent);
    }

    /**
     * Shows only the first success icon: the finger and dot views are set to GONE and the main
     * circle gets the icon. If the icon cannot be loaded, it returns before changing visibility,
     * so the earlier view state stays.
     */
    public static void showSuccessImage(DeviceItem device, ImageView imgMainCiecle, ImageView imgFinger, ImageView imgDotCircle) {
        Drawable drawable = getSuccessIcon1(device);
        if (drawable == null)
            return;

        imgFinger.setVisibility(View.GONE);
        imgDotCircle.setVisibility(View.GONE);
        imgMainCiecle.setImageDrawable(drawable);
    }

    /**
     * Builds a fresh list on each call. The first entry is a header made from two localized
     * strings and the value 2, and every later entry pairs a language tag with a country code. A
     * country can appear more than once, once per language, as BE, CH and LU do, so matching on
     * country alone finds several entries.
     */
    public static List<AlexaLanItem> getUnsupportedLanguages() {
        List<AlexaLanItem> langs = new ArrayList<>();
        langs.add(new AlexaLanItem(
                com.zalsabex.SkinUtils.localize("alexa_Other_Languages"),
                com.zalsabex.SkinUtils.localize("NewDeviceList___These_languages_are_not_fully_supported_in_your_country_and_may_result_in_some_Alexa_functions_bei"),
                2));
        langs.add(new AlexaLanItem("en-GB", "NL"));
        langs.add(new AlexaLanItem("es-US", "CO"));
        langs.add(new AlexaLanItem("en-US", "SE"));
        langs.add(new AlexaLanItem("en-US", "PL"));
        langs.add(new AlexaLanItem("es-US", "CL"));
        langs.add(new AlexaLanItem("es-US", "AR"));
        langs.add(new AlexaLanItem("es-US", "CR"));
        langs.add(new AlexaLanItem("es-US", "PE"));
        langs.add(new AlexaLanItem("en-US", "BE"));
        langs.add(new AlexaLanItem("fr-FR", "BE"));
        langs.add(new AlexaLanItem("de-DE", "CH"));
        langs.add(new AlexaLanItem("en-US", "CH"));
        langs.add(new AlexaLanItem("it-IT", "CH"));
        langs.add(new AlexaLanItem("fr-FR", "CH"));
        langs.add(new AlexaLanItem("en-US", "SG"));
        langs.add(new AlexaLanItem("en-US", "TR"));
        langs.add(new AlexaLanItem("en-US", "DK"));
        langs.add(new AlexaLanItem("en-US", "NO"));
        langs.add(new AlexaLanItem("en-US", "AE"));
        langs.add(new AlexaLanItem("en-US", "KR"));
        langs.add(new AlexaLanItem("en-US", "MY"));
        langs.add(new AlexaLanItem("en-US", "ID"));
        langs.add(new AlexaLanItem("en-US", "PH"));
        langs.add(new AlexaLanItem("en-US", "FI"));
        langs.add(new AlexaLanItem("de-DE", "LU"));
        langs.add(new AlexaLanItem("en-US", "LU"));
        langs.add(new AlexaLanItem("fr-FR", "LU"));
        langs.add(new AlexaLanItem("en-US", "PT"));
        langs.add(new AlexaLanItem("en-US", "SA"));
        langs.add(new AlexaLanItem("en-US", "TH"));
        langs.add(new AlexaLanItem("es-US", "DO"));
        langs.add(new AlexaLanItem("es-US", "EC"));
        langs.add(new AlexaLanItem("en-US", "HK"));
        langs.add(new AlexaLanItem("en-US", "ZA"));
        langs.add(new AlexaLanItem("en-US", "TW"));
        langs.add(new AlexaLanItem("es-US", "PR"));

        return langs;
    }

    /**
     * Returns only en-US when both alexaLanguagesOnly and alexaEnglishOnly are set. Any other
     * combination gives en-US, en-GB and de-DE in that order.
     */
    public static List<AlexaLanItem> getAlexaLanguages() {
        List<AlexaLanItem> langs = new ArrayList<>();
        DeviceItem device = WAApplication.applicationInstance.lastDevice;

        if (FeatureFlags.alexaLanguagesOnly && FeatureFlags.alexaEnglishOnly) {
            langs.add(new AlexaLanItem("en-US"));
        } else {
            langs.add(new AlexaLanItem("en-US"));
            langs.add(new AlexaLanItem("en-GB"));
            langs.add(new AlexaLanItem("de-DE"));
        }
        return langs;
    }
    
    /**
     * Maps a device to the drawable id of its setup illustration, and the first branch that
     * matches wins. Some branches test device.devStatus.project through DeviceProperty checks and
     * others test prefixes of device.project, so devStatus must be non-null from the first check
     * and project once a prefix test is reached. For example, a project of SWF2001-A that no
     * earlier check matched resolves alexa_anim_far_swf2001. It returns 0 for a null device, when
     * nothing matches, or when the named drawable is absent.
     */
    public static int getDeviceImageResId(DeviceItem device) {
        if (device == null)
            return 0;
        
        int resId = 0;
        if (DeviceProperty.BushModelChecks.isBush31326Project(device.devStatus.project)) {
            resId = getDrawableId("alexa_bush_31326");
        } else if (DeviceProperty.KameleonChorosChecks.isKameleonProject(device.devStatus.project)) {
            resId = getDrawableId("alexa_kameleon_001");
        } else if (DeviceProperty.KameleonChorosChecks.isChorosProject(device.devStatus.project)) {
            resId = getDrawableId("alexa_choros_001");
        } else if (device.project.startsWith("808XL")) {
            resId = getDrawableId("alexa_anim_far_1");
        } else if (device.project.startsWith("Zolo_Halo")) {
            resId = getDrawableId("alexa_far_02");
        } else if (device.project.startsWith("Wood_Rhythm")) {
            resId = getDrawableId("alexa_anim_far_1");
        } else if (device.project.startsWith("SWF2001")) {
            resId = getDrawableId("alexa_anim_far_swf2001");
        } else if (device.project.startsWith("SWF1004")) {
            resId = getDrawableId("alexa_anim_far_swf1004");
        } else if (device.project.startsWith("SWF3001")) {
            resId = getDrawableId("alexa_anim_far_swf3001");
        } else if (device.project.startsWith("SWF4001")) {
            resId = getDrawableId("alexa_anim_far_swf4001");
        } else if (DeviceProperty.Sp5575Sb3728Checks.isSp5575Project(device.devStatus.project)) {
            resId = getDrawableId("amazon_alexa_001_sp5575");
        } else if (DeviceProperty.Sp5575Sb3728Checks.isSb3728Project(device.devStatus.project)) {
            resId = getDrawableId("amazon_alexa_001_sb3728");
        } else if (device.project.startsWith("CAW-12150")) {
            resId = getDrawableId("amazon_alexa_387");
        } else if (device.project.startsWith("IKBFV378")){
            resId = getDrawableId("amazon_alexa_378");
        }  else if (device.project.startsWith("QAS-400")) {
            resId = getDrawableId("amazon_alexa_qas400");
        } else if (device.project.startsWith("ZX1708") || device.project.startsWith("ZX-1708")) {
            resId = getDrawableId("amazon_alexa_qas800");
        } else if (device.project.startsWith("WA703")) {
            resId = getDrawableId("amazon_alexa_qas100");
        } else if (device.project.startsWith("HCN_BWD03")) {
            resId = getDrawableId("amazon_alexa_vs01");
        } else if (device.project.startsWith("PWF1002")) {
            resId = getDrawableId("alexa_anim_pwf1002");
        } else if (device.project.startsWith("Majority_Darwin")) {
            resId = getDrawableId("alexa_anim_wa704");
        } else if (device.project.startsWith("WA725D")) {
            resId = getDrawableId("alexa_anim_wa725d");
        } else if (device.project.startsWith("MET8040")) {
            resId = getDrawableId("alexa_gif_icwfv428b");
        } else if (device.project.startsWith("MD-3119")) {
            resId = getDrawableId("alexa_gif_md3119");
        } else if (device.project.startsWith("DIDA")) {
            resId = getDrawableId("alexa_gif_dida");
        } else if (device.project.startsWith("DiDa_PRO")) {
            resId = getDrawableId("alexa_gif_didapro");
        } else if (FeatureFlags.alexaEnabled && FeatureFlags.directEzEnabled) {
            if (SpeakerProfile.hasSpeakerList()) {
                String filename = SpeakerProfile.findAlexaGif(device);
                resId = getDrawableId(filename);
            }
        }

        return resId;
    }

    /**
     * Looks up a drawable by resource name in the app's own package. Resources.getIdentifier
     * returns 0 when no such drawable exists.
     */
    private static int getDrawableId(String name) {
        return WAApplication.applicationInstance.getResources()
                .getIdentifier(name, "drawable",WAApplication.applicationInstance.getPackageName());
    }

    /**
     * A null device swaps the real resource name for an empty one. What comes back is then up to
     * SkinUtils.getDrawableWithFallback, which is called with 0 as its second argument.
     */
    public static Drawable getSuccessIcon1(DeviceItem device) {
        String drawableName = device != null ? "sourcemanage_alexa_success_01" : "";
        return SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance, 0, drawableName);
    }

    /**
     * Same lookup as getSuccessIcon1, for the finger image.
     */
    public static Drawable getSuccessIcon2(DeviceItem device) {
        String drawableName = device != null ? "sourcemanage_alexa_success_02" : "";
        return SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance, 0, drawableName);
    }

    /**
     * Same lookup as getSuccessIcon1, for the dotted circle image.
     */
    public static Drawable getSuccessIcon3(DeviceItem device) {
        String drawableName = device != null ? "sourcemanage_alexa_success_03" : "";
        return SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance, 0, drawableName);
    }

    /**
     * Looks up an anim resource by name, and a null device swaps in an empty name.
     * setupDeviceImages loads the animation only when the returned id is positive.
     */
    public static int getFingerAnimId(DeviceItem device) {
        String animName = device != null ? "anim_img_finger" : "";
        return WAApplication.applicationInstance.getResources()
                .getIdentifier(animName, "anim", WAApplication.applicationInstance.getPackageName());
    }

    /**
     * Same lookup as getFingerAnimId, for the fading animation on the dotted circle.
     */
    public static int getAlphaAnimId(DeviceItem device) {
        String animName = device != null ? "anim_img_alpha" : "";
        return WAApplication.applicationInstance.getResources()
                .getIdentifier(animName, "anim", WAApplication.applicationInstance.getPackageName());
    }
    
    /**
     * Derives the setup mode from three flags, starting from 2, and the checks run in order. A
     * with C gives 3, A alone gives 4, B with C gives 1, and C without B gives 0. For example, A
     * false, B true, C false matches no branch and returns 2.
     */
    public static int getAlexaSetupMode(DeviceItem device) {
        int mode = 2;

        if (FeatureFlags.alexaModeA && FeatureFlags.alexaModeC) {
            mode = 3;
        } else if (FeatureFlags.alexaModeA) {
            mode = 4;
        } else if (FeatureFlags.alexaModeB && FeatureFlags.alexaModeC) {
            mode = 1;
        } else if (!FeatureFlags.alexaModeB && FeatureFlags.alexaModeC) {
            mode = 0;
        }

        return mode;
    }
}
