package com.zentalia.lpmdpkit.observer;

/**
 * What an LPNotification tells of: a change of the speaker's playback (metadata, track source, queue,
 * transport state), of a music-service account, or a message passed through from the speaker.
 */
public enum LPNotificationType {
    META_DATA_CHANGED,
    TRACK_SOURCE_CHANGED,
    CURRENT_QUEUE_CHANGED,
    TRANSPORT_STATE_CHANGED,
    MUSIC_SOURCE_ACCOUNT_CHANGE,
    MUSIC_SOURCE_ACCOUNT_LOGOUT,
    PASSTHROUGH_MESSAGE_CHANGED
}
