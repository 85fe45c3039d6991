/*
 * Singleton click listener that ignores the clicked view and only dismisses the dialog held by
 * MessageDlgHelper.
 */
package com.galsaza.view.pagesdevcenter

import android.view.View
import com.galsaza.view.dialog.MessageDlgHelper

internal object ConfigureIpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        MessageDlgHelper.dismissDialog()
    }
}
