/*
 * Holds a router description XML and derives two things from it: one record of five fields, and a
 * check for a BT Hub router. toJsonArray and toJsonString run the same five tag extractions on
 * xmlContent and serialise a RouterInfoBean with Gson. The first returns a Gson tree, and the
 * second returns an org.json array as text. isBtHub combines the XML text with the current Wi-Fi
 * SSID.
 */
package com.galsaza.utils.device

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import org.json.JSONArray
import org.json.JSONObject

internal object RouterInfoHelper {
    /**
     * xml format is same as deviceDescription.xml
     * only keep five fields: manufacturer, manufacturerURL, modelDescription, modelName, modelURL.
     */
    var xmlContent: String? = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    fun toJsonArray(): JsonArray {
        // The lookbehind and lookahead keep the tags out of the match, so <modelName>Hub
        // 6</modelName> gives Hub 6. The lazy .*? stops at the first closing tag and only the
        // first occurrence is used. A value spanning lines is not matched, and a missing tag gives
        // an empty string.
        val manufacturer = "(?<=<manufacturer>).*?(?=</manufacturer>)".toRegex().find(xmlContent ?: "")?.groupValues?.get(0)
                ?: ""
        val manufacturerURL = "(?<=<manufacturerURL>).*?(?=</manufacturerURL>)".toRegex()
                .find(xmlContent ?: "")?.groupValues?.get(0) ?: ""
        val modelDescription = "(?<=<modelDescription>).*?(?=</modelDescription>)".toRegex()
                .find(xmlContent ?: "")?.groupValues?.get(0) ?: ""
        val modelName = "(?<=<modelName>).*?(?=</modelName>)".toRegex().find(xmlContent ?: "")?.groupValues?.get(0)
                ?: ""
        val modelURL = "(?<=<modelURL>).*?(?=</modelURL>)".toRegex().find(xmlContent ?: "")?.groupValues?.get(0)
                ?: ""
        // Going through a JSON string turns the bean into a JsonElement tree that a JsonArray can
        // hold.
        val jsonElement = GsonUtils.fromJson(GsonUtils.toJson(RouterInfoBean(manufacturer = manufacturer,
                manufacturerURL = manufacturerURL, modelDescription = modelDescription, modelName = modelName, modelURL = modelURL)),
                JsonElement::class.java)
        // Returns a Gson JsonArray holding one object.
        return JsonArray().apply {
            add(jsonElement)
        }
    }

    fun toJsonString(): String {
        val manufacturer = "(?<=<manufacturer>).*?(?=</manufacturer>)".toRegex().find(xmlContent ?: "")?.groupValues?.get(0)
                ?: ""
        val manufacturerURL = "(?<=<manufacturerURL>).*?(?=</manufacturerURL>)".toRegex()
                .find(xmlContent ?: "")?.groupValues?.get(0) ?: ""
        val modelDescription = "(?<=<modelDescription>).*?(?=</modelDescription>)".toRegex()
                .find(xmlContent ?: "")?.groupValues?.get(0) ?: ""
        val modelName = "(?<=<modelName>).*?(?=</modelName>)".toRegex().find(xmlContent ?: "")?.groupValues?.get(0)
                ?: ""
        val modelURL = "(?<=<modelURL>).*?(?=</modelURL>)".toRegex().find(xmlContent ?: "")?.groupValues?.get(0)
                ?: ""
        // Builds the same record as toJsonArray, but with org.json, and returns it as a
        // one-element array string.
        val ja = JSONArray().put(JSONObject(GsonUtils.toJson(RouterInfoBean(manufacturer = manufacturer,
                manufacturerURL = manufacturerURL, modelDescription = modelDescription, modelName = modelName, modelURL = modelURL))))
        return ja.toString()
    }

    fun isBtHub(): Boolean {
        val deviceName = NetworkUtils.getSSID()
        // True if the XML has "BT Hub" in any case, or the name from NetworkUtils.getSSID() starts with
        // "BT-" or "BT_".
        return xmlContent?.contains("BT Hub", true) == true || deviceName != null && deviceName.matches(Regex("^BT[-_].*"))
    }
}
