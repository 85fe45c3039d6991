/*
 * Stores the user's chosen language code in a private SharedPreferences file and applies it to an
 * Android Context. setLocaleLan writes the code, and getLocaleLan reads it back, returning empty
 * when nothing has been saved. changeAppLan reads that code, maps it to a Locale and builds a
 * context with it, then passes the result to TuneInManager before returning it. getDefaultAppLan
 * falls back on the device default locale, and getPrivacyLan uses only that locale.
 */
package com.galsaza.action.lan

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.soltevex.tunein.TuneInManager
import config.FeatureFlags
import java.io.Serializable
import java.util.Locale

object LocaleLanConfigUtil : Serializable {

    private val SP_LOCALE_LAN_CONFIG = "locale_lan_config"
    private val SP_KEY_LOCALE_LAN = "locale_lan"

    //event: 通知更改了语言
    private val EVENT_REFRESH_LANGUAGE = "refresh language"

    /**
     * 低于API17时改变语言
     * */
    private fun updateAppLanguageBeforeAPI17(context: Context, locale: Locale): Context {
        val resources = context.resources
        resources.configuration.locale = locale
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        return context
    }

    /**
     * 高于或等于API17时改变语言
     * */
    private fun updateAppLanguageOnAPI17(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    /**
     * 更改app语言
     * */
    fun changeAppLan(context: Context): Context {
        // When the S3 flag is off, the saved language is ignored and the caller's context comes
        // back unchanged.
        if (!FeatureFlags.S3) {
            return context
        }
        val lan = getLocaleLan()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ZH, TW, ESMX and PTBR need a country, so they get explicit locales (zh_CN, zh_TW,
            // es_MX, pt_BR). An empty code keeps the device default, and any other code becomes a
            // bare language, e.g. "FR" becomes Locale("fr").
            val resultContext = updateAppLanguageOnAPI17(context, if (lan == LocaleLan.lAN_ZH) {
                Locale.SIMPLIFIED_CHINESE
            } else if (lan == LocaleLan.lAN_TW) {
                Locale.TRADITIONAL_CHINESE
            } else if (lan == LocaleLan.lAN_ESMX) {
                Locale("es", "MX")
            } else if (lan == LocaleLan.lAN_PTBR) {
                Locale("pt", "BR")
            } else {
                if (TextUtils.isEmpty(lan)) {
                    Locale.getDefault()
                } else {
                    Locale(lan.toLowerCase())
                }
            })
            // TuneInManager receives the same localized context that the caller gets back.
            TuneInManager.getInstance().setContext(resultContext)
            return resultContext
        } else {
            val resultContext = updateAppLanguageBeforeAPI17(context, if (lan == LocaleLan.lAN_ZH) {
                Locale.SIMPLIFIED_CHINESE
            } else if (lan == LocaleLan.lAN_TW) {
                Locale.TRADITIONAL_CHINESE
            } else if (lan == LocaleLan.lAN_ESMX) {
                Locale("es", "MX")
            } else if (lan == LocaleLan.lAN_PTBR) {
                Locale("pt", "BR")
            } else {
                if (TextUtils.isEmpty(lan)) {
                    Locale.getDefault()
                } else {
                    Locale(lan.toLowerCase())
                }
            })
            TuneInManager.getInstance().setContext(resultContext)
            return resultContext
        }
    }

    fun getLocaleLan(): String {
        return SPUtils.getInstance(SP_LOCALE_LAN_CONFIG, Activity.MODE_PRIVATE).getString(SP_KEY_LOCALE_LAN)
    }

    /**
     * 获取默认的app语言。若当前没有设置app语言，则根据系统语言获取默认的app语言
     * */
    fun getDefaultAppLan(): String {
        // A saved choice wins; a code is derived from the device locale only when none is stored.
        var lan = getLocaleLan()
        if (TextUtils.isEmpty(lan)) {
            val defaultLocale = Locale.getDefault()
            lan = defaultLocale.getLanguage().toUpperCase()
            val country = defaultLocale.getCountry().toUpperCase()
            // Example: device zh_HK gives "ZH" with country "HK", so the result is TW; es_AR stays
            // ES, and pt_BR becomes PTBR. Other languages pass through uppercased, even if
            // LocaleLan has no such code.
            if (lan == LocaleLan.lAN_ZH) {
                lan = if (TextUtils.equals(country, "CN")) LocaleLan.lAN_ZH else LocaleLan.lAN_TW
            } else if (lan == LocaleLan.lAN_ES) {//ESMX
                lan = if (TextUtils.equals(country, "MX")) LocaleLan.lAN_ESMX else LocaleLan.lAN_ES
            } else if (lan == LocaleLan.lAN_PT) {//PTBR
                lan = if (TextUtils.equals(country, "BR")) LocaleLan.lAN_PTBR else LocaleLan.lAN_PT
            }
        }
        return lan
    }

    /**
     * 获取app隐私协议的语言
     * */
    fun getPrivacyLan(): String {
        // Ignores the saved app language and reads only the device locale, narrowing it to ZH, DE,
        // EN or FR; zh_TW, for example, returns EN.
        val defaultLocale = Locale.getDefault()
        val lan = defaultLocale.getLanguage().toUpperCase()
        val country = defaultLocale.getCountry().toUpperCase()
        if (lan == LocaleLan.lAN_ZH) {
            return if (TextUtils.equals(country, "CN")) LocaleLan.lAN_ZH else LocaleLan.lAN_EN
        } else if (lan == LocaleLan.lAN_DE) {
            return LocaleLan.lAN_DE
        } else if (lan == LocaleLan.lAN_EN) {
            return LocaleLan.lAN_EN
        } else if (lan == LocaleLan.lAN_FR) {
            return LocaleLan.lAN_FR
        } else {
            return LocaleLan.lAN_EN
        }
    }

    /**
     * Stores the code as given, without checking it against LocaleLan; it takes effect on the next
     * changeAppLan call.
     */
    fun setLocaleLan(local_lan: String) {
        SPUtils.getInstance(SP_LOCALE_LAN_CONFIG, Activity.MODE_PRIVATE)
                .put(SP_KEY_LOCALE_LAN, local_lan)
    }

    fun getEVENT_REFRESH_LANGUAGE(): String {
        return EVENT_REFRESH_LANGUAGE
    }
}
