/*
 * Shows a wrap-content popup listing equalizer filter types for one WPEQInfo. The adapter is
 * seeded with the info's current type. The list is measured at construction, so contentHeight can
 * report a size before the popup is shown. Tapping an item writes the chosen type into the passed
 * WPEQInfo, tells the listener and dismisses the popup; tapping outside dismisses it with no
 * callback.
 */
package com.galsaza.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.PEQFilterAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo

class PeqFilterPopup(context: Context, wpeqInfo: WPEQInfo, listener: PeqFilterListener) : PopupWindow() {

    private val listener: PeqFilterListener
    private val wpeqInfo: WPEQInfo
    private var recyclerView: RecyclerView? = null
    private var adapter: PEQFilterAdapter? = null
    private var contentView: View? = null
    private var measuredHeight = 0

    init {
        this.listener = listener
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_peq_filter_setting, null)
        contentView?.let {
            setContentView(it)
        }
        this.wpeqInfo = wpeqInfo
        initRecyclerView()
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setOutsideTouchable(true)
        setFocusable(true)
    }

    /**
     * Height measured once in initRecyclerView; it does not follow later changes to the list.
     */
    val contentHeight: Int
        get() = measuredHeight


    fun initRecyclerView() {
        // wpeqInfo must already be assigned when this runs, as init does, because its type is read
        // here.
        adapter = PEQFilterAdapter(wpeqInfo.type)
        adapter?.let {
            it.setOnItemClickListener(PeqFilterItemClickListener(it, this))
        }

        recyclerView = contentView?.findViewById(R.id.rv_peq_filter_setting)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter

            if (it.layoutManager != null) {
                // The view is not laid out yet, so its width is 0; the unspecified width and
                // height specs let the list report its natural size, as the popup wraps content.
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                measuredHeight = it.measuredHeight
            }

            // The list background is a tinted skin drawable. If the lookup returns null, the
            // background is cleared.
            val titleBg: Drawable? = SkinUtils.getDrawableWithTint("alarm_item_bg", Color.parseColor("#404040"))
            it.background = titleBg
        }
        adapter?.notifyDataSetChanged()
    }


    private class PeqFilterItemClickListener constructor(
        private val adapter: PEQFilterAdapter,
        private val popup: PeqFilterPopup
    ) : OnItemClickListener {
        override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The item is cast to a nullable String, so a null entry is stored and reported as
            // null.
            var EQFilterTypeString = adapter.getItem(position) as String?
            popup.wpeqInfo.type = EQFilterTypeString
            // The listener receives the same WPEQInfo instance, already updated, together with the
            // chosen string.
            popup.listener.onFilterSelected(popup.wpeqInfo, EQFilterTypeString)
            popup.dismiss()
        }
    }

    interface PeqFilterListener {
        fun onFilterSelected(eqInfo: WPEQInfo?, eqFilterTypeString: String?)
    }
}
