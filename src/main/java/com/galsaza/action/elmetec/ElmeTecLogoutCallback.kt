/*
 * Answers the ElmeTec logout dialog. On confirm it shows loading and asks AccountStatusManager to
 * log the device out of ElmeTec. On success it then hides loading and reopens the login page; on
 * error it shows a failure toast and hides loading. Cancel does nothing.
 */
package com.galsaza.action.elmetec

import androidx.fragment.app.Fragment
import com.k.state.MusicManager
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.galsaza.Stream.R
import com.galsaza.action.account.AccountStatusManager
import com.galsaza.action.prime.PrimeCommands
import com.galsaza.action.musicservice.result.ActionCallback
import com.galsaza.app.WAApplication

class ElmeTecLogoutCallback: PrimeCommands.ActionCallback {
    private val fragment: Fragment?

    constructor(fragment: Fragment?) {
        this.fragment = fragment
    }

    override fun onConfirm() {
        // lastDevice is used once MusicManager.ready is set, otherwise currentDevice;
        // ElmeTecManager.login makes the same choice.
        val item = if(MusicManager.ready) WAApplication.applicationInstance.lastDevice else WAApplication.applicationInstance.currentDevice
        if(fragment is LoadingBaseFragment) {
            fragment.showLoading()
        }

        AccountStatusManager.logoutSource(item, "ElmeTec", object : ActionCallback {
            override fun onError(e: java.lang.Exception?) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(R.string.ElmeTec_Log_out_failed))
                if(fragment is LoadingBaseFragment) {
                    fragment.hideLoading()
                }

            }

            override fun onSuccess() {
                if(fragment is LoadingBaseFragment) {
                    fragment.hideLoading()
                }

                // This goes through openLoginPage, so a second request within one second is
                // dropped.
                ElmeTecManager.openLoginPage(fragment)
            }

        })
    }

    override fun onCancel() {
    }

}
