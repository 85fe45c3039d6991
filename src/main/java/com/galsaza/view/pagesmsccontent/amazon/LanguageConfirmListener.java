/*
 * Handles the two buttons of the dialog that confirms a language choice in
 * FragAmazonLanguageChoose. The cancel action shows a loading message and sends the stored
 * language to the fragment's device through AlexaAction, with SetLanguageCallback receiving the
 * result. The confirm action only closes the dialog.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.text.TextUtils;

import com.zalsabex.SkinUtils;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.MessageDlgHelper;

class LanguageConfirmListener implements MessageDialog.MessageDialogListener {
   final String language;

   final AlexaLanItem languageItem;

   final FragAmazonLanguageChoose fragment;

   LanguageConfirmListener(final FragAmazonLanguageChoose fragment, String language, AlexaLanItem languageItem) {
      this.fragment = fragment;
      this.language = language;
      this.languageItem = languageItem;
   }

   @Override
   public void onCancel() {
      // Sends the chosen language to the device before the dialog closes.
      if(!TextUtils.isEmpty(this.language)) {
         this.fragment.showLoadingText(SkinUtils.localize("adddevice_Setting____"));
         AlexaAction.setLanguage(this.fragment.dataInfo.deviceItem, this.language, new SetLanguageCallback(this));
      }

      MessageDlgHelper.dismissDialog();
   }

   @Override
   public void onConfirm() {
      MessageDlgHelper.dismissDialog();
   }
}
