/*
 * Shows the placement equalizer list for the last device and keeps its selected mode in step with
 * status events. onCreateView inflates the layout once and registers on the default EventBus. It
 * then looks up views and builds the adapter, attaches listeners and applies the theme tint. Each
 * onResume sends an EQ query over the device's TCP connection, and the reply comes back as an
 * MCUCmdCallbackStatus event handled on the main thread. Events from other devices or with other
 * keys are ignored, and a mode reply updates the adapter.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.adapter.eq.EQPlacementAdapter
import com.galsaza.app.WAApplication
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.view.pagesdevcenter.equalizersettings.command.EqCommands
import com.galsaza.view.pagesdevcenter.equalizersettings.model.KeyValuePair
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus
import config.ThemeColors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class FragEQPlaceMent : FragSpeakerBase() {
    private var tvSwitch: TextView? = null
    private var onOffSwitch: Switch? = null
    private var header: View? = null
    private var title: TextView? = null
    private var backButton: Button? = null
    private var eqRecyclerView: RecyclerView? = null
    private var adapter: EQPlacementAdapter? = null
    private var cache: HashMap<Any?, Any?>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_eq_placement, null)
        }

        // Registered in onCreateView but unregistered only in onDestroy, so a second onCreateView
        // on the same instance keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // initViews has to run before setListeners, because the adapter that receives the
        // selection listener is created there. In the reverse order the adapter would be null and
        // no listener would be set.
        initViews()
        setListeners()
        initExtras()

        applyStyle()

        return rootView
    }

    private fun applyStyle() {
        header?.setBackgroundColor(ThemeColors.buttonColor)

        // Tints the back icon with a state list built from the button text colour and the hint
        // colour. The button background is replaced only when tinting returns a drawable.
        val baseDrawable = SkinUtils.mutateDrawable(WAApplication.appResources.getDrawable(R.drawable.select_icon_menu_back))
        val colorStateList = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor)
        val tintDrawable = SkinUtils.tintDrawable(baseDrawable, colorStateList)

        tintDrawable?.let { backButton?.setBackground(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView. After this point no status events reach
        // this fragment.
        EventBus.getDefault().unregister(this)

    }

    fun setListeners() {
        backButton?.setOnClickListener {
            activity?.finish()
        }
        adapter?.setListener(PlacementSelectedListener())
    }

    private class PlacementSelectedListener : EQPlacementAdapter.OnPlacementSelectedListener {
        override fun onPlacementSelected(
            placeMentEQInfo: KeyValuePair,
            selected: Boolean
        ) {
        }
    }

    fun initViews() {

        header = rootView?.findViewById(R.id.vheader)
        tvSwitch = rootView?.findViewById(R.id.vtvswitch)
        onOffSwitch = rootView?.findViewById(R.id.onOff)

        title = rootView?.findViewById(R.id.vtitle)
        title?.setTextColor(ThemeColors.subtitleColor)
        title?.text = "Placement EQ"

        backButton = rootView?.findViewById(R.id.vback)
        eqRecyclerView = rootView?.findViewById(R.id.rv_eq)

        // The adapter and layout manager are created only while the fragment is attached to an
        // activity. On the first pass without one, adapter stays null and later adapter calls are
        // skipped.
        activity?.let {
            adapter = EQPlacementAdapter(it)
            eqRecyclerView?.layoutManager = LinearLayoutManager(it)
            eqRecyclerView?.adapter = adapter
        }
    }

    fun initExtras() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEQStatusChanged(status: MCUCmdCallbackStatus) {
        val key = status.key
        val uuid = status.uuid


        val lastUuuid = WAApplication.applicationInstance.lastDevice?.uuid

        // Accepts only events for the last device. When there is no last device, the event's uuid
        // is compared against null.
        if (lastUuuid != uuid) {
            return
        }
        // Only this exact key is handled, and its value is passed to the adapter as a string.
        if (key == "MCU+PAS+EQ:mode:") {
            val value = status.value
            adapter?.setMode(value.toString())
        }
    }

    override fun onResume() {
        super.onResume()

        val srcDeviceItem = WAApplication.applicationInstance.lastDevice

        // If no helper or no TCP connection is returned, the safe calls skip the send and no query
        // goes out.
        val easyLinkManager = DlnaServiceProviderPool.getInstance()
                .getDlnaHelper(srcDeviceItem?.uuid)

        val socket = easyLinkManager?.tcpConnection

        socket?.send(EqCommands.getEqGetCommand())
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache after the base class has torn down the view. While cache is null this
        // does nothing.
        clearCache()
    }

    override fun clearCache() {
        cache?.clear()
    }
}
