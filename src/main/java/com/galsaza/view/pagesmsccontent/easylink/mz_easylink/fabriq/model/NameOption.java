/*
 * Pairs a display name with a selected flag; the rename dialog receives a list of these, and after
 * construction only the flag can change.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.model;

public class NameOption {
    private boolean selected = false;
    private String name;

    public NameOption(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
