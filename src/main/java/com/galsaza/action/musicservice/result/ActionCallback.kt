package com.galsaza.action.musicservice.result

/**
 * Outcome of a one-shot action such as a source logout.
 */
interface ActionCallback {
    /**
     * Called when an action was successfully executed.
     */
    fun onSuccess()

    /**
     * Called when an error occurred.
     *
     * @param e the Exception object
     */
    fun onError(e: Exception?)
}
