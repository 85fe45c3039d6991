/*
 * Shows the signed-in Alexa page for one device and handles signing out. onCreateView inflates
 * either the micless or the standard layout, then runs onLayoutReady, onViewsReady and
 * showContent, which binds views, attaches listeners, and fills texts and colors. The hint wording
 * and the button arrangement come from the device's Alexa setup mode. A sign-out tap opens a
 * confirmation dialog. Confirming runs signOut, which picks LWA or cloud logout; the cloud path
 * replaces this page in dataInfo.frameId with a ready-info page or a splash page, depending on the
 * result. dataInfo should be set through setDataInfo before the view is created.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.LinkTextBuilder;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.DialogUtils;
import com.galsaza.view.pagesmsccontent.service.ServiceManager;
import com.galsaza.view.pagesmsccontent.service.callback.ResponseCallback;

import config.FeatureFlags;
import config.ThemeColors;

/**
 * Fragment whose view fields stay null until onLayoutReady binds them; any view missing from the
 * chosen layout stays null, which is why most text setters check for null first.
 */
public class FragAmazonLogout extends FragAmazonBase {
   /**
    * Cached inflated view: onCreateView inflates only while this is null, so a later onCreateView
    * call reuses the same tree and rebinds its children.
    */
   private View rootView = null;
   /**
    * Bound to the looper of the thread that constructs the fragment; the cloud logout callbacks
    * post their fragment replacements through it.
    */
   private Handler handler = new Handler();
   private TextView deviceNameView = null;
   private ImageView alexaBackView = null;
   private TextView introText = null;
   private ImageView settingsButton = null;
   private TextView weatherHint = null;
   private TextView flashBriefingHint = null;
   private TextView restaurantsHint = null;
   private TextView timerHint = null;
   private TextView learnMoreText = null;
   private ImageView introImage = null;
   private TextView featureTitle1 = null;
   private TextView featureTitle2 = null;
   private TextView featureTitle3 = null;
   private TextView speakerContentText = null;
   private TextView multiRoomContentText = null;
   private TextView learnMoreButton1 = null;
   private TextView learnMoreButton2 = null;
   private LinearLayout featureLayout1 = null;
   private LinearLayout featureLayout2 = null;
   private LinearLayout featureLayout3 = null;
   /**
    * Supplies the device, the frame id for fragment transactions, and the navigation target;
    * signOut and cloudLogout read it without a null check, so it must be set before a sign-out is
    * confirmed.
    */
   DataInfo dataInfo = null;
   private Button inAppAlexaButton;
   private Button signOutButton;
   /**
    * Read only through isLoggingOut, which openVoice passes to FragAmazonVoice as its link mode.
    */
   private boolean loggingOut = false;
   /**
    * One listener shared by the in-app, sign-out, settings and back views; it dispatches by
    * comparing the clicked view's identity with each field, and it does nothing once the fragment
    * has no host activity.
    */
   View.OnClickListener clickListener = new View.OnClickListener() {
       @Override
       public void onClick(View v) {
          if(FragAmazonLogout.this.getHostActivity() == null) {
             return;
          }

          if(v == FragAmazonLogout.this.inAppAlexaButton) {
              FragAmazonLogout.this.openVoice();
          } else if(v == FragAmazonLogout.this.signOutButton) {
              FragAmazonLogout.this.showSignOutConfirm();
          } else if(v == FragAmazonLogout.this.settingsButton) {
             // The device goes to AlexaSettingsActivity through a static setter, not the Intent,
             // so it has to be set before startActivity; with no dataInfo the activity is still
             // launched.
             if(FragAmazonLogout.this.dataInfo != null) {
                AlexaSettingsActivity.setDevice(FragAmazonLogout.this.dataInfo.deviceItem);
             }

             FragAmazonLogout.this.startActivity(new Intent(FragAmazonLogout.this.getHostActivity(), AlexaSettingsActivity.class));
          } else if(v == FragAmazonLogout.this.alexaBackView) {
             // In the pager host, back returns to the main page; in the device-add host, it
             // finishes the activity; any other host type ignores the tap.
             if(FragAmazonLogout.this.getHostActivity() instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity)FragAmazonLogout.this.getHostActivity()).showMainPage(true);
             } else if(FragAmazonLogout.this.getHostActivity() instanceof LinkDeviceAddActivity) {
                FragAmazonLogout.this.getHostActivity().finish();
             }
          }

       }
   };

   // Both buttons keep their default layout.
   private void keepBothButtons() {
   }

   /**
    * Sets the learn-more text and the theme colors first, then overwrites the hints for the setup
    * mode. Modes 3 and 4 get wake-word hints, modes 1 and 2 get Alexa-button hints, and mode 0
    * gets default hints. Modes 2 and 4 also hide the in-app button and center sign-out: for
    * example, mode 4 runs setMicHints, then setSignOutFullWidth. Any other mode value keeps the
    * hints that applyThemeStyles wrote. Nothing past the learn-more text and theme colors runs
    * without a device.
    */
   private void applyColors() {
      this.setupLearnMoreText();
      this.refreshThemeColors();
      if(this.dataInfo != null && this.dataInfo.deviceItem != null) {
         int mode = AlexaDeviceHelper.getAlexaSetupMode(this.dataInfo.deviceItem);
         if(mode == 3) {
            this.setMicHints();
            this.keepBothButtons();
         } else if(mode == 4) {
            this.setMicHints();
            this.setSignOutFullWidth();
         } else if(mode == 1) {
            this.setAlexaHints();
            this.keepBothButtons();
         } else if(mode == 2) {
            this.setAlexaHints();
            this.setSignOutFullWidth();
         } else if(mode == 0) {
            this.setDefaultHints();
            this.keepBothButtons();
         }

         // The micless layout replaces the four hints with quoted example commands and fills the
         // three feature cards; this is reached only when a device is present.
         if(FeatureFlags.micless) {
            String text = SkinUtils.localize("alexa_Alexa_set_an_alarm_for_6_a_m__on_test_device");
            this.weatherHint.setText("\"" + text + "\"");
            this.weatherHint.setTextColor(ThemeColors.dividerColor);
            text = SkinUtils.localize("alexa_Alexa_play_Taylor_Swift_on_test_device");
            this.flashBriefingHint.setText("\"" + text + "\"");
            this.flashBriefingHint.setTextColor(ThemeColors.dividerColor);
            text = SkinUtils.localize("alexa_Alexa_next_on_test_device");
            this.restaurantsHint.setText("\"" + text + "\"");
            this.restaurantsHint.setTextColor(ThemeColors.dividerColor);
            text = SkinUtils.localize("alexa_Alexa_shuffle_on_test_device_");
            this.timerHint.setText("\"" + text + "\"");
            this.timerHint.setTextColor(ThemeColors.dividerColor);
            this.featureTitle1.setText(SkinUtils.localize("alexa_here_are_some_things_you_can_say"));
            this.featureTitle1.setTextColor(ThemeColors.subtitleColor);
            this.featureTitle2.setText(SkinUtils.localize("alexa_stetup_a_prefeered_speaker"));
            this.featureTitle2.setTextColor(ThemeColors.subtitleColor);
            this.featureTitle3.setText(SkinUtils.localize("alexa_setup_alexa_multi_room_music"));
            this.featureTitle3.setTextColor(ThemeColors.subtitleColor);
            this.speakerContentText.setText(SkinUtils.localize("alexa_stetup_a_prefeered_speaker_content"));
            this.speakerContentText.setTextColor(ThemeColors.dividerColor);
            text = SkinUtils.localize("devicelist_PRODUCT_NAME");
            if(this.dataInfo != null && this.dataInfo.deviceItem != null) {
               text = this.dataInfo.deviceItem.project;
            }

            // The localized template's placeholder is filled with the device's project field.
            this.multiRoomContentText.setText(String.format(SkinUtils.localize("alexa_setup_alexa_multi_room_music_content"), new Object[]{text}));
            this.multiRoomContentText.setTextColor(ThemeColors.dividerColor);
            this.learnMoreButton1.setText(SkinUtils.localize("alexa_learn_more"));
            this.learnMoreButton1.setTextColor(ThemeColors.accentColor);
            this.learnMoreButton2.setText(SkinUtils.localize("alexa_learn_more"));
            this.learnMoreButton2.setTextColor(ThemeColors.accentColor);
            // Each feature card background is tinted with the accent color at alpha 0.1.
            this.featureLayout1.getBackground().setTint(SkinUtils.withAlpha(0.1F, ThemeColors.accentColor));
            this.featureLayout2.getBackground().setTint(SkinUtils.withAlpha(0.1F, ThemeColors.accentColor));
            this.featureLayout3.getBackground().setTint(SkinUtils.withAlpha(0.1F, ThemeColors.accentColor));
            return;
         }
      }

   }

   /**
    * Asks AlexaHelper to log the device out. A failure shows a toast ending in code -1003 and
    * hides the loading view. A not-logged-in result swaps in FragAmazonAlexaReadyInfo. A profile
    * result swaps in FragAlexaSplash with that profile. A logged-in result has an empty handler.
    */
   private void cloudLogout() {
      AlexaHelper.logout(this.dataInfo.deviceItem, new AlexaCallback() {
          @Override
          public void onFailure(Exception error) {
             WAApplication.applicationInstance.showToast(FragAmazonLogout.this.getHostActivity(), true, SkinUtils.localize("alexa_Log_out_failed") + " Code = -1003");
             FragAmazonLogout.this.hideLoading();
          }

          @Override
          public void onLoggedIn() {
          }

          @Override
          public void onNotLoggedIn() {
             FragAmazonLogout.this.hideLoading();
             // The fragment swap is posted through handler so it runs on the handler's looper
             // instead of inside the callback.
             FragAmazonLogout.this.handler.post(new Runnable() {
                @Override
                public void run() {
                   FragAmazonAlexaReadyInfo readyInfo = new FragAmazonAlexaReadyInfo();
                   readyInfo.setDataInfo(FragAmazonLogout.this.dataInfo);
                   FragmentUtils.replaceFragment(FragAmazonLogout.this.getHostActivity(), FragAmazonLogout.this.dataInfo.frameId, readyInfo, false);
                   // After the swap, the pager host's fragment back stack is cleared, so back
                   // navigation leaves no earlier Alexa page on that stack.
                   if(FragAmazonLogout.this.getHostActivity() instanceof MusicContentPagersActivity) {
                      ((MusicContentPagersActivity)FragAmazonLogout.this.getHostActivity()).clearFragmentBackStack();
                   }
                }
             });
          }

          @Override
          public void onProfile(final AlexaProfileInfo profileInfo) {
             FragAmazonLogout.this.hideLoading();
             FragAmazonLogout.this.handler.post(new Runnable() {
                @Override
                public void run() {
                   FragAlexaSplash splash = new FragAlexaSplash();
                   splash.setDataInfo(FragAmazonLogout.this.dataInfo);
                   splash.setProfileInfo(profileInfo);
                   // Same swap pattern as the not-logged-in branch, but the splash page also
                   // receives the returned profile.
                   FragmentUtils.replaceFragment(FragAmazonLogout.this.getHostActivity(), FragAmazonLogout.this.dataInfo.frameId, splash, false);
                   FragmentActivity activity = FragAmazonLogout.this.getHostActivity();
                   if(activity instanceof MusicContentPagersActivity) {
                      ((MusicContentPagersActivity)activity).clearFragmentBackStack();
                   }

                }
             });
          }
      });
   }

    /**
     * Chosen when the device reports lwa_support 1; it calls notifyConnected on the
     * application-wide ServiceManager with a callback that overrides no methods.
     */
    private void lwaLogout() {
        ServiceManager.getInstance(WAApplication.applicationInstance.getApplicationContext()).notifyConnected(new ResponseCallback() {
        });
    }

   /**
    * Opens the voice page on top of this one in the same frame, passing the link mode from
    * isLoggingOut and page type 0; it is skipped when dataInfo is null.
    */
   private void openVoice() {
      if(this.dataInfo != null) {
         FragAmazonVoice voice = new FragAmazonVoice();
         voice.setDataInfo(this.dataInfo);
         voice.setLinkMode(this.isLoggingOut());
         voice.setPageType(0);
         FragmentUtils.addFragment(this.getHostActivity(), this.dataInfo.frameId, voice, true);
      }
   }

   private void refreshThemeColors() {
      this.applyThemeStyles();
   }

   /**
    * Builds each button background from its own drawable, tinted with a selected/pressed color
    * state list. The background is set only when useButtonBackground is on, but the text color is
    * set whenever the drawable and the button exist. In the non-micless layout it also writes
    * default hint texts and tints two hint backgrounds with primaryColor. applyColors calls this
    * before its mode switch, so the mode-specific hints replace these texts.
    */
   private void applyThemeStyles() {
      this.introText.setTextColor(ThemeColors.subtitleColor);
      Drawable baseDrawable = SkinUtils.mutateDrawable(WAApplication.appResources.getDrawable(R.drawable.alexa_button1));
      ColorStateList colorStates = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
      Drawable drawable = SkinUtils.tintDrawable(baseDrawable, colorStates);
      Button button;
      if(drawable != null && this.signOutButton != null) {
         if(FeatureFlags.useButtonBackground) {
            button = this.signOutButton;
            button.setBackground(drawable);
         }

         // Sign-out text uses listTextColor, while the in-app button below uses primaryColor.
         this.signOutButton.setTextColor(ThemeColors.listTextColor);
      }

      drawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.appResources.getDrawable(R.drawable.alexa_button2)), SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
      if(drawable != null && this.inAppAlexaButton != null) {
         if(FeatureFlags.useButtonBackground) {
            button = this.inAppAlexaButton;
            button.setBackground(drawable);
         }

         this.inAppAlexaButton.setTextColor(ThemeColors.primaryColor);
      }

      int tintColor = ThemeColors.primaryColor;
      // Micless hint texts are written later in applyColors, so this block covers only the
      // standard layout.
      if(!FeatureFlags.micless) {
         if(this.weatherHint != null) {
            SkinTextHelper.setTextWithSlot(this.weatherHint, SkinUtils.localize("alexa_What_s_the_weather_"), 0);
            drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_alexa_a_004);
            drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, tintColor);
            if(drawable != null) {
               this.weatherHint.setBackground(drawable);
            }
         }

         if(this.flashBriefingHint != null) {
            SkinTextHelper.setTextWithSlot(this.flashBriefingHint, SkinUtils.localize("alexa_Play_my_Flash_Briefing_"), 0);
         }

         if(this.restaurantsHint != null) {
            SkinTextHelper.setTextWithSlot(this.restaurantsHint, SkinUtils.localize("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
            drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.sourcemanage_amazon_alexa_002);
            drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, tintColor);
            if(drawable != null) {
               this.restaurantsHint.setBackground(drawable);
            }
         }

         if(this.timerHint != null) {
            SkinTextHelper.setTextWithSlot(this.timerHint, SkinUtils.localize("alexa_Set_a_timer_for_20_mins_"), 0);
            return;
         }
      }

   }

   /**
    * Hints without the wake word, plus an intro telling the user to press the Alexa button;
    * applyColors uses it for setup modes 1 and 2.
    */
   private void setAlexaHints() {
      if(this.weatherHint != null) {
         SkinTextHelper.setTextWithSlot(this.weatherHint, SkinUtils.localize("alexa_What_s_the_weather_"), 0);
      }

      if(this.flashBriefingHint != null) {
         SkinTextHelper.setTextWithSlot(this.flashBriefingHint, SkinUtils.localize("alexa_Play_my_Flash_Briefing_"), 0);
      }

      if(this.restaurantsHint != null) {
         SkinTextHelper.setTextWithSlot(this.restaurantsHint, SkinUtils.localize("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
      }

      if(this.timerHint != null) {
         SkinTextHelper.setTextWithSlot(this.timerHint, SkinUtils.localize("alexa_Set_a_timer_for_20_mins_"), 0);
      }

      if(this.introText != null) {
         SkinTextHelper.setTextWithSlot(this.introText, SkinUtils.localize("alexa_You_have_logged_into_Amazon_Alexa__To_speak_to_Alexa__press_the_Alexa_button_"), 0);
      }

   }

   /**
    * Same hints as setAlexaHints, but the intro points to the In-APP Alexa button; applyColors
    * uses it for setup mode 0.
    */
   private void setDefaultHints() {
      if(this.weatherHint != null) {
         SkinTextHelper.setTextWithSlot(this.weatherHint, SkinUtils.localize("alexa_What_s_the_weather_"), 0);
      }

      if(this.flashBriefingHint != null) {
         SkinTextHelper.setTextWithSlot(this.flashBriefingHint, SkinUtils.localize("alexa_Play_my_Flash_Briefing_"), 0);
      }

      if(this.restaurantsHint != null) {
         SkinTextHelper.setTextWithSlot(this.restaurantsHint, SkinUtils.localize("alexa_What_are_some_top_rated_Indian_restaurants_"), 0);
      }

      if(this.timerHint != null) {
         SkinTextHelper.setTextWithSlot(this.timerHint, SkinUtils.localize("alexa_Set_a_timer_for_20_mins_"), 0);
      }

      if(this.introText != null) {
         SkinTextHelper.setTextWithSlot(this.introText, SkinUtils.localize("alexa_You_have_logged_into_Amazon_Alexa__To_speak_to_Alexa__press_the_In_APP_Alexa_"), 0);
      }

   }

   /**
    * Hints prefixed with the wake word, plus an intro saying to speak her name; applyColors uses
    * it for setup modes 3 and 4.
    */
   private void setMicHints() {
      if(this.weatherHint != null) {
         SkinTextHelper.setTextWithSlot(this.weatherHint, SkinUtils.localize("alexa_Alexa__what_s_the_weather_"), 0);
      }

      if(this.flashBriefingHint != null) {
         SkinTextHelper.setTextWithSlot(this.flashBriefingHint, SkinUtils.localize("alexa_Alexa__play_my_Flash_Briefing_"), 0);
      }

      if(this.restaurantsHint != null) {
         SkinTextHelper.setTextWithSlot(this.restaurantsHint, SkinUtils.localize("alexa_Alexa__what_are_some_top_rated_Indian_restaurants_"), 0);
      }

      if(this.timerHint != null) {
         SkinTextHelper.setTextWithSlot(this.timerHint, SkinUtils.localize("alexa_Alexa__set_a_timer_for_20_mins_"), 0);
      }

      if(this.introText != null) {
         SkinTextHelper.setTextWithSlot(this.introText, SkinUtils.localize("alexa_You_have_logged_into_Amazon_Alexa__To_speak_to_Alexa_just_say_her_name_followed_by_your_reques"), 0);
      }

   }

   /**
    * Hides the in-app button and turns sign-out into a single centered button whose width comes
    * from R.dimen.width_300. Both buttons must exist, and sign-out's layout params must be
    * RelativeLayout params, or the cast fails.
    */
   private void setSignOutFullWidth() {
      this.inAppAlexaButton.setVisibility(View.GONE);
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.signOutButton.getLayoutParams();
      layoutParams.width = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_300);
      // removeRule exists only from API 17; older versions clear the rule by adding it again with
      // anchor 0, which has the same effect.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
         layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      } else {
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
      }

      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.signOutButton.setLayoutParams(layoutParams);
   }

   /**
    * Builds the learn-more sentence. When openAlexaApp with false returns true, the wording says
    * open the app; otherwise it says download it. The tapped app name then either calls
    * openAlexaApp with true or opens the store.
    */
   private void setupLearnMoreText() {
      if(this.learnMoreText != null) {
         int linkColor = ThemeColors.primaryColor;
         String colorHex = HtmlImageUtils.colorToHex(linkColor);
         String appName = SkinUtils.localize("alexa__Amazon_Alexa_App");
         Spanned html;
         if(AlexaDeviceHelper.openAlexaApp(this.getHostActivity(), false)) {
            StringBuilder prefix = (new StringBuilder()).append(SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim()).append(" ").append(SkinUtils.localize("alexa__features__open_the").trim()).append(" ");
            StringBuilder link = (new StringBuilder()).append("<font color=").append(colorHex).append(">");
            // Html.fromHtml followed by toString below keeps only the plain text and drops the
            // font color, so setLinkText colors the app name again on the span it builds.
            html = Html.fromHtml(String.format("%s %s.", new Object[]{prefix.toString(), link.append(appName).append("</font>").toString()}));
         } else {
            StringBuilder prefix = (new StringBuilder()).append(SkinUtils.localize("alexa_To_learn_more_and_access_additional").trim()).append(" ").append(SkinUtils.localize("alexa__features__download_the").trim()).append(" ");
            StringBuilder link = (new StringBuilder()).append("<font color=").append(colorHex).append(">");
            html = Html.fromHtml(String.format("%s %s.", new Object[]{prefix.toString(), link.append(appName).append("</font>").toString()}));
         }

         LinkTextBuilder builder = new LinkTextBuilder();
         builder.setText(html.toString());
         builder.setLinkText(appName, linkColor);
         builder.setUnderline(false);
         builder.setClickListener(new LinkTextBuilder.ClickListener() {
            @Override
            public void onClick() {
               if(AlexaDeviceHelper.openAlexaApp(FragAmazonLogout.this.getHostActivity(), false)) {
                  AlexaDeviceHelper.openAlexaApp(FragAmazonLogout.this.getHostActivity(), true);
               } else {
                  AlexaDeviceHelper.openAlexaStore(FragAmazonLogout.this.getHostActivity());
               }

            }
         });
         SpannableStringBuilder linkText = builder.build();
         SkinTextHelper.setTextWithSlot(this.learnMoreText, linkText, -1);
         // Only when drawerSize exceeds 1920 and the params are RelativeLayout params does the
         // text get an extra bottom margin from R.dimen.width_35.
         if(WAApplication.applicationInstance.drawerSize > 1920 && this.learnMoreText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.learnMoreText.getLayoutParams();
            layoutParams.bottomMargin = (int)WAApplication.appResources.getDimension(R.dimen.width_35);
            this.learnMoreText.setLayoutParams(layoutParams);
         }

         // A highlight color of 0 stops a tap from painting a selection background;
         // LinkMovementMethod is required for the clickable span to receive taps.
         this.learnMoreText.setHighlightColor(0);
         this.learnMoreText.setMovementMethod(LinkMovementMethod.getInstance());
      }

   }

   /**
    * Confirmation with an empty title: cancel only dismisses, while confirm starts signOut and
    * then dismisses the dialog.
    */
   private void showSignOutConfirm() {
      DialogUtils.showDialogWithIntButton(this.getHostActivity(), "", SkinUtils.localize("alexa_Would_you_like_to_Sign_Out_"), SkinUtils.localize("alexa_Cancel"), -7829368, SkinUtils.localize("alexa_Sign_Out"), new MessageDialog.MessageDialogListener() {
         @Override
         public void onCancel() {
            DialogUtils.dismissCurrentDialog();
         }

         @Override
         public void onConfirm() {
            FragAmazonLogout.this.signOut();
            DialogUtils.dismissCurrentDialog();
         }
      });
   }

   @Override
   public void showContent() {
      SkinStyleHelper.ViewUtils.setViewVisible(this.rootView, true);
      this.applyColors();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public void onLayoutReady() {
      this.inAppAlexaButton = this.rootView.findViewById(R.id.vbtn_prev);
      this.signOutButton = this.rootView.findViewById(R.id.vbtn_next);
      this.deviceNameView = this.rootView.findViewById(R.id.device_name);
      this.alexaBackView = this.rootView.findViewById(R.id.alexa_back);
      this.settingsButton = this.rootView.findViewById(R.id.alexa_setting);
      this.introImage = this.rootView.findViewById(R.id.vimg1);
      this.introText = this.rootView.findViewById(R.id.vtxt);
      this.weatherHint = this.rootView.findViewById(R.id.vtxt1);
      this.flashBriefingHint = this.rootView.findViewById(R.id.vtxt2);
      this.restaurantsHint = this.rootView.findViewById(R.id.vtxt3);
      this.timerHint = this.rootView.findViewById(R.id.vtxt4);
      this.learnMoreText = this.rootView.findViewById(R.id.tv_learnMore);
      this.featureTitle1 = this.rootView.findViewById(R.id.vtitle1);
      this.featureTitle2 = this.rootView.findViewById(R.id.vtitle2);
      this.featureTitle3 = this.rootView.findViewById(R.id.vtitle3);
      this.speakerContentText = this.rootView.findViewById(R.id.vtxt5);
      this.multiRoomContentText = this.rootView.findViewById(R.id.vtxt6);
      this.learnMoreButton1 = this.rootView.findViewById(R.id.vbtn1);
      this.learnMoreButton2 = this.rootView.findViewById(R.id.vbtn3);
      this.featureLayout1 = this.rootView.findViewById(R.id.vlayout1);
      this.featureLayout2 = this.rootView.findViewById(R.id.vlayout2);
      this.featureLayout3 = this.rootView.findViewById(R.id.vlayout3);
      this.initPageView(this.rootView);
      if(this.dataInfo != null && this.dataInfo.deviceItem != null) {
         String name = this.dataInfo.deviceItem.Name;
         if(StringUtils2.isEmpty(name)) {
            name = this.dataInfo.deviceItem.ssidName;
         }

         if(this.deviceNameView != null) {
            SkinTextHelper.setTextWithSlot(this.deviceNameView, name, 0);
         }
      }

      this.settingsButton.setVisibility(View.VISIBLE);
      this.inAppAlexaButton.setText(SkinUtils.localize("alexa_In_APP_Alexa"));
      this.signOutButton.setText(SkinUtils.localize("alexa_Sign_Out"));
      this.alexaBackView.setVisibility(View.VISIBLE);
      // The device-name row, when present, is centered in its RelativeLayout parent.
      LinearLayout devNameLayout = this.rootView.findViewById(R.id.ll_devname);
      if(devNameLayout != null) {
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)devNameLayout.getLayoutParams();
         layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
         devNameLayout.setLayoutParams(layoutParams);
      }

   }

   public boolean isLoggingOut() {
      return this.loggingOut;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if(this.rootView == null) {
         int layoutId;
         if(FeatureFlags.micless) {
            layoutId = R.layout.frag_amazon_logout_micless;
         } else {
            layoutId = R.layout.frag_amazon_logout;
         }

         this.rootView = inflater.inflate(layoutId, null);
      }

      this.onLayoutReady();
      this.onViewsReady();
      this.showContent();
      return this.rootView;
   }

   /**
    * Only read while the view is being built or while actions run, so a later call changes the
    * shown texts only after showContent runs again.
    */
   public void setDataInfo(DataInfo dataInfo) {
      this.dataInfo = dataInfo;
   }

   @Override
   public void onViewsReady() {
      this.inAppAlexaButton.setOnClickListener(this.clickListener);
      this.signOutButton.setOnClickListener(this.clickListener);
      this.alexaBackView.setOnClickListener(this.clickListener);
      if(this.settingsButton != null) {
         this.settingsButton.setOnClickListener(this.clickListener);
      }

      if(this.learnMoreButton2 != null) {
         this.learnMoreButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent();
               intent.setAction("android.intent.action.VIEW");
               Uri uri = Uri.parse("https://www.amazon.com/gp/help/customer/display.html/ref=vnid_GZ5U38E9GGBBWEM8?nodeId=GZ5U38E9GGBBWEM8");
               intent.setData(uri);
               FragAmazonLogout.this.startActivity(intent);
            }
         });
      }

      if(this.learnMoreButton1 != null) {
         this.learnMoreButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent();
               intent.setAction("android.intent.action.VIEW");
               Uri uri = Uri.parse("https://www.amazon.com/gp/help/customer/display.html?nodeId=GKLJNKYFKRRT3FEQ");
               intent.setData(uri);
               FragAmazonLogout.this.startActivity(intent);
            }
         });
      }

   }

   /**
    * Shows the loading text, then sends the device down the LWA path when devStatus.lwa_support is
    * 1, and down the cloud path otherwise. For example, lwa_support 0 leads to cloudLogout. A null
    * device also takes the cloud path.
    */
   private void signOut() {
      this.showLoadingText(SkinUtils.localize("alexa_Logging_out___"));
      if(this.handler != null) {
         DeviceItem deviceItem = this.dataInfo.deviceItem;
         if(deviceItem != null && deviceItem.devStatus.lwa_support == 1) {
            this.lwaLogout();
         } else {
            this.cloudLogout();
         }
      }

   }
}
