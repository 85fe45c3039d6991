/*
 * Shows equalizer presets as a RecyclerView list whose first row is a header holding the EQ switch
 * and a Custom entry. replaceItems loads the names behind a "header" placeholder. getItemViewType
 * picks a row type by position, and getLayoutId maps that type to a layout. onBindViewHolder fills
 * each row and then themes it. The selectedName and switchOn fields decide which check marks show,
 * row taps and user toggles go to listener, and subclasses extend the list through getLayoutId,
 * bindExtra and applyExtraTheme.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import config.ThemeColors

open class EqPresetAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface EqActionListener {
        fun onItemClick(item: String?)
        fun onItemAction(item: String, position: Int)
        fun onSwitchChanged(isChecked: Boolean)
        fun onCustomClick(item: String)
    }

    /**
     * Each view is nullable because a given layout holds only some of them, and binding skips
     * absent ones with ?.
     */
    class EqItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView? = itemView.findViewById(R.id.vtitle)
        val image: ImageView? = itemView.findViewById(R.id.vimg)
        val customCheck: ImageView? = itemView.findViewById(R.id.vcustom_check)
        val customMore: ImageView? = itemView.findViewById(R.id.vcustom_more)
        val layout: RelativeLayout? = itemView.findViewById(R.id.vlayout)
        val split: View? = itemView.findViewById(R.id.vsplit)
        val switchRow: RelativeLayout? = itemView.findViewById(R.id.rl_switch)
        val customRow: View? = itemView.findViewById(R.id.rl_custom)
        val switchLabel: TextView? = itemView.findViewById(R.id.vtvswitch)
        val customLabel: TextView? = itemView.findViewById(R.id.vtvcustom)
        val switchToggle: Switch? = itemView.findViewById(R.id.onOff)
        val customList: RecyclerView? = itemView.findViewById(R.id.rv_custom_eq)
        val customMoreRow: RelativeLayout? = itemView.findViewById(R.id.rl_custom_more)
    }

    /**
     * Row view types returned by getItemViewType and turned into layouts by getLayoutId.
     */
    private val typeItem = 3
    private val typePresetTop = 1
    private val typePresetBottom = 2
    private val headerType = 0

    /**
     * After replaceItems, index 0 holds the "header" placeholder, so preset names start at index
     * 1.
     */
    val items: ArrayList<String> = ArrayList()
    var selectedName: String = ""
    var switchOn: Boolean = false
    var listener: EqActionListener? = null

    /**
     * A null list leaves only the header, and remove drops just the first "Custom" entry, so
     * [Flat, Custom, Rock] becomes [header, Flat, Rock]. No notify call is made here.
     */
    open fun replaceItems(items: ArrayList<String>?, selectedName: String) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        this.items.remove("Custom")
        this.items.add(0, "header")
        this.selectedName = selectedName
    }

    fun getHeaderTypeValue(): Int = headerType

    /**
     * Branch order matters: with two rows, position 1 is also itemCount - 1 and gets
     * typePresetTop. Five rows give types 0, 1, 3, 3, 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> headerType
            1 -> typePresetTop
            itemCount - 1 -> typePresetBottom
            else -> typeItem
        }
    }

    override fun getItemCount(): Int = items.size

    protected fun getItem(position: Int): String = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(getLayoutId(viewType), null)
        return EqItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as EqItemViewHolder
        bindItem(itemHolder, position)
        applyTheme(itemHolder)
    }

    /**
     * Receives the view type from onCreateViewHolder despite the parameter name, and unknown types
     * fall back to the default row layout.
     */
    open fun getLayoutId(position: Int): Int {
        return when (position) {
            headerType -> R.layout.item_neweq_top_view
            typePresetTop -> R.layout.item_preseteq_top_view
            typePresetBottom -> R.layout.item_preseteq_bottom_view
            typeItem -> R.layout.item_preseteq_default_view
            else -> R.layout.item_preseteq_default_view
        }
    }

    /**
     * Only stores the name, so rows show it on their next bind.
     */
    open fun selectName(name: String) {
        selectedName = name
    }

    private fun bindItem(holder: EqItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.titleView?.text = item

        // With the switch on, a named preset shows its row check, while an empty selection or
        // "Custom" shows the Custom check instead. With the switch off, no check shows.
        if (switchOn == true) {
            if (!TextUtils.isEmpty(selectedName) && selectedName != "Custom") {
                holder.customCheck?.visibility = View.GONE
                if (!TextUtils.isEmpty(item)) {
                    // This is a substring match, so selectedName "Rock" also marks an item named
                    // "Rock Live".
                    if (item.contains(selectedName)) {
                        holder.image?.visibility = View.VISIBLE
                    } else {
                        holder.image?.visibility = View.GONE
                    }
                } else {
                    holder.image?.visibility = View.GONE
                }
            } else {
                holder.customCheck?.visibility = View.VISIBLE
                holder.image?.visibility = View.GONE
            }
        } else {
            holder.customCheck?.visibility = View.GONE
            holder.image?.visibility = View.GONE
        }

        holder.layout?.setOnClickListener {
            listener?.onItemClick(item)
        }

        // This is set before the new change listener below is attached, so on a recycled holder
        // the previous lambda reacts. Its isPressed test keeps this programmatic change from
        // calling onSwitchChanged.
        holder.switchToggle?.isChecked = switchOn
        holder.customLabel?.text = SkinUtils.localize("NewPlayView_Custom")
        holder.switchLabel?.text = "EQ"
        // Passes the literal "Custom", the same name that replaceItems removes from the preset
        // rows.
        holder.customRow?.setOnClickListener { listener?.onCustomClick("Custom") }

        // Swap the track drawable for the new state; only user presses reach the listener
        holder.switchToggle?.setOnCheckedChangeListener { buttonView, isChecked ->
            val trackDrawable = if (isChecked) {
                SkinUtils.getDrawableWithTint("global_open_001", ThemeColors.primaryColor)
            } else {
                SkinUtils.getDrawableWithTint("global_close_001", ThemeColors.hintColor)
            }
            if (trackDrawable != null) {
                holder.switchToggle?.setTrackDrawable(trackDrawable)
            }
            if (buttonView.isPressed) {
                listener?.onSwitchChanged(isChecked)
            }
        }

        bindExtra(context, holder, position)
    }

    open fun bindExtra(context: Context, holder: EqItemViewHolder, position: Int) {}

    /**
     * Runs after bindItem, so the track set here replaces any track that the change listener set
     * during binding.
     */
    private fun applyTheme(holder: EqItemViewHolder) {
        holder.titleView?.setTextColor(ThemeColors.subtitleColor)
        holder.layout?.background?.setTint(SkinUtils.withAlpha(0.16f, Color.parseColor("#747480")))
        holder.split?.setBackgroundColor(SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor))
        holder.switchRow?.setBackground(
            SkinUtils.getDrawableWithTint("bg_ticket_item", SkinUtils.withAlpha(0.16f, Color.parseColor("#747480")))
        )
        holder.customRow?.setBackground(
            SkinUtils.getDrawableWithTint("bg_ticket_item", SkinUtils.withAlpha(0.16f, Color.parseColor("#747480")))
        )
        holder.switchLabel?.setTextColor(ThemeColors.subtitleColor)
        holder.switchToggle?.setBackground(null)
        val primaryColor = ThemeColors.primaryColor
        holder.switchToggle?.setThumbResource(R.drawable.global_switch_thumb)
        // The track is tinted through a color list built from hintColor and primaryColor rather
        // than a single fixed color.
        val switchTrack = SkinUtils.getDrawableWithFallback(
            WAApplication.applicationInstance,
            0,
            "global_switch_track"
        )
        val colorList = SkinUtils.createCheckedColorList(ThemeColors.hintColor, primaryColor)
        val trackDrawable = SkinUtils.tintDrawable(switchTrack, colorList)
        if (trackDrawable != null) {
            holder.switchToggle?.setTrackDrawable(trackDrawable)
        }
        holder.image?.setBackgroundDrawable(
            SkinUtils.getDrawableWithTint("setting_line_out_level_check", primaryColor)
        )
        holder.customCheck?.setBackgroundDrawable(
            SkinUtils.getDrawableWithTint("setting_line_out_level_check", primaryColor)
        )
        // Applied last, so a subclass can override the base styling.
        applyExtraTheme(holder)
    }

    protected open fun applyExtraTheme(holder: EqItemViewHolder) {}
}
