/*
 * Builds a picker listing scanned access points that broadcast the same network name as the
 * device, preselecting the one whose BSSID the device reports. createView parses the scan data,
 * then builds the views and adapter, then wires the clicks, then styles the text. Because of that
 * order, setDeviceId and setDevice must be called before createView. Tapping a row moves the check
 * mark and records the item, and Next hands the current selection to the dialog listener's
 * onConfirm.
 */
package com.galsaza.view.pagesmsccontent.mesh_wireless

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.ApScanItem
import com.galsaza.model.DeviceItem
import com.galsaza.utils.GsonHelper
import com.galsaza.utils.SsidUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogListener
import config.ThemeColors

class MeshWlanListView(private val activity: FragmentActivity) {

    private var rootView: View? = null
    private var listView: RecyclerView? = null
    private var adapter: ApScanAdapter? = null
    private var device: DeviceItem? = null
    private var dialog: ExtendDialogListener? = null
    private var selectedAp: ApScanItem? = null
    /**
     * Index of the selected row within the filtered apList, or -1 when nothing is selected.
     */
    private var selectedIndex = -1
    private var apList: ArrayList<ApScanItem>? = ArrayList()
    /**
     * Parsed by loadScanResults as the JSON for a DeviceMeshWirelessWLanItem.
     */
    private var deviceId: String? = ""
    private var wlanItem: DeviceMeshWirelessWLanItem? = null
    private var infoText1: TextView? = null
    private var infoText2: TextView? = null
    private var infoText3: TextView? = null

    private var nextButton: Button? = null
    private var cancelButton: Button? = null

    fun createView(): View? {

        val inflater = LayoutInflater.from(activity.applicationContext)

        rootView = inflater.inflate(R.layout.layout_mesh_wireless_wlan_list_view, null)

        loadScanResults()
        initViews()
        bindClickListeners()
        applyStyles()

        return rootView
    }

    private fun bindClickListeners() {
        nextButton?.setOnClickListener {
            // Sends whatever selection is current at click time, which is null if nothing was
            // preselected or tapped.
            dialog?.onConfirm(getSelectedAp())
        }

        cancelButton?.setOnClickListener {
            dialog?.onCancel()
        }

        adapter?.setListener(object : ApScanAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int, item: ApScanItem?) {
                // Clearing the selected position before notifying the old index redraws that row
                // without the check. The new row is redrawn only after the position is updated, so
                // only the tapped row keeps the check.
                adapter?.setSelectedPosition(-1)
                adapter?.notifyItemChanged(selectedIndex)

                selectedIndex = position
                adapter?.setSelectedPosition(selectedIndex)
                setSelectedAp(item)

                adapter?.notifyItemChanged(selectedIndex)
            }
        })
    }

    private fun loadScanResults() {
        wlanItem = deviceId?.let {
            val gson = GsonHelper.getInstance()
            gson.fromJson<DeviceMeshWirelessWLanItem>(it, DeviceMeshWirelessWLanItem::class.java)
        }

        // Keeps only entries whose decoded SSID equals the device's essid, and TextUtils.equals
        // also counts two nulls as equal. With no parsed data apList becomes null, and the adapter
        // then shows no rows.
        apList = wlanItem?.aplist?.mapNotNull {
            val wlan = SsidUtils.decodeSsid(it.SSID)
            if (TextUtils.equals(wlan,device?.devStatus?.essid)){
                it
            }else{
                null
            } }
            ?.let { ArrayList(it) }

        val list = apList ?: return
        // BSSID is compared ignoring case, and the first match wins. If nothing matches,
        // selectedAp and selectedIndex keep their earlier values.
        for ((index, item) in list.withIndex()) {
            if (item.BSSID.equals(device?.devStatus?.bssid,true)){
                selectedAp = item
                selectedIndex = index
                break
            }
        }

    }


    private fun initViews() {
        infoText1 = rootView?.findViewById<TextView?>(R.id.tv_info1)
        infoText2 = rootView?.findViewById<TextView?>(R.id.tv_info2)
        infoText3 = rootView?.findViewById<TextView?>(R.id.tv_info3)

        listView = rootView?.findViewById<RecyclerView?>(R.id.list_view)

        nextButton = rootView?.findViewById<Button?>(R.id.btn_next)

        cancelButton = rootView?.findViewById<Button?>(R.id.btn_cancel)

        // Runs after loadScanResults, so the adapter gets the filtered list and preselected index
        // before it is attached, and no notify call is needed.
        adapter = ApScanAdapter()
        adapter!!.setItems(apList)
        adapter!!.setSelectedPosition(selectedIndex)
        listView?.setAdapter(adapter)
    }

    private fun applyStyles() {

        infoText1?.apply {
            text = SkinUtils.localize("NewDeviceList_Please_choose_an_access_point_")
            setTextColor(ThemeColors.subtitleColor)
        }

        infoText2?.apply {
            text = device?.devStatus?.essid
            setTextColor(ThemeColors.subtitleColor)
        }

        infoText3?.apply {
            text = SkinUtils.localize("NewDeviceList_Recommended__Select_5_GHz_as_the_access_point_to_your_device_")
            setTextColor(ThemeColors.subtitleColor)
            alpha = 0.55f
        }

        nextButton?.apply {
            text = SkinUtils.localize("adddevice_Next")
            background = SkinUtils.getSelectorDrawable(
                "btn_background",
                ThemeColors.selectedColor,
                "btn_background",
                ThemeColors.pressedColor
            )
            setTextColor(ThemeColors.listTextColor)
        }

        cancelButton?.apply {
            text = SkinUtils.localize("setting_Cancel")
            background = null
            setTextColor(ThemeColors.activeTextColor)
        }
    }

    fun getAdapter(): ApScanAdapter? {
        return adapter
    }

    fun getDialog(): ExtendDialogListener? {
        return dialog
    }

    fun getSelectedAp(): ApScanItem? {
        return selectedAp
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setDevice(device: DeviceItem?) {
        this.device = device
    }

    fun setDialog(dialog: ExtendDialogListener?) {
        this.dialog = dialog
    }

    fun setSelectedAp(selectedAp: ApScanItem?) {
        this.selectedAp = selectedAp
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }
}
