/*
 * Runnable singleton that sets ElmeTecManager.loginPageOpening back to false.
 */
package com.galsaza.action.elmetec

object ElmeTecFlagResetTask : Runnable {
    override fun run() {
        ElmeTecManager.loginPageOpening = false
    }
}
