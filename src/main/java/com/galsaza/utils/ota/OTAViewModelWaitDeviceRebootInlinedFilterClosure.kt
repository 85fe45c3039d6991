package com.galsaza.utils.ota

import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OTAViewModelWaitDeviceRebootInlinedFilterClosure(
    private val upstream: Flow<Unit>
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // forwards an upstream value only while the utility check passes
        upstream.collect(object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // Values for which AppUtils.isAppForeground() is false are dropped, not delayed, and upstream keeps
                // running.
                if (AppUtils.isAppForeground()) {
                    collector.emit(value)
                }
            }
        })
    }
}
