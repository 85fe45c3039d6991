/*
 * Shows the Chromecast settings page for the Muzo Pro master devices, split into an enabled
 * section and an available section. onCreateView builds the page by calling onLayoutReady,
 * onViewsReady and showContent in turn. onLayoutReady binds the views, creates the adapter and
 * starts loadMuzoProDevices, which requests each device's properties asynchronously. Each reply
 * puts the device into enabledDeviceList or availableDeviceList. Once every request has succeeded
 * or failed, refreshList styles the rows, rebuilds allItems with section headers and hands the
 * result to the adapter. Tapping an available device opens the enable-service page, and tapping
 * any other row opens the help page.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceProperty
import com.galsaza.service.DeviceManager
import com.galsaza.utils.device.DeviceImageUtil
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import config.ThemeColors
import java.util.concurrent.atomic.AtomicInteger

class FragChromecastManager : FragChromecastBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var logoView: ImageView? = null
    private var labelView: TextView? = null
    private var label1View: TextView? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: ChromecastSettingsAdapter? = null

    /**
     * Flat list handed to the adapter: a header and the enabled rows, then a header and the
     * available rows. It is cleared and rebuilt on every refresh.
     */
    private var allItems = arrayListOf<ContentSettingItem>()
    /**
     * Filled by the property callbacks and cleared at the start of each load, together with
     * availableDeviceList.
     */
    private var enabledDeviceList = arrayListOf<ContentSettingItem>()
    private var availableDeviceList = arrayListOf<ContentSettingItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frag_chromecast_enable_manager, null)

        // Order matters: onLayoutReady creates the adapter that onViewsReady attaches the click
        // listener to. Calling them the other way round would leave the adapter without a
        // listener.
        onLayoutReady()

        onViewsReady()

        showContent()

        return rootView
    }

    override fun onLayoutReady() {
        super.onLayoutReady()

        headerView = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        titleView = rootView.findViewById(R.id.vtitle)
        logoView = rootView?.findViewById(R.id.iv_logo)
        labelView = rootView?.findViewById(R.id.tv_label)
        label1View = rootView?.findViewById(R.id.tv_label_1)

        recyclerView = rootView?.findViewById(R.id.recycle_view)

        titleView?.let { tv ->
            tv.text = ""
            tv.setTextColor(ThemeColors.surfaceColorAlt)
        }
        labelView?.let { tv ->
            tv.text = SkinUtils.localize("NewDeviceList_Enable_Chromecast_built_in")
            tv.setTextColor(ThemeColors.subtitleColor)
        }
        logoView?.let { iv ->
            iv.setImageDrawable(SkinUtils.getMipmapByName("icon_chromecast_built_in_logo"))
        }
        label1View?.let { tv ->
            val project = this.fragInfo?.deviceItem?.project
            val pf = DeviceImageUtil.findByProjectOrPid(project)
            var text =
                SkinUtils.localize("NewDeviceList_Stream_music_from_hundreds_of_apps_to_WiiM_Pro_via_Chromecast_built_in_")
            if (pf != null) {
                // The localized string says "the device"; a fixed model name in it, if any, is
                // swapped for the platform's name when the selected device maps to a platform,
                // ignoring case. A platform without a name removes that text.
                text = text.replace("WiiM Pro", pf.name ?: "", ignoreCase = true)
            }
            tv.text = text
        }

        // The adapter exists only when the fragment has an activity. Otherwise it stays null, and
        // later adapter calls are skipped through the safe calls.
        this.adapter = activity?.let { ChromecastSettingsAdapter(it) }

        this.recyclerView?.setAdapter(this.adapter)
        this.adapter?.notifyDataSetChanged()

        // Started only after the adapter exists, so the refresh at the end of loading has an
        // adapter to fill.
        loadMuzoProDevices()
    }

    override fun showContent() {
        super.showContent()
        applyBackground(headerView)
    }

    /**
     * Keeps only master devices with a Muzo Pro project and sends one property request per device.
     * With no such device it returns before the lists are cleared or loading is shown, so nothing
     * is displayed.
     */
    private fun loadMuzoProDevices() {
        val devices = DeviceManager.getInstance().masterDevices
        // 过滤出Muzo Pro设备
        val muzoProDevices = devices.filter { d ->
            DeviceProperty.isMuzoProProject(d.project)
        }
        if (muzoProDevices.isEmpty()) return

        // 清空之前的数据
        enabledDeviceList.clear()
        availableDeviceList.clear()

        // The delayed hide is a fallback that removes the loading state after 30 seconds in case
        // not every callback arrives.
        showLoading()
        mainHandler?.postDelayed({
            hideLoading()
        }, 30000)

        // Completion is reached when successes plus errors reach totalCount. For example, with 3
        // devices, 2 successes and 1 error, the third reply sees 3 >= 3 and triggers the refresh.
        // The counters are atomic, so each reply increments its own count.
        val totalCount = muzoProDevices.size
        val successCount = AtomicInteger(0)
        val errorCount = AtomicInteger(0)

        muzoProDevices.forEach { device ->
            DeviceActions.loadDeviceProperty(device, object : DeviceActions.DevicePropertyCallback {
                override fun onSuccess(ip: String?, property: DeviceProperty?) {
                    LogManager.e("Device-Setting", "getStatusEx:Success:$ip")

                    val cis = ContentSettingItem()
                    cis.title = device.Name
                    cis.uuid = device.uuid

                    // A property with cast_enable equal to 1 goes to the enabled section as
                    // OPTION_1 with no subtitle. A null property or any other value goes to the
                    // available section as OPTION_2 with the localized "Enable" subtitle.
                    if (null != property && property.cast_enable == 1) {
                        // 已启用的设备
                        cis.sub_desc = ""
                        cis.item_type = SETTING_ITEM_TYPE.OPTION_1
                        enabledDeviceList.add(cis)
                    } else {
                        // 可开启的设备
                        cis.sub_desc = SkinUtils.localize("NewDeviceList_Enable")
                        cis.item_type = SETTING_ITEM_TYPE.OPTION_2
                        availableDeviceList.add(cis)
                    }

                    val currentSuccess = successCount.addAndGet(1)
                    val currentError = errorCount.get()

                    if (currentSuccess + currentError >= totalCount) {
                        // This clears every pending callback on mainHandler, including the
                        // 30-second timeout, so the timeout cannot fire after the list is shown.
                        mainHandler?.removeCallbacksAndMessages(null)
                        hideLoading()
                        refreshList()
                    }
                }

                override fun onError(e: Throwable?) {
                    LogManager.e("Device-Setting", "getC4aPermission:Failed:" + e!!.localizedMessage)

                    // A failed device still counts toward completion, but it adds no row to either
                    // section.
                    val currentError = errorCount.addAndGet(1)
                    val currentSuccess = successCount.get()

                    if (currentSuccess + currentError >= totalCount) {
                        mainHandler?.removeCallbacksAndMessages(null)
                        hideLoading()
                        refreshList()
                    }
                }
            })
        }
    }

    /**
     * Both branches build a header row of type NONE with an empty background name. They differ
     * only in the localized title.
     */
    private fun createSectionHeader(isEnabled: Boolean): ContentSettingItem {
        val header: ContentSettingItem
        if (isEnabled) {
            header = ContentSettingItem()
            header.title = SkinUtils.localize("NewDeviceList_Enabled_devices")
            header.item_type = SETTING_ITEM_TYPE.NONE
            header.strBGName = ""
        } else {
            header = ContentSettingItem()
            header.title = SkinUtils.localize("NewDeviceList_Available_devices")
            header.item_type = SETTING_ITEM_TYPE.NONE
            header.strBGName = ""
        }
        return header
    }

    /**
     * Sets each row's background name by its position within its section. A single row gets "2".
     * Two rows get "-1" and "1". Three or more rows get "-1" first, "1" last and "0" in between,
     * so four rows become -1, 0, 0, 1. An empty section is left untouched.
     */
    private fun applyBackgroundStyles() {
        // 为每个列表项添加背景样式
        if (enabledDeviceList.size == 1) {
            enabledDeviceList[0].let {
                it.strBGName = "2"
                enabledDeviceList[0] = it
            }

        } else if (enabledDeviceList.size == 2) {
            enabledDeviceList.forEachIndexed { index, item ->
                if (index == 0) item.strBGName = "-1"
                else if (index == 1) item.strBGName = "1"

                this.enabledDeviceList[index] = item
            }
        } else if (enabledDeviceList.size > 2) {
            enabledDeviceList.forEachIndexed { index, item ->
                if (index == 0) item.strBGName = "-1"
                else if (index == enabledDeviceList.size - 1) item.strBGName =
                    "1"
                else item.strBGName = "0"

                this.enabledDeviceList[index] = item
            }
        }

        if (availableDeviceList.size == 1) {
            availableDeviceList[0].let {
                it.strBGName = "2"
                this.availableDeviceList[0] = it
            }

        } else if (availableDeviceList.size == 2) {
            availableDeviceList.forEachIndexed { index, item ->
                if (index == 0) item.strBGName = "-1"
                else if (index == 1) item.strBGName = "1"

                this.availableDeviceList[index] = item
            }
        } else if (availableDeviceList.size > 2) {
            availableDeviceList.forEachIndexed { index, item ->
                if (index == 0) item.strBGName = "-1"
                else if (index == availableDeviceList.size - 1) item.strBGName = "1"
                else item.strBGName = "0"

                this.availableDeviceList[index] = item
            }
        }
    }

    /**
     * A section is added only when it has rows, so no header ever appears without devices under
     * it. Enabled devices always come before available ones.
     */
    private fun buildAllItems() {
        this.allItems.clear()
        if (this.enabledDeviceList.size > 0) {
            this.allItems.add(this.createSectionHeader(true))
            this.allItems.addAll(enabledDeviceList)
        }
        if (this.availableDeviceList.size > 0) {
            this.allItems.add(this.createSectionHeader(false))
            this.allItems.addAll(availableDeviceList)
        }
    }

    /**
     * Styles are applied before allItems is built. This order works because allItems holds the
     * same row objects as the section lists. All of it is posted to mainHandler before the adapter
     * is updated.
     */
    private fun refreshList() {
        mainHandler.post {
            applyBackgroundStyles()

            buildAllItems()

            this.getAdapter()?.setItems(allItems)
            this.getAdapter()?.notifyDataSetChanged()
        }
    }

    /**
     * The back button also routes through here, so back and page-shown share the finishOrOpenAlexa
     * step.
     */
    override fun onPageShown() {
        super.onPageShown()
        finishOrOpenAlexa()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        backButton?.setOnClickListener { onPageShown() }

        adapter?.setClickListener(object : ChromecastSettingsAdapter.ItemClickListener {
            override fun onItemClick(position: Int, item: ContentSettingItem) {
                // Only available devices carry OPTION_2. Every other type, including enabled rows
                // and NONE headers, goes to the help page.
                if (item?.item_type == SETTING_ITEM_TYPE.OPTION_2) {
                    openEnableService(item)
                } else {
                    openHelpCastEnable(item)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Accessor that refreshList uses to reach the adapter.
     */
    fun getAdapter(): ChromecastSettingsAdapter? {
        return this.adapter
    }


    /**
     * Builds the page's DataFragInfo from the device whose uuid matches the row, plus the frame id
     * and type of this page. The new fragment is then added into the same container frame. This
     * page's fragInfo must carry a frameId and a type.
     */
    private fun openEnableService(item: ContentSettingItem?) {
        val fragment = FragChromecastEnableService()
        val frag = DataFragInfo()
        frag.deviceItem = DeviceManager.getInstance().getDeviceByUuid(item?.uuid)
        frag.frameId = this.fragInfo?.frameId!!
        frag.type = this.fragInfo?.type!!
        fragment.fragInfo = frag
        FragmentUtils.addFragment(activity, this.fragInfo?.frameId!!, fragment, true)
    }

    /**
     * Same setup as openEnableService, but it opens the help page for enabling Cast.
     */
    private fun openHelpCastEnable(item: ContentSettingItem?) {
        val fragment = FragChromecastHelpCastEnable()
        val frag = DataFragInfo()
        frag.deviceItem = DeviceManager.getInstance().getDeviceByUuid(item?.uuid)
        frag.frameId = this.fragInfo?.frameId!!
        frag.type = this.fragInfo?.type!!
        fragment.fragInfo = frag
        FragmentUtils.addFragment(activity, this.fragInfo?.frameId!!, fragment, true)
    }
}
