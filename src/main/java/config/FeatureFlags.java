package config;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * Global mutable switches with no synchronization. They are meant to be set once at startup by
 * FeatureSetup and then read everywhere. The values below are only the defaults before
 * initFeatureFlags runs.
 */
public class FeatureFlags
{
    /**
     * No initializer, so both start as false.
     */
    public static boolean flag1;
    public static boolean flag2;

    /**
     * Plain HashMap, not thread-safe; writes should finish before other threads read it.
     */
    public static Map<String, String> settings = new HashMap<>();
    public static boolean flag4 = false;
    public static boolean flag5 = true;
    public static boolean flag6 = false;
    public static boolean flag7 = false;
    public static boolean flag8 = false;
    public static boolean flag9 = false;
    public static boolean flag10 = false;
    public static boolean flag11 = false;
    public static boolean flag12 = false;
    public static boolean flag13 = false;
    public static boolean flag14 = false;
    public static boolean flag15 = false;
    public static boolean flag16 = false;
    public static boolean flag17 = false;
    public static boolean flag18 = false;
    public static boolean flag19 = false;
    public static boolean flag20 = false;
    public static boolean flag21 = false;
    public static boolean flag22 = false;
    public static boolean flag23 = false;
    public static boolean flag24 = true;
    public static boolean flag25 = false;
    public static boolean flag26 = true;
    public static boolean flag27 = false;
    public static boolean flag28 = true;
    public static boolean flag29 = false;
    public static boolean flag30 = false;
    public static boolean flag31 = false;
    public static boolean flag32 = false;
    public static boolean flag33 = false;
    public static boolean flag34 = true;
    public static boolean flag35 = true;
    public static boolean duerosEnabled = false;
    public static boolean flag37 = false;
    public static boolean flag38 = false;
    public static boolean flag39 = false;
    public static boolean flag40 = false;
    public static boolean flag41 = true;
    public static boolean flag42 = true;
    public static boolean flag43 = true;
    public static boolean flag44 = true;
    public static boolean flag45 = true;
    public static boolean flag46 = false;
    public static boolean flag47 = false;
    public static boolean flag48 = false;
    public static boolean flag49 = true;
    public static boolean flag50 = false;
    public static boolean flag51 = true;
    public static boolean flag52 = true;
    public static boolean flag53 = false;
    public static boolean flag54 = false;
    public static boolean flag55 = false;
    public static boolean flag56 = true;
    public static boolean flag57 = false;
    public static boolean flag58 = true;
    public static boolean flag59 = true;
    public static boolean flag60 = true;
    public static boolean flag61 = true;
    public static boolean flag62 = true;
    public static boolean flag63 = false;
    public static boolean flag64 = false;
    public static boolean flag65 = false;
    public static boolean flag66 = false;
    public static boolean flag67 = false;
    public static boolean flag68 = false;
    public static boolean flag69 = true;
    public static boolean flag70 = true;
    public static boolean flag71 = false;
    public static boolean flag72 = false;
    public static boolean flag73 = true;
    public static boolean flag74 = false;
    public static boolean flag75 = false;
    public static boolean flag76 = false;
    public static boolean flag77 = false;
    public static boolean flag78 = true;
    public static boolean flag79 = false;
    public static boolean flag80 = true;
    public static boolean flag81 = false;
    public static boolean flag82 = false;
    public static boolean flag83 = false;
    public static boolean flag84 = false;
    public static boolean flag85 = false;
    public static boolean flag86 = false;
    public static boolean flag87 = false;
    public static boolean flag88 = false;
    public static boolean flag89 = false;
    public static boolean flag90 = false;
    public static boolean flag91 = true;
    public static boolean flag92 = false;
    public static boolean iotServiceEnabled = true;
    public static boolean flag94 = false;
    public static boolean flag95 = false;
    public static boolean flag96 = true;
    public static boolean flag97 = false;
    public static boolean flag98 = false;
    public static boolean flag99 = false;
    public static boolean flag100 = false;
    public static boolean flag101 = false;
    public static boolean flag102 = false;
    public static boolean flag103 = true;
    public static boolean flag104 = false;
    public static boolean flag105 = false;
    public static boolean flag106 = true;
    public static boolean flag107 = true;
    public static boolean flag108 = false;
    public static boolean flag109 = false;
    public static boolean flag110 = true;
    public static boolean tvsEnabled = false;
    public static boolean flag112 = true;
    /**
     * Computed when the class first loads, so the external storage path is fixed from then on.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wm";
    /**
     * Hour count used elsewhere; the default is 13.
     */
    public static int allowedHours = 13;
    public static boolean Y0_Controller = false;
    public static boolean Y0_APMODE = false;
    public static boolean Y0_DeviceInitial = false;
    public static boolean enableDaylightSaving = true;
    /**
     * Numeric mode selector, 2 by default; the meaning of each value lies with its readers.
     */
    public static int newLogsOutputMode = 2;
    public static boolean isLLSREnabled = true;
    public static boolean flag121 = false;
    public static boolean directEzEnabled = false;
    public static boolean flag123 = false;
    public static boolean flag124 = false;
    public static boolean flag125 = false;
    public static boolean flag126 = false;
    public static boolean flag127 = false;
    public static boolean flag128 = false;
    public static boolean flag129 = true;
    public static boolean flag130 = true;
    public static boolean flag131 = true;
    public static boolean flag132 = false;
    public static boolean flag133 = false;
    public static boolean flag134 = true;
    public static boolean flag135 = false;
    public static boolean flag136 = false;
    public static boolean flag137 = false;
    public static boolean flag138 = false;
    public static boolean flag139 = false;
    public static boolean flag140 = false;
    public static boolean flag141 = false;
    public static boolean flag142 = false;
    public static boolean flag143 = true;
    public static boolean flag144 = true;
    public static boolean flag145 = false;
    public static boolean flag146 = false;
    public static boolean flag147 = false;
    public static boolean flag148 = false;
    public static boolean flag149 = false;
    public static boolean flag150 = false;
    public static boolean flag151 = true;
    public static boolean flag152 = false;
    public static boolean flag153 = false;
    public static boolean flag154 = false;
    public static boolean flag155 = false;
    public static boolean flag156 = false;
    public static boolean flag157 = false;
    public static boolean flag158 = false;
    /**
     * Gates JNI_IPERF_TAG in AppLogTagUtil.getTagsList.
     */
    public static boolean iperfEnabled = false;
    public static boolean flag160 = true;
    public static boolean flag161 = false;
    public static boolean flag162 = false;
    public static boolean flag163 = false;
    public static boolean flag164 = false;
    public static boolean flag165 = false;
    public static boolean flag166 = false;
    public static boolean flag167 = false;
    public static boolean flag168 = false;
    public static boolean flag169 = false;
    public static boolean flag170 = false;
    public static boolean flag171 = false;
    public static boolean flag172 = false;
    public static boolean flag173 = false;
    public static boolean flag174 = false;
    public static boolean flag175 = false;
    public static boolean flag176 = false;
    /**
     * Set to true by initFeatureFlags and read by applySecurityFlags to force flag154 on.
     */
    public static boolean isFragmentNavigationDisabled = false;
    public static boolean flag178 = true;
    public static boolean flag179 = false;
    public static boolean flag180 = false;
    public static boolean flag181 = false;
    public static boolean flag182 = false;
    public static boolean flag183 = false;
    public static boolean flag184 = false;
    public static boolean flag185 = false;
    public static boolean flag186 = false;
    public static boolean flag187 = false;
    public static boolean flag188 = false;
    public static boolean flag189 = false;
    public static boolean flag190 = true;
    public static boolean flag191 = false;
    public static boolean flag192 = false;
    public static boolean flag193 = true;
    public static boolean flag194 = true;
    public static boolean flag195 = false;
    public static boolean flag196 = false;
    public static boolean flag197 = false;
    public static boolean flag198 = false;
    public static boolean flag199 = false;
    public static boolean flag200 = false;
    public static boolean flag201 = false;
    public static boolean flag202 = false;
    public static boolean flag203 = false;
    public static boolean flag204 = false;
    public static boolean flag205 = false;
    public static boolean flag206 = false;
    public static boolean flag207 = false;
    public static boolean flag208 = true;
    public static boolean flag209 = false;
    public static boolean flag210 = false;
    public static boolean flag211 = false;
    public static boolean flag212 = false;
    public static boolean flag213 = false;
    public static float floatSetting = 7.0f;
    public static boolean flag215 = false;
    public static boolean flag216 = true;
    public static boolean flag217 = true;
    public static boolean flag218 = false;
    public static boolean flag219 = false;
    public static boolean flag220 = false;
    public static boolean flag221 = false;
    public static boolean flag222 = false;
    public static boolean flag223 = false;
    public static boolean flag224 = false;
    public static boolean flag225 = false;
    public static boolean flag226 = false;
    public static boolean flag227 = false;
    public static boolean flag228 = false;
    public static boolean flag229 = false;
    public static boolean flag230 = false;
    public static boolean flag231 = false;
    public static boolean flag232 = false;
    public static boolean flag233 = false;
    public static boolean flag234 = false;
    public static boolean flag235 = false;
    public static boolean flag236 = true;
    public static boolean flag237 = false;
    public static boolean flag238 = false;
    public static boolean flag239 = false;
    public static boolean flag240 = false;
    public static boolean flag241 = false;
    public static boolean flag242 = false;
    public static boolean flag243 = false;
    public static boolean flag244 = false;
    public static boolean flag245 = false;
    public static boolean flag246 = false;
    public static boolean flag247 = false;
    public static boolean flag248 = false;
    public static boolean flag249 = false;
    public static boolean flag250 = false;
    public static boolean flag251 = false;
    public static boolean flag252 = false;
    public static boolean flag253 = false;
    public static boolean flag254 = false;
    public static boolean flag255 = true;
    public static boolean flag256 = false;
    public static boolean flag257 = false;
    public static boolean flag258 = false;
    public static boolean flag259 = false;
    public static boolean flag260 = false;
    public static boolean flag261 = false;
    public static boolean flag262 = false;
    public static boolean flag263 = false;
    public static boolean flag264 = false;
    public static boolean flag265 = false;
    public static boolean flag266 = false;
    public static boolean flag267 = false;
    public static boolean flag268 = false;
    public static boolean flag269 = false;
    public static boolean flag270 = false;
    public static boolean flag271 = false;
    public static boolean flag272 = false;
    public static boolean flag273 = false;
    public static boolean flag274 = true;
    public static boolean flag275 = false;
    public static boolean flag276 = false;

}
