/*
 * Asks the user to confirm stopping an automatic sync, offering cancel and stop buttons. The
 * constructor does all the setup: it removes the title, sets the layout, looks up the views, fills
 * in localized texts and attaches click handlers. Each button reports to the ExitListener and then
 * dismisses, but only when a listener has been set; otherwise a click does nothing.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

public class SyncAudioExitDialog extends Dialog {
   private TextView titleText;
   private TextView contentText;
   private TextView cancelButton;
   private TextView stopButton;
   View contentView;
   ExitListener listener;

   public SyncAudioExitDialog(Context context) {
      super(context, R.style.CustomDialog);
      Window window = this.getWindow();
      // FEATURE_NO_TITLE must be requested before setContentView or the framework
      // throws.
      window.requestFeature(Window.FEATURE_NO_TITLE);
      // A ColorDrawable built without a colour is transparent, so only the layout's own background
      // shows.
      ColorDrawable drawable = new ColorDrawable();
      window.setBackgroundDrawable(drawable);
      // Neither back presses nor outside taps can cancel it, so it closes only through a button
      // while a listener is set.
      this.setCancelable(false);
      this.contentView = LayoutInflater.from(context).inflate(R.layout.dlg_sync_audio_exit, (ViewGroup)null);
      this.setContentView(this.contentView);
      this.findViews(this.contentView);
      this.bindClicks();
      this.initState();
   }

   private void bindClicks() {
      this.stopButton.setOnClickListener(this::onStopClicked);
      this.cancelButton.setOnClickListener(this::onCancelClicked);
   }

   private void fillTexts() {
      this.cancelButton.setText(SkinUtils.localize("adddevice_Cancel"));
      this.titleText.setText(SkinUtils.localize("devicelist_Stop_Auto_Sync_"));
      this.contentText.setText(SkinUtils.localize("devicelist_You_ll_need_to_start_the_process_over_again_"));
      this.stopButton.setText(SkinUtils.localize("devicelist_Stop"));
   }

   private void findViews(View contentView) {
      this.titleText = (TextView)contentView.findViewById(R.id.dlg_sync_audio_title);
      this.contentText = (TextView)contentView.findViewById(R.id.dlg_sync_audio_content);
      this.cancelButton = (TextView)contentView.findViewById(R.id.btn_cancel);
      this.stopButton = (TextView)contentView.findViewById(R.id.btn_stop);
      // Texts are filled right after the lookup, so fillTexts depends on all four views having
      // been found.
      this.fillTexts();
   }

   private void onStopClicked(View view) {
      if (this.listener != null) {
         this.listener.onStop();
         this.dismiss();
      }

   }

   private void onCancelClicked(View view) {
      if (this.listener != null) {
         this.listener.onCancel();
         this.dismiss();
      }

   }

   public void setListener(ExitListener listener) {
      this.listener = listener;
   }

   private void initState() {
   }

   public interface ExitListener {
      void onCancel();

      void onStop();
   }
}
