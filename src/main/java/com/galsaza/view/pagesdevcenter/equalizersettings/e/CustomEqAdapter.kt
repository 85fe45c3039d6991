/*
 * Changes the preset list to use a different header layout. It fills the header's custom list with
 * a nested adapter of the 10-band custom presets from EqHelper. That list gets the same
 * translucent background as the other header rows.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.e

import android.content.Context
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.CustomEqAdapter as CustomEqItemAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.EqPresetAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType

class CustomEqAdapter(context: Context) : EqPresetAdapter(context) {

    override fun getLayoutId(position: Int): Int {
        return if (position == getHeaderTypeValue()) {
            R.layout.item_neweq_top_v2_view
        } else {
            super.getLayoutId(position)
        }
    }

    /**
     * Only holders whose layout has rv_custom_eq get this. A new nested adapter is built on every
     * bind and copies selectedName, switchOn and listener, so later changes to these fields reach
     * it only after the row is rebound.
     */
    override fun bindExtra(context: Context, holder: EqItemViewHolder, position: Int) {
        val customList = holder.customList ?: return
        customList.layoutManager = LinearLayoutManager(context)
        val adapter = CustomEqItemAdapter(context)
        adapter.replaceItems(EqHelper.getCustoms(EQType._10band) as ArrayList<String>?, selectedName)
        adapter.switchOn = switchOn
        adapter.listener = listener
        customList.adapter = adapter
    }

    override fun applyExtraTheme(holder: EqItemViewHolder) {
        holder.customList?.background = SkinUtils.getDrawableWithTint(
            "bg_ticket_item",
            SkinUtils.withAlpha(0.16f, Color.parseColor("#747480"))
        )
    }
}
