/*
 * Reports integer progress values, or an error with its exception.
 */
package com.belverel.listener;

public interface IntListener {
    
    void onProgress(int progress);
    
    void onError(Exception e);
}
