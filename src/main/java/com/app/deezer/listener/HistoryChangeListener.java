package com.app.deezer.listener;

/** Told when the Deezer search history changes, so a shown history can redraw. */
public interface HistoryChangeListener {
    void execute();
}
