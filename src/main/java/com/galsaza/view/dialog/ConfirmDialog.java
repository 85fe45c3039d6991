/*
 * Shows a two-button confirmation prompt that is built entirely in the constructor: it inflates
 * the layout, colours the text from ThemeColors and wires both buttons. Callers set the three
 * strings with setTexts and register a ConfirmListener. Cancel only dismisses, while OK notifies
 * the listener and then dismisses.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galsaza.Stream.R;

import config.ThemeColors;

public class ConfirmDialog extends Dialog {
  private ConfirmListener listener;

  private final TextView contentText, cancelButton, okButton;
  private View contentView;

  public ConfirmDialog(Context context) {
    super(context, R.style.CustomDialog);
    Window window = getWindow();
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setBackgroundDrawable(new ColorDrawable());
    // Back presses and outside taps do not close it, so the two buttons are the only way out.
    this.setCancelable(false);

    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_ok, null);
    setContentView(contentView);

    contentText = (TextView) contentView.findViewById(R.id.tv_content);
    cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);
    okButton = (TextView) contentView.findViewById(R.id.btn_ok);

    contentText.setTextColor(ThemeColors.cardColor);

    cancelButton.setTextColor(ThemeColors.highlightColor);
    okButton.setTextColor(ThemeColors.highlightColor);

    cancelButton.setOnClickListener(view -> onCancelClicked(view));
    okButton.setOnClickListener(view -> onOkClicked(view));
  }

  private void onCancelClicked(View view) {
    dismiss();
  }

  /**
   * Expects setListener to have been called first. The listener runs before dismiss, so it still
   * sees the dialog showing.
   */
  private void onOkClicked(View view) {
    listener.onConfirm();
    dismiss();
  }

  public void setTexts(String content, String btnCancel, String btnOk) {
    contentText.setText(content);
    cancelButton.setText(btnCancel);
    okButton.setText(btnOk);
  }

  public void setListener(ConfirmListener listener) {
    this.listener = listener;
  }

  public interface ConfirmListener {
    void onConfirm();
  }
}
