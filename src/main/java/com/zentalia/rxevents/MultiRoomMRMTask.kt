/*
 * Base for multiroom join tasks: holds the pair, millisecond timeouts, and a shared disposables
 * set; join does nothing here.
 */
package com.zentalia.rxevents

import com.galsaza.model.DeviceItem
import io.reactivex.disposables.CompositeDisposable

open class MultiRoomMRMTask(val master: DeviceItem, val slave: DeviceItem) {
    val shortTimeout: Int = 15000
    val longTimeout: Int = 30000
    val disposables = CompositeDisposable()

    open fun join(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {

    }

}
