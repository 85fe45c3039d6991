/*
 * Shows a troubleshooting and contact screen for a device setup flow: three yes/no setup
 * questions, a tappable support phone number, and name, email and phone fields. onCreateView
 * inflates the layout once, then calls onLocationGranted to bind views and set texts,
 * onPermissionsGranted to attach listeners, and refreshView to apply theme colors and labels. That
 * order matters because the later two dereference views that the first one assigns. With the
 * Freshdesk flag on, Next opens a help article chosen from the answers. Otherwise, all-yes answers
 * open a confirmation fragment, and any other combination validates the contact fields and uploads
 * app logs with a built description.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.log.FeedbackManager
import com.galsaza.action.log.LogInfoItem
import com.galsaza.action.log.LogInfoStore
import com.galsaza.action.log.LogPaths
import com.galsaza.app.WAApplication
import com.galsaza.utils.http.HttpResult
import com.galsaza.view.custom_view.GifView
import com.galsaza.view.dialog.ConfirmDialog
import com.galsaza.view.dialog.MessageDialog
import com.galsaza.view.pagesdevcenter.local.FragFreshdeskFragment
import com.galsaza.view.pagesmsccontent.FragmentUtils
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import config.FeatureFlags
import config.ThemeColors

/**
 * The Next handler casts the host activity to LinkDeviceAddActivity and asserts it is non-null, so
 * this fragment expects that activity as its host.
 */
class FraghomewerksFeedback : FragBLELink3Base() {
    private var version = "version1"

    private var gifView: GifView? = null
    private var introText: TextView? = null
    private var noticeText: TextView? = null
    private var phoneField: EditText? = null
    private var nameField: EditText? = null
    private var emailField: EditText? = null
    private var question1Text: TextView? = null
    private var question1YesButton: RadioButton? = null
    private var question1NoButton: RadioButton? = null
    private var question2Text: TextView? = null
    private var question2YesButton: RadioButton? = null
    private var question2NoButton: RadioButton? = null
    private var question3Text: TextView? = null
    private var question3YesButton: RadioButton? = null
    private var question3NoButton: RadioButton? = null
    private var skipButton: TextView? = null
    private var nextButton: Button? = null
    /**
     * Keeps the most recent message dialog so showMessageDialog can dismiss a showing one before
     * opening the next. Only this class can assign it.
     */
    var dialog: MessageDialog? = null
        private set
    private var backLayout: RelativeLayout? = null
    private var callIcon: ImageView? = null
    val phoneNumber = "1-555-010-0199"
    /**
     * Blocks a second call dialog from stacking on the first. It is set true after show and reset
     * by the dialog's dismiss listener.
     */
    private var callDialogShown = false
    private var viewCache: HashMap<Int, View>? = null
    private var userTips: TextView? = null
    private var userMsgLayout: LinearLayout? = null
    private var thirdGroup: RadioGroup? = null
    private var secondGroup: RadioGroup? = null
    private var firstGroup: RadioGroup? = null
    /**
     * These strings are both the on-screen question labels and the question text copied into the
     * feedback description, so editing one changes both.
     */
    private val question1 = "1.Is there a click sound after pressing POWER button for 3 seconds?"
    private val question2 = "2.Have you paired the grill and switch by long pressing the LIGHT button for 8 seconds until main light flashing?"
    private val question3 = "3.Have you long press MICROPHONE button until orange light flashing and hear \"now in set up mode\"?"

    /**
     * Here this only binds views and fills static texts. onCreateView calls it right after
     * inflation, and rootView!! throws if it runs before that.
     */
    override fun onLocationGranted() {
        rootView!!.let { root ->
            introText = root.findViewById(R.id.vtv1)
            noticeText = root.findViewById(R.id.vtv2)
            question1Text = root.findViewById(R.id.vtv3)
            question2Text = root.findViewById(R.id.vtv4)
            question3Text = root.findViewById(R.id.vtv5)
            skipButton = root.findViewById(R.id.btn_skip)
            nextButton = root.findViewById(R.id.vbtn1)
            gifView = root.findViewById(R.id.gif)
            phoneField = root.findViewById(R.id.ed_phone)
            nameField = root.findViewById(R.id.ed_name)
            emailField = root.findViewById(R.id.ed_email)
            question1YesButton = root.findViewById(R.id.rb1)
            question1NoButton = root.findViewById(R.id.rb2)
            question2YesButton = root.findViewById(R.id.rb3)
            question2NoButton = root.findViewById(R.id.rb4)
            question3YesButton = root.findViewById(R.id.rb5)
            question3NoButton = root.findViewById(R.id.rb6)
            backLayout = root.findViewById(R.id.vback_rl)
            callIcon = root.findViewById(R.id.iv_call)

            userTips = root.findViewById(R.id.user_tips)
            userMsgLayout = root.findViewById(R.id.usermsg_ll)

            thirdGroup = root.findViewById(R.id.rg_group_thr)
            secondGroup = root.findViewById(R.id.rg_group_two)
            firstGroup = root.findViewById(R.id.rg_group_one)

            // Tapping the number opens the same confirm dialog as the call icon. updateDrawState
            // recolors the link and drops the default underline.
            val callSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showCallDialog()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ThemeColors.primaryColor
                    ds.isUnderlineText = false
                }
            }

            val introString =
                "Please call our customer service department at $phoneNumber, 7:30am - 4:30pm, CST, Monday – Friday"

            val spannableString = SpannableString(introString)
            // introString interpolates phoneNumber, so indexOf always finds it. With its 14
            // characters the span covers index to index + 14. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge out of the link.
            val index = introString.indexOf(phoneNumber)
            spannableString.setSpan(
                callSpan,
                index,
                index + phoneNumber.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            introText?.apply {
                // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod. A
                // highlightColor of 0 hides the tap highlight.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = 0
                text = spannableString
            }

            val noticeString =
                "if not at above working time, or the line is busy,please drop us your below information and we'll call or email back when receiving your message:"

            noticeText?.text = noticeString

            question1Text?.text = question1
            question2Text?.text = question2
            question3Text?.text = question3
        }
    }

    /**
     * Must run after onLocationGranted, because nextButton!! throws if the view has not been bound
     * yet.
     */
    override fun onPermissionsGranted() {
        backLayout?.setOnClickListener { FragmentUtils.popBackStack(getHostActivity()) }
        // Skip finishes the whole host activity, while the back area pops only this fragment.
        skipButton?.setOnClickListener { getHostActivity()?.finish() }
        nextButton!!.setOnClickListener {
            if (FeatureFlags.useFreshdeskArticles) {
                // An unchecked button, or one that was never found, counts as no.
                val yes1 = question1YesButton?.isChecked == true
                val yes2 = question2YesButton?.isChecked == true
                val yes3 = question3YesButton?.isChecked == true

                // Help article chosen from the answers to the three setup questions
                val version = when {
                    // Branches are tried in order, so a no to question 1 wins whatever the other
                    // answers are. Yes, no, yes picks the second branch's first id. All yes
                    // reaches the yes3 branch, and yes, yes, no falls through to else.
                    !yes1 -> "72000558429"
                    !yes2 -> if (yes3) "72000558430" else "72000558428"
                    yes3 -> "72000558431"
                    else -> "72000558419"
                }

                // This local version shadows the class field of the same name. The field itself is
                // not changed.
                val url = "https://helpdesk.example/support/solutions/articles/$version?from_type=app"

                val freshdeskFragment = FragFreshdeskFragment().apply {
                    setPageTitle("solutions")
                    setUrl(url)
                    setFinishOnBack(true)
                    setMoreButton(true, SkinUtils.localize("alexa_Skip"))
                    setShowNext(false)
                    setOpenInNewPage(false)
                }

                val mainActivity = getHostActivity() as LinkDeviceAddActivity?
                mainActivity!!.showFragment(freshdeskFragment, true)
                // Leaves the handler so the questionnaire and contact-form path below never runs
                // while the flag is on.
                return@setOnClickListener
            }

            // All three yes goes straight to the confirmation fragment without reading or
            // validating the contact fields.
            if (question1YesButton?.isChecked == true &&
                question2YesButton?.isChecked == true &&
                question3YesButton?.isChecked == true
            ) {
                val nextFragment = FraghomewerksFeedbackConfirm()
                val mainActivity = getHostActivity() as LinkDeviceAddActivity?
                mainActivity!!.showFragment(nextFragment, true)
            } else {
                // The fields are read only when at least one answer is not yes, which matches
                // updateQuestionVisibility showing the form in that case.
                val phone = phoneField?.text.toString()
                val name = nameField?.text.toString()
                val email = emailField?.text.toString()
                val invalidMessage = SkinUtils.localize("Please enter a valid name.")
                // Passed as the dialog's button label, because showMessageDialog sets an empty
                // title and uses this value for the button text.
                val title = SkinUtils.localize("setting_Confirm")

                // Trimming every char up to the space character makes input such as three spaces
                // count as empty. The checks run name, then email, then phone, and the first
                // failure shows its message and stops, so only one error appears at a time.
                if (name.isEmpty() || name.trim { it <= ' ' }.isEmpty()) {
                    showMessageDialog(getHostActivity(), invalidMessage, title)
                    return@setOnClickListener
                }

                if (email.isEmpty() || email.trim { it <= ' ' }.isEmpty()) {
                    showMessageDialog(getHostActivity(), SkinUtils.localize("Please enter a valid email address."), title)
                    return@setOnClickListener
                }

                if (phone.isEmpty() || phone.trim { it <= ' ' }.isEmpty()) {
                    showMessageDialog(getHostActivity(), SkinUtils.localize("Please enter a valid Telephone."), title)
                    return@setOnClickListener
                }

                // Reached only when all three fields hold a non-blank value.
                sendFeedback()
            }
        }

        callIcon?.setOnClickListener { showCallDialog() }

        // One listener serves all three groups and ignores which group or id changed, because it
        // just re-evaluates all answers.
        val listener = RadioGroup.OnCheckedChangeListener { _, _ -> updateQuestionVisibility() }

        firstGroup?.setOnCheckedChangeListener(listener)
        secondGroup?.setOnCheckedChangeListener(listener)
        thirdGroup?.setOnCheckedChangeListener(listener)
    }

    /**
     * Runs the base refresh first, then reapplies this screen's colors, labels and button
     * background.
     */
    override fun refreshView() {
        super.refreshView()
        applyCallSkin()
    }

    private fun applyCallSkin() {
        skipButton?.setTextColor(ThemeColors.primaryColor)
        skipButton?.text = SkinUtils.localize("alexa_Skip")
        nextButton!!.text = SkinUtils.localize("Next")
        introText!!.setTextColor(ThemeColors.subtitleColor)

        val drawable = SkinUtils.tintDrawable(
            SkinUtils.mutateDrawable(
                WAApplication.applicationInstance.resources.getDrawable(R.drawable.alexa_button1)
            ),
            SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        )
        nextButton!!.background = drawable
        nextButton!!.setTextColor(ThemeColors.listTextColor)

        callIcon?.setImageDrawable(SkinUtils.getDrawableByName("icon_call_phone"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_PAN shifts the window so the focused field stays above the soft keyboard instead
        // of resizing the layout.
        getHostActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // rootView survives view recreation, so setup runs only on first inflation. Returning to
        // this fragment keeps typed text and answers, and the listeners are not attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_home_werks_step7, null)
            onLocationGranted()
            onPermissionsGranted()
            refreshView()
        }
        return rootView
    }

    fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * With the flag on, this returns early and both views keep the visibility they were given by
     * the layout.
     */
    fun updateQuestionVisibility() {
        if (FeatureFlags.useFreshdeskArticles) {
            return
        }

        // All yes shows the tip and hides the contact form. Any no or unanswered question shows
        // the form, matching the two branches of the Next handler.
        if (question1YesButton?.isChecked == true &&
            question2YesButton?.isChecked == true &&
            question3YesButton?.isChecked == true
        ) {
            userTips?.visibility = View.VISIBLE
            userMsgLayout?.visibility = View.GONE
        } else {
            userTips?.visibility = View.GONE
            userMsgLayout?.visibility = View.VISIBLE
        }
    }

    @Synchronized
    private fun sendFeedback() {
        showLoading()
        val logInfoItem = LogInfoItem()
        logInfoItem.feedback_type = "FeedbackDebug"
        logInfoItem.issueType = "custom_feedback"
        logInfoItem.custom = true
        logInfoItem.filePath = LogPaths.logsDir

        // With this flag off, desc is never set, and the upload carries only the type fields and
        // the logs directory.
        if (FeatureFlags.detailedFeedbackEnabled) {
            val name = nameField?.text.toString()
            val email = emailField?.text.toString()
            val phone = phoneField?.text.toString()
            // Question lines use HTML breaks, while contact lines use newlines. For example, yes
            // to question 1, no to question 2, nothing for question 3 and a name X gives the
            // question 1 text then Yes in bold, the question 2 text then No in bold, the question
            // 3 text alone, then a new line with Name: X.
            val stringBuffer = StringBuffer()
            stringBuffer.append("<br>$question1")
            // An unanswered question adds only its text, with no Yes or No after it.
            when {
                question1YesButton?.isChecked == true -> stringBuffer.append("<br><b>Yes</b>")
                question1NoButton?.isChecked == true -> stringBuffer.append("<br><b>No</b>")
            }

            stringBuffer.append("<br>$question2")
            when {
                question2YesButton?.isChecked == true -> stringBuffer.append("<br><b>Yes</b>")
                question2NoButton?.isChecked == true -> stringBuffer.append("<br><b>No</b>")
            }

            stringBuffer.append("<br>$question3")
            when {
                question3YesButton?.isChecked == true -> stringBuffer.append("<br><b>Yes</b>")
                question3NoButton?.isChecked == true -> stringBuffer.append("<br><b>No</b>")
            }

            // Empty fields are left out of the description entirely.
            if (!TextUtils.isEmpty(name)) {
                stringBuffer.append("\nName: ${name}")
            }
            if (!TextUtils.isEmpty(email)) {
                stringBuffer.append("\nEmail: ${email}")
            }
            if (!TextUtils.isEmpty(phone)) {
                stringBuffer.append("\nPhone: ${phone}")
            }

            logInfoItem.desc = stringBuffer.toString()
        }

        FeedbackManager.getInstance().uploadAppLogs(
            logInfoItem,
            object : FeedbackManager.FeedbackCallback {
                // Both outcomes hide the loading indicator and finish the host activity, so the
                // user leaves the flow either way.
                override fun onSuccess(resultBean: HttpResult) {
                    Log.i("AALLL", "body=${resultBean.text}")
                    hideLoading()
                    getHostActivity()!!.finish()
                }

                override fun onError(e: Exception) {
                    Log.i("AALLL", "e=$e")
                    e.printStackTrace()
                    // On failure the item is stored as a draft through LogInfoStore before the
                    // activity closes.
                    val logInfoStore = LogInfoStore.getInstance()
                    logInfoStore.saveDraft(logInfoItem)
                    hideLoading()
                    getHostActivity()!!.finish()
                }
            }
        )
    }

    /**
     * The previous dialog is dismissed before the context check, so a null context still closes an
     * old dialog but opens nothing new.
     */
    private fun showMessageDialog(context: Context?, message: String?, title: String?) {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }

        if (context == null) {
            return
        }

        // show() runs before the texts and flags are applied. Cancelable false with no
        // outside-touch cancel means only the button closes it.
        dialog = MessageDialog(context, R.style.CustomDialog)
        dialog?.apply {
            show()
            setTitleText("")
            setMessageText(message)
            setMessageButtonTextColor(title, ThemeColors.primaryColor)
            setTwoButtonMode(false)
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setMessageClickListener(View.OnClickListener { dialog!!.dismiss() })
        }
    }

    /**
     * The early return stops rapid taps on the icon or the span from opening two dialogs.
     */
    private fun showCallDialog() {
        if (callDialogShown) {
            return
        }

        // Returns when the fragment has no host, because requireActivity on the next line would
        // throw in that case.
        getHostActivity() ?: return

        val dialog = ConfirmDialog(requireActivity())
        dialog.setTexts(
            "155 5010 0199",
            "Cancel",
            "Call"
        )
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so it needs no call permission. The catch covers devices with no
                    // app that handles the intent.
                    val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                    callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(callIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        dialog.show()
        // The dismiss listener clears the guard whether the user picks Call, picks Cancel or the
        // dialog is dismissed another way.
        dialog.setOnDismissListener { callDialogShown = false }
        callDialogShown = true
    }
}
