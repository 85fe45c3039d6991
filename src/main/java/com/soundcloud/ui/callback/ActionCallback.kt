package com.soundcloud.ui.callback

/**
 * 功能：实现回调处理事件
 */
interface ActionCallback {

    /**
     * 执行回调结果
     */
    fun invoke()
}
