/*
 * Renders scanned access points as rows, each showing the BSSID, a band badge, a signal icon
 * picked from RSSI, and a check mark on the row whose position equals selectedPosition. Items, the
 * selected position and the listener are all set from outside, and none of these setters refresh
 * the list. The owner must therefore set them before attaching the adapter or call
 * notifyItemChanged afterward. Row clicks only report the position and item to the listener, and
 * selection changes are left to the owner.
 */
package com.galsaza.view.pagesmsccontent.mesh_wireless

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.ApScanItem
import config.ThemeColors

class ApScanAdapter : RecyclerView.Adapter<ApScanAdapter.ApScanViewHolder>() {

    private var items: ArrayList<ApScanItem>? = null
    private var listener: OnItemClickListener2? = null

    /**
     * -1 matches no adapter position, so no row shows the check mark until a real position is set.
     */
    private var selectedPosition = -1

    /**
     * Called on every bind, so each badge gets its own drawable. It is a transparent rounded
     * rectangle outlined in subtitleColor at 40% alpha, sized from the width_35 and width_15
     * dimensions.
     */
    private fun createBorderDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE

            setColor(Color.TRANSPARENT)

            setStroke(
                WAApplication.appResources
                    .getDimension(R.dimen.width_1)
                    .toInt(),                                       // stroke thickness
                SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor)    // stroke color
            )

            setSize(
                WAApplication.appResources
                    .getDimension(R.dimen.width_35)
                    .toInt(),// width
                WAApplication.appResources
                    .getDimension(R.dimen.width_15)
                    .toInt()// height
            )


            setCornerRadius(
                WAApplication.appResources
                    .getDimension(R.dimen.width_7)
            )
        }
    }


    override fun onBindViewHolder(holder: ApScanViewHolder, position: Int) {

        val item = items?.get(position)

        holder.getBssidView()?.apply {
            text = item?.BSSID
            setTextColor(ThemeColors.subtitleColor)
        }

        holder.getChannelView()?.apply {
            // Channels up to 14 are labeled 2.4G and higher ones 5G. For example, channel 6 gives
            // 2.4G and channel 36 gives 5G.
            text = if (item?.Channel!! <= 14) "2.4G" else "5G"
            background = createBorderDrawable()
            setTextColor(ThemeColors.subtitleColor)
            alpha = 0.55f
        }


        holder.getSignalIcon()?.apply {
            val rssi = item?.RSSI!!
            // Bounds are tested from the lowest up, so the first one the value is under wins. RSSI
            // 45 fails the 30 test and passes the 60 test, picking the _014_an icon, while 90 or
            // more falls through to _012_an.
            val imgName = when {
                rssi < 30 -> "deviceaddflow_selectwifi_015_an"
                rssi < 60 -> "deviceaddflow_selectwifi_014_an"
                rssi < 90 -> "deviceaddflow_selectwifi_013_an"
                else -> "deviceaddflow_selectwifi_012_an"
            }
              val icon = SkinUtils.getDrawableWithTint(imgName,ThemeColors.subtitleColor)
            setImageDrawable(icon)
        }

        holder.getCheckedIcon()?.apply {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when the check moves.
            visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
            val checkedIcon = SkinUtils.getDrawableWithTint("global_choice_an",ThemeColors.activeTextColor)
            setImageDrawable(checkedIcon)
        }

        holder.getContainer()?.apply {
            setOnClickListener {
                // Reports the position captured at bind time.
                listener?.onItemClick(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApScanViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_mesh_wireless_point, null)

        return ApScanViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Stores the reference as given, and null makes the adapter show no rows.
     */
    fun setItems(items: ArrayList<ApScanItem>?) {
        this.items = items

    }

    fun setListener(listener: OnItemClickListener2) {
        this.listener = listener
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    class ApScanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val container = itemView.findViewById<RelativeLayout?>(R.id.container_layout)
        private val checkedIcon = itemView.findViewById<ImageView?>(R.id.iv_checked)
        private val bssidView   = itemView.findViewById<TextView?>(R.id.tv_bssid)
        private val channelView = itemView.findViewById<TextView?>(R.id.tv_channel)
        private val signalIcon = itemView.findViewById<ImageView?>(R.id.iv_signal)

        fun getContainer(): RelativeLayout?{
            return  container
        }

        fun getCheckedIcon(): ImageView? {
            return checkedIcon
        }

        fun getSignalIcon(): ImageView? {
            return signalIcon
        }

        fun getBssidView(): TextView? {
            return bssidView
        }

        fun getChannelView(): TextView?{
            return channelView
        }

    }

    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: ApScanItem?)
    }

}
