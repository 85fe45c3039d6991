/*
 * Exposes one lazily created Observable instance, built on first access without synchronization.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.observer

import java.util.Observable

class PEQUpdater : Observable() {
    companion object {
        val instance: PEQUpdater by lazy(mode = LazyThreadSafetyMode.NONE) {
            PEQUpdater()
        }
    }
}
