/*
 * Lets only RxBus events of type DEVICE_ADD or SLAVE_RM through, and because the constructor is
 * private, callers share the single instance held by the companion.
 */
package com.zentalia.rxevents

import com.galsaza.utils.rxjava.RxBusEvent
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.functions.Predicate

internal class MultiRoomEventFilter<in T> private constructor() : Predicate<RxBusEvent> {
    companion object {
        val instance = MultiRoomEventFilter<Any>()
    }
    override fun test(it: RxBusEvent): Boolean {
        return it.eventType == RxBusEventType.DEVICE_ADD || it.eventType == RxBusEventType.SLAVE_RM
    }
}
