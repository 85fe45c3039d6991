/*
 * Callback contract that repair pages use to report an answer or a cancel.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

interface RepairResultListener {

    fun onResult(result: Any?)

    fun onCancel()

}
