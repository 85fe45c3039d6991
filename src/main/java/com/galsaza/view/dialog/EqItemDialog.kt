/*
 * Edits the frequency, gain and Q of one WPEQInfo in a modal dialog that gives each value a text
 * field with a down and an up button. Construction inflates the layout and wires every control
 * through bindViews. The step buttons, a text watcher on each field and a focus listener all keep
 * the text inside the limits that getItemInfo returns for each value type. The dialog writes into
 * the WPEQInfo only on dismissal, when the three fields are read, clamped by getValue, stored and
 * passed to the listener. Step clicks also report each new value to the listener as they happen.
 */
package com.galsaza.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQItemType
import com.galsaza.view.pagesdevcenter.equalizersettings.model.PEQItemInfo
import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo
import config.ThemeColors
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * wpeqInfo supplies the starting values and also receives the edited ones when the dialog is
 * dismissed.
 */
class EqItemDialog(context: Context, private val wpeqInfo: WPEQInfo) : Dialog(context, R.style.CustomDialog) {
    private val dialogContext: Context = context
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var freqTitleView: TextView? = null
    private var freqDownButton: ImageView? = null
    private var freqEditText: EditText? = null
    private var freqUpButton: ImageView? = null
    private var gainTitleView: TextView? = null
    private var gainDownButton: ImageView? = null
    private var gainEditText: EditText? = null
    private var gainUpButton: ImageView? = null
    private var qTitleView: TextView? = null
    private var qDownButton: ImageView? = null
    private var qEditText: EditText? = null
    private var qUpButton: ImageView? = null
    /**
     * Holds one receiver at a time. While it is null, step clicks and dismissal still update the
     * fields and wpeqInfo without notifying anyone.
     */
    private var listener: EqItemDialogListener? = null

    init {
        // The !! throws if the dialog has no window.
        val window = getWindow()!!
        // FEATURE_NO_TITLE must be requested before setContentView, which follows
        // in this block.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable with no color set is transparent, so only the inflated layout's own
        // background shows.
        window.setBackgroundDrawable(ColorDrawable())
        // The back key and outside touches cannot cancel the dialog. The close button and the
        // keyboard's Done action dismiss it, and dismissal also runs the save in the dismiss
        // listener.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val view = LayoutInflater.from(context).inflate(R.layout.dlg_set_eq_item, null)
        setContentView(view)
        // bindViews looks up children of the inflated view directly rather than going through the
        // dialog.
        bindViews(view)
    }

    /**
     * Sets up one value field. It writes the starting value from wpeqInfo through formatValue,
     * then attaches the text watcher (two decimals allowed), the focus clamp and the Done action.
     * The watcher is added after the initial text, so that first setText does not run it, and the
     * step buttons keep their enabled state until the user edits or steps. A null field is left
     * untouched.
     */
    fun bindEditor(text: EditText?, downButton: ImageView?, upButton: ImageView?, viewtype: EQItemType) {
        if (text != null) {
            val info = getItemInfo(viewtype)
            formatValue(info.nowValue, text, viewtype)
            text.setTextColor(ThemeColors.subtitleColor)
            text.addTextChangedListener(ValueTextWatcher(text, info, 2, this, viewtype, downButton, upButton))
            text.setOnFocusChangeListener(ValueFocusListener(text, info))
            text.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                    // 6 is IME_ACTION_DONE
                    if (i == 6) {
                        dismiss()
                    }
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling still runs after the dismiss.
                    return false
                }
            })
        }
    }

    /**
     * Reads the current field text for the given type and clamps it into that type's range. Empty
     * or unparseable text counts as 0.0 before clamping, so an empty field yields 0.0, or the
     * nearer limit if 0.0 lies outside the range.
     */
    fun getValue(viewtype: EQItemType): Double {
        val info = getItemInfo(viewtype)
        var editText = when (viewtype) {
            EQItemType.Freq -> freqEditText
            EQItemType.Q -> qEditText
            EQItemType.Gain -> gainEditText
        }
        var d1 = 0.0
        if (editText != null) {
            val text = editText!!.text
            if (text != null) {
                val d2 = text.toString().toDoubleOrNull()
                if (d2 != null) {
                    d1 = d2.toDouble()
                }
            }
        }
        if (d1 < info.ValueMin) {
            d1 = info.ValueMin
        } else if (d1 > info.ValueMax) {
            d1 = info.ValueMax
        }
        return d1
    }

    /**
     * Builds a new PEQItemInfo on every call from fixed limits and a fixed step for the type, plus
     * the band's current value in wpeqInfo. Callers may change steplen on the result without
     * affecting other calls.
     */
    fun getItemInfo(viewtype: EQItemType): PEQItemInfo {
        var info: PEQItemInfo
        when (viewtype) {
            EQItemType.Freq -> {
                info = PEQItemInfo(22000.0, 10.0, wpeqInfo.frequency, 1.0)
            }

            EQItemType.Q -> {
                info = PEQItemInfo(24.0, 0.1, wpeqInfo.q, 0.1)
            }

            EQItemType.Gain -> {
                info = PEQItemInfo(12.0, -12.0, wpeqInfo.gain, 0.1)
            }
        }
        return info
    }

    @SuppressLint("SetTextI18n")
    fun bindViews(view: View) {
        closeButton = view.findViewById<ImageView>(R.id.iv_close)
        titleView = view.findViewById<TextView>(R.id.tv_title)
        freqTitleView = view.findViewById<TextView>(R.id.tv_title_freq)
        freqDownButton = view.findViewById<ImageView>(R.id.iv_down_freq)
        freqEditText = view.findViewById<EditText>(R.id.ed_value_freq)
        freqUpButton = view.findViewById<ImageView>(R.id.iv_up_freq)
        gainTitleView = view.findViewById<TextView>(R.id.tv_title_gain)
        gainDownButton = view.findViewById<ImageView>(R.id.iv_down_gain)
        gainEditText = view.findViewById<EditText>(R.id.ed_value_gain)
        gainUpButton = view.findViewById<ImageView>(R.id.iv_up_gain)
        qTitleView = view.findViewById<TextView>(R.id.tv_title_q)
        qDownButton = view.findViewById<ImageView>(R.id.iv_down_q)
        qEditText = view.findViewById<EditText>(R.id.ed_value_q)
        qUpButton = view.findViewById<ImageView>(R.id.iv_up_q)
        if (this.closeButton != null) {
            this.closeButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@EqItemDialog.dismiss()
                }
            })
        }
        if (this.titleView != null) {
            // Shows the band's position counting from one, followed by its type: id 0 appears as
            // "1 " and then the type.
            this.titleView!!.setText((this.wpeqInfo.id + 1).toString() + " " + this.wpeqInfo.type)
            this.titleView!!.setTextColor(ThemeColors.subtitleColor)
        }
        if (this.freqTitleView != null) {
            this.freqTitleView!!.setText(SkinUtils.localize("light_freq____"))
            this.freqTitleView!!.setTextColor(ThemeColors.subtitleColor)
        }
        if (this.gainTitleView != null) {
            this.gainTitleView!!.setText(SkinUtils.localize("light_gain____"))
            this.gainTitleView!!.setTextColor(ThemeColors.subtitleColor)
        }
        if (this.qTitleView != null) {
            this.qTitleView!!.setText(SkinUtils.localize("light_q_factor____"))
            this.qTitleView!!.setTextColor(ThemeColors.subtitleColor)
        }
        setupDownButton(this.freqDownButton, this.freqEditText, EQItemType.Freq)
        setupDownButton(this.qDownButton, this.qEditText, EQItemType.Q)
        setupDownButton(this.gainDownButton, this.gainEditText, EQItemType.Gain)
        setupUpButton(this.freqUpButton, this.freqEditText, EQItemType.Freq)
        setupUpButton(this.gainUpButton, this.gainEditText, EQItemType.Gain)
        setupUpButton(this.qUpButton, this.qEditText, EQItemType.Q)
        bindEditor(this.qEditText, this.qDownButton, this.qUpButton, EQItemType.Q)
        bindEditor(this.gainEditText, this.gainDownButton, this.gainUpButton, EQItemType.Gain)
        bindEditor(this.freqEditText, this.freqDownButton, this.freqUpButton, EQItemType.Freq)
        // Saves Q, gain and frequency in that order, each clamped by getValue, then notifies the
        // listener. Any exception is printed and swallowed; fields already assigned keep their new
        // value and the listener is not called.
        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                try {
                    this@EqItemDialog.wpeqInfo.q = this@EqItemDialog.getValue(EQItemType.Q)
                    this@EqItemDialog.wpeqInfo.gain = this@EqItemDialog.getValue(EQItemType.Gain)
                    this@EqItemDialog.wpeqInfo.frequency = this@EqItemDialog.getValue(EQItemType.Freq)
                    if (this@EqItemDialog.listener != null) {
                        this@EqItemDialog.listener!!.onDismissed(this@EqItemDialog.wpeqInfo)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * A down click does nothing when the text is not a number. The step depends on the current
     * value, so 1005 Hz goes down by 10 to 995, while 1000 Hz goes down by 1 to 999.
     */
    fun setupDownButton(downButton: ImageView?, editText: EditText?, viewtype: EQItemType) {
        if (downButton != null) {
            downButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (editText != null) {
                        val text = editText!!.getText()
                        if (text != null) {
                            var value2 = text.toString().toDoubleOrNull() ?: return
                            val info = this@EqItemDialog.getItemInfo(viewtype)
                            // Frequency steps by 10 above 1000 Hz, by 1 below; other values step by 0.1
                            var steplen = 0.1
                            if (viewtype == EQItemType.Freq) {
                                if (value2 > 1000) {
                                    steplen = 10.0
                                } else {
                                    steplen = 1.0
                                }
                            }
                            info.steplen = steplen
                            var value5 = value2 - info.steplen
                            // Reaching or passing the lower limit snaps the text to ValueMin in
                            // Double form and disables this button. The text watcher enables it
                            // again once the text holds a value above the minimum.
                            if (value5 <= info.ValueMin) {
                                editText.setText(info.ValueMin.toString())
                                downButton.setEnabled(false)
                                return
                            }
                            // BigDecimal of the raw double removes binary noise: 0.3 - 0.1 is
                            // 0.19999999999999998, which rounds to 0.20, and setValueText then
                            // shows it as 0.2.
                            val value3 = BigDecimal(value5).setScale(2, RoundingMode.HALF_UP)
                            val vtemp = value3.toString()
                            this@EqItemDialog.setValueText(editText, vtemp)
                            if (this@EqItemDialog.listener != null) {
                                // The listener gets the unrounded difference, not the text shown.
                                this@EqItemDialog.listener!!.onValueChanged(value5.toString(), viewtype)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Works like setupDownButton with the same step rule: 1000 Hz goes up by 1 to 1001, and 1001
     * Hz goes up by 10 to 1011. Here the listener is notified before the field text changes.
     */
    fun setupUpButton(upButton: ImageView?, editText: EditText?, viewtype: EQItemType) {
        if (upButton != null) {
            upButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (editText != null) {
                        val text = editText!!.getText()
                        if (text != null) {
                            val info = this@EqItemDialog.getItemInfo(viewtype)
                            var value2 = text.toString().toDoubleOrNull() ?: return
                            // Frequency steps by 10 above 1000 Hz, by 1 below; other values step by 0.1
                            var steplen = 0.1
                            if (viewtype == EQItemType.Freq) {
                                if (value2 > 1000) {
                                    steplen = 10.0
                                } else {
                                    steplen = 1.0
                                }
                            }
                            info.steplen = steplen
                            var value5 = value2 + info.steplen
                            // At or beyond the upper limit, the text becomes ValueMax in Double
                            // form and the button is disabled. The text watcher enables it again
                            // once the value drops below the maximum.
                            if (value5 >= info.ValueMax) {
                                editText.setText(info.ValueMax.toString())
                                upButton.setEnabled(false)
                                return
                            }
                            val value3 = BigDecimal(value5).setScale(2, RoundingMode.HALF_UP)
                            if (this@EqItemDialog.listener != null) {
                                this@EqItemDialog.listener!!.onValueChanged(value5.toString(), viewtype)
                            }
                            this@EqItemDialog.setValueText(editText, value3.toString())
                        }
                    }
                }
            })
        }
    }

    /**
     * Replaces any earlier listener, since there is a single slot.
     */
    fun setListener(listener: EqItemDialogListener) {
        this.listener = listener
    }

    /**
     * Runs on every text change of one field. It updates the two step buttons from the parsed
     * value, then rewrites the text to enforce the decimal limit and the leading-zero rules. Each
     * setText here fires this watcher again, which rechecks the rewritten text.
     */
    class ValueTextWatcher(
            private val editText: EditText,
            private val info: PEQItemInfo,
            private val decimals: Int,
            private val dialog: EqItemDialog,
            private val type: EQItemType,
            private val downButton: ImageView?,
            private val upButton: ImageView?) : TextWatcher {

        override fun onTextChanged(value: CharSequence?, i: Int, i2: Int, i3: Int) {
            if (value != null) {
                var v1: CharSequence = value
                val temp = value.toString()
                // Text that is not a number, such as an empty field or a lone minus sign, counts
                // as 0.0 for the button checks.
                var value1: Double = temp.toFloatOrNull()?.toDouble() ?: 0.0
                if (value1 <= this.info.ValueMin) {
                    if (downButton != null) {
                        downButton.setEnabled(false)
                    }
                } else if (value1 > this.info.ValueMin) {
                    if (downButton != null) {
                        downButton.setEnabled(true)
                    }
                }
                if (value1 < this.info.ValueMax) {
                    if (upButton != null) {
                        upButton.setEnabled(true)
                    }
                } else if (value1 >= this.info.ValueMax) {
                    if (upButton != null) {
                        upButton.setEnabled(false)
                    }
                }
                // Cut off digits beyond the allowed number of decimals
                if (temp.contains(".") && (v1.length - 1) - temp.indexOf(".") > this.decimals) {
                    // With decimals 2, "1.234" has its point at index 1 and three digits after it,
                    // so it is cut to subSequence(0, 4), giving "1.23", and the cursor moves to
                    // the end.
                    v1 = v1.subSequence(0, temp.indexOf(".") + this.decimals + 1)
                    this.editText.setText(v1)
                    this.editText.setSelection(v1.length)
                }
                val trimmed = temp.trim().toString()
                // A leading point becomes "0."
                if (trimmed.substring(0) == ".") {
                    v1 = "0" + v1
                    this.editText.setText(v1)
                    this.editText.setSelection(2)
                }
                // A leading zero may only be followed by a point
                if (temp.startsWith("0") && temp.trim().length > 1) {
                    // For example, "05" becomes "0" with the cursor after it, while "0.5" is kept.
                    if (temp.substring(1, 2) != ".") {
                        this.editText.setText(v1.subSequence(0, 1))
                        this.editText.setSelection(1)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

        }
    }

    /**
     * When the field loses focus, its text is parsed, clamped into info's range and written back
     * in Double form, so "125" becomes "125.0". Unparseable or empty text becomes 0.0 first and is
     * then clamped. Gaining focus changes nothing.
     */
    class ValueFocusListener(private val editText: EditText, val info: PEQItemInfo) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            var value: Double
            if (!hasFocus) {
                var text = editText.getText()
                value = if (text == null) {
                    0.0
                } else {
                    val tmp = text.toString()
                    tmp.toDoubleOrNull() ?: 0.0
                }
                if (value < info.ValueMin) {
                    editText.setText(info.ValueMin.toString())
                } else if (value > info.ValueMax) {
                    editText.setText(info.ValueMax.toString())
                } else {
                    editText.setText(value.toString())
                }
            }
        }
    }

    /**
     * Only delegates; all setup happens in init.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    /**
     * onDismissed receives the same WPEQInfo instance that was passed to the constructor, after
     * its fields have been overwritten. onValueChanged is called from the step buttons, not on
     * typing, with the unrounded value as text.
     */
    interface EqItemDialogListener {
        fun onDismissed(info: WPEQInfo)

        fun onValueChanged(value: String, viewtype: EQItemType)
    }

    /**
     * Writes a starting value with a set number of decimals per type: two for Q, one for gain, and
     * for frequency none below 1000 and two from 1000 up. Whole numbers get no decimals. For
     * example, frequency 999.6 rounds HALF_UP to "1000", 1234.5 shows as "1234.50", 125.0 shows as
     * "125", and gain 3.25 shows as "3.3".
     */
    fun formatValue(value: Double, editText: EditText, viewtype: EQItemType) {
        var decimals = 1
        when (viewtype) {
            EQItemType.Q -> {
                decimals = 2
            }

            EQItemType.Gain -> {
                decimals = 1
            }

            EQItemType.Freq -> {
                decimals = if (value < 1000) {
                    0
                } else {
                    2
                }
            }
        }
        val value2 = BigDecimal(value).setScale(if (value % 1.0 != 0.0) decimals else 0, RoundingMode.HALF_UP)
        editText.setText(value2.toString())
    }


    fun setValueText(text: EditText?, value: String) {
        val value2 = value.toDouble()
        if (value2 % 1.0 == 0.0) {

            val value3 = BigDecimal(value2).setScale(0, RoundingMode.HALF_UP)
            text?.setText(value3.toString())
        } else {

            text?.setText(value2.toString())
        }
    }
}
