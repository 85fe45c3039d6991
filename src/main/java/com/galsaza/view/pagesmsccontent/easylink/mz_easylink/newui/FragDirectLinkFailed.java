/*
 * Shows the failure screen of the direct-link step, with a localized connection-failed title, a
 * Retry link and a Cancel link, and with the prev and next navigation hidden. onCreateView
 * inflates the layout once and then runs four steps in order: it looks up the views, binds the
 * click handlers, applies theme colors and binds the base class buttons. The handler and color
 * steps dereference the fields the lookup fills, so they must come after it.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.ThemeColors;

/**
 * Failure screen of the direct-link flow. Retry restarts at the connect-network step, and Cancel
 * finishes getActivity().
 */
public class FragDirectLinkFailed extends FragEasyLinkBackBase {
   private Resources resources = null;
   private View rootView = null;
   private ImageView failedImage = null;
   private TextView failedText = null;
   private TextView retryText = null;
   private TextView cancelText;
   private View bottomBar;

   /**
    * Must run after initViews, because each view field used here stays null until its lookup and
    * rootView until inflation.
    */
   private void applyColors() {
      this.cancelText.setTextColor(ThemeColors.highlightColor);
      this.retryText.setTextColor(ThemeColors.listTextColor);
      this.rootView.setBackgroundColor(ThemeColors.navColor);
      this.bottomBar.setBackgroundColor(ThemeColors.toolbarColor);
   }

   public void bindListeners() {
      this.retryText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View arg0) {
            ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK, false);
            // The step switch is requested before the fragment stack is popped. The cast requires
            // getActivity() to be a LinkDeviceAddActivity.
            FragmentUtils.popAllFragments(getActivity());
         }
      });
      this.cancelText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Nothing happens when getActivity() returns null.
            if (FragDirectLinkFailed.this.getActivity() != null) {
               FragDirectLinkFailed.this.getActivity().finish();
            }
         }
      });
   }

   public void setupStyles() {
      this.applyColors();
   }

   public void initViews() {
      // Every lookup is repeated on each onCreateView call, against the same retained rootView.
      this.bottomBar = this.rootView.findViewById(R.id.easy_link_step_btm);
      this.failedImage = (ImageView)this.rootView.findViewById(R.id.img_failed);
      this.failedText = (TextView)this.rootView.findViewById(R.id.tvfailed);
      this.retryText = (TextView)this.rootView.findViewById(R.id.vtxt_retry);
      this.cancelText = (TextView)this.rootView.findViewById(R.id.cancel_all);
      this.retryText.setText(SkinUtils.localize("adddevice_Retry"));
      this.cancelText.setText(SkinUtils.localize("adddevice_Cancel_setup"));
      // Prev and next are made invisible, so Retry and Cancel are the only exits shown.
      this.setPrevVisibleOrInvisible(this.rootView, false);
      this.setNextVisibleOrInvisible(this.rootView, false);
      this.setTitleText(this.rootView, SkinUtils.localize("orbitsound_connection_failed"));
   }

   @Override
   public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
      // The inflated view is kept in rootView and reused if onCreateView runs again, so the layout
      // is inflated at most once per fragment instance. No parent is passed to inflate.
      if (this.rootView == null) {
         this.rootView = paramLayoutInflater.inflate(R.layout.frag_direct_link_failed, null);
      }

      this.initViews();
      this.bindListeners();
      this.setupStyles();
      // Base class button wiring runs last, after the title and nav visibility were set in
      // initViews.
      this.bindButtons(this.rootView);
      return this.rootView;
   }

   @Override
   public void onResume() {
      super.onResume();
   }
}
