/*
 * Pairs a test on a play item with a handler for that item.
 */
package com.k.f.callback;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;

public interface PlayItemCallback {
    boolean accept(AmazonPlayItem item);
    void handle(AmazonPlayItem item);
}
