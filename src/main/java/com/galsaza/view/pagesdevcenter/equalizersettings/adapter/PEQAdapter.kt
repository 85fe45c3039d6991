/*
 * Binds one row per WPEQInfo showing its filter type, frequency, gain, Q and 1-based row number.
 * Frequency, gain and Q are underlined, and tapping one reports the item and an EQItemType through
 * OnPeqActionListener.onValueClick. The filter area reports taps only in rows 0 and 3.
 * selectedPosition picks the highlighted row. Changing it does not refresh rows here, so the
 * caller must trigger a rebind.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQItemType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo
import config.ThemeColors
import java.math.BigDecimal
import java.math.RoundingMode

class PEQAdapter : BaseQuickAdapter<WPEQInfo, BaseViewHolder>(R.layout.item_peq_info) {
    private var listener: OnPeqActionListener? = null
    /**
     * Starts at -2 so that no row matches, and nothing is highlighted until setSelectedPosition is
     * called.
     */
    private var selectedPosition = -2

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, info: WPEQInfo) {
        // The position comes from looking the item up in the data list, and it drives the row
        // number, the filter rule and the highlight.
        val p = getItemPosition(info)
        val tvFilter = holder.getView<TextView>(R.id.tv_filter)
        val tvFreq = holder.getView<TextView>(R.id.tv_freq)
        val tvGain = holder.getView<TextView>(R.id.tv_gain)
        val tvQ = holder.getView<TextView>(R.id.tv_q)
        val tvNum = holder.getView<TextView>(R.id.tv_num)
        val llContent = holder.getView<LinearLayout>(R.id.ll_peq_content)
        val llFilter = holder.getView<LinearLayout>(R.id.ll_filter)
        val ivFilter = holder.getView<ImageView>(R.id.iv_filter)

        tvFilter.text = info.type
        tvFilter.setTextColor(ThemeColors.subtitleColor)

        tvFreq.text = formatValue(info.frequency, 2, "Hz")
        tvFreq.setTextColor(ThemeColors.subtitleColor)
        tvFreq.setOnClickListener {
            listener?.onValueClick(info, EQItemType.Freq)
        }

        // Only the first and fourth rows allow changing the filter type
        if (p == 0 || p == 3) {
            ivFilter.visibility = View.VISIBLE
            llFilter.setOnClickListener {
                listener?.onFilterClick(llFilter, info)
            }
        } else {
            // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
            ivFilter.visibility = View.INVISIBLE
        }
        underlineText(tvFreq)

        tvGain.text = formatValue(info.gain, 1, "dB")
        tvGain.setTextColor(ThemeColors.subtitleColor)
        tvGain.setOnClickListener {
            listener?.onValueClick(info, EQItemType.Gain)
        }
        underlineText(tvGain)

        tvQ.text = formatValue(info.q, 2, "")
        underlineText(tvQ)
        tvQ.setTextColor(ThemeColors.subtitleColor)
        tvQ.setOnClickListener { listener?.onValueClick(info, EQItemType.Q) }

        tvNum.text = "${p + 1}"
        tvNum.setTextColor(ThemeColors.subtitleColor)

        // The selected row gets a 10%-alpha primary tint and the checked number badge; every other
        // row is cleared to transparent with the plain badge.
        if (selectedPosition == p) {
            llContent.setBackgroundColor(SkinUtils.withAlpha(0.1f, ThemeColors.primaryColor))
            tvNum.background = SkinUtils.getDrawableByName("alarm_rate_checked_bg")
        } else {
            llContent.setBackgroundColor(0x00000000)
            tvNum.background = SkinUtils.getDrawableByName("alarm_rate_bg")
        }
    }

    // Frequencies of 1000 Hz and above are shown in kHz
    fun formatValue(value: Double, scale: Int, unit: String): String {
        var value1 = value
        var scale1 = scale
        var unit1 = unit
        if (unit1 == "Hz" && value1 >= 1000) {
            value1 /= 1000.0
            scale1 = 2
            unit1 = "kHz"
        } else if (unit1 == "Hz") {
            scale1 = 0
        }
        val bd = BigDecimal(value1).setScale(scale1, RoundingMode.HALF_UP)
        return "$bd $unit1"
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setListener(listener: OnPeqActionListener) {
        this.listener = listener
    }

    /**
     * Assigning flags replaces every other paint flag with the underline flag alone, so
     * anti-aliasing is switched back on afterwards.
     */
    fun underlineText(tv: TextView) {
        val paint = tv.paint
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv.getPaint().isAntiAlias = true
    }

    interface OnPeqActionListener {
        fun onFilterClick(view: View?, info: WPEQInfo?)

        //ValueType: Freq/Gain/Q
        fun onValueClick(info: WPEQInfo?, type: EQItemType?)
    }
}
