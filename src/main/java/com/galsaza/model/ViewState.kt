/*
 * Holds a view's display flags and label; isVisible is public, while selected, enabled, label and
 * expanded can only be written through setters.
 */
package com.galsaza.model

class ViewState {
    /**
     * Defaults are hidden, unselected, enabled and expanded, with an empty label.
     */
    var isVisible = false
    private var selected = false
    private var enabled = true
    private var active = true
    private var label = ""
    private var showHeader = true
    private var showFooter = true
    private var expanded = true

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setLabel(label: String) {
        this.label = label
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
