/*
 * Holds a day's short label, code and checked flag; only toString reads them.
 */
package com.galsaza.adapter

class DayOption(private val showname: String, private val name: String, private var checked: Boolean) {
    override fun toString(): String {
        return "showname=$showname name=$name isChecked=$checked"
    }
}
