/*
 * First step of the speaker-category choice: one button picks a fixed speaker entry directly, the
 * other opens the list of other compatible speakers. onCreateView inflates once into rootView,
 * then runs initViews, bindListeners, applyStyles and bindButtons, so styling and listeners act on
 * views that have already been found. The first button records speaker index 0 and asks the host
 * LinkDeviceAddActivity to switch to the direct select-device step. The second button pushes a new
 * FragBushDeviceList through showFragment with true. Going back is left to the base class's back
 * handling.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.bush;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

public class FragBushLinkStartPage extends FragDirectLinkBase {
   private View rootView = null;
   private Button muzoButton = null;
   private Button otherButton = null;
   private TextView label;
   /**
    * One listener serves both buttons and tells them apart by identity. The host activity is cast
    * to LinkDeviceAddActivity without a check.
    */
   View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         if (v == FragBushLinkStartPage.this.muzoButton) {
            FragBushLinkStartPage.this.selectSpeakerAt(0);
            ((LinkDeviceAddActivity)FragBushLinkStartPage.this.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
         } else if (v == FragBushLinkStartPage.this.otherButton) {
            FragBushDeviceList fragBushDeviceList = new FragBushDeviceList();
            ((LinkDeviceAddActivity)FragBushLinkStartPage.this.getHostActivity()).showFragment(fragBushDeviceList, true);
         }

      }
   };

   public void bindListeners() {
      this.muzoButton.setOnClickListener(this.clickListener);
      this.otherButton.setOnClickListener(this.clickListener);
   }

   public void applyStyles() {
      this.applyButtonStyles();
   }

   public void initViews() {
      this.muzoButton = (Button)this.rootView.findViewById(R.id.btn_muzo);
      this.otherButton = (Button)this.rootView.findViewById(R.id.btn_other);
      this.label = (TextView)this.rootView.findViewById(R.id.tv_label1);
      this.otherButton.setText(SkinUtils.localize("adddevice_Add_other_MUZO_compatible_speakers"));
      this.muzoButton.setText(SkinUtils.localize("adddevice_MUZO_Cobblestone"));
      this.label.setText(SkinUtils.localize("adddevice_Please_select_the_category_of_speakers_you_want_to_add"));
      // The title is cleared and both the next control and the title are hidden, so the header
      // shows neither.
      this.setTitleText(this.rootView, "");
      this.setNextVisibleOrInvisible(this.rootView, false);
      this.setTitleVisibleOrGone(this.rootView, false);
   }

   public void applyButtonStyles() {
      this.applyStepStyle(this.rootView);
      DisplayMetrics dm = WAApplication.applicationInstance.getResources().getDisplayMetrics();
      // Sized in raw pixels, so multiplying by density gives an sp-like size that ignores the
      // user's font scale: at density 2.0 this is 36 px.
      this.muzoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.0F * dm.density);
      // The secondary button's text is smaller: 15 times density, which is 30 px at density 2.0.
      this.otherButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15.0F * dm.density);
      Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
      // The copy returned by SkinUtils is tinted with the theme's selected and pressed colors.
      // When no color state list is produced, the drawable keeps its own colors.
      drawable = SkinUtils.mutateDrawable(drawable);
      ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
      if (csl != null) {
         drawable = SkinUtils.tintDrawable(drawable, csl);
      }

      // Only the second button's background is replaced here.
      if (drawable != null && this.otherButton != null) {
         this.otherButton.setBackground(drawable);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.frag_bush_link_start_page, null);
      }

      this.initViews();
      this.bindListeners();
      this.applyStyles();
      this.bindButtons(this.rootView);
      return this.rootView;
   }

   @Override
   public void onPrevClicked() {
      super.onPrevClicked();
      this.handleBackPressed();
   }
}
