/*
 * Shows a device's output voltage level as one checked row among four and lets the user pick
 * another. onCreateView takes the selected remote device and inflates the layout once. It then
 * looks up views, asks the device for its current level, wires the click handlers and tints the
 * views. Tapping a row checks it at once and sends the new level. On success a toast shows and the
 * linked FragAudioSetting label is updated. Device replies arrive in callbacks, and any view
 * change is posted with runOnUiThread.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.DeviceActions
import com.galsaza.action.log.LogManager
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.utils.http.EmptyCallback
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.custom_view.TitleTextView
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors

class FragAuxOut : FragBaseAudioOutput() {
    private var backButton: Button? = null
    private var titleView: TitleTextView? = null

    private var txt1: TextView? = null
    private var txt2: TextView? = null
    private var txt3: TextView? = null
    private var txt4: TextView? = null
    private var tipsView: TextView? = null
    private var check1: ImageView? = null
    private var check2: ImageView? = null
    private var check3: ImageView? = null
    private var check4: ImageView? = null
    private var layout1: RelativeLayout? = null
    private var layout2: RelativeLayout? = null
    private var layout3: RelativeLayout? = null
    private var layout4: RelativeLayout? = null
    private var headerView: View? = null

    /**
     * Set through setAudioSetting; while it is null, a successful change shows the toast but
     * updates no label.
     */
    private var audioSetting: FragAudioSetting? = null

    /**
     * Read again on every onCreateView; while it is null, loadAuxOutput and setAuxLevel return
     * without sending anything.
     */
    private var deviceItem: DeviceItem? = null

    /**
     * The tips text uses the subtitle color at 0.4 alpha, so it reads dimmer than the row labels.
     */
    private fun applyColors() {
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
        (titleView as? TextView)?.setTextColor(ThemeColors.subtitleColor)
        txt1?.setTextColor(ThemeColors.subtitleColor)
        txt2?.setTextColor(ThemeColors.subtitleColor)
        txt3?.setTextColor(ThemeColors.subtitleColor)
        txt4?.setTextColor(ThemeColors.subtitleColor)
        tipsView?.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        check1?.background?.setTint(ThemeColors.activeTextColor)
        check2?.background?.setTint(ThemeColors.activeTextColor)
    }


    /**
     * Needs the root view already set; onViewsReady and applyColors use the references found here,
     * so this must run before them.
     */
    override fun onLayoutReady() {
        headerView = getRootView()?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById<Button>(R.id.vback)
        titleView = headerView?.findViewById<TitleTextView>(R.id.vtitle)

        txt1 = getRootView()?.findViewById<TextView>(R.id.vtxt1)
        txt2 = getRootView()?.findViewById<TextView>(R.id.vtxt2)
        txt3 = getRootView()?.findViewById<TextView>(R.id.vtxt3)
        txt4 = getRootView()?.findViewById<TextView>(R.id.vtxt4)
        tipsView = getRootView()?.findViewById<TextView>(R.id.tv_tips)
        check1 = getRootView()?.findViewById<ImageView>(R.id.vcheck1)
        check2 = getRootView()?.findViewById<ImageView>(R.id.vcheck2)
        check3 = getRootView()?.findViewById<ImageView>(R.id.vcheck3)
        check4 = getRootView()?.findViewById<ImageView>(R.id.vcheck4)

        layout1 = getRootView()?.findViewById<RelativeLayout>(R.id.vlayout1)
        layout2 = getRootView()?.findViewById<RelativeLayout>(R.id.vlayout2)
        layout3 = getRootView()?.findViewById<RelativeLayout>(R.id.vlayout3)
        layout4 = getRootView()?.findViewById<RelativeLayout>(R.id.vlayout4)

        // Muzo Pro projects get the line-out wording, and every other project gets the aux-out
        // wording.
        titleView?.text =
            if (DeviceProperty.isMuzoProProject(deviceItem?.project)) {
                SkinUtils.localize("NewDeviceList_Line_out_level")
            } else {
                SkinUtils.localize("devicelist_Aux_out_level")
            }
        txt1?.text = SkinUtils.localize("devicelist_Loud__2_Vrms_")
        txt2?.text = SkinUtils.localize("devicelist_Normal__1_Vrms_")
        txt3?.text = SkinUtils.localize("NewDeviceList_800_mVrms")
        txt4?.text = SkinUtils.localize("NewDeviceList_500_mVrms")
        tipsView?.text = SkinUtils.localize("devicelist_Generally__1_Vrms_is_used_for_headphone_out_and_2_Vrms_is_used_for_speaker_out__n_nIf_you_hear_some_")
    }

    override fun onViewsReady() {
        // Back calls onPageShown, which pops this fragment off the back stack.
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onPageShown()
            }
        })

        // The first two rows are crossed: row 1 (2 Vrms label) sends code 2, and row 2 (1 Vrms
        // label) sends code 1. Rows 3 and 4 send codes 3 and 4. The check moves before the device
        // replies.
        layout1?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setCheckState("2")
                setAuxLevel(2)
            }
        })

        layout2?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setCheckState("1")
                setAuxLevel(1)
            }
        })

        layout3?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setCheckState("3")
                setAuxLevel(3)
            }
        })

        layout4?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setCheckState("4")
                setAuxLevel(4)
            }
        })
    }

    override fun showContent() {}

    /**
     * Sends the level code as an int; the same code is later written to the settings label as a
     * string.
     */
    private fun setAuxLevel(setVal: Int) {
        if (deviceItem == null) {
            return
        }
        DeviceActions.setOutputVoltage(deviceItem, setVal, object : EmptyCallback() {
            override fun onError(error: Exception) {
                super.onError(error)
                val text = SkinUtils.localize("alarm_Fail")
                WAApplication.applicationInstance.showToast(getHostActivity(), true, text)
            }

            override fun onSuccess(response: Any) {
                super.onSuccess(response)
                // A reply that is not an HttpResult goes to onError and shows the failure toast.
                if (response !is HttpResult) {
                    onError(Exception("err"))
                    return
                }
                var text = SkinUtils.localize("adddevice_Success")
                WAApplication.applicationInstance.showToast(getHostActivity(), true, text)

                // getHostActivity may be null once the fragment is detached, and then the label
                // update is skipped.
                getHostActivity()?.runOnUiThread(object : Runnable {
                    override fun run() {
                        audioSetting?.setAuxOutLabel(setVal.toString())
                    }
                })
            }
        })
    }

    /**
     * Asks the device for its current level; a failure is only passed on to the base class, so the
     * checks stay as the layout set them.
     */
    private fun loadAuxOutput() {
        if (deviceItem == null) {
            return
        }
        DeviceActions.getOutputVoltage(deviceItem, object : EmptyCallback() {
            override fun onError(error: Exception?) {
                super.onError(error)
            }

            override fun onSuccess(response: Any?) {
                if (response == null || response !is HttpResult) {
                    onError(Exception("err"))
                    return
                }
                // The raw reply text is used as the level code with no trimming, so it must be
                // exactly "1" to "4" to match.
                val curAuxOut = response.text

                getHostActivity()?.runOnUiThread(object : Runnable {
                    override fun run() {
                        setCheckState(curAuxOut)
                    }
                })
            }
        })
    }

    // Shows the check mark of the selected output level only
    private fun setCheckState(curAuxOut: String) {
        // Code "1" shows check2 and code "2" shows check1, which matches the crossed row wiring.
        // Any other text, such as "5" or "1\n", matches no branch and leaves every check as it
        // was.
        when (curAuxOut) {
            "1" -> {
                check1?.visibility = View.GONE
                check3?.visibility = View.GONE
                check4?.visibility = View.GONE
                check2?.visibility = View.VISIBLE
            }

            "2" -> {
                check1?.visibility = View.VISIBLE
                check2?.visibility = View.GONE
                check3?.visibility = View.GONE
                check4?.visibility = View.GONE
            }

            "3" -> {
                check3?.visibility = View.VISIBLE
                check2?.visibility = View.GONE
                check1?.visibility = View.GONE
                check4?.visibility = View.GONE
            }

            "4" -> {
                check4?.visibility = View.VISIBLE
                check2?.visibility = View.GONE
                check1?.visibility = View.GONE
                check3?.visibility = View.GONE
            }
        }
    }

    /**
     * The root is inflated only on the first call and kept after that, but views are looked up and
     * handlers are wired again on every call. onLayoutReady must come first, because the load
     * reply and the handlers use its references.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        deviceItem = WAApplication.applicationInstance.selectedRemoteDevice
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.frag_auxout, null))
        }
        onLayoutReady()
        loadAuxOutput()
        onViewsReady()
        applyColors()

        return getRootView()
    }

    /**
     * Used as the back action: after the base call it pops the host activity's back stack.
     */
    override fun onPageShown() {
        super.onPageShown()
        FragmentUtils.popBackStack(getHostActivity())
    }

    /**
     * Call this before the user changes the level, or a successful change will not update the
     * settings label.
     */
    fun setAudioSetting(vfarg: FragAudioSetting) {
        audioSetting = vfarg
    }

    /**
     * Besides logging the page name, the base onResume reapplies the skin styles.
     */
    override fun onResume() {
        super.onResume()
        LogManager.logger.e("UI", "page=${FragAuxOut::class.java.simpleName}")
    }
}
