/*
 * A ValueCallback for strings that ignores every value it receives.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.webkit.ValueCallback

internal object NoOpStringCallback : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {}
}
