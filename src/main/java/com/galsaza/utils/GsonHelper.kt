/*
 * Provides Gson helpers that parse JSON into a class, turn objects into JSON and rewrite chosen
 * string fields across a JSON tree. replaceJsonValues parses the text and passes the tree to
 * replaceInJsonElement. That method walks arrays and objects recursively, using
 * replacePlaceholders to build each new value, and the result is then serialized. The parse and
 * serialize helpers build a fresh identity-named Gson on every call.
 */
package com.galsaza.utils

import android.text.TextUtils
import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.FeatureFlags
import java.util.Arrays

class GsonHelper {

    companion object {
        /**
         * Created eagerly with the companion; getInstance returns this same object every time.
         */
        private val instance = GsonHelper()

        @JvmStatic
        fun getInstance(): GsonHelper = instance
    }

    /**
     * Fills only the first placeholder kind found: "Hi {{friendlyName}}" with name "Lamp" gives
     * "Hi Lamp", while a value with no placeholder, such as "old", is replaced whole by "Lamp"; a
     * null name counts as empty.
     */
    private fun replacePlaceholders(input: String?, name: String?) =
        when {
            input?.contains("{{friendlyName}}") == true -> input.replace("{{friendlyName}}", name ?: "")
            input?.contains("{{deviceUid}}") == true -> input.replace("{{deviceUid}}", name ?: "")
            else -> name ?: ""
        }

    private fun replaceInJsonElement(jsonElement: JsonElement, replaceMap: Map<String, String>): JsonElement {
        // An empty map returns the same element, not a copy.
        if (replaceMap.size == 0) {
            return jsonElement
        }

        if (jsonElement.isJsonArray) {
            val newArray = JsonArray()
            for (element in jsonElement.asJsonArray) {
                newArray.add(replaceInJsonElement(element, replaceMap))
            }
            return newArray
        } else if (jsonElement.isJsonObject) {
            val jsonObject = jsonElement.asJsonObject
            val newObject = JsonObject()
            for (key in jsonObject.keySet()) {
                // A matching key is overwritten in the source object too, with the placeholder
                // result or, when the flag is off, an empty string.
                if (replaceMap.keys.contains(key)) {
                    jsonObject.addProperty(
                        key, if (FeatureFlags.placeholderReplaceEnabled)
                            replacePlaceholders(
                                jsonObject[key].asString,
                                replaceMap[key]
                            )
                        else ""
                    )
                }
                // Read the value again so a replacement made above is carried into the copy
                val jsonEle = jsonObject[key]
                newObject.add(key, replaceInJsonElement(jsonEle, replaceMap))
            }
            return newObject
        } else {
            // Primitives and JSON null come back unchanged.
            return jsonElement
        }
    }


    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()
        return try {
            // Strips leading and trailing characters at or below space; any parse error is logged
            // under GsonCore and yields null.
            val trimmed = if (!TextUtils.isEmpty(json)) json.trim { it <= ' ' } else json
            gson.fromJson(trimmed, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                "GsonCore", """
     $e
     ${Arrays.toString(e.stackTrace).replace(",", "\n")}
     """.trimIndent()
            )
            null
        }
    }

    fun replaceJsonValues(json: String, replaceMap: Map<String, String>): String {
        // Parse errors here are not caught and reach the caller.
        val jsonElement = JsonParser().parse(json)
        val newJsonElement = replaceInJsonElement(jsonElement, replaceMap)
        return newJsonElement.toString()
    }

    fun toJson4(`object`: Any?): String {
        return try {
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()
            gson.toJson(`object`)
        } catch (e: Exception) {
            // The error message goes back as text instead of an exception, so callers always get a
            // string.
            e.printStackTrace()
            "toJson error = " + e.message
        }
    }
}
