/*
 * Shows a modal, centred confirmation dialog asking whether to replace a named preset, with cancel
 * and confirm buttons tinted in the theme's primary colour. The one-argument constructor applies
 * the CustomDialog style, configures the window and inflates the view. setPresetName and
 * setButtonTexts then fill in the label and the buttons. Clicks only forward to the
 * ReplaceDialogListener, which receives the dialog and decides whether to dismiss it.
 */
package com.galsaza.view.dialog;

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
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.SkinLayoutHelper;

import config.ThemeColors;

public class ReplacePresetDialog extends Dialog {
   private Context context;
   String cancelText = "";
   Button cancelButton;
   String confirmText = "";
   Button confirmButton;
   TextView groupLabel;
   ReplacePresetDialog.ReplaceDialogListener listener;
   String presetName = "";

   public ReplacePresetDialog(Context context) {
      // The delegate only calls super, so everything after this line runs for the one-argument
      // constructor alone, and the context field is set before createContentView reads it.
      this(context, R.style.CustomDialog);
      this.context = context;
      // Centres the dialog window on screen.
      this.getWindow().getAttributes().gravity = Gravity.CENTER;
      // FEATURE_NO_TITLE must be requested before setContentView, or the window
      // throws.
      this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      this.setContentView(this.createContentView());
   }

   private View createContentView() {
      View view = LayoutInflater.from(this.context).inflate(R.layout.dlg_replace_preset_popup, null);
      SkinLayoutHelper.applySkin((ViewGroup)view);
      this.groupLabel = (TextView)view.findViewById(R.id.lan_group_label);
      this.cancelButton = (Button)view.findViewById(R.id.lan_cancel);
      this.confirmButton = (Button)view.findViewById(R.id.lan_confirm);
      this.cancelButton.setTextColor(ThemeColors.primaryColor);
      this.confirmButton.setTextColor(ThemeColors.primaryColor);
      this.cancelButton.setText(SkinUtils.localize("preset_Cancel"));
      this.confirmButton.setText(SkinUtils.localize("preset_Confirm"));
      this.confirmButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            if (ReplacePresetDialog.this.listener != null) {
               ReplacePresetDialog.this.listener.onConfirm(ReplacePresetDialog.this);
            }

         }
      });
      this.cancelButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clicked) {
            if (ReplacePresetDialog.this.listener != null) {
               ReplacePresetDialog.this.listener.onCancel(ReplacePresetDialog.this);
            }

         }
      });
      return view;
   }

   /**
    * Replaces the localized default labels. Both buttons exist only once createContentView has
    * run, so this needs the one-argument constructor.
    */
   public void setButtonTexts(String cancelText, String confirmText) {
      this.cancelText = cancelText;
      this.confirmText = confirmText;
      this.cancelButton.setText(cancelText);
      this.confirmButton.setText(confirmText);
   }

   public void setListener(ReplacePresetDialog.ReplaceDialogListener listener) {
      this.listener = listener;
   }

   public void setPresetName(String presetName) {
      this.presetName = presetName;
      if (this.groupLabel != null) {
         // For presetName "Rock" the label reads the localized question prefix followed by
         // "Rock?".
         this.groupLabel.setText(SkinUtils.localize("preset_Are_you_sure_want_to_replace_") + presetName + "?");
      }

   }

   /**
    * Applies a theme but builds no content view, so every widget field stays null.
    */
   public ReplacePresetDialog(Context context, int themeResId) {
      super(context, themeResId);
   }

   /**
    * Callbacks receive the dialog so the listener can dismiss it; the dialog never closes itself
    * on a click.
    */
   public interface ReplaceDialogListener {
      void onCancel(Dialog dialog);

      void onConfirm(Dialog dialog);
   }
}
