/*
 * Serializable event payload carrying a uuid string, empty by default.
 */
package com.galsaza.view.dlg.extenddlg

import java.io.Serializable

class CustomEventItem : Serializable {
    var uuid = ""
}
