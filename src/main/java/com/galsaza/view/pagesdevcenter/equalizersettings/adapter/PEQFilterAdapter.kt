/*
 * Lists the FilterTypes codes as a picker with one text row per code. The code equal to
 * currentMode, fixed at construction, is drawn in the primary color and all others in the subtitle
 * color.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.Stream.R
import config.ThemeColors

class PEQFilterAdapter(private val currentMode: String) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_peq_filter, FilterTypes.filterTypes
) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.setText(item)
        if (item == currentMode) {
            tvName.setTextColor(ThemeColors.primaryColor)
        } else {
            tvName.setTextColor(ThemeColors.subtitleColor)
        }
    }
}
