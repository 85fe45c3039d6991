/*
 * Edits the title and URL of one saved open network stream and writes the change back into the
 * stored list. The caller passes the entry to setStream before the view is created, because
 * bindViews copies its title and url into the two edit fields. onCreateView inflates the layout
 * once, binds and localizes the views, wires the back and save clicks, and applies status-bar
 * padding and theme colors. Saving finds the stored entry whose title and url both equal the
 * original, overwrites it, saves the whole list, leaves the fragment and posts a SaveEvent on the
 * default EventBus.
 */
package com.galsaza.view.pagesmsccontent

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentalia.baseui.FragmentUtils
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.OpenNetWorkStream
import com.galsaza.utils.display.StatusBarUtil
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper
import config.ThemeColors
import org.greenrobot.eventbus.EventBus

class FragEditNetWorkStream : FragTabBackBase() {

    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var nameLabel: TextView? = null
    private var urlLabel: TextView? = null
    private var nameEdit: EditText? = null
    private var urlEdit: EditText? = null
    private var saveButton: TextView? = null

    /**
     * Its title and url also serve as the lookup key on save, so they must still match the stored
     * values at that point.
     */
    private var stream: OpenNetWorkStream? = null

    fun setupStatusBar() {
        StatusBarUtil.applyStatusBarPadding(rootView, true)
        applyColors()
    }

    fun bindViews() {
        headerView = rootView?.findViewById(R.id.vheader)
        nameLabel = rootView?.findViewById(R.id.vtv1)
        urlLabel = rootView?.findViewById(R.id.vtv2)
        nameEdit = rootView?.findViewById(R.id.ved1)
        urlEdit = rootView?.findViewById(R.id.ved2)
        saveButton = rootView?.findViewById(R.id.vbtn1)

        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)

        nameEdit?.setText(stream?.title)
        urlEdit?.setText(stream?.url)

        titleView?.text = SkinUtils.localize("NewContent_Edit_Metadata")
        nameLabel?.text = SkinUtils.localize("NewContent_Name")
        urlLabel?.text = SkinUtils.localize("NewContent_Url")
        saveButton?.text = SkinUtils.localize("devicelist_Save")
    }

    fun applyColors() {
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)
        nameLabel?.setTextColor(ThemeColors.subtitleColor)
        urlLabel?.setTextColor(ThemeColors.subtitleColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)

        val colorStateList =
            SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        var drawable: Drawable? =
            SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        // Tinting is skipped when no color state list could be built, and the untinted drawable is
        // used instead.
        if (colorStateList != null) {
            drawable = SkinUtils.tintDrawable(drawable, colorStateList)
        }

        val btn = saveButton
        if (drawable != null && btn != null) {
            // Bounds are set to the drawable's minimum size before it becomes the background; the
            // text color changes only when both the drawable and the button exist.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            btn.background = drawable
            btn.setTextColor(ThemeColors.listTextColor)
        }
    }

    fun hideKeyboard(activity: FragmentActivity?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(nameEdit?.windowToken, 0)
    }

    fun setStream(stream: OpenNetWorkStream?) {
        this.stream = stream
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // An existing rootView is reused instead of being inflated again, but the bind, listener
        // and style steps still run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_open_network_stream_edit, null)
        }
        bindViews()
        bindClickListeners()
        setupStatusBar()
        return rootView
    }

    fun bindClickListeners() {
        backButton?.setOnClickListener {
            FragmentUtils.popBackStack(this@FragEditNetWorkStream)
        }

        saveButton?.setOnClickListener {
            hideKeyboard(activity)
            // Without a stream there is nothing to match against, so the tap only hides the
            // keyboard.
            if (stream == null) return@setOnClickListener

            // Update the stored entry matching the stream being edited
            val networks = RadioNetHelper.getOpenNetworks(activity)
            for (network in networks) {
                // Only the first entry whose title and url both equal the edited stream is
                // changed; if none matches, nothing is saved and the fragment stays open.
                if (network.title == stream!!.title && network.url == stream!!.url) {
                    network.title = nameEdit?.text.toString()
                    network.url = urlEdit?.text.toString()
                    RadioNetHelper.saveOpenNetworks(activity, networks)
                    FragmentUtils.popBackStack(this@FragEditNetWorkStream)
                    // Posted after the list is saved, so any subscriber that reloads the open
                    // networks sees the new values.
                    EventBus.getDefault().post(FragEditNetWorkStream.SaveEvent())
                    return@setOnClickListener
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Carries no data; receiving it only signals that this fragment changed the stored list.
     */
    class SaveEvent
}
