/*
 * Binds list rows that show each device's update progress: name, percentage, progress bar, status
 * label, a check mark and retry views. onItemViewHolderCreated applies the theme colours once per
 * holder. convert sets text and visibility from the item's updateInfo on every bind. The localized
 * labels are looked up on first use and then reused for every row.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevconfig.UpdateInfo
import config.ThemeColors

@SuppressLint("DefaultLocale")
class UpdateDeviceAdapter(data: MutableList<DeviceItem>) :
    BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.force_update_item, data) {

    private val updatingText by lazy {
        SkinUtils.localize("devicelist_Updating")
    }

    private val failText by lazy {
        // Upper-cased with the default locale, which the class-level DefaultLocale suppression
        // covers.
        SkinUtils.localize("content_Fail").toUpperCase()
    }

    override fun convert(helper: BaseViewHolder, item: DeviceItem) {
        val updateInfo = item.updateInfo

        // When updateInfo is null, nothing at all is set on the holder.
        updateInfo?.run {
            val progress = updateInfo.progress
            val state = updateInfo.state
            // Traced: state 1 hides the status, bar and percentage; state 3 shows the retry views
            // and keeps the progress views visible; state 4 shows the check mark.
            val progressVisible = state != 1
            val failRetryVisible = state == 3
            helper.setText(R.id.device_name, item.Name)
                    .setText(R.id.tv_update_progress, "$progress%")
                    .setText(R.id.update_retry, failText)
                    .setText(R.id.update_status, updatingText)
                    .setVisible(R.id.update_item_checked, state == 4)
                    .setGone(R.id.update_retry, !failRetryVisible)
                    .setGone(R.id.update_retry_tips, !failRetryVisible)
            // setVisible in this library hides a view but keeps its space, unlike the setGone
            // calls above, which remove the retry views from the layout.
            helper.setVisible(R.id.update_status, progressVisible)
                    .setVisible(R.id.update_progressbar, progressVisible)
                    .setVisible(R.id.tv_update_progress, progressVisible)
            val progressBar = helper.getView<ProgressBar>(R.id.update_progressbar)
            progressBar.progress = progress
        }

    }

    /**
     * Runs once per created holder, not on each bind. The colours set here therefore stay across
     * recycling, and convert never changes them.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder
                .setTextColor(R.id.device_name, ThemeColors.subtitleColor)
                .setTextColor(R.id.update_status, ThemeColors.hintColor)
                .setTextColor(R.id.tv_update_progress, ThemeColors.hintColor)

        val updateItemCheck = viewHolder.getView<ImageView>(R.id.update_item_checked)
        updateItemCheck.setColorFilter(ThemeColors.primaryColor)

        val progressBar = viewHolder.getView<ProgressBar>(R.id.update_progressbar)
        progressBar.progressTintList = ColorStateList.valueOf(ThemeColors.primaryColor)
    }
}
