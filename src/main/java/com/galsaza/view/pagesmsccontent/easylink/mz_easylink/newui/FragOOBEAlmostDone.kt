/*
 * Shows the last step of a device setup flow: a list of optional features for the device, each row
 * carrying an enable or enabled status, plus a Done button. onCreateView inflates the layout,
 * initViews builds the option list and its adapter, and bindListeners wires the Done button and
 * row clicks, so that order must hold. The device has to be set through setDevice or setDeviceItem
 * before the view is created, because the labels and options are built from its project and
 * status. Each onResume re-queries the Alexa login state and re-reads the cached cast flag, and
 * posts the results through a handler that edits the shared items list and refreshes only the
 * affected row.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.alexa.AlexaActionUtil
import com.zentalia.alexa.AlexaActivity
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceConfigInfoItem
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.amazon.AlexaProfileInfo
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.utils.device.SetupRecordStore
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase
import config.ThemeColors
import java.util.ArrayList

class FragOOBEAlmostDone : FragEasyLinkBackBase() {

    private var rootView: View? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var doneButton: Button? = null
    private var listView: RecyclerView? = null

    private var device: DeviceItem? = null

    private var adapter: OptionAdapter? = null
    /**
     * Cleared and refilled by buildOptions, then changed in place by the status updates; the
     * adapter gets this list in initViews, and updates are reported to it by index into this list.
     */
    private val items = ArrayList<OOBEAlmostDoneOptionItem>()

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * posted status updates run there instead of on the callback's thread.
     */
    private var uiHandler: Handler? = object: Handler(){}

    /**
     * Loading is shown before the query, and each of the three callback outcomes hides it again;
     * only logged() marks the Alexa row as enabled, while failed() and login() both leave it as
     * Enable.
     */
    private fun fetchAlexaUserInfo() {
        showLoading()
        AlexaActionUtil.getUserInfo(device?.uuid, object: AlexaActionUtil.IAlexaLoginCallback
        {
            override fun failed() {
                this@FragOOBEAlmostDone.hideLoading()
                updateAlexaStatus(false)
            }

            override fun logged() {
                this@FragOOBEAlmostDone.hideLoading()
                updateAlexaStatus(true)
            }

            override fun login(info: AlexaProfileInfo?) {
                this@FragOOBEAlmostDone.hideLoading()
                updateAlexaStatus(false)
            }

        })
    }

    private fun openAlexaActivity() {
        val alexaIntent = Intent(this@FragOOBEAlmostDone.getHostActivity(), AlexaActivity::class.java)
        // Stores the device on the application instance before the activity starts, instead of
        // passing it as an intent extra.
        WAApplication.applicationInstance.selectedRemoteDevice = this@FragOOBEAlmostDone.device
        this@FragOOBEAlmostDone.startActivity(alexaIntent)
    }

    private fun openChromecastActivity() {
        val intent = Intent(this@FragOOBEAlmostDone.getHostActivity(), ContainerActivity::class.java)
        intent.putExtra("FRAGMENT_TAG", "Chromecast built in enable service")
        intent.putExtra("Device_UUID", this@FragOOBEAlmostDone.device?.uuid)
        intent.putExtra("Opt_Source", DataFragInfo.getOobeType())
        this@FragOOBEAlmostDone.startActivity(intent)
    }

    private fun setCastInitialConfiguration() {
        // Only runs for a non-null device whose project passes isMuzoProProject. The value 1 is
        // saved to SetupRecordStore, written into the cached devStatus and sent with
        // DeviceActions, in that order. Both overrides only call super, so the request's result
        // changes nothing here; Done finishes the host activity without waiting for it.
        device?.let { d ->
            if (DeviceProperty.isMuzoProProject(d.project)) {
                SetupRecordStore.saveInitialConfigState(this@FragOOBEAlmostDone.device?.uuid, 1)
                device?.devStatus?.initialConfiguration = 1
                DeviceActions.setInitialConfiguration(this@FragOOBEAlmostDone.device, 1, object: EmptyCallback() {
                    override fun onSuccess(o: Any?) {
                        super.onSuccess(o)
                    }

                    override fun onError(e: java.lang.Exception?) {
                        super.onError(e)
                    }
                })
            }
        }
    }

    private fun buildOptions() {
        // Clearing first stops a repeated call from adding duplicate rows.
        items.clear()
        OOBEAlmostDoneOptionItem().run {
            // The order of the two blocks fixes the row indexes: with both options present
            // Chromecast is row 0 and Alexa is row 1; with only the Alexa option present, Alexa is
            // row 0.
            if(DeviceProperty.isMuzoProProject(device?.project)) {
                val item = OOBEAlmostDoneOptionItem()
                item.id = OOBEAlmostDoneOptionItem._OPTION.Enable_Chromecast
                item.icon_name = "icon_setting_chromecast_rate"
                item.title = SkinUtils.localize("NewDeviceList_Enable_Chromecast_built_in")
                val pro: DeviceConfigInfoItem? = DeviceImageUtil.findByProjectOrPid(device?.project)
                val desc: String = SkinUtils.localize("newadddevice_Stream_music_directly_from_hundreds_of_apps_to____")
                item.desc = String.format(desc, pro?.name)

                // Only a cast_enable of exactly 1 counts as enabled; a null devStatus or any other
                // value leaves the row as Enable.
                if (this@FragOOBEAlmostDone.device?.devStatus?.cast_enable == 1) {
                    item.status?.status = OOBEAlmostDoneOptionItem._STATUS.Enabled
                    item.status?.title = SkinUtils.localize("")
                } else {
                    item.status?.status = OOBEAlmostDoneOptionItem._STATUS.Enable
                    item.status?.title = SkinUtils.localize("NewDeviceList_Enable")
                }
                item.status?.icon = "icon_alexa_lan_checked"
                items.add(item)
            }

            // Comparing with true treats a null device or devStatus as not supported, so no Alexa
            // row is added.
            if (device?.devStatus?.isSupportAmazonAlexa() == true) {
                val item = OOBEAlmostDoneOptionItem()
                item.id = OOBEAlmostDoneOptionItem._OPTION.Work_With_Alexa
                item.icon_name = "icon_work_with_alexa"
                item.title = SkinUtils.localize("newadddevice_Work_with_Alexa")
                item.desc =
                    SkinUtils.localize("newadddevice_Play_with_other_Alexa_devices_in_group_or_control_it_from_another_Alexa_built_in_device_with_voice_")

                // default for enable
                item.status?.status = OOBEAlmostDoneOptionItem._STATUS.Enable
                item.status?.title = SkinUtils.localize("NewDeviceList_Enable")
                item.status?.icon = "icon_alexa_lan_checked"
                items.add(item)
            }




        }
    }

    private fun updateAlexaStatus(logged: Boolean) {
        // Finds the first Work_With_Alexa row, sets its title and status from the flag, refreshes
        // only that row, then stops; with no Alexa row the loop ends and nothing is changed.
        uiHandler?.post(Runnable {
            val items = this@FragOOBEAlmostDone.getItems()
            for ((index, item) in items.withIndex()) {
                if(item?.id != OOBEAlmostDoneOptionItem._OPTION.Work_With_Alexa) {
                    continue
                }

                if(logged) {
                    item?.status?.title = SkinUtils.localize("")
                    item?.status?.status = OOBEAlmostDoneOptionItem._STATUS.Enabled
                } else {
                    item?.status?.title = SkinUtils.localize("NewDeviceList_Enable")
                    item?.status?.status = OOBEAlmostDoneOptionItem._STATUS.Enable
                }

                // Passing R.id.tv_status as the payload asks the adapter for a partial rebind of
                // this one row, not a full list refresh.
                this@FragOOBEAlmostDone.getAdapter()?.notifyItemChanged(index, R.id.tv_status) //view holder.status_tv.id
                break
            }
        })
    }

    private fun updateChromecastStatus() {
        // Runs on every resume, so coming back from the Chromecast screen re-reads whatever
        // cast_enable value the cached device status holds now.
        uiHandler?.post(Runnable {
            val items = this@FragOOBEAlmostDone.getItems()
            for ((index, item) in items.withIndex()) {
                if(item?.id != OOBEAlmostDoneOptionItem._OPTION.Enable_Chromecast) {
                    continue
                }

                val device = this@FragOOBEAlmostDone.getDevice()
                if(device?.devStatus?.cast_enable == 1) {
                    item?.status?.title = SkinUtils.localize("")
                    item?.status?.status = OOBEAlmostDoneOptionItem._STATUS.Enabled
                } else {
                    item?.status?.title = SkinUtils.localize("NewDeviceList_Enable")
                    item?.status?.status = OOBEAlmostDoneOptionItem._STATUS.Enable
                }

                this@FragOOBEAlmostDone.getAdapter()?.notifyItemChanged(index, R.id.tv_status) //view holder.status_tv.id
                break
            }
        })
    }

    /**
     * Needs initViews to have run first, because doneButton and adapter are only set there; if
     * either is null, its safe call quietly skips the listener.
     */
    fun bindListeners() {
        doneButton?.setOnClickListener {
            setCastInitialConfiguration()

            getHostActivity()?.finish()
        }

        adapter?.setOnOptionClickListener(object : OptionAdapter.OnOptionClickListener {
            override fun onOptionClick(item: OOBEAlmostDoneOptionItem?) {
                if(item?.id == OOBEAlmostDoneOptionItem._OPTION.Work_With_Alexa) {
                    openAlexaActivity()
                } else if(item?.id  ?: null == OOBEAlmostDoneOptionItem._OPTION.Enable_Chromecast) {
                    openChromecastActivity()
                }
            }
        })

    }

    fun getDevice(): DeviceItem? {
        return device
    }

    /**
     * Sets the same field as setDevice.
     */
    fun setDeviceItem(item: DeviceItem?) {
        device = item
    }

    fun getAdapter(): OptionAdapter? {
        return adapter
    }

    fun getItems(): ArrayList<OOBEAlmostDoneOptionItem> {
        return  items
    }

    fun applyDoneButtonTheme() {
        doneButton?.run {
            // The drawable is mutated before tinting so that giving it a selected and pressed
            // color state list does not change the shared btn_background state used by other
            // views.
            val drawable = WAApplication.applicationInstance.resources.getDrawable(R.drawable.btn_background)
            background = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(drawable), SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor))

            setTextColor(ThemeColors.listTextColor)
        }
    }

    fun initViews() {
        // Needs rootView from onCreateView; before that every lookup returns null.
        label1 = rootView?.findViewById(R.id.txt_label_1)
        label2 = rootView?.findViewById(R.id.txt_label_2)
        doneButton = rootView?.findViewById(R.id.btn_done)
        listView = rootView?.findViewById(R.id.recycle_view)

        doneButton?.run {
            text = SkinUtils.localize("devicelist_Done")
        }

        label1?.run {
            text = SkinUtils.localize("newadddevice_Almost_Done_")
            setTextColor(ThemeColors.cardColor)
        }

        label2?.run {
            val proData = DeviceImageUtil.findByProjectOrPid(device?.project)
            // A tab character is put in front of the product name before it goes into the
            // localized template; if no config item matches the project, the text "null" follows
            // the tab.
            val tmp: String = '\t'.toString() + proData?.name
            val default = SkinUtils.localize("newadddevice____is_versatile__For_better_listening_experience__we_recommend_you_to_set_up_the_following_functions")
            text = String.format(default, tmp)
            setTextColor(ThemeColors.cardColor)
        }

        // The shared header is set to hide the previous and next controls and to show only the
        // title.
        setPrevVisibleOrGone(rootView, false)
        setNextVisibleOrGone(rootView, false)
        setTitleVisibleOrGone(rootView, true)
        setPrevText(rootView, SkinUtils.localize(""))
        setNextText(rootView, SkinUtils.localize(""))
        setTitleText(rootView, SkinUtils.localize("").toUpperCase())

        // Options have to be built before the adapter is created, so the adapter gets a filled
        // list.
        buildOptions()

        adapter = OptionAdapter().apply { setItems(items) }
        listView?.adapter = adapter
    }

    fun setDevice(d: DeviceItem?) {
        device = d
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the root view gets no layout params from a container.
        rootView =  inflater.inflate(R.layout.frag_oobe_almost_done, null)
        initViews()
        bindListeners()
        applyDoneButtonTheme()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Both statuses are refreshed each time the fragment comes back to the front, for example
        // after the Alexa or Chromecast screens close.
        fetchAlexaUserInfo()
        updateChromecastStatus()
    }
}
