package com.zentalia.rxevents

/**
 * Adapts an optional MrmCallback to a Kotlin (String) -> Unit so it can be passed where a function
 * is expected.
 */
internal class CompatibleMultiRoomManagerMultilRoomMRM4ProtocolClosure3(private val listener: MrmCallback?) : Function1<String, Unit> {

    /**
     * Forwards the status to the listener, if there is one.
     */
    override fun invoke(status: String) {
        // A null listener makes this a no-op, so callers need not check.
        if (listener != null) {
            listener.onStatus(status)
        }
    }
}
