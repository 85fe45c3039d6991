package com.belverel.listener;

/**
 * Callback that marks the start and the finish of work.
 */
public interface LifecycleListener {
    
    void onStart();
    
    /** The dialog was cancelled; most users need not react. */
    default void onFinish() {
    }
}
