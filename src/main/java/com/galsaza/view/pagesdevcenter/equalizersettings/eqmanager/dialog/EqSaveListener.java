package com.galsaza.view.pagesdevcenter.equalizersettings.eqmanager.dialog;

/**
 * Receives the name typed into the dialog that saves the current EQ as a custom preset.
 */
public interface EqSaveListener {
    void onInput(String name);
}
