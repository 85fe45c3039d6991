/*
 * Runnable singleton that sets AmazonMusicHelper.loginInProgress back to false.
 */
package com.galsaza.action.amazonmusic

object AmazonFlagResetTask : Runnable {
    override fun run() {
        AmazonMusicHelper.loginInProgress = false
    }
}
