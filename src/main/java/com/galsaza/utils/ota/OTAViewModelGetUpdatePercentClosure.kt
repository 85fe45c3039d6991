/*
 * Polls upgrade progress for ip every two seconds and emits each percentage, ending once progress
 * reaches 100 or after emitting -1 on failure.
 */
package com.galsaza.utils.ota

import com.zentalia.ota.model.OtaStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取升级百分比的 Flow
 */
internal class OTAViewModelGetUpdatePercentClosure(
    private val ip: String
) : suspend (FlowCollector<Int>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>) {
        var retryCount = 0
        while (true) {
            delay(2000L)
            val result = BackupOTA.getUpdatePercent(ip)
            // Empty replies are counted over the whole run and never reset, so five scattered ones
            // end it.
            if (result.isEmpty()) retryCount++
            val status = OtaStatus.parse(result)
            // An unparsable reply still emits 0 before the failure check.
            val progress = status?.progress ?: 0

            collector.emit(progress)

            // 超过 5 次没有请求到结果，或者 status 是升级失败状态时，直接下报文失败，结束。
            val isOtaFailed = (retryCount >= 5 || (status != null && status.status == 0x05))

            if (isOtaFailed) {
                collector.emit(-1)
            }

            if (isOtaFailed || progress >= 100) break
        }
    }
}
