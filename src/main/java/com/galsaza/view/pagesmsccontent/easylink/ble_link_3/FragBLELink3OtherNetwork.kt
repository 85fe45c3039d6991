/*
 * Runs the manual "other network" step of device linking, where the user types a network name,
 * picks a security type and enters credentials, then hands them to the connecting screen. onCreate
 * seeds the activity-scoped auth value with WPA2 and the SSID hex from SelectedSsid; onCreateView
 * then calls onLocationGranted, which binds views, text watchers and auth-driven visibility,
 * before onPermissionsGranted wires the clicks and applyTheme styles the bound views. Text
 * watchers keep ssidHex, password and username in sync with the fields and re-run isNextEnabled on
 * every edit. Next packs that state into an ApItem for FragBLELink3Connecting.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.zalsabex.SkinUtils
import com.l.a.packet.DeviceInfo
import com.galsaza.ble.manager.ApItem
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.UiText
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.utils.SsidUtils
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.FragSelectSecurity
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.a.SelectedSsid
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel.APViewModel
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel.AuthKey
import config.FeatureFlags
import config.ThemeColors

class FragBLELink3OtherNetwork : FragBLELink3Base() {

    /**
     * Scoped to the activity, so FragSelectSecurity and this fragment read and write the same auth
     * value; auth is read fresh from it at each use rather than cached.
     */
    private val apViewModel: APViewModel by activityViewModels()

    private lateinit var linkActivity: LinkDeviceAddActivity

    /**
     * Getters are public but the views are assigned only in onLocationGranted, so they stay null
     * until the view has been created.
     */
    var ssidInput: EditText? = null
        private set
    var passwordInput: EditText? = null
        private set
    private var securityText: TextView? = null
    var nextButton: Button? = null
        private set
    private var ssidLabel: TextView? = null
    private var securityLabel: TextView? = null
    private var passwordLabel: TextView? = null
    private var usernameLayout: ConstraintLayout? = null
    private var usernameLabel: TextView?=null
    private var usernameInput: EditText?=null

    /**
     * Set through setDevice and passed unchanged to FragBLELink3Connecting when Next is tapped.
     */
    var bleDevice: DeviceInfo? = null
        private set

    /**
     * Mirrors of the input fields kept current by the text watchers; ssidHex, not the typed text,
     * becomes the ApItem ssid and the SSID handed to the connecting screen.
     */
    var username:String = ""
    var password: String = ""
    var ssidHex: String = ""
    /**
     * Raw typed SSID, null until the first edit of the SSID field.
     */
    private var ssidText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.frag_setup_other_network, null)
        // The fragment must be hosted by LinkDeviceAddActivity, as this cast throws
        // ClassCastException otherwise.
        linkActivity = activity as LinkDeviceAddActivity
        bindButtons(rootView)
        setTitleVisibleOrGone(rootView,true)
        setPrevVisibleOrInvisible(rootView,true)
        // Navigation itself goes through the form's btn_next, so the header next control is either
        // shown as an arrow or hidden, depending on the flag.
        if (FeatureFlags.showNextArrow) {
            setNextArrowButton(rootView,true)
        } else {
            setNextVisibleOrInvisible(rootView,false)
        }
        setTitleText(rootView, UiText.translate("newadddevice_Other_Network"))
        // Order matters: onLocationGranted looks up nextButton, which onPermissionsGranted then
        // gives its click listener, and applyTheme styles the views bound here.
        onLocationGranted()
        onPermissionsGranted()
        refreshView()
        applyTheme()
        return rootView
    }

    override fun onLocationGranted() {
        ssidInput = rootView.findViewById(R.id.et_ssid)
        passwordInput = rootView.findViewById(R.id.et_password)
        securityText = rootView.findViewById(R.id.tv_security)
        nextButton = rootView.findViewById(R.id.btn_next)
        ssidLabel = rootView.findViewById(R.id.ssid_label)
        securityLabel = rootView.findViewById(R.id.security_label)
        passwordLabel = rootView.findViewById(R.id.password_label)
        usernameLayout = rootView.findViewById(R.id.username_layout)
        usernameLabel = rootView.findViewById(R.id.username_label)
        usernameInput = rootView.findViewById(R.id.et_username)

        ssidLabel?.text = SkinUtils.localize("newadddevice_Network_name_")
        ssidInput?.hint = SkinUtils.localize("adddevice_Please_enter_name")
        securityLabel?.text = SkinUtils.localize("newadddevice_Security_")
        passwordLabel?.text = SkinUtils.localize("adddevice_Password_")
        passwordInput?.hint = SkinUtils.localize("newadddevice_Enter_password_")
        nextButton?.text = SkinUtils.localize("adddevice_Next")
        usernameLabel?.setTextColor(ThemeColors.cardColor)
        usernameLabel?.text = SkinUtils.localize("newadddevice_Username_")

        // Switching between visible and masked password types keeps the text, and the selection
        // call then puts the cursor after its last character.
        rootView.findViewById<ToggleButton>(R.id.pwd_toggle).setOnCheckedChangeListener { _, isChecked ->
            hideKeyboard(passwordInput)
            if (isChecked) {
                passwordInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                passwordInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            passwordInput?.setSelection(passwordInput?.text?.length!!)
        }

        // The last typed text (or ssidHex before any edit) is written back into the visible field
        // before the watcher is attached, so this setText does not re-encode it; the first edit
        // afterwards replaces ssidHex with the hex of whatever the field then holds.
        ssidInput?.setText(ssidText ?: ssidHex)
        // Each SSID edit re-encodes the field's UTF-8 bytes; typing "ab" hands SsidUtils.toHex the
        // bytes 0x61 0x62, replacing the previous ssidHex.
        ssidInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                ssidText = s?.toString() ?: ""
                ssidHex = SsidUtils.toHex(s?.toString()?.toByteArray())
                nextButton?.isEnabled = isNextEnabled()
            }
        })

        // A null Editable is stored as an empty password, so the length checks in isNextEnabled
        // always get a non-null string.
        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                password = s?.toString() ?: ""
                nextButton?.isEnabled = isNextEnabled()
            }
        })
        usernameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                username = s?.toString() ?: ""
                nextButton?.isEnabled = isNextEnabled()
            }
        })

        // With AuthKey.none the password row is hidden, and the username row appears only for the
        // two enterprise keys; the security field shows the raw auth key.
        val auth = apViewModel.authLiveData.value as String?
        rootView.findViewById<View>(R.id.password_layout).visibility =
            if (auth == AuthKey.none) View.GONE else View.VISIBLE
        usernameLayout?.visibility =
            if (auth == AuthKey.wpaEnterprise || auth == AuthKey.wpa2Enterprise) View.VISIBLE else View.GONE
        securityText?.text = auth
    }

    override fun onPermissionsGranted() {
        // The security choice is made on FragSelectSecurity and comes back through the shared
        // APViewModel.
        rootView.findViewById<TextView>(R.id.tv_security).setOnClickListener {
            linkActivity.showFragment(FragSelectSecurity(), true)
        }

        // Built from current state at tap time: auth is re-read from the view model and the
        // password is also stored on the host activity.
        nextButton?.setOnClickListener {
            val auth = apViewModel.authLiveData.value as String?
            val hostActivity = activity as LinkDeviceAddActivity
            hostActivity.wifiPassword = password
            val apItem = ApItem().apply {
                ssid = ssidHex
                encry = ""
                // The map lookup yields null when auth is null or has no entry in
                // AuthKey.authNames.
                this.auth = auth?.let { key -> AuthKey.authNames[key] }
                channel = -1
                displaySSID = ssidInput?.text.toString()
                identity = username
            }

            // The connecting screen gets the device, the hex SSID with the password, the ApItem
            // and the other-network flag before it is shown.
            val frag = FragBLELink3Connecting()
            frag.setBleDevice(bleDevice)
            frag.setSsidPassword(ssidHex, password)
            frag.setApItem(apItem)
            frag.setOtherNetwork(true)

            linkActivity.showFragment(frag, false)
        }
    }

    /**
     * Runs before onCreateView, so each new instance resets the shared auth to WPA2, overwriting
     * any earlier choice, and starts from the SSID held in SelectedSsid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apViewModel.authLiveData.value = AuthKey.wpa2
        ssidHex = SelectedSsid.ssid
    }

    /**
     * Tints the toggle icon with dividerColor for both checked and unchecked states, so it looks
     * the same either way; if tinting yields null, the background is left as it is.
     */
    private fun updatePasswordToggleIcon() {
        val icon = SkinUtils.mutateDrawable(
            SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "select_icon_pwd_shower_ggmm"
            )
        )
        val tinted = SkinUtils.tintDrawable(
            icon,
            SkinUtils.createCheckedColorList(
                ThemeColors.dividerColor,
                ThemeColors.dividerColor
            )
        )
        tinted?.let {
            rootView.findViewById<ToggleButton>(R.id.pwd_toggle)?.background = it
        }
    }

    fun applyTheme() {
        applyStepStyle(rootView)
        updatePasswordToggleIcon()
        rootView.findViewById<View>(R.id.easy_link_step_btm)
            ?.setBackgroundColor(ThemeColors.toolbarColor)
        rootView.findViewById<TextView>(R.id.vtxt_title)
            ?.setTextColor(ThemeColors.iconColor)

        val d = SkinUtils.getSelectorDrawable(
            "btn_background", ThemeColors.selectedColor,
            "btn_background", ThemeColors.pressedColor
                                             )
        // The skinned selector replaces the button background only when it could be built and the
        // feature flag is on.
        if (d != null && FeatureFlags.skinButtonBackground) {
            nextButton?.background = d
        }
        nextButton?.setTextColor(ThemeColors.listTextColor)
        // Sets the starting enabled state before any edit; with the default WPA2 and an empty
        // password, Next starts disabled even when an SSID was preselected.
        nextButton?.isEnabled = isNextEnabled()

        ssidInput?.setTextColor(ThemeColors.cardColor)
        passwordInput?.setTextColor(ThemeColors.cardColor)
        securityText?.setTextColor(ThemeColors.cardColor)
        ssidLabel?.setTextColor(ThemeColors.cardColor)
        securityLabel?.setTextColor(ThemeColors.cardColor)
        passwordLabel?.setTextColor(ThemeColors.cardColor)
    }

    override fun refreshView() {
        super.refreshView()
    }

    /**
     * After the base handling, the back stack is popped to return to the previous step.
     */
    override fun onPrevClicked() {
        super.onPrevClicked()
        FragmentUtils.popBackStack(activity)
    }

    /**
     * WPA-family keys need at least 8 password characters, so "1234567" keeps Next disabled and
     * "12345678" enables it; WEP accepts any non-empty password and none needs only an SSID.
     */
    fun isNextEnabled(): Boolean {
        val auth = apViewModel.authLiveData.value as String?
        val pwdEmpty = password.length
        val ssidEmpty = ssidHex.length

        var nextEnable = ssidEmpty > 0 && (
                (auth == AuthKey.none) ||
                        (auth == AuthKey.wep && pwdEmpty > 0) ||
                        (AuthKey.isWpaKey(auth) && pwdEmpty >= 8)
                )

        // Enterprise networks need SSID, username and password.
        if (auth == AuthKey.wpaEnterprise || auth == AuthKey.wpa2Enterprise) {
            // Enterprise replaces the result above entirely, requiring only non-empty SSID,
            // username and password, with no minimum password length.
            nextEnable = !(ssidHex.isEmpty() || username.isEmpty() || password.isEmpty())
        }
        return nextEnable
    }

    /**
     * If this is never called, bleDevice stays null and null is what reaches the connecting
     * screen.
     */
    fun setDevice(bleDevice: DeviceInfo) {
        this.bleDevice = bleDevice
    }

    private var viewCache: HashMap<*, *>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The bound view fields keep their references after this; they are reassigned on the next
     * onCreateView through onLocationGranted.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
