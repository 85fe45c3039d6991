/*
 * Holds static WPS tip state: a device model and an animation built for it by setModel. A separate
 * scan over numbered tip drawables supplies resource ids or a fresh animation, and
 * getWpsTipMessage returns localized text for the stored model. setModel rebuilds currentAnimation
 * only when the model changes, and models without known frames get a null animation.
 */
package com.galsaza.utils.wps;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

public class WpsTipsAnimation {
    /**
     * Set only by setModel here. It is null for unknown models.
     */
    public static AnimationDrawable currentAnimation;
    /**
     * Starts empty, so getWpsTipMessage returns null until setModel stores a non-empty model.
     */
    private static String deviceModel = "";

    /**
     * Only "BUSH" has frame names. Any other model, including null, gets null, which
     * createAnimation turns into a null animation.
     */
    private static String[] getFrameNames(String deviceModel) {
        if ("BUSH".equals(deviceModel)) {
            return new String[] { "device_wps_001_bush", "device_wps_002_bush", "device_wps_003_bush" };
        }
        return null;
    }

    public static AnimationDrawable getCurrentAnimation() {
        return currentAnimation;
    }

    /**
     * Returns null for null or empty input. Frames that fail to load are skipped, so the result
     * may hold no frames. Each frame lasts 600 ms.
     */
    private static AnimationDrawable createAnimation(String[] iconNames) {
        AnimationDrawable animationDrawable = null;
        if (iconNames != null && iconNames.length != 0) {
            animationDrawable = new AnimationDrawable();
            for (int i = 0; i < iconNames.length; i++) {
                Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, iconNames[i]);
                if (drawable != null)
                    animationDrawable.addFrame(drawable, 600);
            }
        }
        return animationDrawable;
    }

    public static List<Integer> getWpsTipIds() {
        List<Integer> ids = new ArrayList<>();
        int idx = 1;
        Drawable drawable;
        // The scan ends on the third consecutive miss. For example, with 001 to 004 present and
        // 005 to 007 absent, 005 raises the count to 2, 006 raises it to 3, and 007 returns. A hit
        // resets the count, so gaps of two are skipped.
        int continualFailCount = 1;
        for (; ; ) {
            // The prefix is fixed rather than padded, so idx 10 yields deviceaddflow_wpstips_0010.
            String drawableName_00 = "deviceaddflow_wpstips_00" + idx;
            if (SkinUtils.hasDrawable(drawableName_00)) {
                drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, drawableName_00);
                if (drawable != null) {
                    continualFailCount = 1;
                    // Stores the resource id; the loaded drawable only confirms that the resource
                    // resolves.
                    ids.add(Integer.valueOf(ResourceLookup.getDrawableId(drawableName_00)));
                } else {
                    if (continualFailCount >= 3) {
                        return ids;
                    }
                    ++continualFailCount;
                }
            } else {
                if (continualFailCount >= 3) {
                    return ids;
                }
                ++continualFailCount;
            }
            ++idx;
        }
    }
    public static AnimationDrawable buildWpsTipAnimation() {
        // Unlike createAnimation, this always returns a non-null object, even when it has no
        // frames.
        AnimationDrawable wpsTipAnimation = new AnimationDrawable();
        int idx = 1;
        int continualFailCount = 1;
        Drawable drawable;
        for (; ; ) {
            String drawableName_00 = "deviceaddflow_wpstips_00" + idx;
            if (SkinUtils.hasDrawable(drawableName_00)) {
                drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, drawableName_00);
                if (drawable != null) {
                    continualFailCount = 1;
                    wpsTipAnimation.addFrame(drawable, 600);
                } else {
                    if (continualFailCount >= 3) {
                        return wpsTipAnimation;
                    }
                    ++continualFailCount;
                }
            } else {
                if (continualFailCount >= 3) { // 切图资源保护，最多容忍2个切图资源中断
                    return wpsTipAnimation;
                }
                ++continualFailCount;
            }
            ++idx;
        }
    }

    public static String getWpsTipMessage() {
        String wpsTipMessage = null;
        // TextUtils.isEmpty is also true for null, which guards the equals call after
        // setModel(null).
        if (TextUtils.isEmpty(deviceModel)) {
            return wpsTipMessage;
        }
        if (deviceModel.equals("BUSH")) {
            wpsTipMessage = SkinUtils.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne");
        }
        return wpsTipMessage;
    }

    public static void setModel(String deviceModel) {
        // A null argument always reassigns, and the stored null then forces a rebuild on the next
        // call. Repeated equal non-null models keep the existing animation, so setModel("BUSH")
        // twice builds it once.
        if (deviceModel == null || WpsTipsAnimation.deviceModel == null || !deviceModel.equals(WpsTipsAnimation.deviceModel)) {
            WpsTipsAnimation.deviceModel = deviceModel;
            WpsTipsAnimation.currentAnimation = createAnimation(getFrameNames(deviceModel));
        }
    }
}
