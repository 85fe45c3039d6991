/*
 * Shows the user name of the signed-in Pandora account, with a back button and a sign-out entry.
 * Sign-out passes this fragment and a new account from PandoraDataStore.createAccount() to the
 * service's showLogin. All content is set in initView, so nothing is loaded later.
 */
package com.galsaza.view.pagesmsccontent.newpandora

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.galsaza.Stream.R
import com.galsaza.action.pandora2.PandoraAccountStore
import com.galsaza.action.pandora2.PandoraDataStore

class FragPandoraSetting : FragPandoraBase() {

    private var backView: View? = null
    private var emailView: TextView? = null
    private var signOutView: TextView? = null
    private var cache: HashMap<*, *>? = null

    override fun getLayoutId(): Int {
        return R.layout.frag_new_pandora_setting
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        backView = contentView.findViewById(R.id.pandora_header_back)
        emailView = contentView.findViewById(R.id.pandora_email)
        signOutView = contentView.findViewById(R.id.pandora_sign_out)
        // Shows nothing when PandoraAccountStore has no user info, because the safe call hands
        // null to the text.
        emailView?.text = PandoraAccountStore.getPandoraUserInfo()?.userName
    }

    override fun initData() {
        backView?.setOnClickListener {
            FragmentUtils.popBackStack(this)
        }
        signOutView?.setOnClickListener {
            // Does nothing when MusicManager.service is null.
            MusicManager.service?.showLogin(this, PandoraDataStore.createAccount())
        }
    }

    /**
     * Left empty: everything this page shows is already set in initView.
     */
    override fun onDelayedInit() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        cache?.clear()
    }
}
