/*
 * Model of a state document: string values for origin and playBack under state, each paired with
 * its own timestamp under metadata, plus a top-level timestamp and version.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

class PlayBack {
    var metadata: MetadataBean? = null
    var state: StateBean? = null
    var timestamp = 0
    var version = 0

    class MetadataBean {
        var origin: OriginBean? = null
        var playBack: PlayBackBean? = null

        class OriginBean {
            var timestamp = 0
        }

        class PlayBackBean {
            var timestamp = 0
        }
    }

    class StateBean {
        var origin: String? = null
        var playBack: String? = null
    }
}
