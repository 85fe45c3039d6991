/*
 * Stores the Context given to its constructor.
 */
package com.zentalia.tuneIn.request;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
