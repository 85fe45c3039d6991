package com.galsaza.utils.rxjava

/**
 * Subscribers compare by constant, so renaming or removing one changes every matching listener.
 */
enum class RxBusEventType {
    //视频播放
    EVENT_NEW_VIDEO_PLAY,

    //视频状态改变
    EVENT_UPDATE_VIDEO_STATE,

    //流媒体登录
    EVENT_PDA_LOGIN_STATUS,

    //Alexa Login Success
    ALEXA_LOGIN_SUCCESS,

    //Alexa Login Failed
    ALEXA_LOGIN_FAILED,

    //退出Alexa主页面
    ALEXA_LOGIN_BACK,

    //设备搜索完成，可以增加设备
    DEVICE_ADD,

    //增加组成员
    SLAVE_ADD,

    //移除组成员
    SLAVE_RM,

    //音量+
    VOLUME_UP,

    //音量-
    VOLUME_DOWN,

    //设置音量
    VOLUME_SET
}
