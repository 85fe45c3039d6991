/*
 * Callback contract: confirm with an optional value, or cancel.
 */
package com.galsaza.view.dlg.extenddlg

interface ExtendDialogListener {
    fun onConfirm(v: Any?)
    fun onCancel()
}
