/*
 * Lists the choices for a selection dialog: an alarm entry keyed "Alarm" and a bedtime routine
 * entry keyed "BedtimeRoutine", both with localized titles. The list is built once in the
 * constructor. convert shows each title in the theme subtitle color.
 */
package com.galsaza.adapter.alarmLight

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.alarmlight.DlgChooseitem

import config.ThemeColors

class DlgChosseAdapter : BaseQuickAdapter<DlgChooseitem, BaseViewHolder> {

    constructor() : super(R.layout.item_dlg_choose, ArrayList<DlgChooseitem>()) {

        val item = arrayListOf(
            DlgChooseitem(SkinUtils.localize("Alarm_alarm"),  "Alarm")
        )
        val deviceItem = WAApplication.applicationInstance.selectedDevice
        item.add(
            DlgChooseitem(SkinUtils.localize("sleep_routine"), "BedtimeRoutine")
        )


        // setList replaces the empty list passed to super, so the adapter always holds exactly
        // these two entries.
        setList(item)
    }


    override fun convert(holder: BaseViewHolder, item: DlgChooseitem) {

        // Only the title is bound; the key is not shown.
        holder.getView<TextView>(R.id.tv_title).apply {
            setText(item.title)
            setTextColor(ThemeColors.subtitleColor)
        }


    }


}
