/*
 * A screen step that lists the security choices held in the activity-scoped APViewModel as a
 * single-choice list and writes the tapped value into authLiveData. onCreateView inflates the
 * layout, sets up the title and buttons, builds the list and then attaches the click listener. The
 * list must come first, because the listener reads securityAdapter, which is lateinit.
 * selectedPosition and each item's isSelected flag are kept in step, and the flag decides which
 * row shows the tick.
 */
package com.galsaza.view.pagesmsccontent.easylink.hiddenssid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.adapter.SecurityAdapter
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel.APViewModel

class FragSelectSecurity : FragDirectLinkBase() {

    private lateinit var contentView: View
    private lateinit var securityAdapter: SecurityAdapter
    private val apViewModel by activityViewModels<APViewModel>()
    /**
     * -1 means no row is selected. It stays -1 when the stored auth value matches no item.
     */
    private var selectedPosition = -1

    fun initSecurityList() {
        val recycleView = contentView.findViewById<View>(R.id.recycleView) as RecyclerView
        // A null value becomes an empty string, so the comparison below needs no null check.
        val currentValue = apViewModel.authLiveData.value ?: ""
        val list = apViewModel.securityList
        // Every flag is rewritten because securityList lives in the shared view model and keeps
        // flags from an earlier visit. If two items had equal values, both would be flagged and
        // the last index would win.
        list.forEachIndexed { index, securityItem ->
            if (currentValue == securityItem.value) {
                selectedPosition = index
                securityItem.isSelected = true
            } else {
                securityItem.isSelected = false
            }
        }
        securityAdapter = SecurityAdapter(list)
        recycleView.adapter = securityAdapter
    }

    fun initBaseView() {
        applyStepStyle(contentView)
    }

    fun initItemClick() {
        securityAdapter.setOnItemClickListener { _, _, position ->
            if (selectedPosition == position) {
                return@setOnItemClickListener
            }

            val indexOfCurrentSelectedItem = selectedPosition
            val itemCount = securityAdapter.itemCount
            // This range check skips the unmarking step when nothing is selected yet (-1).
            if (indexOfCurrentSelectedItem in 0 until itemCount) {
                val item = securityAdapter.getItem(selectedPosition)
                item.isSelected = false
                securityAdapter.notifyItemChanged(selectedPosition)
            }

            selectedPosition = position
            val item = securityAdapter.getItem(selectedPosition)
            item.isSelected = true
            securityAdapter.notifyItemChanged(selectedPosition)

            // The choice is stored in the shared LiveData, which other screens of the same
            // activity can read.
            apViewModel.authLiveData.value = item.value
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(R.layout.frag_hidden_ssid_select_security, null)
        bindButtons(contentView)

        setTitleVisibleOrGone(contentView, true)
        setPrevVisibleOrInvisible(contentView, true)
        // Next is hidden, so this step is left through Prev, which pops the back stack.
        setNextVisibleOrInvisible(contentView, false)

        setTitleText(contentView, SkinUtils.localize("Security"))

        initSecurityList()
        initItemClick()

        initBaseView()
        return contentView
    }

    override fun onPrevClicked() {
        super.onPrevClicked()
        FragmentUtils.popBackStack(getHostActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
