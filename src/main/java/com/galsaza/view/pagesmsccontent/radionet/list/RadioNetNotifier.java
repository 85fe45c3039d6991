package com.galsaza.view.pagesmsccontent.radionet.list;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Observable;

/**
 * Tells the radio screens about login changes: what 1 logged in, 2 logged out, 3 continued without
 * an account. Observers get the Message as the update's data.
 */
public class RadioNetNotifier extends Observable {
    private static RadioNetNotifier instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized RadioNetNotifier getInstance() {
        if (instance == null) instance = new RadioNetNotifier();
        return instance;
    }

    /** Notifies the observers at once, on the calling thread. */
    public void sendMessage(Message msg) {
        setChanged();
        notifyObservers(msg);
    }

    /** Notifies the observers on the main thread. */
    public void postMessage(final Message msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendMessage(msg);
            }
        });
    }
}
