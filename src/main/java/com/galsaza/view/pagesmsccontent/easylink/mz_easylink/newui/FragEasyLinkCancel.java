/*
 * Shows the setup-options screen reached after a failed link. It offers a tip whose Try Again part
 * returns to the password step, a Next button that moves to the direct device selection step, and
 * a Cancel link that calls handleBackPressed. onCreateView inflates the layout once, then
 * initViews looks up views, sets texts and builds the clickable tip, bindListeners attaches
 * handlers and applyColors themes the views. That order matters because the later steps
 * dereference fields the lookup fills. The prev and next navigation items are removed, and the
 * retry view is hidden.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.ThemeColors;

public class FragEasyLinkCancel extends FragEasyLinkBackBase {
   private View rootView = null;
   private TextView failedText = null;
   private TextView connectButton = null;
   private TextView retryText = null;
   Resources resources = WAApplication.applicationInstance.getResources();
   TextView tipText2;
   private TextView cancelText;
   private TextView tipText;


   // Makes the highlighted "Try Again" part of the tip clickable, leading back to the password step.
   private void setupTipSpan() {
      if(tipText != null) {
         String colorStr = HtmlImageUtils.colorToHex(ThemeColors.highlightColor);
         StringBuilder sb = new StringBuilder();
         sb.append(SkinUtils.localize("adddevice_If_your_password_was_incorrect__tap_here_to_"));
         // In Simplified Chinese no space is put between the prompt and the Try Again words.
         sb.append(LanguageUtils.isSimplifiedChinese() ? "" : " ");
         Spanned firstString = Html.fromHtml(String.format("%s%s", sb.toString(),
                 "<font color=" + colorStr + ">" + SkinUtils.localize("adddevice_Try_Again") + "</font>"));
         sb = new StringBuilder();
         // Appending the Spanned and calling toString keeps only its plain text, so the font color
         // is dropped and the link color comes from the span's updateDrawState instead.
         sb.append(firstString);
         sb.append(".");
         tipText.setText(sb.toString());
         String s = SkinUtils.localize("adddevice_Try_Again");
         // The span starts at the first occurrence of the localized Try Again text and runs to the
         // end, so it also covers the trailing period. For example, with plain text "Tap here to
         // Try Again." (22 chars), start is 12 and the span covers 12 to 22.
         int start = tipText.getText().toString().indexOf(s);
         SpannableString ss = new SpannableString(tipText.getText().toString());
         ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
               super.updateDrawState(ds);
               ds.setColor(ThemeColors.highlightColor);
               ds.setUnderlineText(false);
            }
         };
         ss.setSpan(clickableSpan, start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         tipText.setText(ss);
         // No highlight is drawn behind the link while it is pressed.
         tipText.setHighlightColor(Color.TRANSPARENT);
         // LinkMovementMethod is what routes taps on the text to the ClickableSpan's onClick.
         tipText.setMovementMethod(LinkMovementMethod.getInstance());
      }
   }
   /**
    * Must run after initViews, which sets tipText, tipText2 and cancelText, all dereferenced here.
    */
   private void applyColors() {
      applyStepStyle(this.rootView);
      this.tipText.setTextColor(ThemeColors.cardColor);
      this.tipText2.setTextColor(ThemeColors.cardColor);
      Drawable bgNormal = resources.getDrawable(R.drawable.btn_background);
      Drawable bgDrawable = SkinUtils.mutateDrawable(bgNormal);
      ColorStateList colorStateList = SkinUtils.createColorStateList(
              ThemeColors.selectedColor,ThemeColors.pressedColor);
      if (colorStateList != null) {
         bgDrawable = SkinUtils.tintDrawable(bgDrawable, colorStateList);
      }
      if (bgNormal != null) {
         if (this.connectButton != null) {
            this.connectButton.setBackground(bgDrawable);
            this.connectButton.setTextColor(ThemeColors.listTextColor);
         }
      }
      this.cancelText.setTextColor(ThemeColors.highlightColor);
   }

   public void bindListeners() {
      this.connectButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The static backPressed flag is set to true before the switch to the direct device
            // selection step.
            LinkDeviceAddActivity.backPressed = true;
            ((LinkDeviceAddActivity)getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
         }
      });

      // retryText is set GONE in initViews, so it takes no taps while hidden.
      this.retryText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ((LinkDeviceAddActivity)getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_2P4G);
         }
      });

      // Bound only when the layout contains a cancel_all view.
      if (cancelText != null) {
         cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               handleBackPressed();
            }
         });
      }
   }

   public void setupStyles() {
      this.applyColors();
   }

   public void initViews() {
      this.tipText = (TextView) this.rootView.findViewById(R.id.select_tip);
      this.failedText =(TextView) this.rootView.findViewById(R.id.txt_dev_add_failed);
      this.connectButton = (TextView) this.rootView.findViewById(R.id.vtxt_connect);
      this.retryText = (TextView) this.rootView.findViewById(R.id.vtxt_retry);
      tipText2 = (TextView) rootView.findViewById(R.id.select_tip02);
      this.setPrevText(this.rootView, SkinUtils.localize("adddevice_Retry"));
      this.setNextText(this.rootView, SkinUtils.localize("adddevice_Next"));
      this.setTitleText(this.rootView, SkinUtils.localize("adddevice_Setup_failed").toUpperCase());
      this.connectButton.setText(SkinUtils.localize("adddevice_Next"));
      tipText2.setText(SkinUtils.localize("adddevice_Tap_Next_for_an_alternative_way_to_setup_"));
      this.cancelText = (TextView) rootView.findViewById(R.id.cancel_all);
      // This replaces the Setup failed title set above, so the screen shows the upper-cased
      // Options title.
      setTitleText(rootView, SkinUtils.localize("adddevice_Options").toUpperCase());
      retryText.setVisibility(View.GONE);
      // setupTipSpan reads tipText, so it must follow the lookup of select_tip.
      setupTipSpan();
      if( cancelText != null ) {
         cancelText.setText(SkinUtils.titleCase(SkinUtils.localize("adddevice_Cancel_setup")));
      }
      // Both navigation items are removed, leaving Next, the tip link and Cancel as the ways
      // forward or out.
      this.setPrevVisibleOrGone(this.rootView, false);
      this.setNextVisibleOrGone(this.rootView, false);
      setTitleVisibleOrGone(rootView, true);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.frag_link_cancel, null);
      }

      this.initViews();
      this.bindListeners();
      this.setupStyles();
      this.bindButtons(this.rootView);
      return this.rootView;
   }
}
