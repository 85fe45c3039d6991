/*
 * Shows a fixed list of equalizer presets as radio-button rows in a RecyclerView, and reports user
 * taps to a registered listener. The checked row comes from mode, a preset code that the caller
 * sets through setMode, which rebinds every row. Tapping a row never changes mode, so the caller
 * has to pass the chosen code back to keep the list in step. Each bind also applies theme colors
 * and builds the checked and unchecked right-hand icon from skin drawables.
 */
package com.galsaza.adapter.eq

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesdevcenter.equalizersettings.model.KeyValuePair
import config.ThemeColors

class EQPlacementAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each entry pairs a display name with a preset code, and mode is compared against that code.
     */
    private val placementEQs: ArrayList<KeyValuePair> by lazy {
        arrayListOf<KeyValuePair>(
            KeyValuePair("Off","000"),
            KeyValuePair("Flat","001"),
            KeyValuePair("User","002"),
            KeyValuePair("Voice","003"),
            KeyValuePair("Classical","004"),
            KeyValuePair("Pop","005"),
            KeyValuePair("Rock","006"),
            KeyValuePair("Jazz","007"),
            KeyValuePair("Night Mode","008")
        )

    }

    /**
     * Empty means no row is checked.
     */
    private var mode: String = ""

    private var listener: OnPlacementSelectedListener? = null

    /**
     * Rebinds every row because the checked row can move to any position.
     */
    fun setMode(mode: String) {
        this.mode = mode
        this.notifyDataSetChanged()
    }

    fun setListener(listener: OnPlacementSelectedListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return placementEQs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = placementEQs[position]
        (holder as EQPlacementViewHolder).radioButton.apply {
            // For example, after setMode("005") only the Pop row is checked, and a code matching
            // no entry checks none.
            isChecked = !TextUtils.isEmpty(this@EQPlacementAdapter.mode) && this@EQPlacementAdapter.mode == item.value
            setTextColor(ThemeColors.subtitleColor)
            text = item.key
            // The isPressed check lets only user taps through, so the isChecked assignment above
            // cannot fire the listener, even on a recycled row that still holds an earlier row's
            // listener.
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    listener?.onPlacementSelected(item, isChecked)
                }
            }

            // 自定义drawableRight
            val stateListDrawable = StateListDrawable()
            // Both drawables must exist in the current skin, or binding throws.
            val drawableNoCheck = SkinUtils.getDrawableByName("nocheck")!!
            val drawableChecked = SkinUtils.getDrawableByName("setting_line_out_level_check")!!
            drawableChecked.setTint(ThemeColors.primaryColor)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), drawableChecked)
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_checked), drawableNoCheck)
            setCompoundDrawablesWithIntrinsicBounds(null, null, stateListDrawable, null)
        }
        // The divider uses the subtitle color at 8% opacity.
        holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EQPlacementViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_placement, null))
    }

    class EQPlacementViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The item layout must contain rb_eq and v_spilt, or creating the holder throws.
         */
        val radioButton: RadioButton = view.findViewById<RadioButton>(R.id.rb_eq)!!
        val divider: View = view.findViewById<View>(R.id.v_spilt)!!
    }

    interface OnPlacementSelectedListener {
        /**
         * checked is the button's state right after the user's tap.
         */
        fun onPlacementSelected(item: KeyValuePair, checked: Boolean)
    }
}
