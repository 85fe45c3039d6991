/*
 * Shows the screen for a remote that could not be found, with steps for putting the remote into
 * pairing mode and a button that starts pairing again. onCreateView inflates the layout once and
 * keeps it in rootView. It then runs initViews, initListeners and initData in that order, since
 * the listeners attach to the views that initViews looks up. Start Pairing hands the same fragInfo
 * to a new FragRemoteSearching with searching set to false and swaps it into the frame. Back
 * finishes the host activity instead of going to an earlier step.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors
import java.util.HashMap

class FragRemoteCantFind : FragRemoteBase() {
    /**
     * Emptied through clearCache when the view is destroyed.
     */
    private var viewCache: HashMap<Any, View?>? = null
    private var backButton: Button? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var label3: TextView? = null
    private var label4: TextView? = null
    private var logoView: ImageView? = null
    private var startPairButton: Button? = null

    /**
     * Needs initViews to have run first, because backButton and startPairButton are still null
     * until then.
     */
    override fun initListeners() {
        super.initListeners()

        backButton?.setOnClickListener { onBackPressed() }

        // The replacement fragment shares this screen's fragInfo, so it targets the same device
        // and frame. If fragInfo is null, the touch does nothing.
        TouchUtils.setClickAlphaListener(startPairButton, object : TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View?) {
                val frag = FragRemoteSearching()
                frag.fragInfo = fragInfo
                frag.searching = false

                fragInfo?.let {
                    FragmentUtils.replaceFragmentConditional(activity, it.frameId, frag, false, false)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Reads every view from rootView, so onCreateView must assign rootView before calling this.
     */
    override fun initViews() {
        super.initViews()

        backButton = rootView.findViewById(R.id.btn_prev)
        label1 = rootView?.findViewById(R.id.tv_label1)
        label2 = rootView?.findViewById(R.id.tv_label2)
        label3 = rootView?.findViewById(R.id.tv_label3)
        label4 = rootView?.findViewById(R.id.tv_label4)
        logoView = rootView?.findViewById(R.id.iv_logo)
        startPairButton = rootView?.findViewById(R.id.btn_start_pair)

        label1?.apply {
            text = SkinUtils.localize("NewDeviceList_Put_the_remote_into_pairing_mode")
            setTextColor(ThemeColors.cardColor)
        }

        label2?.apply {
            // The template takes two format arguments, filled with the Source name first and the
            // Mute name second.
            var text = SkinUtils.localize("NewDeviceList_Press_and_hold_the___Source_switch___and___Mute___buttons_at_the_same_time_for_two_seconds_")
            val prefix = SkinUtils.localize("AAA")
            val source = SkinUtils.localize("NewDeviceList_Source")
            val mute = SkinUtils.localize("NewDeviceList_Mute")

            // String.format fills the specifiers in order, so a template "Hold %s and %s" becomes
            // "Hold Source and Mute". A template with more specifiers than the two arguments would
            // throw MissingFormatArgumentException.
            text = String.format(text, source, mute)

            // Colours the prefix, Source and Mute words in primaryColor inside the formatted
            // sentence. The click listener is empty, so tapping a highlighted word has no effect.
            val builder = LinkTextBuilder().apply {
                setText(text)
                setHighlightWords(arrayOf(prefix, source, mute), ThemeColors.primaryColor)
                setTextSize(WAApplication.applicationInstance.resources.getDimension(R.dimen.font_16))
                setUnderline(false)
                setOnLinkClickListener(object : LinkTextBuilder.OnLinkClickListener {
                    override fun onLinkClick(index: Int) {
                    }
                })
            }

            this.setText(builder.build())
            // Transparent highlight stops a tapped span from flashing a background.
            // LinkMovementMethod on the next line routes touches to the spans.
            this.highlightColor = Color.TRANSPARENT
            this.movementMethod = LinkMovementMethod.getInstance()
            this.setTextColor(ThemeColors.dividerColor)
        }

        label4?.apply {
            // Built from the same Source and Mute words and in the same way as label2.
            var text = SkinUtils.localize("NewDeviceList_To_pair_the_remote_with_another_WiiM_streamer__please_put_the_remote_into_pairing_mode_first_by_pressing_and_holding_the________and________buttons_at_the_same_time_for_2_seconds_")
            val source = SkinUtils.localize("NewDeviceList_Source")
            val mute = SkinUtils.localize("NewDeviceList_Mute")

            text = String.format(text, source, mute)

            LinkTextBuilder().apply {
                setText(text)
                setHighlightWords(arrayOf(source, mute), ThemeColors.primaryColor)
                setTextSize(WAApplication.applicationInstance.resources.getDimension(R.dimen.font_16))
                setUnderline(false)
                setOnLinkClickListener(object : LinkTextBuilder.OnLinkClickListener {
                    override fun onLinkClick(index: Int) {
                    }
                })
            }

            // The built text is not applied; this label is left empty.
            this.setText("")
            this.highlightColor = Color.TRANSPARENT
            this.movementMethod = LinkMovementMethod.getInstance()
            this.setTextColor(ThemeColors.dividerColor)
        }

        label3?.apply {
            text = SkinUtils.localize("NewDeviceList_One_WiiM_remote_can_only_connect_to_one_WiiM_device_at_a_time_")
            setTextColor(ThemeColors.dividerColor)
        }

        // Puts the tinted back icon in the start (left) drawable slot only, with no top, end or
        // bottom drawables.
        backButton?.setCompoundDrawables(
            SkinUtils.getTintedDrawable("global_back_default_an", ThemeColors.panelColor, ThemeColors.grayColor), null, null, null
        )

        logoView?.setImageDrawable(SkinUtils.getMipmapByName("icon_remote_pairing_mode"))

        startPairButton?.apply {
            text = SkinUtils.localize("NewDeviceList_Start_Pairing")
            setTextColor(ThemeColors.listTextColor)
            background = SkinUtils.getDrawableByName("btn_background")
        }
    }

    /**
     * If rootView already exists, it is reused rather than inflated again. The init steps still
     * run on every call, so listeners are attached again to the same views. Inflating with a null
     * parent means the layout root's layout_ attributes are not applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_cant_find, null)
        }

        initViews()
        initListeners()
        initData()

        return rootView
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // A null token removes every pending callback and message, so nothing queued on uiHandler
        // runs after the activity is asked to finish.
        uiHandler?.removeCallbacksAndMessages(null)
        activity?.finish()
    }

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }
}
