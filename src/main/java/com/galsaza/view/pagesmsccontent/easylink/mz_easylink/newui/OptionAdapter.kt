/*
 * A RecyclerView adapter that draws OOBEAlmostDoneOptionItem rows. It tells the caller when a
 * row's status text or trailing icon is tapped. setItems only stores the list reference and does
 * not notify the RecyclerView; getItemCount reads that reference and reports 0 for null.
 * onBindViewHolder looks up each icon by name, checking drawables before mipmaps. It then shows or
 * hides and enables or disables the trailing icon from the pair of status state and option id.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import config.ThemeColors

class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<OOBEAlmostDoneOptionItem>? = null
    /**
     * Readable from outside but set only through setOnOptionClickListener.
     */
    var listener: OnOptionClickListener? = null
        private set

    fun setOnOptionClickListener(listener: OnOptionClickListener) {
        this.listener = listener
    }

    fun setItems(items: List<OOBEAlmostDoneOptionItem>?) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_option_almost_done, null)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionViewHolder) {
            // item is null only when items is null, and then getItemCount returns 0, so no binding
            // happens.
            val item = items?.get(position)
            // A new background drawable is made on every bind, so no two rows share one mutable
            // drawable.
            holder.container?.background = createItemBackground()
            if (holder.iconView != null) {
                if (SkinUtils.hasDrawable(item?.icon_name)) {
                    holder.iconView.setImageDrawable(SkinUtils.getDrawableByName(item?.icon_name))
                } else if (SkinUtils.hasMipmap(item?.icon_name)) {
                    holder.iconView.setImageDrawable(SkinUtils.getMipmapByName(item?.icon_name))
                }
            }
            holder.titleView?.text = item?.title
            holder.titleView?.setTextColor(ThemeColors.cardColor)
            holder.descView?.text = item?.desc
            holder.descView?.setTextColor(ThemeColors.cardColor)
            // The description uses the same colour as the title, dimmed to 55% opacity.
            holder.descView?.alpha = 0.55f
            holder.statusView?.text = item?.status?.title
            holder.statusView?.setTextColor(ThemeColors.accentColor)
            // Tapping the status text or the trailing icon sends the same item to the listener.
            // The item may be null.
            holder.statusView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener?.onOptionClick(item)
                }
            })
            if (holder.moreView != null) {
                var icon: Drawable? = null
                val iconName = item?.status?.icon
                if (SkinUtils.hasDrawable(iconName)) {
                    icon = SkinUtils.getDrawableByName(iconName)
                } else if (SkinUtils.hasMipmap(iconName)) {
                    icon = SkinUtils.getMipmapByName(iconName)
                }
                icon = SkinUtils.tintWithColor(icon, ThemeColors.accentColor)
                // When no icon was found, the image already in the view stays, whether it came
                // from the layout or an earlier binding.
                if (icon != null) {
                    holder.moreView.setImageDrawable(icon)
                }
                holder.moreView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener?.onOptionClick(item)
                    }
                })
                // With state Enable the icon is clickable but shown only for Add_Apple_Home. With
                // Enabled it is disabled and shown for Enable_Chromecast, Add_Apple_Home and
                // Work_With_Alexa, but not Add_Music_Service. With state None, or id None, nothing
                // here changes isEnabled or visibility, so a recycled holder keeps its earlier
                // values.
                if (item?.status?.status == OOBEAlmostDoneOptionItem._STATUS.Enable) {
                    holder.moreView.isEnabled = true
                    if (item?.id == OOBEAlmostDoneOptionItem._OPTION.Enable_Chromecast) {
                        holder.moreView.visibility = View.GONE
                    } else if (item?.id == OOBEAlmostDoneOptionItem._OPTION.Add_Music_Service) {
                        holder.moreView.visibility = View.GONE
                    } else if (item?.id == OOBEAlmostDoneOptionItem._OPTION.Add_Apple_Home) {
                        holder.moreView.visibility = View.VISIBLE
                    } else if (item?.id == OOBEAlmostDoneOptionItem._OPTION.Work_With_Alexa) {
                        holder.moreView.visibility = View.GONE
                    }
                } else if (item?.status?.status == OOBEAlmostDoneOptionItem._STATUS.Enabled) {
                    holder.moreView.isEnabled = false
                    if (item?.id == OOBEAlmostDoneOptionItem._OPTION.Enable_Chromecast) {
                        holder.moreView.visibility = View.VISIBLE
                    } else if (item?.id == OOBEAlmostDoneOptionItem._OPTION.Add_Music_Service) {
                        holder.moreView.visibility = View.GONE
                    } else if (item?.id == OOBEAlmostDoneOptionItem._OPTION.Add_Apple_Home) {
                        holder.moreView.visibility = View.VISIBLE
                    } else if (item?.id == OOBEAlmostDoneOptionItem._OPTION.Work_With_Alexa) {
                        holder.moreView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout? = itemView.findViewById<ConstraintLayout>(R.id.cl_container)
        val titleView: TextView? = itemView.findViewById<TextView>(R.id.tv_title)
        val iconView: ImageView? = itemView.findViewById<ImageView>(R.id.iv_icon)
        val moreView: ImageView? = itemView.findViewById<ImageView>(R.id.iv_more)
        val statusView: TextView? = itemView.findViewById<TextView>(R.id.tv_status)
        val descView: TextView? = itemView.findViewById<TextView>(R.id.tv_desc)
    }

    /**
     * A fun interface, so callers can pass a lambda. The item argument can be null.
     */
    fun interface OnOptionClickListener {
        fun onOptionClick(item: OOBEAlmostDoneOptionItem?)
    }

    /**
     * A rectangle filled with subtitleColor after SkinUtils.withAlpha is applied with 0.04. The
     * corner radius is read from the width_10 dimension resource.
     */
    private fun createItemBackground(): GradientDrawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.setColor(
            SkinUtils.withAlpha(
                0.04f,
                ThemeColors.subtitleColor
            )
        )
        val radius = WAApplication.appResources.getDimension(R.dimen.width_10)
        background.cornerRadius = radius
        return background
    }
}
