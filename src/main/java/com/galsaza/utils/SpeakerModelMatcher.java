/*
 * Groups speaker model and project names into five fixed lists by exact, case-sensitive equality.
 * matches combines these lists with SpeakerModelMatcherV2's lists and AioModelMatcher's groups and
 * reports a name that is found in none of them. Every list check returns false for empty input
 * before comparing. No method keeps state, so calls may come in any order.
 */
package com.galsaza.utils;

import com.zentalia.wiimu.common.utils.StringUtils2;

import android.text.TextUtils;

/**
 * 设备类型判断
 */
public class SpeakerModelMatcher {

    /**
     * Exact, case-sensitive match against a fixed list of model names. Null or empty input returns
     * false through StringUtils2.isEmpty.
     */
    public static boolean isI50SeriesModel(String modelName){
        if(StringUtils2.isEmpty(modelName)){
            return false;
        }
        // Both Uyesee-i50 and uyesee-i50 are listed because equals is case-sensitive; a form such
        // as UYESEE-I50 still returns false.
        if(modelName.equals("Uyesee-80X")
                ||modelName.equals("Uyesee-160")
                ||modelName.equals("Uyesee-i50")
                ||modelName.equals("uyesee-i50")
                ||modelName.equals("uyesee-160")
                ||modelName.equals("uyesee-am160")
                ||modelName.equals("HDL-i50")
                ||modelName.equals("AAT-i50")
                ||modelName.equals("OEM-i50")
                ||modelName.equals("a28youyishi")){
            return true;
        }
        return false;
    }

    public static boolean isSeries01Model(String modelName){
        if(StringUtils2.isEmpty(modelName)){
            return false;
        }
        // Names that contain a space, such as iEAST M3, must match with the space exactly;
        // iEAST-M3 returns false.
        if(modelName.equals("iEAST-01")
                ||modelName.equals("iEAST-4Z")
                ||modelName.equals("iEAST-O")
                ||modelName.equals("iEAST-9023")
                ||modelName.equals("U-AAT3")
                ||modelName.equals("iEAST M3")
                ||modelName.equals("AAT Audiocast AC-2")
                ||modelName.equals("Uyesee-AC1")){
            return true;
        }
        return false;
    }

    public static boolean isSeries02Model(String modelName){
        if(StringUtils2.isEmpty(modelName)){
            return false;
        }
        // Hyphen, underscore and case variants are listed one by one, for example iEAST-02,
        // iEast-02 and iEAST_02, because the name is never normalised.
        if(modelName.equals("iEAST-02")
                ||modelName.equals("AudioCast-M")
                ||modelName.equals("AudioCast_M")
                ||modelName.equals("iEAST-M")
                ||modelName.equals("M5-AudioCast")
                || modelName.equals("iEAST_03")
                || modelName.equals("iEast-03")
                || modelName.equals("iEast-02")
                || modelName.equals("iEAST_02")){
            return true;
        }
        return false;
    }
    public static boolean isTrunkSpeaker(String projectName)
    {
        // TextUtils.isEmpty is true for null or a zero-length string, so both give false without
        // calling equals.
        if(TextUtils.isEmpty(projectName))
        {
            return false;
        }
        if(projectName.equals("U_Trunk_speaker_GM")
        || projectName.equals("U_Trunk_speaker_PM")){
            return true;
        }
        return false;
    }

    public static boolean isAudioCastModel(String projectName)
    {
        if(TextUtils.isEmpty(projectName))
        {
            return false;
        }
        // Thirty-two project names, each compared exactly as written. For example, U10_PCBA01 has
        // no underscore before 01 while U10_PCBA_02 does, so U10_PCBA_01 returns false.
        if(projectName.equals("AudioCast_M5_2")
                || projectName.equals("AudioCast_M30")
                || projectName.equals("AudioCast_160")
                || projectName.equals("AudioCast_i50")
                || projectName.equals("AudioCast_01")
                || projectName.equals("AudoCast_03")
                || projectName.equals("AudioCst_05")
                || projectName.equals("AudioCast_04")
                || projectName.equals("iEAST_test")
                || projectName.equals("iEAST_CS01")
                || projectName.equals("iEAST_CS02")
                || projectName.equals("iEAST_CS03")
                || projectName.equals("iEAST_CS04")
                || projectName.equals("U10_AC1")
                || projectName.equals("U10_AC2")
                || projectName.equals("U10_AC3")
                || projectName.equals("U10_aa1_1")
                || projectName.equals("U10_aa1_2")
                || projectName.equals("U10_aa1_3")
                || projectName.equals("U10_aa1_4")
                || projectName.equals("U10_Project_S2v2")
                || projectName.equals("U10_Project_S3")
                || projectName.equals("U10_FACTOR_01")
                || projectName.equals("U10_FACTOR_02")
                || projectName.equals("U10_FACTOR_03")
                || projectName.equals("U10_Playstream_31")
                || projectName.equals("U10_Playstream_32")
                || projectName.equals("U10_Playstream_33")
                || projectName.equals("U10_PCBA01")
                || projectName.equals("U10_PCBA_02")
                || projectName.equals("U10_PCBA_03")
                || projectName.equals("U10_PCBA_04")){
            return true;
        }
        return false;
    }

    /**
     * True for a project whose EQ state the MCU does not report: one in none of the lists
     * UartPresenter reads MCU EQ replies for. Such a device's EQ setting is shown from its status.
     */
    public static boolean matches(String projectName)
    {
        // The V2 lists equal this class's lists, so a name gives false exactly when it is in one
        // of the five local lists or one of AioModelMatcher's five groups. For example, U-AIO hits
        // isAioModel and iEAST-01 hits isSeries01Model, so both yield false. U-AIOX hits nothing
        // and yields true, and null or empty fails every check and yields true.
        return !(SpeakerModelMatcherV2.isI50SeriesModel(projectName) || SpeakerModelMatcherV2.isSeries01Model(projectName)
                || SpeakerModelMatcherV2.isSeries02Model(projectName) || SpeakerModelMatcherV2.isTrunkSpeaker(projectName)
                || SpeakerModelMatcherV2.isAudioCastModel(projectName) || isI50SeriesModel(projectName)
                || isSeries01Model(projectName) || isSeries02Model(projectName)
                || isTrunkSpeaker(projectName) || isAudioCastModel(projectName)
                || AioModelMatcher.isAio04Family(projectName) || AioModelMatcher.isAioCModel(projectName)
                || AioModelMatcher.isAioModel(projectName) || AioModelMatcher.isAioTwinV1(projectName)
                || AioModelMatcher.isAio3v2Family(projectName));
    }
}
