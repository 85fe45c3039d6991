/*
 * Process-wide observable that broadcasts play-all and pause-all switches as PlayAllMessage
 * objects, with a holder class creating its one instance on the first getInstance call. Each
 * notify call sets the changed flag first, because Observable otherwise skips its observers.
 */
package com.galsaza.model.playcontrol;

import java.util.Observable;

public class PlayAllNotifier extends Observable {
    private static class PlayAllNotifierHolder {
        static PlayAllNotifier instance = new PlayAllNotifier();
    }

    public static PlayAllNotifier getInstance() {
        return PlayAllNotifierHolder.instance;
    }

    private PlayAllNotifier() {

    }

    public void notifyPlayAll() {
        setChanged();
        PlayAllMessage playAllMessage = new PlayAllMessage(PlayAllMessage.pauseAllText);
        notifyObservers(playAllMessage);
    }

    public void notifyPauseAll() {
        setChanged();
        PlayAllMessage playAllMessage = new PlayAllMessage(PlayAllMessage.playAllText);
        notifyObservers(playAllMessage);
    }
}
