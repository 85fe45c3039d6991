/*
 * Carries one play-queue update for a device: which property changed, its new value as a string,
 * and the device's uuid. The fields have no setters, so the constructor fills them.
 */
package com.galsaza.model;

public class PlayQueueMessage {
    PlayQueueMessageType type;
    String message;
    String uuid;

    public PlayQueueMessage(String uuid, PlayQueueMessageType type, String message) {
        this.uuid = uuid;
        this.type = type;
        this.message = message;

    }

    public enum PlayQueueMessageType {
        CurretPlayListName,// 列表名称

        LoopMode,// 播放模式

        CurrentIndex;// 当前播放歌曲编号
    }

    public String getMessage() {
        return message;
    }

    public PlayQueueMessageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "PlayQueueMessage [type=" + type + ", message=" + message + ", uuid=" + uuid + "]";
    }

}
