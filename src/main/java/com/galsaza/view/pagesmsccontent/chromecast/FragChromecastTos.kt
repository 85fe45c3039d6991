/*
 * Shows a terms-of-service page in the cast setup flow: a logo, a heading, a paragraph with two
 * tappable link phrases, and accept and skip buttons. onCreateView inflates the layout into
 * contentView2, then calls onLayoutReady to find views and set texts, onViewsReady to attach
 * listeners, and showContent to apply theme colours. That order matters, because the later steps
 * use the views found in onLayoutReady. Accept and skip both push FragChromecastReady into the
 * frame named by fragInfo, and the back button pops this page.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.LinkTextBuilder
import com.galsaza.utils.ProjectConfig
import com.galsaza.utils.TouchUtils
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.ThemeColors

class FragChromecastTos : FragChromecastBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var acceptButton: Button? = null
    private var skipButton: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        contentView2 = inflater.inflate(R.layout.frag_chromecast_tos, null)
        onLayoutReady()
        onViewsReady()
        showContent()
        return contentView2
    }

    override fun showContent() {
        super.showContent()
        applyBackground(headerView)
        acceptButton?.let {
            // btn_background goes through mutateDrawable before tintDrawable, tinted with a state
            // list built from the selected and pressed theme colours.
            it.background = SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(
                    WAApplication.applicationInstance
                        .getResources().getDrawable(R.drawable.btn_background)
                ),
                SkinUtils.createColorStateList(
                    ThemeColors.selectedColor,
                    ThemeColors.pressedColor
                )
            )
            it.setTextColor(ThemeColors.listTextColor)
        }

        skipButton?.let {
            // Clearing the background leaves skip as a text-only button next to the tinted accept
            // button.
            it.background = null
            it.setTextColor(ThemeColors.activeTextColor)
        }
    }

    override fun onLayoutReady() {
        super.onLayoutReady()

        headerView = contentView2?.findViewById<View>(R.id.vheader)
        backButton = contentView2?.findViewById<Button>(R.id.vback)
        logoView = contentView2?.findViewById<ImageView>(R.id.iv_logo)
        label1 = contentView2?.findViewById<TextView>(R.id.tv_label_1)
        label2 = contentView2?.findViewById<TextView>(R.id.tv_label_2)
        acceptButton = contentView2?.findViewById<Button>(R.id.btn_yes)
        skipButton = contentView2?.findViewById<Button>(R.id.btn_no)

        logoView?.setImageDrawable(
            SkinUtils.getMipmapByName("icon_chromecast_built_in_logo")
        )

        label1?.let {
            it.text = SkinUtils.localize("Cast_Terms_of_Service")
            it.setTextColor(ThemeColors.subtitleColor)
        }

        label2?.let {
            // The onLinkClick handler below treats position 0 as the first phrase and position 1
            // as the second, matching their order in the array passed to setLinkTexts.
            val text1_ = SkinUtils.localize("NewDeviceList_Google_Terms_of_Service")
            val text2_ = SkinUtils.localize("NewDeviceList_Google_Privacy_Policy")
            var text =
                SkinUtils.localize("NewDeviceList_By_clicking___Accept___below__you_are_indicating_your_agreement_to_the_Google_Terms_of_Service_and_G")

            val builder = LinkTextBuilder()
            builder.setText(text)
            builder.setUnderline(false)
            builder.setLinkTexts(arrayOf(text1_, text2_), ThemeColors.activeTextColor)
            builder.setOnLinkClickListener(object: LinkTextBuilder.OnLinkClickListener {
                override fun onLinkClick(position: Int) {
                    if (position == 0) {
                        // The URLs come from ProjectConfig; openUrl ignores a null or empty value.
                        var url = ProjectConfig.getInstance().getConfigValue("google_terms_service_url")
                        openUrl(url)
                    } else if(position == 1) {
                        var url = ProjectConfig.getInstance().getConfigValue("google_privacy_policy_url")
                        openUrl(url)
                    }
                }
            })

            it.setText(builder.build())
            // A transparent highlight stops a coloured box from flashing over a link when it is
            // tapped.
            it.highlightColor = Color.TRANSPARENT
            it.setTextColor(ThemeColors.cardColor)

            val size16 = WAApplication.appResources.getDimension(R.dimen.font_16)
            // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the value without
            // scaling it again.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size16)

            // Without LinkMovementMethod, the clickable spans in the text would not receive taps.
            it.setMovementMethod(LinkMovementMethod.getInstance())
        }

        acceptButton?.let {
            it.setText(SkinUtils.localize("NewDeviceList_Accept"))
        }

        skipButton?.let {
            it.setText(SkinUtils.localize("NewDeviceList_Skip"))
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()

        backButton?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                // Back calls onPageShown, which this class overrides to pop the back stack.
                onPageShown()
            }
        })

        acceptButton?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                onAccept()
            }
        })

        // Skip uses TouchUtils' touch-up listener with alpha feedback, while accept uses a plain
        // click listener.
        TouchUtils.setClickAlphaListener(skipButton, object: TouchUtils.OnTouchUpListener {
            override fun onTouchUp(view: View) {
                onSkip()
            }
        })
    }

    override fun onPageShown() {
        super.onPageShown()
        FragmentUtils.popBackStack(getHostActivity())
    }

    private fun onSkip() {
        showReadyScreen()
    }

    private fun onAccept() {
        showReadyScreen()
    }

    private fun showReadyScreen() {
        var frag: FragChromecastBase = FragChromecastReady()
        // Passing fragInfo on lets the next page be placed in the same frame and continue the
        // flow.
        frag.fragInfo = fragInfo

        // If fragInfo is null the frame id is unknown, so nothing is added and the tap has no
        // effect.
        fragInfo?.let {
            FragmentUtils.addFragment(getHostActivity(), it.frameId, frag, true)
        }
    }

    private fun openUrl(url: String?) {
        // Returns early on a null or empty URL. If no app can handle ACTION_VIEW, startActivity
        // throws ActivityNotFoundException.
        if (TextUtils.isEmpty(url) == true) return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        getHostActivity()?.startActivity(intent)
    }

}
