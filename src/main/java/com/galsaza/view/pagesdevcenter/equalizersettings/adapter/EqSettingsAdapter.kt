/*
 * Shows one vertical seek bar per equalizer band, labelled by a fixed frequency chosen from its
 * position, with a gain readout in dB. setBands fills the list of EqBand references.
 * onBindViewHolder sets each bar from band.value and then attaches a listener that writes the new
 * progress back into that same EqBand, notifies OnBandChangeListener and refreshes the readout.
 * The caller's band objects are therefore changed in place while the user drags. styleSeekBar
 * rebuilds the bar's drawables and thumb tint on every bind.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.custom_view.VerticalSeekBar
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EqBand
import config.ThemeColors
import java.text.DecimalFormat

class EqSettingsAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var bands: ArrayList<EqBand?>? = ArrayList<EqBand?>()
    private var listener: OnBandChangeListener? = null

    class BandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView

        val valueView: TextView

        val seekBar: VerticalSeekBar

        init {
            nameView = itemView.findViewById<TextView>(R.id.tv_bass_name)
            valueView = itemView.findViewById<TextView>(R.id.tv_bass_value)
            seekBar = itemView.findViewById<VerticalSeekBar>(R.id.bass_seekbar)
        }
    }

    interface OnBandChangeListener {
        fun onBandChanged(seekbar: SeekBar, band: EqBand?)
    }

    /**
     * Drops a trailing ".0" and appends "dB", e.g. "-12.0" gives "-12dB", "0.0" gives "0dB" and
     * "3.6" gives "3.6dB".
     */
    fun formatGain(num: String): String {
        var value = num
        if (value.endsWith(".0")) {
            value = value.replace(".0", "")
        }
        return "${value}dB"
    }

    /**
     * The list is cleared first, so a null argument leaves it empty. The same EqBand instances are
     * then stored, not copies. No notify call is made here.
     */
    fun setBands(newBands: List<EqBand?>?) {
        if (bands != null) {
            bands!!.clear()
        }
        if (newBands != null) {
            bands?.addAll(newBands)
        }
    }

    /**
     * Labels depend only on position, not on the EqBand. Positions 0 to 9 get the ten band
     * frequencies, and any other position gets empty text.
     */
    fun bindBandName(view: TextView, position: Int) {
        val name = when (position) {
            0 -> "31Hz"
            1 -> "63Hz"
            2 -> "125Hz"
            3 -> "250Hz"
            4 -> "500Hz"
            5 -> "1kHz"
            6 -> "2kHz"
            7 -> "4kHz"
            8 -> "8kHz"
            9 -> "16kHz"
            else -> ""
        }
        view.text = name
    }

    fun setListener(listener: OnBandChangeListener) {
        this.listener = listener
    }

    /**
     * The three layers get the standard background, secondaryProgress and progress ids so the
     * progress bar can find them. Background and secondary share one solid color. The progress
     * layer is a ScaleDrawable anchored at START that scales only horizontally, since its height
     * scale is -1.
     */
    fun styleSeekBar(holder: BandViewHolder) {
        holder.nameView.setTextColor(SkinUtils.withAlpha(0.4f, ThemeColors.subtitleColor))
        holder.valueView.setTextColor(ThemeColors.subtitleColor)
        val solidColor = Color.parseColor("#121212")
        val bg = ColorDrawable(solidColor)
        val secondary = ColorDrawable(solidColor)
        val progress = ColorDrawable(ThemeColors.primaryColor)
        val progressDrawable = ScaleDrawable(progress, Gravity.START, 1f, -1f)
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(bg, secondary, progressDrawable))
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.secondaryProgress)
        layerDrawable.setId(2, android.R.id.progress)

        // Keep the previous bounds so the new drawable is laid out the same way
        val oldDrawable = holder.seekBar.progressDrawable
        // Without copying the bounds, the replacement drawable would have empty bounds until the
        // next layout pass.
        val bounds = oldDrawable.bounds
        holder.seekBar.progressDrawable = layerDrawable
        holder.seekBar.progressDrawable.bounds = bounds
        // Both the pressed state and the default (empty) state map to primaryColor, so the thumb
        // looks the same either way.
        val colors = intArrayOf(ThemeColors.primaryColor, ThemeColors.primaryColor)
        val states = arrayOf<IntArray>(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colorStateList = ColorStateList(states, colors)
        holder.seekBar.thumbTintList = colorStateList
    }

    override fun getItemCount(): Int {
        return if (bands == null) {
            0
        } else {
            bands!!.size
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If bands is null, band is null and the recycled bar keeps its earlier progress and
        // readout text.
        val band = if (bands == null) null else bands?.get(position)
        val bandHolder = holder as BandViewHolder
        bindBandName(bandHolder.nameView, position)
        // The old listener is removed before setProgress. Otherwise a recycled holder's listener
        // would fire and write this progress into the band it was last bound to.
        bandHolder.seekBar.setOnSeekBarChangeListener(null)
        if (band != null) {
            bandHolder.seekBar.setProgress(band.value)
            // Progress 0..100 maps to a gain of -12..+12 dB
            val s = DecimalFormat("#0.0").format((24 * band.value) / 100.0 - 12)
            bandHolder.valueView.text = formatGain(s)
        }

        bandHolder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so any progress change updates the band and the
                // listener. The listener is called even when band is null.
                if (band != null) {
                    band.value = progress
                }
                listener?.onBandChanged(seekBar, band)

                val s1 = DecimalFormat("#0.0").format((24 * progress) / 100.0 - 12)
                bandHolder.valueView.text = formatGain(s1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        // Styling runs after the listener is attached and replaces the progress drawable each time
        // a row is bound.
        styleSeekBar(bandHolder)
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_band_eq, null)
        return BandViewHolder(view)
    }
}
