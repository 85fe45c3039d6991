package com.zentalia.rxevents

import com.galsaza.action.log.LogManager

/**
 * Adapts a task-count callback to a status callback.
 */
internal class CompatibleMultiRoomManagerManagerMRMProtocolA31Closure(
    private val onComplete: (String) -> Unit
) : (Int) -> Unit {
    /**
     * The count is ignored, and success is always reported.
     */
    override fun invoke(count: Int) {
        LogManager.info("ZentaliaMRM", "组网结束")
        onComplete.invoke(MrmUtils.getSuccessStatus())
    }
}
