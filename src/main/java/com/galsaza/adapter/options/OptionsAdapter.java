package com.galsaza.adapter.options;

/**
 * The adapter of a device options popup; its listener hears of the rows' changes.
 */
public class OptionsAdapter {

    /** Told of the options rows' changes. */
    public interface Listener {
    }
}
