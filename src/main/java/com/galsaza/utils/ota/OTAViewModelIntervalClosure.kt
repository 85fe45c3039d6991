/*
 * Emits Unit once after initialDelay and then every period milliseconds forever; collection only
 * stops when the collecting coroutine is cancelled.
 */
package com.galsaza.utils.ota

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class OTAViewModelIntervalClosure(
    private val initialDelay: Long,
    private val period: Long
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {
        // initial delay
        delay(initialDelay)
        collector.emit(Unit) //自触发一次

        while (true) {
            delay(period)
            collector.emit(Unit)
        }
    }
}
