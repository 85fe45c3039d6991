/*
 * Receives a request's outcome: raw body, upsell body, server message, or failure with code.
 */
package com.quaravia.module.data;

public interface SearchCallback {
    void onFailure(Exception exc, int i);

    void onUpsell(String s);

    void onErrorContent(String s);

    void onSuccess(String result);
}
