/*
 * Shows language rows in a RecyclerView, each with a display name and a selection marker chosen by
 * the item's bSelected flag. The owner supplies rows and a click listener, and the adapter never
 * changes selection itself, so the owner must update the flags and refresh the list.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.lan.LocaleLan
import config.ThemeColors

class LanguageAdapter(private val context: Context) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Nullable but starts empty, and getItemCount reports 0 when it is null. Neither assignment
     * path notifies the RecyclerView.
     */
    var items: List<SettingAppLanItem>? = ArrayList()
    private var listener: OnItemClickListener2? = null


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {

        val item = items?.get(position)

        holder.getLabel()?.apply{
            // The label shows the name LocaleLan.getDisplayName returns for the row's value, not
            // value itself.
            text = LocaleLan.getDisplayName(item!!.value)
            setTextColor(ThemeColors.subtitleColor)
        }

        holder.getSelectedIcon()?.apply {
            val colorList = if (item!!.bSelected){
                setImageDrawable(SkinUtils.getDrawableByName("shape_security_selected"))
                // Both arguments are the same color, so the tint never varies with view state.
                // Only bSelected picks between the active and subtitle colors.
                SkinUtils.createSelectedColorList(ThemeColors.activeTextColor,ThemeColors.activeTextColor)
            }else{
                setImageDrawable(SkinUtils.getDrawableByName("shape_security_unselected"))
                SkinUtils.createSelectedColorList(ThemeColors.subtitleColor, ThemeColors.subtitleColor)
            }
            imageTintList = colorList
        }

        holder.getItemView().setOnClickListener {
            // Passes the position captured when this row was bound, together with its item.
            listener?.onItemClick(position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {

        val v = LayoutInflater.from(context).inflate(R.layout.item_app_setting_language, null)

        return LanguageViewHolder(v)
    }

    /**
     * The public items property already produces a JVM setter named setItems that takes a List, so
     * this needs another JVM name to avoid a signature clash. Kotlin callers still write setItems.
     */
    @JvmName("replaceItems")
    fun setItems(items: List<SettingAppLanItem>) {
        this.items = items

    }

    fun setListener(listener: OnItemClickListener2) {
        this.listener = listener
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var label: TextView? = null
        private var selectedIcon: ImageView? = null

        /**
         * Views are looked up once, when the holder is created, so every later bind reuses them.
         */
        init {
            label = itemView.findViewById<TextView>(R.id.tv_label)
            selectedIcon = itemView.findViewById<ImageView>(R.id.iv_selected)
        }

        fun getSelectedIcon(): ImageView? {
            return selectedIcon
        }

        fun getLabel(): TextView? {
            return label
        }

        fun getItemView(): View {
            return itemView
        }

    }

    interface OnItemClickListener2 {
        fun onItemClick(position: Int, item: SettingAppLanItem?)
    }

}
