/*
 * Shows the step that asks the user to confirm the phone is on 2.4G Wi-Fi, with two localized
 * hints, a skin guide image and a Next button that moves to the password input step. onCreateView
 * inflates the layout once. initViews then looks up views, sets texts, the title and navigation,
 * and binds the base buttons, after which the click handler and button tint are applied. Going
 * back picks its target from FeatureFlags.showSpeakerCompatible, the activity's compatibility
 * check and the static fromLinkLoader flag.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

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
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragEasyLink2P4G extends FragEasyLinkBackBase {
   private View rootView = null;
   private Button nextButton = null;
   TextView firstHint;
   TextView secondHint;
   ImageView guideImage;
   /**
    * Read when the fragment is constructed, so WAApplication.applicationInstance must already be
    * set by then.
    */
   Resources resources = WAApplication.applicationInstance.getResources();



   public void applyButtonStyle() {
      applyStepStyle(this.rootView);
      Drawable bgNormal = resources.getDrawable(R.drawable.btn_background);
      Drawable bgDrawable = SkinUtils.mutateDrawable(bgNormal);
      // The state list is built from the selected and pressed theme colors. The drawable is tinted
      // only when a list comes back; otherwise the untinted result of mutateDrawable is used.
      ColorStateList colorStateList = SkinUtils.createColorStateList(
              ThemeColors.selectedColor,ThemeColors.pressedColor);
      if (colorStateList != null) {
         bgDrawable = SkinUtils.tintDrawable(bgDrawable, colorStateList);
      }
      // The background is replaced only when btn_background was found and the Next button exists.
      // The hint color is applied independently of this check.
      if (bgNormal != null) {
         if (this.nextButton != null) {
            this.nextButton.setBackground(bgDrawable);
            this.nextButton.setTextColor(ThemeColors.listTextColor);
         }
      }
      if(this.firstHint!=null)
      {
          this.firstHint.setTextColor(ThemeColors.cardColor);

      }

   }

   public void bindListeners() {
      this.nextButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ((LinkDeviceAddActivity)getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
         }
      });
   }

   public void setupStyles() {
      this.applyButtonStyle();
   }

   public void initViews() {
      this.nextButton =(Button) this.rootView.findViewById(R.id.vnext);
      this.firstHint =(TextView) this.rootView.findViewById(R.id.vtxt1);
      this.secondHint = (TextView) this.rootView.findViewById(R.id.vtxt2);
      this.guideImage = (ImageView) this.rootView.findViewById(R.id.vimg);
      this.nextButton.setText(SkinUtils.localize("adddevice_Next"));
      this.firstHint.setText(SkinUtils.localize("adddevice_Make_sure_your_phone_is_connected_to_2_4G_Wi_Fi__not_5G_"));
      this.secondHint.setText(SkinUtils.localize("adddevice_Not_sure_what_you_re_currently_using__Refer_to_your_router_s_user_guide_for_more_info_"));
      // The guide image is set only when the skin lookup returns a drawable; otherwise the
      // layout's own background stays.
      Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_001");
      if(drawable!=null)
      {
          guideImage.setBackgroundDrawable(drawable);
      }

      String title = SkinUtils.localize("adddevice_Add_Device");

      title = title.toUpperCase();
      this.setTitleText(this.rootView, title);
      // Only prev is shown in the navigation bar, since moving forward is done through the Next
      // button.
      this.setNextVisibleOrInvisible(this.rootView, false);
      this.setPrevVisibleOrInvisible(this.rootView, true);
      this.setTitleVisibleOrGone(this.rootView, true);
      this.bindButtons(this.rootView);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated once and reused if onCreateView runs again.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.frag_link_2p4g, null);
      }

      this.initViews();
      this.bindListeners();
      this.setupStyles();
      return this.rootView;
   }

    @Override
    public void onPrevClicked() {
        // The base handling runs first, then the back target is chosen. The compatibility flag
        // wins, then arrival from the link loader; otherwise getActivity() is finished.
        super.onPrevClicked();
        if (FeatureFlags.showSpeakerCompatible) {
            // A new FragEasyLinkSelectCompatible instance is shown each time back is pressed while
            // the activity reports that a selection is needed.
            if (((LinkDeviceAddActivity) getActivity()).needsCompatibleSelection()) {
                FragEasyLinkSelectCompatible frgit = new FragEasyLinkSelectCompatible();
                ((LinkDeviceAddActivity)getActivity()).showFragment(frgit, true);
            } else {
                ((LinkDeviceAddActivity)getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SPEAKER_COMPATIBLE);
            }
        } else if(LinkDeviceAddActivity.fromLinkLoader) {
            ((LinkDeviceAddActivity)getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        }
        else{
            getActivity().finish();
        }

    }
}
