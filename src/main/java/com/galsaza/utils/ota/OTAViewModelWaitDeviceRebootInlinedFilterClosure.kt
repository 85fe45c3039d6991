package com.galsaza.utils.ota

import com.blankj.utilcode.util.d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OTAViewModelWaitDeviceRebootInlinedFilterClosure(
    private val upstream: Flow<Unit>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // forwards an upstream value only while the utility check passes
        upstream.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // Values for which d_2.i() is false are dropped, not delayed, and upstream keeps
                // running.
                if (d_2.i()) {
                    collector.emit(value)
                }
            }
        })
    }
}
