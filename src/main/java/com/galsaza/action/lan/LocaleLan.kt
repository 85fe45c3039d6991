/*
 * Holds the short language codes the app stores for its language setting, and turns a code into
 * the label shown for it. The codes are private strings in the companion object, and each one is
 * exposed through a read-only property whose getter returns it. getDisplayName compares its
 * argument against those properties in turn and hands the matching native-language name to
 * SkinUtils.localize. LocaleLanConfigUtil reads the same properties when it saves, restores and
 * maps the chosen language.
 */
package com.galsaza.action.lan

import com.zalsabex.SkinUtils
import java.io.Serializable

/**
 * Carries no instance state; every member lives in the companion object and is reached as
 * LocaleLan.lAN_XX.
 */
class LocaleLan : Serializable {
    /**
     * LocaleLan对象
     * */
    companion object { //locale lan

        /**
         * This is a getter rather than a stored copy, so it reads LAN_ZH at call time even though
         * that field is declared further down.
         */
        val lAN_ZH: String
            get() = Companion.LAN_ZH

        private val LAN_EN = "EN" //英文
        private val LAN_FR = "FR" //法文
        private val LAN_DA = "DA" //丹麦语
        private val LAN_DE = "DE" //德文
        private val LAN_ES = "ES" //西班牙文
        private val LAN_ESMX = "ESMX" //西班牙文，墨西哥
        private val LAN_FI = "FI" //芬兰文
        private val LAN_IT = "IT" //意大利文
        private val LAN_NL = "NL" //荷兰文
        /**
         * Norwegian is stored as "NB", so the config util builds Locale("nb") from it rather than
         * Locale("no").
         */
        private val LAN_NO = "NB" //挪威文
        private val LAN_PL = "PL" //波兰文
        private val LAN_PT = "PT" //葡萄牙
        private val LAN_PTBR = "PTBR" //葡萄牙，巴西
        private val LAN_SK = "SK" //斯洛伐克
        private val LAN_SV = "SV" //瑞典文
        private val LAN_RU = "RU" //俄罗斯文
        private val LAN_ZH = "ZH" //Simplified中文
        private val LAN_TW = "TW" //Traditional中文
        /**
         * Indonesian is stored as "IN", which the config util lowercases into Locale("in").
         */
        private val LAN_ID = "IN" //Bahasa Indonesia
        private val LAN_JA = "JA" //日本語
        private val LAN_KO = "KO" //한국어
        private val LAN_AR = "AR" //العربية
        private val LAN_HE = "HE" //עברית

        val lAN_FR: String
            get() = Companion.LAN_FR

        val lAN_DA: String
            get() = Companion.LAN_DA

        val lAN_DE: String
            get() = Companion.LAN_DE

        val lAN_ES: String
            get() = Companion.LAN_ES

        val lAN_ESMX: String
            get() = Companion.LAN_ESMX

        val lAN_FI: String
            get() = Companion.LAN_FI

        val lAN_IT: String
            get() = Companion.LAN_IT

        val lAN_NL: String
            get() = Companion.LAN_NL

        val lAN_NO: String
            get() = Companion.LAN_NO

        val lAN_PL: String
            get() = Companion.LAN_PL

        val lAN_PT: String
            get() = Companion.LAN_PT

        val lAN_PTBR: String
            get() = Companion.LAN_PTBR

        val lAN_SK: String
            get() = Companion.LAN_SK

        val lAN_SV: String
            get() = Companion.LAN_SV

        val lAN_RU: String
            get() = Companion.LAN_RU

        val lAN_TW: String
            get() = Companion.LAN_TW

        val lAN_EN: String
            get() = Companion.LAN_EN

        val lAN_ID: String
            get() = Companion.LAN_ID

        val lAN_JA: String
            get() = Companion.LAN_JA

        val lAN_KO: String
            get() = Companion.LAN_KO

        val lAN_AR: String
            get() = Companion.LAN_AR

        val lAN_HE: String
            get() = Companion.LAN_HE

        /**
         * Compares the code with string equality down a fixed chain and returns on the first
         * match; for example, "PTBR" yields the localized "Português(Brasil)". Matching is
         * case-sensitive, so "ptbr" matches nothing and gets the fallback.
         */
        fun getDisplayName(lan: String): String {
            if (lan == lAN_EN) {
                return SkinUtils.localize("English")
            } else if (lan == lAN_ZH) {
                return SkinUtils.localize("简体中文")
            } else if (lan == lAN_FR) {
                return SkinUtils.localize("Français")
            } else if (lan == lAN_DA) {
                return SkinUtils.localize("Dansk")
            } else if (lan == lAN_DE) {
                return SkinUtils.localize("Deutsche")
            } else if (lan == lAN_ES) {
                return SkinUtils.localize("Español")
            } else if (lan == lAN_ESMX) {//西班牙文，墨西哥
                return SkinUtils.localize("Español (México)")
            } else if (lan == lAN_FI) {
                return SkinUtils.localize("Suomi")
            } else if (lan == lAN_IT) {
                return SkinUtils.localize("Italiano")
            } else if (lan == lAN_NL) {
                return SkinUtils.localize("Nederlands")
            } else if (lan == lAN_NO) {
                return SkinUtils.localize("Norsk")
            } else if (lan == lAN_PL) {
                return SkinUtils.localize("Polski")
            } else if (lan == lAN_PT) {
                return SkinUtils.localize("Português")
            } else if (lan == lAN_PTBR) {//巴西葡萄牙
                return SkinUtils.localize("Português(Brasil)")
            } else if (lan == lAN_SK) {
                return SkinUtils.localize("Slovenčina")
            } else if (lan == lAN_SV) {
                return SkinUtils.localize("Svenska")
            } else if (lan == lAN_RU) {
                return SkinUtils.localize("РУССКИЙ")
            } else if (lan == lAN_TW) {
                return SkinUtils.localize("繁體中文")
            } else if (lan == lAN_ID) {
                return SkinUtils.localize("Bahasa Indonesia")
            } else if (lan == lAN_JA) {
                return SkinUtils.localize("日本語")
            } else if (lan == lAN_KO) {
                return SkinUtils.localize("한국어")
            } else if (lan == lAN_AR) {
                return SkinUtils.localize("العربية")
            } else if (lan == lAN_HE) {
                return SkinUtils.localize("עברית")
            } else {
                return SkinUtils.localize("English")
            }
        }
    }
}
