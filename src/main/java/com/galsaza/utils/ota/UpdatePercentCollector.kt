/*
 * Turns progress integers into view model state: a negative value or one of 100 or more sets a
 * status code, then the percent is clamped and the shared state re-emitted.
 */
package com.galsaza.utils.ota

import kotlinx.coroutines.flow.FlowCollector

class UpdatePercentCollector(private val viewModel: OTAViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when {
            value < 0 -> viewModel.updateState.status = 5
            value >= 100 -> {
                viewModel.updateState.status = 4
                viewModel.waitDeviceReboot()
            }
        }
        // Clamps into 0..100, so -3 is stored as 0 and 130 as 100.
        viewModel.updateState.updatePercent = value.coerceAtLeast(0).coerceAtMost(100)
        viewModel.updateStateFlow.emit(viewModel.updateState)
    }
}
