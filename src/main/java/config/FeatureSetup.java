/*
 * Sets the static switches in FeatureFlags at start-up, with initFeatureFlags as the entry point
 * that runs every step in a fixed order. It first turns on the core and auth flags, then assigns a
 * block of flags directly. Next it runs the smaller helpers, some of which read flags the earlier
 * steps set. It ends with Android-version and debug-mode adjustments. The helpers test string
 * literals with TextUtils.isEmpty, and every literal is non-empty, so the guarded assignments
 * always run.
 */
package config;

import android.text.TextUtils;

import com.galsaza.action.AppPrefs;
import com.galsaza.utils.SdkVersionChecks;

// Applies build-time values (compiled in as string literals) to FeatureFlags.
public class FeatureSetup {

  public static void applySecurityFlags() {
    // When called from initFeatureFlags, isFragmentNavigationDisabled and flag154 are both already
    // true, so flag154 stays true. Unless flag153 is set, flag82 then becomes false and flag83
    // true, and the flag81 branch is not reached.
    if (!TextUtils.isEmpty("true") && !TextUtils.isEmpty("true")) {
      if (FeatureFlags.isFragmentNavigationDisabled) {
        FeatureFlags.flag154 = true;
      }
      if (FeatureFlags.flag153) {
        FeatureFlags.flag82 = true;
      } else if (FeatureFlags.flag154) {
        FeatureFlags.flag82 = false;
        FeatureFlags.flag83 = true;
      } else {
        FeatureFlags.flag81 = true;
      }
    }
  }

  private static void resetPskOverride() {
    if (!TextUtils.isEmpty("false") && !TextUtils.isEmpty("false")) {
      FeatureFlags.flag68 = false;
    }
  }

  public static void disableDuerosAndTvs() {
    if (TextUtils.isEmpty("TUN,TI,HR,SP,SM,QQ,TD,VT,NPT,QBZ,DZ,ALX,PM,QQFM,PD,OPS,LPRP,CR,LPR,SC")) {
      return;
    }
    FeatureFlags.flag35 = true;
    FeatureFlags.duerosEnabled = false;
    FeatureFlags.tvsEnabled = false;
  }

  private static void enableDirectEz() {

    // directEzEnabled is only ever set to true here, so without a speaker list it keeps whatever
    // value it already had.
    if (com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.speaker.SpeakerProfile.hasSpeakerList()) {
      FeatureFlags.directEzEnabled = true;
    }
  }

  public static void clearFlag121() {
    if (!TextUtils.isEmpty("false") && !TextUtils.isEmpty("false")) {
      FeatureFlags.flag121 = false;
    }
  }

  public static void disableIotService() {
    if (!TextUtils.isEmpty("false") && !TextUtils.isEmpty("false")) {
      FeatureFlags.iotServiceEnabled = false;
    }
  }

  private static final void enableAuthFlags() {
    if (!TextUtils.isEmpty("true") && !TextUtils.isEmpty("true")) {
      FeatureFlags.flag183 = true;
      FeatureFlags.flag172 = true;
      FeatureFlags.flag173 = true;
      FeatureFlags.flag184 = true;
    }
  }

  private static final void enableCoreFeatures() {
    if (!TextUtils.isEmpty("true") && !TextUtils.isEmpty("true")) {
      FeatureFlags.isFragmentNavigationDisabled = true;
      FeatureFlags.flag171 = true;
      FeatureFlags.flag48 = true;
      FeatureFlags.flag51 = true;
      FeatureFlags.flag49 = false;
      FeatureFlags.flag50 = false;
      FeatureFlags.flag170 = true;
      FeatureFlags.flag179 = true;
      FeatureFlags.flag180 = true;
      FeatureFlags.flag163 = true;
      FeatureFlags.flag126 = true;
      FeatureFlags.flag203 = true;
      FeatureFlags.flag79 = true;
      FeatureFlags.flag222 = true;
      FeatureFlags.flag227 = true;
    }

  }

  private static void clearFlag124() {
    if (TextUtils.isEmpty("MODE1")) {
      return;
    }
    FeatureFlags.flag124 = false;
  }

  private static void clearFlag72() {
    if (TextUtils.isEmpty("false")) {
      return;
    }
    FeatureFlags.flag72 = false;
  }

  private static void clearFlag73() {
    if (TextUtils.isEmpty("false")) {
      return;
    }
    FeatureFlags.flag73 = false;
  }

  public static void initFeatureFlags() {
    // Several flags set by these two calls are assigned the same values again below, so changing
    // one of them only inside these helpers has no effect.
    enableCoreFeatures();
    enableAuthFlags();
    FeatureFlags.flag198 = true;
    FeatureFlags.flag221 = true;
    FeatureFlags.flag188 = true;
    FeatureFlags.flag89 = true;
    FeatureFlags.flag71 = true;
    FeatureFlags.flag158 = true;
    FeatureFlags.flag88 = true;
    FeatureFlags.flag13 = true;
    FeatureFlags.flag154 = true;
    FeatureFlags.flag84 = true;
    FeatureFlags.flag174 = true;
    FeatureFlags.isFragmentNavigationDisabled = true;
    FeatureFlags.flag48 = true;
    FeatureFlags.flag51 = true;
    FeatureFlags.flag49 = false;
    FeatureFlags.flag135 = true;
    FeatureFlags.flag170 = true;
    FeatureFlags.flag171 = true;
    FeatureFlags.flag79 = true;
    FeatureFlags.flag172 = true;
    FeatureFlags.flag173 = true;
    FeatureFlags.flag184 = true;
    FeatureFlags.flag126 = true;
    FeatureFlags.flag183 = true;
    FeatureFlags.flag202 = true;
    FeatureFlags.flag192 = true;
    FeatureFlags.flag248 = true;
    FeatureFlags.flag256 = true;
    applyExtraSettings();
    applyLocalSettings();
    // Must come after the flag154 and isFragmentNavigationDisabled assignments above, because
    // applySecurityFlags branches on them.
    applySecurityFlags();
    clearFlag121();
    enableDirectEz();
    disableDuerosAndTvs();
    resetPskOverride();
    clearFlag124();
    clearFlag72();
    clearFlag73();
    disableIotService();
    // On Android 11 and later, flag129 and flag130 are off and flag133 is the opposite of flag134.
    // Below Android 11, flag129 and flag130 are on and flag133 and flag134 are both forced off.
    if (SdkVersionChecks.INSTANCE.getAtLeastAndroid11()) {
      FeatureFlags.flag129 = false;
      FeatureFlags.flag130 = false;
      if (FeatureFlags.flag134) {
        FeatureFlags.flag133 = false;
      } else {
        FeatureFlags.flag133 = true;
      }
    } else {
      FeatureFlags.flag129 = true;
      FeatureFlags.flag130 = true;
      FeatureFlags.flag134 = false;
      FeatureFlags.flag133 = false;
    }
    // flag249 is only cleared here, and only in debug mode; a false value stays false.
    if (FeatureFlags.flag249) {
      if (AppPrefs.DebugPrefs.isDebugMode()) {
        FeatureFlags.flag249 = false;
      }
    }

  }

  public static void applyExtraSettings() {
  }

  private static void applyLocalSettings() {
  }

}
