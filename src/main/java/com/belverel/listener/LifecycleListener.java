package com.belverel.listener;

/**
 * Callback that marks the start and the finish of work.
 */
public interface LifecycleListener {
    
    void onStart();
    
    void onFinish();
}
