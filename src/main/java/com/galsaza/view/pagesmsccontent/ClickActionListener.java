package com.galsaza.view.pagesmsccontent;

import android.view.View;

/**
 * Click listener with two overridable actions. onClick itself does nothing.
 */
public class ClickActionListener implements View.OnClickListener {
    // Meant to be overridden; the base implementation throws.
    public void onFirstAction(View v) {
        throw null;
    }

    public void onSecondAction(View v) {
        throw null;
    }

    @Override
    public void onClick(View v) {

    }

}
