/*
 * Pairs an RxBusEventType with an optional payload; the JvmName annotations expose the properties
 * to Java as getType and getData.
 */
package com.galsaza.utils.rxjava

class RxBusEvent(
    @get:JvmName("getType") val eventType: RxBusEventType,
    @get:JvmName("getData") val eventObject: Any?
) {

    override fun toString(): String {
        return "RxBusEvent{" +
                "eventType=" + eventType +
                ", eventObject=" + eventObject +
                '}'
    }
}
