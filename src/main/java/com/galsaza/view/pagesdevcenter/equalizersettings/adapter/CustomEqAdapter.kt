/*
 * Renders rows of custom equalizer preset names on top of the inherited preset adapter, supplying
 * its own row layout and per-row binding. The replaceItems overloads swap the contents of the
 * inherited items list in place, and one of them also records the selected name. bindExtra reads
 * that state for each row: it shows the check mark, hides the divider on the last row, labels the
 * row and forwards row and "more" taps to the inherited listener with the row's name.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.adapter

import android.content.Context
import android.view.View
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import config.ThemeColors

class CustomEqAdapter(context: Context) : EqPresetAdapter(context) {
    override fun applyExtraTheme(holder: EqItemViewHolder) {
        if (holder.customRow != null) holder.customRow?.setBackground(null)
    }

    override fun selectName(selectName: String) {
        selectedName = selectName
    }

    /**
     * A null values argument changes nothing, not even selectedName. A null items list is left
     * null, but selectedName is still updated.
     */
    override fun replaceItems(values: ArrayList<String>?, selectedName: String) {
        if (values != null) {
            if (items != null) {
                this.items?.clear()
                this.items?.addAll(values)
            }
            this.selectedName = selectedName
        }
    }

    /**
     * Same in-place content swap as the overload above, but the current selection is kept.
     */
    fun replaceItems(values: ArrayList<String>?) {
        if (values != null && items != null) {
            this.items?.clear()
            this.items?.addAll(values)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_neweq_custom_item_v2_view
    }

    override fun bindExtra(context: Context, holder: EqItemViewHolder, position: Int) {
        val name = getItem(position)
        // The check appears only when switchOn is true and this row's name equals selectedName, so
        // no row shows it while the switch is off.
        if (holder.customCheck != null) holder.customCheck?.setVisibility(if (switchOn && selectedName == name) View.VISIBLE else View.GONE)
        // For example, with 5 items only position 4 hides its divider.
        if (holder.split != null) holder.split?.setVisibility(if (position == itemCount - 1) View.GONE else View.VISIBLE)
        if (holder.customLabel != null) holder.customLabel?.setText(name)
        // The lambda captures the name read at bind time, so a rebind replaces it with the new
        // row's name.
        if (holder.customRow != null) holder.customRow?.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener?.onCustomClick(name)
            }
        })
        if (holder.split != null) holder.split?.setBackgroundColor(
            SkinUtils.withAlpha(
                0.08f,
                ThemeColors.subtitleColor
            )
        )
        if (holder.customMoreRow != null) holder.customMoreRow
            ?.setOnClickListener(View.OnClickListener { if (listener != null) listener?.onItemAction(name, position) })
    }
}
