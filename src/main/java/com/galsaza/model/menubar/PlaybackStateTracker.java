package com.galsaza.model.menubar;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Source Description
 * resolves current source
 * in case the source changes you should call forceSource
 */
public class PlaybackStateTracker {

    ReentrantLock lock = new ReentrantLock();

    /**
     * -1 means no input has been set.
     */
    private int inputId = -1;

    public int getSource() {
        return source;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Both paths return true, so inputId has no effect on the result.
     */
    public boolean isReady() {
        if (!config.FeatureFlags.useInputZeroAsReady && inputId == 2)
            return true;
        // every input state currently counts as ready
        return true;
    }

    public void setInputId(int inputId) {
        this.inputId = inputId;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** Whether any device of the list is playing (the menu bar's play-all state). */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Whether the menu bar should reload its list when it is shown again. */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Holds 1 while an updateSource call is still to be skipped after forceSource.
     */
    private AtomicInteger skipCounter = new AtomicInteger(0);

    /**
     * forceSource
     * changes source internally.. it causes this class to do nothing on a update source
     */
    public synchronized void forceSource(int source) {
        // Set to 1, not incremented, so several forceSource calls still skip only one update.
        skipCounter.set(1);
        this.source = source;
    }

    /**
     * updateSource
     * if forceSource was called, the next call to updateSource does nothing
     */
    public synchronized void updateSource(int source) {
        // skip once after forceSource
        if (skipCounter.get() == 1) {
            skipCounter.set(0);
            return;
        }
        this.source = source;
    }

    /**
     * connected is written under lock, but isConnected reads it without taking the lock.
     */
    public void setConnected(boolean isConnected) {
        lock.lock();
        try {
            connected = isConnected;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits at most 100 ms for the lock. On timeout or interrupt the new value is dropped without
     * notice.
     */
    public void trySetConnected(boolean isConnected) {
        boolean acquired = false;
        try {
            acquired = lock.tryLock(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!acquired) {
            return;
        }
        try {
            connected = isConnected;
        } finally {
            if (acquired) {
                lock.unlock();
            }
        }
    }
    /**
     * Field initialisers run in declaration order, so source takes defaultSource(), which is -1.
     */
    private int lastId = -1;

    public int defaultSource() {
        return -1;
    }

    private int source = defaultSource();

    private boolean muted = false;

    private boolean playing = false;

    private boolean needRefresh = false;

    private boolean connected = false;
}
