package com.galsaza.adapter;

/**
 * The input-source lists (the grid {@link InputSourceGridAdapter} and the audio-input list) report
 * the source the user picks through this listener.
 */
public final class InputSourceAdapter {

    private InputSourceAdapter() {
    }

    public interface OnSourceSelectedListener {
        void onSourceSelected(String type);
    }
}
