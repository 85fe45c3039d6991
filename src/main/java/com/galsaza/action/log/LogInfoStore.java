package com.galsaza.action.log;

/**
 * Keeps the feedback report whose upload failed (the draft), until a later attempt finishes.
 */
public class LogInfoStore {
    private static final LogInfoStore instance = new LogInfoStore();

    private LogInfoItem draft;

    public static LogInfoStore getInstance() {
        return instance;
    }

    public synchronized void saveDraft(LogInfoItem item) {
        draft = item;
    }

    public synchronized void clearDraft() {
        draft = null;
    }
}
