/*
 * Step that asks the user to make sure the phone is on 2.4 GHz Wi-Fi, showing warning and help
 * text, a guide image and a next button. onCreateView inflates once, then initViews fills the
 * views and sets which header controls are visible, bindNextButton wires the next button, and
 * applyStyles tints the button and colors the text. The prevListener and nextListener fields
 * replace the default back and next behaviour when they are set. Without them, next shows the
 * direct device-list step, and back finishes the host activity unless the flow was started from
 * the link loader.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.edge;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

public class FragDirect2_4G extends FragDirectLinkBase {
   TextView warningText;
   TextView helpText;
   ImageView guideImage;
   private View rootView = null;
   private Button nextButton = null;
   Resources resources;
   private View.OnClickListener prevListener;
   private View.OnClickListener nextListener;

   /**
    * Resources are fetched from the application instance at construction, so they are available
    * before the fragment is attached.
    */
   public FragDirect2_4G() {
      this.resources = WAApplication.applicationInstance.getResources();
   }

   public void bindNextButton() {
      this.nextButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Next does nothing unless the host is a LinkDeviceAddActivity. When a nextListener is
            // set, it receives the click in place of the default showStep call, which passes
            // false.
            if (FragDirect2_4G.this.getHostActivity() != null && FragDirect2_4G.this.getHostActivity() instanceof LinkDeviceAddActivity) {
               if (FragDirect2_4G.this.nextListener != null) {
                  FragDirect2_4G.this.nextListener.onClick(FragDirect2_4G.this.nextButton);
               } else {
                  ((LinkDeviceAddActivity)FragDirect2_4G.this.getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST, false);
               }
            }

         }
      });
   }

   public void applyStyles() {
      this.applyButtonStyles();
   }

   public void initViews() {
      this.nextButton = (Button)this.rootView.findViewById(R.id.vnext);
      this.warningText = (TextView)this.rootView.findViewById(R.id.vtxt1);
      this.helpText = (TextView)this.rootView.findViewById(R.id.vtxt2);
      this.guideImage = (ImageView)this.rootView.findViewById(R.id.vimg);
      this.nextButton.setText(SkinUtils.localize("adddevice_Next"));
      this.warningText.setText(SkinUtils.localize("adddevice_Make_sure_your_phone_is_connected_to_2_4G_Wi_Fi__not_5G_"));
      this.helpText.setText(SkinUtils.localize("adddevice_Not_sure_what_you_re_currently_using__Refer_to_your_router_s_user_guide_for_more_info_"));
      // The guide image is replaced only when the skin lookup returns a drawable; otherwise the
      // layout's own background stays.
      Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_001");
      if (drawable != null) {
         this.guideImage.setBackgroundDrawable(drawable);
      }

      String title = SkinUtils.localize("adddevice_Add_Device");
      // Upper-cased with the default locale, so a title such as "Add Device" becomes "ADD DEVICE".
      title = title.toUpperCase();
      this.setTitleText(this.rootView, title);
      this.setNextVisibleOrInvisible(this.rootView, false);
      // The back control is shown only when this step was not opened from the link loader and no
      // prevListener is set; otherwise it is hidden.
      if (!LinkDeviceAddActivity.fromLinkLoader && this.prevListener == null) {
         this.setPrevVisibleOrInvisible(this.rootView, true);
      } else {
         this.setPrevVisibleOrInvisible(this.rootView, false);
      }

      this.setTitleVisibleOrGone(this.rootView, true);
      this.bindButtons(this.rootView);
   }

   public void applyButtonStyles() {
      this.applyStepStyle(this.rootView);
      Drawable drawable = this.resources.getDrawable(R.drawable.btn_background);
      Drawable styled = SkinUtils.mutateDrawable(drawable);
      ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
      if (csl != null) {
         styled = SkinUtils.tintDrawable(styled, csl);
      }

      if (drawable != null && this.nextButton != null) {
         this.nextButton.setBackground(styled);
         // The tinted copy becomes the next button's background, and its text takes the list text
         // color.
         this.nextButton.setTextColor(ThemeColors.listTextColor);
      }

      if (this.warningText != null) {
         // The warning line takes the theme's card color so it stands out from the help text.
         this.warningText.setTextColor(ThemeColors.cardColor);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.frag_direct_2_4g, null);
      }

      this.initViews();
      this.bindNextButton();
      this.applyStyles();
      return this.rootView;
   }

   @Override
   public void onPrevClicked() {
      super.onPrevClicked();
      if (this.prevListener != null) {
         // A set prevListener receives the header's prev view as the click source, and the default
         // finish is skipped.
         this.prevListener.onClick(this.rootView.findViewById(R.id.veasy_link_prev));
      } else {
         // The default back action closes the whole host activity. When the flow came from the
         // link loader, nothing more happens here.
         if (!LinkDeviceAddActivity.fromLinkLoader && this.getHostActivity() != null) {
            this.getHostActivity().finish();
         }

      }
   }
}
