/*
 * Serializable holder for a list of output mode entries, each pairing an index with a mode name. A
 * companion object gives access to three mode name constants.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.item

import java.io.Serializable

class AudioOutputMode : Serializable {
    var audioOutputMode: MutableList<ModeItem> = java.util.ArrayList<ModeItem>()

    class ModeItem : Serializable {
        // The values -1 and an empty string mark an entry whose index and mode have not been
        // assigned yet.
        var index: Int = -1
        var mode: String = ""
    }

    companion object {
        private const val AUDIO_OUTPUT_SPDIF_MODE = "AUDIO_OUTPUT_SPDIF_MODE"
        private const val AUDIO_OUTPUT_AUX_MODE = "AUDIO_OUTPUT_AUX_MODE"
        private const val AUDIO_OUTPUT_COAX_MODE = "AUDIO_OUTPUT_COAX_MODE "
        fun getSpdifMode(): String {
            return AUDIO_OUTPUT_SPDIF_MODE
        }

        fun getAuxMode(): String {
            return AUDIO_OUTPUT_AUX_MODE
        }

        fun getCoaxMode(): String {
            return AUDIO_OUTPUT_COAX_MODE
        }
    }
}
