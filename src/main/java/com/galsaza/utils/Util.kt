/*
 * Builds the version string once from the package info and logs it with brand, model and OS
 * release. The object also offers a GPS check, a uuid prefix test and a date reformatter that
 * falls back to its input.
 */
package com.galsaza.utils

import android.content.Context
import android.location.LocationManager
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.zalsabex.SkinUtils
import com.galsaza.action.log.LogManager.Logger
import com.galsaza.app.WAApplication
import java.text.SimpleDateFormat
import java.util.Locale

object Util {
    private val versionLazy by lazy {
        val appInfo = AppUtils.getAppInfo()!!
        val gitVersion = "88ce06"
        // The suffix is joined with a dot, so versionName "1.2" gives "1.2.88ce06"; an empty
        // suffix leaves versionName alone.
        val version =
            if (gitVersion.isEmpty()) appInfo.versionName else appInfo.versionName + "." + gitVersion
        version
    }

    private val versionCodeLazy by lazy {
        val appInfo = AppUtils.getAppInfo()!!
        val code = appInfo.versionCode.toString()
        // Ten digits read as yyyyMMddHH come out as yyyy.MM.dd with the hour dropped; a code that
        // fails to parse is kept as is.
        val dst = reformatDate(code, "yyyyMMddHH", "yyyy.MM.dd")
        dst
    }

    private val packageManagerLazy by lazy {
        WAApplication.applicationInstance.applicationContext.packageManager
    }

    fun logAppInfo() {
        val packageName = WAApplication.applicationInstance.shortPackageName
        val phoneModel = Build.BRAND + " " + Build.MODEL
        val codeVersion = SkinUtils.localize("app_code_version")
        Logger.e(
            "Log-Tag",
            "PackageId:$packageName Version:${getVersion()}($codeVersion) PhoneModel:$phoneModel System Version:${Build.VERSION.RELEASE}"
        )
    }

    /**
     * 是否真的打开了
     */
    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean {
        val lm = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A null provider list counts as enabled, and so does a device without a GPS provider;
        // only a present but disabled GPS provider gives false.
        val allProviders = lm.allProviders ?: return true
        var gpsStatus = true
        if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
            gpsStatus = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        return gpsStatus
    }

    fun getVersion(): String {
        return versionLazy
    }

    @JvmStatic
    fun matchesKnownUuidPrefix(uuid: String): Boolean {
        // True when uuid starts with any listed prefix; the five-character ones match every uuid
        // that begins with them.
        return (uuid.startsWith("FF31F004") || uuid.startsWith("FF310018")
                || uuid.startsWith("FF310003") || uuid.startsWith("FF310011")
                || uuid.startsWith("FF310012") || uuid.startsWith("FF31F005")
                || uuid.startsWith("FF31A") || uuid.startsWith("FF28A"))
    }

    fun reformatDate(strDate: String, srcFormat: String, dstFormat: String): String {
        // Any parse or format exception returns strDate unchanged; Locale.ENGLISH keeps parsing
        // independent of the device locale.
        return try {
            val srcDateFormat = SimpleDateFormat(srcFormat, Locale.ENGLISH)
            val date = srcDateFormat.parse(strDate)
            val dstDateFormat = SimpleDateFormat(dstFormat, Locale.ENGLISH)
            dstDateFormat.format(date)
        } catch (ex: Exception) {
            strDate
        }
    }
}
