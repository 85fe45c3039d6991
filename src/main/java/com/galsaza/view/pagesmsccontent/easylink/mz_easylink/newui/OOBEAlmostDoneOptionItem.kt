/*
 * A serializable model for one row of the almost-done option list: which option it is, its icon
 * name, title and description, and a nested Status whose state, title and icon drive the row's
 * action control in OptionAdapter.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui

import java.io.Serializable

class OOBEAlmostDoneOptionItem : Serializable {
    enum class _OPTION {
        None,
        Add_Music_Service,
        Enable_Chromecast,
        Work_With_Alexa,
        Add_Apple_Home,
    }

    enum class _STATUS {
        None,
        Enable,
        Enabled,
    }

    class Status : Serializable {
        var status: _STATUS = _STATUS.None
        var title: String? = ""
        var icon: String? = ""
    }

    var id: _OPTION = _OPTION.None
    var icon_name: String? = ""
    var title: String? = ""
    var desc: String? = ""
    /**
     * Nullable, but it defaults to a fresh Status in state None.
     */
    var status: Status? = Status()
}
