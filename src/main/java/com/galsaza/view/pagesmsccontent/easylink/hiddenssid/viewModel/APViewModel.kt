/*
 * Holds state that the activity's fragments share: the four security choices, the chosen auth
 * value and the scan results.
 */
package com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galsaza.model.ApScanItem
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.a.SecurityItem

class APViewModel : ViewModel() {
    /**
     * The list is created once for each view model, so flags set on these items last between
     * visits to the list screen.
     */
    val securityList by lazy {
        arrayListOf(
            SecurityItem(AuthKey.none),
            SecurityItem(AuthKey.wep),
            SecurityItem(AuthKey.wpa),
            SecurityItem(AuthKey.wpa2)
        )
    }
    val authLiveData = MutableLiveData<String>()
    val scanResultLiveData = MutableLiveData<ArrayList<ApScanItem>>()
}
