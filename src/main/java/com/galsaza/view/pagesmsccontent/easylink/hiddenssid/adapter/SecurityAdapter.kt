/*
 * Binds each SecurityItem to a row, showing its value as text and showing the tick icon only while
 * isSelected is true. The fragment flips that flag and calls notifyItemChanged to get the row
 * redrawn.
 */
package com.galsaza.view.pagesmsccontent.easylink.hiddenssid.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesmsccontent.easylink.hiddenssid.a.SecurityItem
import config.ThemeColors

class SecurityAdapter(date: MutableList<SecurityItem>) :
    BaseQuickAdapter<SecurityItem, BaseViewHolder>(R.layout.item_security, date) {
    override fun convert(holder: BaseViewHolder, item: SecurityItem) {
        holder.setText(R.id.tv_content, item.value)
            .setTextColor(R.id.tv_content, ThemeColors.cardColor)
            .setVisible(R.id.rb_select, item.isSelected)
        val ivSelected = holder.getView<ImageView>(R.id.rb_select)
        // The tint is set on every bind, so a recycled row always uses the current accent color.
        ivSelected.imageTintList = SkinUtils.createSelectedColorList(ThemeColors.accentColor, ThemeColors.accentColor)
    }
}
