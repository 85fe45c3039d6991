/*
 * Shows the Deezer sign-in form, checks that user name and password are filled and binds the
 * account through MusicManager.service. initView binds the views and their texts, onDelayedInit
 * restores the remembered account, and initData attaches the click handlers. The rememberPw flag
 * is loaded from DeezerAccountManager and flipped by its text view. It decides whether a sign-in
 * attempt saves the account with an encoded password or clears it. When loginCallback is set,
 * success and cancel both pop this page and report to it; without it, success replaces the page
 * with FragDeezerIndex.
 */
package com.zentalia.lpmsdeezerui.page

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.belverel.listener.ResultListener
import com.belverel.listener.StringPairListener
import com.garlemex.DeezerAccountManager
import com.soltevex.deezerui.DeezerDrawables
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerLayouts
import com.soltevex.deezerui.DeezerStrings
import com.soltevex.deezerui.PasswordIcons
import com.k.state.MusicManager
import com.k.util.UiUtils

class FragDeezerLogin : BaseFragment() {
    private var backView: View? = null
    private var userNameInput: EditText? = null
    private var passwordInput: EditText? = null
    private var pwdCleanImg: ImageView? = null
    private var rememberPwdText: TextView? = null
    private var signIn: TextView? = null
    private var helpAccount: TextView? = null

    private var loginCallback: ResultListener? = null

    fun setLoginCallback(callback: ResultListener?) {
        loginCallback = callback
    }

    override fun getLayoutId(): Int {
        return DeezerLayouts.frag_deezer_login
    }


    // Handle remember password
    private var rememberPw = false

    /**
     * Inputs are filled only when the remembered flag is set and a stored account exists; the safe
     * calls skip any view that initView has not bound.
     */
    override fun onDelayedInit() {
        // Handle remember password
        rememberPw = DeezerAccountManager.isAccountRemembered()
        // update the remember icon
        updateRememberDrawable()
        // Fill in the saved account and password
        if (rememberPw) {
            val account = DeezerAccountManager.loadAccount()
            if (account != null) {
                userNameInput?.setText(account.userName)
                // loadAccount decrypts the stored password, so the field shows the typed text.
                passwordInput?.setText(account.userPassword)
            }
        }
    }

    /**
     * Labels come from MusicManager.getStringRes, and the help text joins two strings with a
     * space.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        backView = rootView.findViewById<View?>(DeezerIds.deezer_back)
        rootView.findViewById<TextView>(DeezerIds.deezer_head_title).text = MusicManager.getStringRes(
            DeezerStrings.deezer_login_title
        )
        rootView.findViewById<TextView>(DeezerIds.deezer_user_title).text = MusicManager.getStringRes(
            DeezerStrings.deezer_user_name
        )
        userNameInput = rootView.findViewById<EditText?>(DeezerIds.deezer_user)
        rootView.findViewById<TextView>(DeezerIds.deezer_password).text = MusicManager.getStringRes(
            DeezerStrings.deezer_password
        )
        passwordInput = rootView.findViewById<EditText?>(DeezerIds.deezer_password_input)
        pwdCleanImg = rootView.findViewById<ImageView?>(DeezerIds.deezer_password_eye)
        rememberPwdText = rootView.findViewById<TextView?>(DeezerIds.deezer_remember)
        rememberPwdText?.text = MusicManager.getStringRes(DeezerStrings.deezer_remember_password)
        signIn = rootView.findViewById<TextView?>(DeezerIds.deezer_sign_in)
        signIn?.text = MusicManager.getStringRes(DeezerStrings.deezer_sign_in)
        helpAccount = rootView.findViewById<TextView?>(DeezerIds.deezer_help)
        helpAccount?.text = MusicManager.getStringRes(
            DeezerStrings.deezer_help_account
        ) + " " + MusicManager.getStringRes(DeezerStrings.deezer_help_link)
    }

    override fun initData() {
        // Handle back view
        backView?.setOnClickListener { view: View? ->
            if (loginCallback != null) {
                // The page is popped before onError reports the cancel, so the caller gets the
                // error with this page already leaving the stack.
                FragmentUtils.popBackStack(this)
                loginCallback?.onError(Exception("cancel"))
                return@setOnClickListener
            }
            // Without a caller, the home page is opened through the service when it is ready and
            // present; otherwise the page is simply popped.
            if (MusicManager.ready) {
                val service = MusicManager.service
                if (service != null) {
                    service.openHome(this@FragDeezerLogin)
                    return@setOnClickListener
                }
            }
            FragmentUtils.popBackStack(this)
        }
        // Handle Login
        signIn?.setOnClickListener { view: View? ->
            val userName: String = LPStringUtils.formatLoginData(userNameInput?.text?.toString())
            val userPwd: String = LPStringUtils.formatLoginData(passwordInput?.text?.toString())
            // The user name is checked before the password, so only one message shows per click,
            // and nothing is sent until both are non-empty.
            if (TextUtils.isEmpty(userName)) {
                LPStringUtils.showMessage(
                    MusicManager.context, MusicManager.getStringRes(
                        DeezerStrings.deezer_user_empty
                    )
                )
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(userPwd)) {
                LPStringUtils.showMessage(
                    MusicManager.context, MusicManager.getStringRes(
                        DeezerStrings.deezer_password_empty
                    )
                )
                return@setOnClickListener
            }
            // Build the account to log in with
            val account = LPAccount()
            account.setUserName(userName)
            account.setUserPassword(userPwd)
            account.setSource("Deezer2")
            val service = MusicManager.service
            // With no service, no login request is sent and no loading indicator is shown, but the
            // remember handling below still runs.
            if (service != null) {
                showLoading()
                service.bindAccount(
                    account, "", object : StringPairListener {
                        override fun onResult(userInfoJson: String, uuid: String) {
                            // hideLoading runs directly in the callback, while the fragment
                            // transaction below is posted through UiUtils.postOnMain.
                            hideLoading()
                            // Return to the caller, or open the Deezer index page
                            UiUtils.postOnMain(Runnable {
                                if (loginCallback != null) {
                                    FragmentUtils.popBackStack(this@FragDeezerLogin)
                                    loginCallback?.onSuccess()
                                } else {
                                    val frag = FragDeezerIndex()
                                    frag.setAlertEnabled(true)
                                    FragmentUtils.popBackAndReplace(
                                        this@FragDeezerLogin,
                                        frag,
                                        true,
                                        1
                                    )
                                }
                            })
                        }

                        override fun onError(e: Exception) {
                            LogUtils.logDebug("LPMSDeezerUI", "login error : " + e.message)
                            hideLoading()
                            // A failed login clears the stored account, removing any account saved
                            // by the remember handling below; the password field is then emptied
                            // on the main thread.
                            DeezerAccountManager.clearAccount()
                            // show error message
                            LPStringUtils.showMessage(
                                MusicManager.context, MusicManager.getStringRes(
                                    DeezerStrings.deezer_login_failed
                                )
                            )
                            UiUtils.postOnMain(Runnable { passwordInput?.setText("") })
                        }
                    }
                )
            }
            // This runs right after the bindAccount call rather than in its listener, so it
            // happens whatever the outcome. When remembering, the account's password is replaced
            // by LPStringUtils.encodePassword output before saveAccount.
            if (rememberPw) {
                account.setUserPassword(
                    LPStringUtils.encodePassword(
                        MusicManager.context,
                        userPwd
                    )
                )
                DeezerAccountManager.saveAccount(account)
            } else {
                DeezerAccountManager.clearAccount()
            }
        }
        // Handle remember password click
        rememberPwdText?.setOnClickListener { view: View? ->
            rememberPw = !rememberPw
            DeezerAccountManager.saveAccountRemember(rememberPw)
            // update the remember icon
            updateRememberDrawable()
        }
        // help url
        helpAccount?.setOnClickListener { view: View? ->
            val uri = Uri.parse("http://dzr.fm/airable")
            // The help link opens in whichever app handles ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK is
            // added before startActivity.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // Toggle password visibility
        pwdCleanImg?.setOnClickListener { view: View? ->
            val method = passwordInput?.getTransformationMethod()
            // A null transformation method leaves the field and icon unchanged; otherwise the
            // field switches between masked and plain text and the icon follows.
            if (method != null) {
                // HideReturnsTransformationMethod means the text is currently visible, so this
                // branch masks it again.
                if (method is HideReturnsTransformationMethod) {
                    passwordInput?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    pwdCleanImg?.setImageResource(PasswordIcons.password_hidden)
                } else {
                    passwordInput?.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    pwdCleanImg?.setImageResource(PasswordIcons.password_visible)
                }
            }
        }
    }

    // Handle remember password
    private fun updateRememberDrawable() {
        // Sets the checked or unchecked image as the left compound drawable of the remember text,
        // matching rememberPw.
        if (rememberPw) {
            rememberPwdText?.setCompoundDrawablesWithIntrinsicBounds(
                MusicManager.resources
                    .getDrawable(DeezerDrawables.remember_checked), null, null, null
            )
        } else {
            rememberPwdText?.setCompoundDrawablesWithIntrinsicBounds(
                MusicManager.resources
                    .getDrawable(DeezerDrawables.remember_unchecked), null, null, null
            )
        }
    }
}
