/*
 * Lets only SLAVE_RM events through from the RxBus stream, for ProtocolExitTask's subscriber.
 */
package com.zentalia.rxevents

import com.galsaza.utils.rxjava.RxBusEvent
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.functions.Predicate

object SlaveRmFilter : Predicate<RxBusEvent> {
    override fun test(s: RxBusEvent): Boolean {
        return s.eventType == RxBusEventType.SLAVE_RM
    }
}
