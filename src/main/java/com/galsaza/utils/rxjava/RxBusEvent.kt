package com.galsaza.utils.rxjava

/**
 * eventObject may be null; its type depends on eventType.
 */
class RxBusEvent(
    val eventType: RxBusEventType,
    val eventObject: Any?
) {

    override fun toString(): String {
        return "RxBusEvent{" +
                "eventType=" + eventType +
                ", eventObject=" + eventObject +
                '}'
    }
}
