/*
 * Contract for applying a visual style to a page's header view.
 */
package com.galsaza.view.header;

import android.view.View;

public interface HeaderStyler {
    void styleHeader(View header);
}
