/*
 * Declares a single action with no arguments and no result, run through execute().
 */
package com.k.deezer.callback2

interface Callback2 {

    fun execute()
}
