/*
 * Shows a full-width dialog for editing the Wi-Fi password of the last device, prefilled with the
 * password stored in the application's lastDevice status. The constructor sizes the window to the
 * display width and inflates the view, and the header, labels, hint and description are set from
 * localized strings. The done, back and clear buttons either act on the input or call the
 * PasswordDialogListener. The listener receives the dialog and must dismiss it, because the back
 * key and outside touches are disabled.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinLayoutHelper;

import config.ThemeColors;

public class WifiPasswordDialog extends Dialog {
   Button backButton;
   Button doneButton;
   LinearLayout passwordBox;
   EditText passwordInput;
   TextView passwordLabel;
   WifiPasswordDialog.PasswordDialogListener listener;
   TextView titleView;
   private View headerView;
   private Context context;
   TextView descriptionView;

   public WifiPasswordDialog(Context context) {
      super(context, R.style.ActionSheetDialogStyle1);
      this.context = context;
      this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // The context is cast to Activity here and again for the toast, so the dialog must be
      // created with an Activity or the cast throws ClassCastException.
      Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
      // Uses the display's pixel width, so the dialog spans the screen horizontally.
      attributes.width = display.getWidth();
      this.getWindow().setAttributes(attributes);
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      this.setContentView(this.createContentView());
   }

   private View createContentView() {
      View view = LayoutInflater.from(this.context).inflate(R.layout.dlg_device_password_setting_fullscreen, null);
      this.headerView = view.findViewById(R.id.vheader);
      this.descriptionView = (TextView)view.findViewById(R.id.textview_description);
      this.headerView.setBackgroundColor(ThemeColors.primaryColor);
      SkinLayoutHelper.applySkin((ViewGroup)view);
      this.titleView = (TextView)view.findViewById(R.id.vtitle);
      this.passwordLabel = (TextView)view.findViewById(R.id.pwd_group_label);
      this.titleView.setText(SkinUtils.localize("devicelist_Wi_Fi_password").toUpperCase());
      this.passwordLabel.setText(SkinUtils.localize("devicelist_Password_"));
      this.backButton = (Button)view.findViewById(R.id.vback);
      this.doneButton = (Button)view.findViewById(R.id.vmore);
      this.passwordBox = (LinearLayout)view.findViewById(R.id.pwd_group_pwdbox);
      this.passwordInput = (EditText)view.findViewById(R.id.pwd_inputer);
      this.passwordInput.setHint(SkinUtils.localize("devicelist_Wi_Fi_password"));
      // Reads the stored password through application state, so lastDevice and its devStatus must
      // be set before the dialog is built.
      this.passwordInput.setText(WAApplication.applicationInstance.lastDevice.devStatus.psk);
      // The description view may be absent from the layout, hence the null check.
      if(this.descriptionView != null) {
         this.descriptionView.setText(SkinUtils.localize("devicelist_Other_users_will_join_your_shared_Wi_Fi_network_using_this_password__nThe_password_must_contain_at_l"));
      }

      this.doneButton.setVisibility(View.VISIBLE);
      this.doneButton.setBackground(null);
      this.doneButton.setText(SkinUtils.localize("devicelist_Done"));
      ((ImageButton)view.findViewById(R.id.cleartext_password)).setOnClickListener(new View.OnClickListener() {
         // Empties the field without calling the listener.
         public void onClick(View clicked) {
            WifiPasswordDialog.this.passwordInput.setText("");
         }
      });
      this.doneButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            // With no listener, Done does nothing. An empty field shows a toast and keeps the
            // dialog open; otherwise the listener gets the text read from the field.
            if(WifiPasswordDialog.this.listener != null) {
               String password = WifiPasswordDialog.this.passwordInput.getText().toString();
               if(TextUtils.isEmpty(password)) {
                  WAApplication.applicationInstance.showToast((Activity)WifiPasswordDialog.this.context, true, SkinUtils.localize("adddevice_Please_enter_the_password"));
                  return;
               }

               if(password.length() == 0) {
                  WifiPasswordDialog.this.listener.onEmptyPassword(WifiPasswordDialog.this);
               } else {
                  WifiPasswordDialog.this.listener.onPasswordConfirmed(WifiPasswordDialog.this, WifiPasswordDialog.this.passwordInput.getText().toString());
               }
            }

         }
      });
      this.backButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            if(WifiPasswordDialog.this.listener != null) {
               WifiPasswordDialog.this.listener.onCancel(WifiPasswordDialog.this);
            }

         }
      });
      return view;
   }

   public void setListener(WifiPasswordDialog.PasswordDialogListener listener) {
      this.listener = listener;
   }

   /**
    * Callbacks carry the dialog so the listener can dismiss it.
    */
   public interface PasswordDialogListener {
      void onCancel(Dialog dialog);

      void onEmptyPassword(Dialog dialog);

      void onPasswordConfirmed(Dialog dialog, String password);
   }
}
