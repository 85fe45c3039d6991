/*
 * Callback for a tap on a situational-mode row, receiving the row's layout position.
 */
package com.galsaza.view.pagesdevcenter.situationalmode;

public interface OnModeSelectedListener {

    void onModeSelected(int position);
}
