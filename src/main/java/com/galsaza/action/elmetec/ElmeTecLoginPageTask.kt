package com.galsaza.action.elmetec

import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmscalmradioui.page.FragElmeTecLogin

/**
 * Clears the back stack and shows the ElmeTec login page.
 */
class ElmeTecLoginPageTask(private val fragment: Fragment?) : Runnable {
    override fun run() {
        FragmentUtils.popAllAndReplace(fragment, FragElmeTecLogin(), true)
    }
}
