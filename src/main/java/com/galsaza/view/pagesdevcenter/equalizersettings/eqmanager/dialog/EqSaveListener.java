package com.galsaza.view.pagesdevcenter.equalizersettings.eqmanager.dialog;

/**
 * Receives the name typed into the dialog that saves the current EQ as a custom preset: onInput
 * for a new name, onOverwrite for the name of a custom preset that already exists.
 */
public interface EqSaveListener {
    void onInput(String name);

    void onOverwrite(String name);
}
