/*
 * Exposes three fixed integer values, zero, one and two, through getters, keeping the constants
 * themselves private.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

object AudioOutputIds {
    private const val VALUE_ZERO = 0
    private const val VALUE_ONE = 1
    private const val VALUE_TWO = 2

    fun getValueZero(): Int {
        return VALUE_ZERO
    }

    fun getValueOne(): Int {
        return VALUE_ONE
    }

    fun getValueTwo(): Int {
        return VALUE_TWO
    }
}
