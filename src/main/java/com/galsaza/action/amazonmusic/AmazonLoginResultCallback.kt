/*
 * Turns a login request's outcome into navigation. Success clears the back stack and shows the
 * Amazon index page, failure does the same with the login page, and an error only prints the stack
 * trace. In each case the loading indicator is hidden first, but only when the fragment is a
 * LoadingBaseFragment.
 */
package com.galsaza.action.amazonmusic

import androidx.fragment.app.Fragment
import com.k.util.UiUtils
import com.app.playkit.callback.RequestCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin

class AmazonLoginResultCallback(private val fragment: Fragment?) : RequestCallback {
    override fun onSuccess(result: String?) {
        if(fragment is LoadingBaseFragment) fragment.hideLoading()
        UiUtils.postOnMain(object: Runnable{
            override fun run() {
                FragmentUtils.popAllAndReplace(fragment, FragAMIndex(), true)
            }
        })
    }

    override fun onFailure(message: String?) {
        if (fragment is LoadingBaseFragment) {
            fragment.hideLoading()
        }
        UiUtils.postOnMain(object: Runnable{
            override fun run() {
                FragmentUtils.popAllAndReplace(fragment, FragAMLogin(), true)
            }
        })
    }

    /**
     * There is no navigation on error, so the user stays on the current page.
     */
    override fun onError(e: Exception?) {
        e?.printStackTrace()
        if(fragment is LoadingBaseFragment) {
            fragment.hideLoading()
        }
    }
}
