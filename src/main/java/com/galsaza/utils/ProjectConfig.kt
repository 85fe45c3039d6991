package com.galsaza.utils

import com.galsaza.app.WAApplication
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * 项目定制化配置接口
 */
class ProjectConfig {
    //存储的文件信息
    private var configJson: String = ""
    private var configStream: InputStream? = null

    //是否有项目定制化配置
    private val hasConfigAsset: Boolean
        get() {
            val assetManager = WAApplication.applicationInstance.assets
            try {
                // Lists only the top level of assets; the file must sit at the assets root.
                val assetNames = assetManager.list("")
                if (assetNames != null) {
                    for (assetName in assetNames) {
                        if (assetName == "project_config.json") {
                            return true
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * 获取对应的配置结果
     */
    fun getConfigValue(key: String): String {
        // Without the asset every key reads as an empty string, never null.
        if (!hasConfigAsset)
            return ""
        val assetManager = WAApplication.applicationInstance.assets
        try {
            // The file is read once; configStream stays non-null after the first read, so later
            // calls reuse configJson.
            if (configStream == null) {
                configStream = assetManager.open("project_config.json")
                // available() is taken as the whole file size and a single read() fills the
                // buffer.
                val buffer = ByteArray(configStream!!.available())
                configStream!!.read(buffer)
                configJson = String(buffer, Charset.forName("utf-8"))
            }
            // Parsed again on every call; a JSONException is not caught here and escapes to the
            // caller.
            val configJson = JSONObject(configJson)
            if (configJson.has(key)) {
                return configJson.getString(key)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Closed after each call, but only the first call read from it.
                configStream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    companion object {
        @JvmField
        val instance = ProjectConfig()

        // Variant switches of the device list's look (all off in this build).
        /** Unselected rows get a grey border instead of the accent colour. */
        @JvmField
        var useGreyBorder = false

        /** Rows get a transparent border. */
        @JvmField
        var transparentBorder = false

        /** The selected row's border is filled. */
        @JvmField
        var fillSelectedBorder = false

        /** The group master's row background is tinted. */
        @JvmField
        var tintMasterBackground = false

        /** Group members come from the multiroom group list. */
        @JvmField
        var useMrmGroupList = false

        /** Group members come from the device status's slave list. */
        @JvmField
        var useDeviceStatusSlaves = false

        /** Group rows show the group operation view. */
        @JvmField
        var showGroupOperateView = false

        @JvmStatic
        fun getInstance(): ProjectConfig {
            return instance
        }
    }
}
