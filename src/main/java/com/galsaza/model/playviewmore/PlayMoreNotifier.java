/*
 * Process-wide Observable that broadcasts play-more events. getInstance creates the single
 * instance on first use and returns it afterwards.
 */
package com.galsaza.model.playviewmore;

import java.util.Observable;

public class PlayMoreNotifier extends Observable {
    private static PlayMoreNotifier instance;

    private PlayMoreNotifier() {
    }

    public static PlayMoreNotifier getInstance() {
        if (instance == null) {
            instance = new PlayMoreNotifier();
        }
        return instance;
    }

    public void notifyShowAlbum(String album) {
        // setChanged must come first. Observable delivers nothing unless the changed flag is set,
        // and notifyObservers clears the flag again.
        setChanged();
        // Observers tell events apart by the action string; the album is passed as the payload.
        notifyObservers(new MessageMoreObject("Action_Show_Album", album));
    }

    public void notifyShowArtist(String artist) {
        setChanged();
        notifyObservers(new MessageMoreObject("Action_Show_Artist", artist));
    }

    public void notifyCurrentChange() {
        setChanged();
        notifyObservers(new MessageMoreCurrentObject("Action_Current_Change"));
    }

    public void notifyIndexChange(String index) {
        setChanged();
        notifyObservers(new MessageMoreCurrentObject("Action_index_change", index));
    }

    public void notifyShowQobuzQuality() {
        setChanged();
        notifyObservers(new MessageMoreObject("ACTION_Show_Qobuze_quatily", ""));
    }
}
