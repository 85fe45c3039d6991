package com.galsaza.model.qobuz.observable;

import java.util.Observable;

/**
 * Passes Qobuz changes (sign-in, genre filters, edited favourites and play lists) to the Qobuz
 * pages that observe it.
 */
public class QobuzObervableInstaller extends Observable {

    private static final QobuzObervableInstaller INSTANCE = new QobuzObervableInstaller();

    public static QobuzObervableInstaller me() {
        return INSTANCE;
    }

    private QobuzObervableInstaller() {
    }

    public void notifyQobuzStatus(MessageItem item) {
        setChanged();
        notifyObservers(item);
    }
}
