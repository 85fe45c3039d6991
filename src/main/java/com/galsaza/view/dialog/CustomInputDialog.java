/*
 * Shows a text-entry dialog with a title, message, input field and two buttons, built from a
 * layout when the dialog is created. onCreate sets the layout, looks up the views and skins the
 * buttons. Until then the view fields are null, so the null-guarded setters do nothing if called
 * earlier. Both buttons share one click listener. It hides the keyboard and reports to the
 * InputCallback: cancel with no argument, confirm with the trimmed input.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.youth.banner.R;

public class CustomInputDialog extends Dialog {
   public TextView titleText;
   public TextView messageText;
   public EditText inputField;
   public Button cancelButton;
   public Button confirmButton;
   ImageView iconView;
   private InputCallback callback;
   public Context context;
   /**
    * Compares the clicked view with the button fields by identity. The dialog dismisses itself
    * only when a callback is set, so without one a click just hides the keyboard.
    */
   View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         if (v == CustomInputDialog.this.cancelButton) {
            CustomInputDialog.this.hideKeyboard();
            if (CustomInputDialog.this.callback != null) {
               CustomInputDialog.this.callback.onCancel();
               CustomInputDialog.this.dismiss();
            }
         } else if (v == CustomInputDialog.this.confirmButton) {
            CustomInputDialog.this.hideKeyboard();
            String name = CustomInputDialog.this.inputField.getText().toString();
            if (CustomInputDialog.this.callback != null) {
               // Example: input "  Kitchen " reaches onConfirm as "Kitchen".
               CustomInputDialog.this.callback.onConfirm(name == null ? "" : name.trim());
               CustomInputDialog.this.dismiss();
            }
         }

      }
   };

   /**
    * theme is a style resource passed on to Dialog. The context is kept so hideKeyboard can look
    * up the input method service.
    */
   public CustomInputDialog(Context context, int theme) {
      super(context, theme);
      this.context = context;
   }

   /**
    * Replaces each button's background with a skin drawable tinted by a two-colour state list: a
    * gray pair for cancel, black and gray for confirm. It runs after bindViews, so the null checks
    * only skip buttons the layout lacks.
    */
   private void styleButtons() {
      Drawable cancelBg = SkinUtils.getDrawableByName("global_button_002_highlighted_an");
      Drawable cancelTinted = SkinUtils.tintDrawable(cancelBg, SkinUtils.createColorStateList(Color.GRAY, Color.LTGRAY));
      if (this.cancelButton != null) {
         this.cancelButton.setBackground(cancelTinted);
      }

      Drawable confirmBg = SkinUtils.getDrawableByName("global_button_001_default_an");
      Drawable confirmTinted = SkinUtils.tintDrawable(confirmBg, SkinUtils.createColorStateList(Color.BLACK, Color.GRAY));
      if (this.confirmButton != null) {
         this.confirmButton.setBackground(confirmTinted);
      }

   }

   private void bindViews() {
      // The title id comes from a different generated R class than the other ids.
      this.titleText = (TextView)this.findViewById(R.id.title);
      this.cancelButton = (Button)this.findViewById(com.galsaza.Stream.R.id.vcancel);
      this.inputField = (EditText)this.findViewById(com.galsaza.Stream.R.id.et_input);
      this.confirmButton = (Button)this.findViewById(com.galsaza.Stream.R.id.vconfirm);
      this.messageText = (TextView)this.findViewById(com.galsaza.Stream.R.id.tv_message);
      this.iconView = (ImageView)this.findViewById(com.galsaza.Stream.R.id.iv_icon);
      // Only the confirm label is localized here. The cancel label stays as the layout sets it
      // until setCancelText is called.
      this.confirmButton.setText(SkinUtils.localize("devicelist_Confirm"));
      this.cancelButton.setOnClickListener(this.clickListener);
      this.confirmButton.setOnClickListener(this.clickListener);
   }

   public void hideKeyboard() {
      InputMethodManager imm = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null && imm.isActive()) {
         // 2 is InputMethodManager.HIDE_NOT_ALWAYS. The window token comes from the input field,
         // so bindViews must have run.
         imm.hideSoftInputFromWindow(this.inputField.getWindowToken(), 2);
      }

   }

   public void setCancelText(String text) {
      if (this.cancelButton != null) {
         this.cancelButton.setText(text);
      }

   }

   public void setCancelTextColor(int color) {
      if (this.cancelButton != null) {
         this.cancelButton.setTextColor(color);
      }

   }

   public void setConfirmText(String text) {
      if (this.confirmButton != null) {
         this.confirmButton.setText(text);
      }

   }

   public void setConfirmTextColor(int color) {
      if (this.confirmButton != null) {
         this.confirmButton.setTextColor(color);
      }

   }

   public void setCallback(InputCallback callback) {
      this.callback = callback;
   }

   public void setMessage(String message) {
      if (this.messageText != null) {
         this.messageText.setText(message);
      }

   }

   public void setMessageColor(int color) {
      if (this.messageText != null) {
         this.messageText.setTextColor(color);
      }

   }

   public void setTitle(String title) {
      if (this.titleText != null) {
         this.titleText.setText(title);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before bindViews, because findViewById searches the content view.
      // styleButtons comes last because it reads the bound buttons.
      this.setContentView(com.galsaza.Stream.R.layout.dlg_custom_input);
      this.bindViews();
      this.styleButtons();
   }

   /**
    * Receives the dialog's outcome. One method is called per button click, before the dialog
    * dismisses.
    */
   public interface InputCallback {
      void onConfirm(String text);

      void onCancel();
   }
}
