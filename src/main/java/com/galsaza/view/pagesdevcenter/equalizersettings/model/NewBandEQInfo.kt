/*
 * Holds a speaker's equalizer reply, read by Gson using the SerializedName keys, and turns its
 * flat parameter list into band objects. getWPEQInfos copies the default bands into a map keyed by
 * name_start. It then passes each DPEQInfo to convertToWPEQ, which splits the parameter name at
 * the first underscore to pick the band and the field to overwrite. A missing EQBand list, or any
 * exception while converting, gives null instead of a list.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model

import com.google.gson.annotations.SerializedName
import com.galsaza.view.pagesdevcenter.equalizersettings.command.defaultBands
import java.io.Serializable

/**
 * 新版音箱获取eq信息接口返回数据
 */
class NewBandEQInfo : Serializable {
    var status: String? = null
    var pluginURI: String? = null
    @SerializedName("EQStat")
    var eQStat: String? = null

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("EQBand")
    var eQBand: List<DPEQInfo>? = null


    // param_name is "<band prefix>_<field>", e.g. "a_freq"
    private fun convertToWPEQ(info: DPEQInfo, map: MutableMap<String, WPEQInfo>) {
        val param_name = info.param_name
        val valude = info.value
        // For "a_freq", indexOf returns 1, so name is "a_" and bandName is "freq".
        val name = param_name.substring(0, param_name.indexOf("_") + 1)
        val bandName = param_name.substring(param_name.indexOf("_") + 1)
        // A prefix that matches no default band is skipped without error, and so is an unknown
        // field suffix.
        val band = map[name]
        if (null != band) {
            if (bandName == EQBandName.Freq.bandName) {
                band.frequency = valude
            } else if (bandName == EQBandName.Q.bandName) {
                band.q = valude
            } else if (bandName == EQBandName.Gain.bandName) {
                band.gain = valude
            } else if (bandName == EQBandName.Mode.bandName) {
                // The mode arrives as a Double and is truncated to Int, so 1.0 becomes peaking12.
                band.type = getTypebyMode(valude.toInt())
            }
        }
    }

    fun getWPEQInfos(): List<WPEQInfo>? {
        // Copies of the shared defaultBands entries, so the edits below leave the defaults as they are.
        val bands = defaultBands.map { it.cloneval() }
        val bandmap: MutableMap<String, WPEQInfo> = mutableMapOf()
        for (band in bands) {
            bandmap[band.name_start] = band
        }
        if (null != eQBand) {
            try {
                for (band in eQBand!!) {
                    convertToWPEQ(band, bandmap)
                }
            } catch (e: Exception) {
                return null
            }

            // mutableMapOf keeps insertion order, so the bands come out in the same order as
            // defaultBands.
            return ArrayList(bandmap.values)
        }
        return null
    }

    /**
     * Any mode other than 0, 1 or 2 falls back to lowshelf12, the same result as mode 0.
     */
    fun getTypebyMode(mode: Int): String {
        var type = "lowshelf12"
        when (mode) {
            0 -> type = "lowshelf12"
            1 -> type = "peaking12"
            2 -> type = "highshelf12"
        }
        return type
    }
}
