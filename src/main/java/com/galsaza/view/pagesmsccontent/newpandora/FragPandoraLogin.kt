/*
 * Collects a Pandora user name and password, checks that neither is empty, and sends them to
 * MusicManager.service.bindAccount under the source "Pandora". The service answers with a string
 * code, which is turned into a toast, and on success the page either reports back to a
 * caller-supplied ResultListener or replaces itself with FragPandoraIndex. The remember flag and
 * the saved account live in PandoraAccountStore: onDelayedInit reads them back to fill in the
 * form, and the login and remember buttons write them. The listener decides whether back and
 * success report to a caller or simply navigate.
 */
package com.galsaza.view.pagesmsccontent.newpandora

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.belverel.listener.ResultListener
import com.belverel.listener.StringPairListener
import com.k.util.UiUtils
import com.k.state.MusicManager
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.pandora2.PandoraAccountStore
import com.galsaza.view.alarm.AlarmMusicSelectActivity

class FragPandoraLogin : BaseFragment() {

    private var backView: View? = null
    private var userInput: EditText? = null
    private var passwordInput: EditText? = null
    private var passwordToggle: ImageView? = null
    private var rememberView: TextView? = null
    private var loginButton: TextView? = null
    /**
     * When set, this page acts as a step inside another flow: back reports onError with a "cancel"
     * exception, and success reports onSuccess, in place of the normal navigation.
     */
    private var listener: ResultListener? = null
    private var rememberPassword = false
    private var cache: HashMap<*, *>? = null

    fun setListener(listener: ResultListener?) {
        this.listener = listener
    }

    override fun onDelayedInit() {
        // Reads the stored remember flag before the icon is drawn, so the checkbox matches what
        // was last saved.
        rememberPassword = PandoraAccountStore.getPandoraAccountRemember()
        updateRememberIcon()
        // Fills in the form only when remember is on and a saved account exists, otherwise the
        // fields stay as laid out.
        if (rememberPassword) {
            val account = PandoraAccountStore.getPandoraAccount()
            if (account != null) {
                userInput?.setText(account.userName)
                passwordInput?.setText(account.userPassword)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_new_pandora_login
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        backView = contentView.findViewById(R.id.pandora_header_back)
        userInput = contentView.findViewById(R.id.pandora_user_et)
        passwordInput = contentView.findViewById(R.id.pandora_pw_et)
        passwordToggle = contentView.findViewById(R.id.pandora_pw_visibility)
        rememberView = contentView.findViewById(R.id.pandora_remember_pw)
        loginButton = contentView.findViewById<TextView?>(R.id.pandora_login)
        loginButton?.text = MusicManager.getStringRes(R.string.pandora_Login)
    }

    override fun initData() {
        backView?.setOnClickListener {
            if (listener != null) {
                // The page is popped before the listener hears of the cancel, so the caller
                // already sees the previous screen when it reacts.
                FragmentUtils.popBackStack(this)
                listener?.onError(Exception("cancel"))
                return@setOnClickListener
            }
            val activity = getHostActivity()
            if (activity is AlarmMusicSelectActivity) {
                activity.finish()
            } else {
                FragmentUtils.popBackStack(this)
            }
        }

        loginButton?.setOnClickListener {
            // Both fields pass through LPStringUtils.formatLoginData before the emptiness checks,
            // so those checks judge the formatted text.
            val username = LPStringUtils.formatLoginData(userInput?.text?.toString())
            val password = LPStringUtils.formatLoginData(passwordInput?.text?.toString())
            if (TextUtils.isEmpty(username)) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(R.string.IxsaVex_The_username_can_t_be_empty))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(password)) {
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(R.string.IxsaVex_The_password_can_t_be_empty))
                return@setOnClickListener
            }
            val account = LPAccount()
            account.userName = username
            account.userPassword = password
            // The source tag marks the account as a Pandora login for the service.
            account.source = "Pandora"
            if (MusicManager.service != null) {
                // The loading indicator is given 60 * 1000 = 60000 ms, and both service callbacks
                // hide it.
                showLoadingDelayed(60 * 1000)
                MusicManager.service?.bindAccount(account, "", object : StringPairListener {
                    // "1" means success; the other codes map to error messages
                    override fun onResult(str: String?, str2: String?) {
                        hideLoading()
                        // A null code, or any code outside "1" to "6", only hides the loading
                        // indicator and shows no message.
                        if (str != null) {
                            if (str == "1") {
                                // Only the success branch is posted to the main thread, because it
                                // performs fragment navigation along with its toast.
                                UiUtils.postOnMain {
                                    LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("pandora_Login_successful"))
                                    if (listener != null) {
                                        FragmentUtils.popBackStack(this@FragPandoraLogin)
                                        listener?.onSuccess()
                                        return@postOnMain
                                    }
                                    // With no listener, the page is popped and FragPandoraIndex is
                                    // put in its place, so a successful login goes straight to the
                                    // playlist grid.
                                    FragmentUtils.popBackAndReplace(this@FragPandoraLogin, FragPandoraIndex(), true, 1)
                                }
                            } else if (str == "2") {
                                LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("pandora_Login_failed"))
                            } else if (str == "3") {
                                LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("pandora_Wrong_email_address_or_password"))
                            } else if (str == "4") {
                                LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("pandora_Internal_error"))
                            } else if (str == "5") {
                                LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("pandora_Pandora_is_not_available_in_your_country__Set_up_a_control_proxy_"))
                            } else if (str == "6") {
                                LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("pandora_Invalid_Pandora_login"))
                            }
                        }
                    }

                    override fun onError(e: Exception) {
                        // Logs the exception message under the "NOVA-UI" tag, then shows the
                        // generic failure toast.
                        LogUtils.logDebug("NOVA-UI", "Pandora login error : ${e.message}")
                        hideLoading()
                        LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("pandora_Fail"))
                    }
                })
            }
            // Runs as soon as the request is issued, without waiting for the service reply, so the
            // remember choice is applied to whatever was typed.
            if (rememberPassword) {
                // the stored copy keeps the password in encrypted form
                account.userPassword = LPStringUtils.encrypt(MusicManager.context, password)
                PandoraAccountStore.savePandoraAccount(account)
            } else {
                // With remember off, any stored account is removed, so the next visit starts with
                // empty fields.
                PandoraAccountStore.clearPandoraAccount()
            }
        }

        rememberView?.setOnClickListener {
            // The flag is saved as soon as it is toggled, apart from any login, so it survives
            // even if the user never signs in.
            rememberPassword = !rememberPassword
            PandoraAccountStore.savePandoraAccountRemember(rememberPassword)
            updateRememberIcon()
        }

        passwordToggle?.setOnClickListener {
            // A null transformation method leaves the field and icon untouched.
            if (passwordInput?.transformationMethod != null) {
                // HideReturnsTransformationMethod means the password is currently shown, so this
                // switches it to masked; any other non-null method is treated as masked and
                // switched to shown.
                if (passwordInput?.transformationMethod is HideReturnsTransformationMethod) {
                    passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
                    passwordToggle?.setImageResource(R.mipmap.lpms_icon_password_invisible)
                } else {
                    passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    passwordToggle?.setImageResource(R.mipmap.lpms_icon_password_visible)
                }
            }
        }
    }

    /**
     * Places the checked or unchecked drawable on the left of the remember label, matching
     * rememberPassword.
     */
    private fun updateRememberIcon() {
        if (rememberPassword) {
            rememberView?.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(R.drawable.lpms_icon_login_choosed), null, null, null)
        } else {
            rememberView?.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(R.drawable.lpms_icon_login_unchoosed), null, null, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        cache?.clear()
    }
}
