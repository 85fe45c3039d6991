/*
 * Delivers two string results together, or an error in their place.
 */
package com.belverel.listener;

public interface StringPairListener {
    
    void onResult(String result1, String result2);
    
    void onError(Exception e);
}
