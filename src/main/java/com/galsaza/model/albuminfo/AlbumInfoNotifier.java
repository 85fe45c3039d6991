/*
 * Broadcasts typed album and playback events to java.util.Observable observers through one lazily
 * created singleton. Each notify method wraps a MessageAlbumType and an optional payload in an
 * AlbumMessage, marks the observable changed, and delivers the message on the caller's thread to
 * every registered observer. Observers register through the inherited addObserver and tell events
 * apart with getType. Observable delivers only after setChanged, so every send sets that flag
 * first.
 */
package com.galsaza.model.albuminfo;

import java.util.Observable;

/**
 * Class for album info notifier
 */
public class AlbumInfoNotifier extends Observable {

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AlbumInfoNotifier() {
        // disable constructor
    }

    public static AlbumInfoNotifier getInstance() {

            return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * guarantees a single instance even when threads race.
     */
    private static final class SingletonHolder {

            public static final AlbumInfoNotifier instance = new AlbumInfoNotifier();
    }

    /**
     * notifyObservers clears the changed flag after it delivers, so each call reaches every
     * observer once.
     */
    private void notifyType(MessageAlbumType type, Object payload) {
        setChanged();
        notifyObservers( new AlbumMessage(type, payload) );
    }

    /**
     * The tag is set before delivery, so observers read it through getTag in the same callback.
     */
    private void notifyTypeWithTag(MessageAlbumType type, String tag, Object payload) {
        setChanged();
        AlbumMessage msg = new AlbumMessage(type, payload);
        msg.setTag(tag);
        notifyObservers( msg);
    }

    /** Drops a change not yet delivered; the observers stay. */
    public void reset() {
        clearChanged();
    }

    public void notifyMinibarStatus(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_MINIBAR_STATUS, payload);
    }

    public void notifyAlarmContextChanged(Object payload) {

        notifyType(MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED, payload);
    }

    public void notifyAlarmMainChanged() {

        notifyType(MessageAlbumType.TYPE_ALARM_MAIN_CHANGED, null);
    }

    public void notifyAppSettingUpdated() {

        notifyType(MessageAlbumType.TYPE_UPDATE_APP_SETTING, null);
    }

    /**
     * Builds the message inline, which does the same as notifyType with a null payload;
     * notifyQueueSaved and notifyAliasUpdated do the same.
     */
    public void notifySleepTimerChanged() {
        setChanged();
        notifyObservers( new AlbumMessage(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE, null) );
    }

    public void notifyQueueSaved() {
        setChanged();
        notifyObservers( new AlbumMessage(MessageAlbumType.TYPE_CURRENT_QUEUE_SAVED, null) );
    }

    public void notifySlideToDeviceList() {

        notifyType(MessageAlbumType.TYPE_SLIDE_TO_DEVICELIST, null);
    }

    public void notifyAlbumInfoUpdated(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_ALBUMINFO, payload);
    }

    public void notifyAliasUpdated() {
        setChanged();
        notifyObservers( new AlbumMessage(MessageAlbumType.TYPE_UPDATE_ALIAS, null) );
    }

    public void notifyAllUpdated(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_ALL, payload);
    }

    public void notifyChannelUpdated(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_CHANNEL, payload);
    }

    /**
     * The only event here that carries a tag; every other message keeps AlbumMessage's empty
     * default tag.
     */
    public void notifyCoverBlurBg(String tag, Object payload) {

        notifyTypeWithTag(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG, tag, payload);
    }

    public void notifyCoverUpdated(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_COVER, payload);
    }

    public void notifyPlayModeUpdated(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_PLAYMODE, payload);
    }

    public void notifyPlayStatusUpdated(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS, payload);
    }

    public void notifySeekTimeUpdated(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_SEEKTIME, payload);
    }

    public void notifyVolumeUpdated(Object payload) {

        notifyType(MessageAlbumType.TYPE_UPDATE_VOLUME, payload);
    }
}
