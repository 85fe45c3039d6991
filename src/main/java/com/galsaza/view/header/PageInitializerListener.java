/*
 * Contract for setting up a newly created page view.
 */
package com.galsaza.view.header;

import android.view.View;

public interface PageInitializerListener {
    void initPageView(View pageView);
}
