/*
 * Shows a modal, centred, untitled dialog where the user picks English or Chinese with two radio
 * buttons, then confirms or cancels. The content view and its widgets are built once in the
 * constructor, so setSelectedLanguage and setTitle can be called at any time after construction.
 * Button clicks only report to the registered LanguageDialogListener. The listener receives the
 * dialog and must close it itself, because neither button dismisses it and back or outside taps
 * are disabled.
 */
package com.galsaza.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.SkinLayoutHelper;

@SuppressLint({"DefaultLocale"})
public class LanguageSettingDialog extends Dialog {
   Button cancelButton;
   Button confirmButton;
   private Context context;
   RadioButton englishButton;
   RadioButton chineseButton;
   RadioGroup languageGroup;
   LanguageSettingDialog.LanguageDialogListener listener;
   private String selectedLanguage = "";
   TextView titleView;

   public LanguageSettingDialog(Context context) {
      super(context);
      this.context = context;
      // FEATURE_NO_TITLE must be requested before
      // setContentView.
      this.getWindow().getAttributes().gravity = Gravity.CENTER;
      this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // Together with the next call, this keeps the dialog open on outside touches and on the back
      // key, so the listener callbacks are the only way out.
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      this.setContentView(this.createContentView());
   }

   private View createContentView() {
      View view = LayoutInflater.from(this.context).inflate(R.layout.dlg_device_language_setting, null);
      SkinLayoutHelper.applySkin((ViewGroup)view);
      this.titleView = (TextView)view.findViewById(R.id.vtitle);
      this.cancelButton = (Button)view.findViewById(R.id.lan_cancel);
      this.confirmButton = (Button)view.findViewById(R.id.lan_confirm);
      this.languageGroup = (RadioGroup)view.findViewById(R.id.lan_group);
      this.englishButton = (RadioButton)view.findViewById(R.id.lan_group_en);
      this.chineseButton = (RadioButton)view.findViewById(R.id.lan_group_ch);
      this.cancelButton.setText(SkinUtils.localize("devicelist_Cancel"));
      this.confirmButton.setText(SkinUtils.localize("devicelist_Confirm"));
      this.englishButton.setText(SkinUtils.localize("content_English"));
      this.chineseButton.setText(SkinUtils.localize("content_Chinese"));
      // Confirm reports "en_us" when English is checked and "zh_cn" when Chinese is checked. With
      // neither checked, or with no listener set, the click does nothing.
      this.confirmButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            if(LanguageSettingDialog.this.listener != null) {
               if(LanguageSettingDialog.this.englishButton.isChecked()) {
                  LanguageSettingDialog.this.listener.onConfirm(LanguageSettingDialog.this, "en_us");
               } else if(LanguageSettingDialog.this.chineseButton.isChecked()) {
                  LanguageSettingDialog.this.listener.onConfirm(LanguageSettingDialog.this, "zh_cn");
               }
            }

         }
      });
      this.cancelButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            if(LanguageSettingDialog.this.listener != null) {
               LanguageSettingDialog.this.listener.onCancel(LanguageSettingDialog.this);
            }

         }
      });
      return view;
   }

   public void setListener(LanguageSettingDialog.LanguageDialogListener listener) {
      this.listener = listener;
   }

   // Matches case-insensitively on a substring, so "en_us" or "EN_US_x" checks English, while any
   // other value, including "", checks Chinese. A null argument throws NullPointerException from
   // toUpperCase.
   public void setSelectedLanguage(String language) {
      this.selectedLanguage = language;
      if(language.toUpperCase().contains("EN_US")) {
         this.englishButton.setChecked(true);
         this.chineseButton.setChecked(false);
      } else {
         this.englishButton.setChecked(false);
         this.chineseButton.setChecked(true);
      }

   }

   // Writes into the layout's own title view, because the window title bar was removed in the
   // constructor. Called with a String, this overload is chosen over
   // Dialog.setTitle(CharSequence).
   public void setTitle(String title) {
      if(this.titleView != null) {
         this.titleView.setText(title);
      }

   }

   public interface LanguageDialogListener {
      void onCancel(Dialog dialog);

      void onConfirm(Dialog dialog, String language);
   }
}
