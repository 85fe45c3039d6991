/*
 * Drives the "connect to Alexa" screen for the device that the host AccountLoginActivity holds.
 * When the view is first built, it verifies the device through AlexaCloudHelper. It then looks up
 * projects by app ID, matches the device's project and fetches that project's skills. It shows the
 * first skill name found and keeps that skill's JSON in iotSkillJson. Tapping connect verifies the
 * device again and registers it through DeviceRegistrar; on success it replaces this fragment with
 * FragIOTLinkSkill, which receives the parsed skill info. Back and Skip both finish the host
 * activity.
 */
package com.galsaza.view.iotaccountcontrol.autoenable

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.setup.RenameActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference
import com.galsaza.action.iotaccountcontrol.IotAccountService
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.utils.http.HttpClientBase
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam
import com.galsaza.view.iotaccountcontrol.model.callback.GetPidByAppid
import com.galsaza.view.iotaccountcontrol.registration.DeviceRegistrar
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil
import com.galsaza.view.pagesmsccontent.amazon.DataInfo
import config.FeatureFlags
import config.ThemeColors
import org.json.JSONException
import org.json.JSONObject

class FragConnectToAlexa : FragIOTAccountLoginBase() {

    private var pendingValues: HashMap<*, *>? = null
    val logTag = "FragConnectToAlexa"

    private var rootView: View? = null
    private var ivLogo: ImageView? = null
    private var ivArrow: ImageView? = null
    private var ivAlexa: ImageView? = null
    private var tvLabel1: TextView? = null
    private var tvLabel2: TextView? = null
    private var btnConnect: Button? = null
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; it is used both
     * for the button's re-enable timer and for setting the skill text from network callbacks.
     */
    var handler: Handler = Handler()
    /**
     * The host must be an AccountLoginActivity when this is first read, or the cast throws; the
     * result, null included, is cached for the fragment's lifetime.
     */
    val deviceItem: DeviceItem? by lazy { (getHostActivity() as AccountLoginActivity).getDeviceItem() }

    /**
     * The single %s takes the skill name in showSkillName; the newlines and leading spaces are
     * part of the displayed text.
     */
    var descriptionFormat: String = "\n    Enhance your smart home experience with\n    Amazon Alexa and control your device with voice.\n    \n    The skill must be enabled in the Alexa webpage to\n    connect using Alexa.\n\n    \n    We will link skill:\n\n    %s\n    "

    /**
     * Stays empty until querySkillByProject runs; navigateToSkillStep parses whatever it holds at
     * the moment registration succeeds.
     */
    var iotSkillJson = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated tree is cached, so a second onCreateView returns it without rebinding views
        // or repeating the cloud lookup; bindViews must run first because the later calls
        // dereference its fields with !!.
        if (rootView == null) {
            // With a null parent, the layout params on the layout's root element are not applied.
            rootView = inflater.inflate(R.layout.frag_iot_connect_to_alexa, null)
            bindViews()
            bindConnectClick()
            refreshTheme()
            bindClicks(rootView!!)
        }
        return rootView
    }

    /**
     * Skip ends the whole host activity instead of moving on to the skill-link step.
     */
    override fun onMoreClick() {
        super.onMoreClick()
        if (getHostActivity() != null) {
            requireActivity().finish()
        }
    }

    override fun onBackClick() {
        super.onBackClick()
        // The rename screen opens only when the flag is on and the flow came from easylink; it is
        // started before finish so it follows this screen.
        if (FeatureFlags.alexaRenameEnabled) {
            val isFromEasylink = (getHostActivity() as AccountLoginActivity).isFromEasylink
            if (isFromEasylink) {
                startActivity(Intent(getHostActivity(), RenameActivity::class.java))
            }
        }
        if (getHostActivity() != null) {
            requireActivity().finish()
        }
    }
    fun clearCache() {
        pendingValues?.clear()
    }

    /**
     * Clearing here ties the cache's lifetime to the view, not to the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun bindViews() {
        ivLogo = rootView!!.findViewById(R.id.iv_logo)
        ivArrow = rootView!!.findViewById(R.id.iv_arrow)
        ivAlexa = rootView!!.findViewById(R.id.iv_alexa)
        tvLabel1 = rootView!!.findViewById(R.id.tv_label1)
        tvLabel2 = rootView!!.findViewById(R.id.tv_label2)
        btnConnect = rootView!!.findViewById(R.id.btn_connect)

        setBackVisible(rootView!!, true)
        setMoreVisible(rootView!!, true)
        setTitleText(rootView!!, SkinUtils.localize("Connect to Alexa"))
        setMoreText(rootView!!, SkinUtils.localize("Skip"))
        val color = SkinUtils.createColorStateList(ThemeColors.panelColor, ThemeColors.grayColor)
        setMoreTextColor(rootView!!, color)
        setMoreBackground(rootView!!, null)

        tvLabel1!!.text = SkinUtils.localize("Please connect your device to Alexa")
        // The skill lookup starts before refreshTheme runs; results reach tvLabel2 later through
        // the handler.
        getSkillInfoInCloud()
    }

    fun refreshTheme() {
        applyTheme(rootView!!)

        tvLabel1?.setTextColor(ThemeColors.blackColor)
        tvLabel2?.setTextColor(ThemeColors.blackColor)

        val selectedColor = ThemeColors.selectedColor
        val pressedColor = ThemeColors.pressedColor
        val colorList = SkinUtils.createColorStateList(selectedColor, pressedColor)
        val d = SkinUtils.getDrawableByName("btn_background")
        val db = SkinUtils.tintDrawable(d, colorList)

        // If the skin has no button background, the layout's own background and text color stay.
        if (db != null) {
            btnConnect?.apply {
                setTextColor(ThemeColors.listTextColor)
                background = db
            }
        }

        // Each icon is replaced only when the skin supplies a drawable, so missing skin assets
        // fall back to the layout images.
        if (ivLogo != null) {
            val d = SkinUtils.getDrawableByName("icon_iot_logo")
            if (d != null) {
                ivLogo?.setImageDrawable(d)
            }
        }

        if (ivArrow != null) {
            val d = SkinUtils.getDrawableByName("icon_iot_arrow")
            if (d != null) {
                ivArrow?.setImageDrawable(d)
            }
        }

        if (ivAlexa != null) {
            val d = SkinUtils.getDrawableByName("icon_iot_alexa")
            if (d != null) {
                ivAlexa?.setImageDrawable(d)
            }
        }
    }

    fun bindConnectClick() {
        btnConnect!!.setOnClickListener(View.OnClickListener {
            // Disabling for 2000 ms keeps a double tap from starting two verify-and-register
            // chains; the timer re-enables the button whatever the outcome.
            btnConnect!!.isEnabled = false
            getCloudToken()
            handler.postDelayed(Runnable { btnConnect!!.isEnabled = true }, 2000)
        })
    }

    fun getCloudToken() {
        // With no device, nothing happens and no loading indicator appears.
        if (deviceItem == null) return
        showLoadingDelayed(30000)

        // The device is verified again before registering; a false result only hides loading.
        AlexaCloudHelper.verifyCloudDevice(deviceItem!!) { success ->
            if (success) {
                val paramRegist = IOTRegistDeviceParam()
                paramRegist.deviceItem = deviceItem
                paramRegist.bShowDlg = false
                paramRegist.cxt = getHostActivity()
                paramRegist.oldDeviceName = deviceItem!!.Name

                DeviceRegistrar.registerDevice(paramRegist, object : DeviceRegistrar.RegisterCallback {
                    override fun onSuccess() {
                        LogManager.info("IOT_SERVICE", "onIOTRegisterDevice bind success")
                        hideLoading()
                        // Navigation happens only after registration succeeds; on failure the user
                        // stays here and can tap again once the button is re-enabled.
                        navigateToSkillStep()
                    }

                    override fun onFailure() {
                        LogManager.error("IOT_SERVICE", "onIOTRegisterDevice bind failed")
                        hideLoading()
                    }
                })
            } else {
                hideLoading()
            }
        }
    }

    // 辅助方法：导航到下一步（连接技能）
    private fun navigateToSkillStep() {
        val toNextFragment = FragIOTLinkSkill()
        // If parsing throws a JSONException, it is logged and navigation still goes ahead without
        // skill info, as it does when iotSkillJson is still empty.
        try {
            val skillInfo = GsonUtil.parseJsonToBean(iotSkillJson, LPIoTSkillInfo::class.java)
            toNextFragment.setSkillInfo(skillInfo)
        } catch (e: JSONException) {
            LogManager.error("IOT_SERVICE", "parse skill info exception:" + e.message)
        }
        LogManager.info("IOT_SERVICE", "FragConnectToAlexa:toNext")
        val dataInfo = DataInfo()
        dataInfo.frameId = R.id.activity_content
        dataInfo.deviceItem = deviceItem
        dataInfo.type = 2
        toNextFragment.dataInfo = dataInfo
        (getHostActivity() as AccountLoginActivity).replaceFragment(toNextFragment, true)
    }

    fun getSkillInfoInCloud() {
        if (deviceItem == null) return
        showLoadingDelayed(30000)

        // Same verification as getCloudToken, but success continues to the project lookup instead
        // of registration.
        AlexaCloudHelper.verifyCloudDevice(deviceItem!!) { success ->
            if (success) {
                queryPidByAppId()
            } else {
                hideLoading()
            }
        }
    }

    fun queryPidByAppId() {
        IotAccountService.getInstance().getPidByAppId(
            IOTLocalPreference.getAppId(),
            object : HttpClientBase.ResultCallback<HttpResult>() {
                override fun onSuccess(t: HttpResult?) {
                    // A null result is neither handled nor followed by hideLoading here.
                    if (t != null) {
                        handlePidResponse(t)
                    }
                }
                override fun onError(e: Exception?) {
                    LogManager.debug("IOT_SERVICE", "$logTag getCloudToken faile: $e")
                    hideLoading()
                }
            }
        )
    }

    // 辅助方法：处理 PID 响应，查找匹配的项目
    fun handlePidResponse(responsePid: HttpResult) {
        val appid = GsonUtil.parseJsonToBean(responsePid.text, GetPidByAppid::class.java)
        LogManager.debug("IOT_SERVICE", "$logTag get GetPid Success: ${responsePid.text}")
        if (appid == null) {
            LogManager.debug("IOT_SERVICE", "$logTag get GetPid Success: appid == null")
            hideLoading()
        } else {
            // A project matches in one of two ways. If it has an MCU name list, any name equal to
            // the device's project matches; otherwise its projectName is compared. For example,
            // with device project "P", {mcuNameList:[A,P]} and {mcuNameList:null, projectName:"P"}
            // both match. A non-null empty list never matches, because projectName is not
            // consulted. TextUtils.equals treats two nulls as equal.
            if (appid.result != null && appid.result!!.size != 0) {
                var found = false
                for (result in appid.result!!) {
                    if (result.mcuNameList != null) {
                        for (item in result.mcuNameList!!) {
                            if (TextUtils.equals(item.mcuName, deviceItem!!.devStatus.project)) {
                                querySkillByProject(result.projectId)
                                found = true
                                // This break ends only the scan of this project's MCU names; the
                                // outer loop goes on to the next project, and each further match
                                // sends its own skill query.
                                break
                            }
                        }
                    } else {
                        if (TextUtils.equals(result.projectName, deviceItem!!.devStatus.project)) {
                            querySkillByProject(result.projectId)
                            found = true
                            break
                        }
                    }
                }
                // With no match, loading is hidden and tvLabel2 keeps its layout text.
                if (!found) {
                    hideLoading()
                }
            } else {
                LogManager.debug("IOT_SERVICE", "$logTag get GetPid Success: appid.result == null")
                hideLoading()
            }
        }
    }

    fun querySkillByProject(projectId: String) {
        IotAccountService.getInstance().getSkillByProjectId(projectId, object : HttpClientBase.ResultCallback<HttpResult>() {
            override fun onSuccess(t: HttpResult?) {
                // Loading is hidden before parsing, so the JSON error path below hides it a second
                // time.
                hideLoading()
                LogManager.debug("IOT_SERVICE", "$logTag get Skill by project Success: ${t!!.text}")
                try {
                    val result = JSONObject(t.text)
                    if (result.has("result")) {
                        val resultList = result.getJSONArray("result")
                        // Each object is stored in iotSkillJson before its skillName check, so the
                        // first object with a skillName is the one kept. For example,
                        // [{id:1},{skillName:"S"}] stores the second object and shows "S". If no
                        // object has a skillName, the last object remains stored and no name is
                        // shown.
                        for (i in 0 until resultList.length()) {
                            val resultObj = resultList[i] as JSONObject
                            LogManager.debug("IOT_SERVICE", "$logTag  resultObj: ${resultObj}")
                            iotSkillJson = resultObj.toString()
                            if (resultObj.has("skillName")) {
                                val skillName = resultObj.getString("skillName")
                                showSkillName(skillName)
                                break
                            }
                        }
                    }
                } catch (e: JSONException) {
                    LogManager.debug("IOT_SERVICE", "$logTag get Skill by project success jsonException: $e")
                    hideLoading()
                }
            }

            override fun onError(e: Exception?) {
                LogManager.debug("IOT_SERVICE", "$logTag get Skill by project faile: $e")
                hideLoading()
            }
        })
    }

    private fun showSkillName(skillName: String) {
        // The text update goes through the handler, so it runs on the handler's looper rather than
        // on the callback's thread.
        handler.post(Runnable { tvLabel2!!.text = String.format(descriptionFormat, skillName) })
    }

}
