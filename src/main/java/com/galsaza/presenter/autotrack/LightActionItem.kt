/*
 * A serializable record of one user action, in which every field is a nullable string that starts
 * empty rather than null.
 */
package com.galsaza.presenter.autotrack

import java.io.Serializable

class LightActionItem : Serializable {
    /**
     * Fixed names, grouped as edit actions, feature kinds (light, alarm, routine) and sound and
     * ring controls; note that stop maps to the text StopRing.
     */
    companion object {
        const val create = "Create"
        const val delete = "Delete"
        const val update = "Update"
        const val activate = "Activate"

        const val light = "Light"
        const val alarm = "Alarm"
        const val routine = "Routine"

        const val ChooseSound = "ChooseSound"
        const val stop = "StopRing"
        const val snooze = "Snooze"
    }

    var id: String? = ""
    var page: String? = ""
    var action: String? = ""
    var source: String? = ""
    var musicName: String? = ""
    var musicSource: String? = ""
    var lightMode: String? = ""
    var custom: String? = ""
}
