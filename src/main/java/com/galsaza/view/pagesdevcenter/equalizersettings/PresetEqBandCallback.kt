/*
 * Logs the result of a preset band-setting request. On success it calls EmptyCallback first and
 * then logs; on error it logs first and then calls EmptyCallback.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import com.galsaza.action.log.LogManager
import com.galsaza.utils.http.EmptyCallback

class PresetEqBandCallback internal constructor() : EmptyCallback() {
    override fun onError(e: Exception) {
        LogManager.Logger.e("UI", "getPresetEQsetBand e:$e")
        super.onError(e)
    }

    override fun onSuccess(result: Any) {
        super.onSuccess(result)
        LogManager.Logger.e("UI", "getPresetEQsetBand success")
    }
}
