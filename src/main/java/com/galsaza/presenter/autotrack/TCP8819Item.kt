package com.galsaza.presenter.autotrack

import java.io.Serializable

/**
 * The result of the TCP test on a speaker's port 8819: whether it connected (1) or not (0), how
 * long the transfer took, how many bytes it moved and the speed measured.
 */
class TCP8819Item : Serializable {
    var isConnected: Int = 0
    var duration: Int = 0
    var size: Int = 0
    var speed: Float = 0f
}
