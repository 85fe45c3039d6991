/*
 * Listener that reports either success or a failure with its exception.
 */
package com.belverel.listener;

public interface ResultListener {
    
    void onSuccess();
    
    void onError(Exception e);
}
