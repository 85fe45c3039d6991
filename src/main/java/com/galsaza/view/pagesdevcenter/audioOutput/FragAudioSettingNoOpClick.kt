/*
 * Click listener that does nothing, shared as one object.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.view.View

internal object FragAudioSettingNoOpClick : View.OnClickListener {
    override fun onClick(view: View?) = Unit
}
