/*
 * Prompts for a Wi-Fi password with a prefilled value and a checkbox that toggles masking, then
 * reports the result to RepeatPasswordListener. Only the three-argument constructor configures the
 * window and builds the content. It stores the context first because createView inflates through
 * it. Both buttons only notify the listener, and closing the dialog is left to it. setTitle
 * replaces the localized heading and needs the views that createView binds.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.SkinLayoutHelper;

public class RepeatPasswordDialog extends Dialog{
	Context context;
	private String extra;
    private String initialPassword;
    TextView titleText;
    EditText inputField;
    /**
     * Sets no content and leaves context null. The three-argument constructor calls this and then
     * does the setup.
     */
    public RepeatPasswordDialog(Context context) {
        super(context);
    }

    private View createView(){
        // Reads the context field, so that field must be assigned before this runs, as the
        // three-argument constructor does.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_repeat_password, null);
        SkinLayoutHelper.applyStyle((ViewGroup) contentView);
        titleText = (TextView) contentView.findViewById(R.id.vtitle);
        inputField = (EditText) contentView.findViewById(R.id.upnp_psd_inputer);
        CheckBox hideCheckBox = (CheckBox)contentView.findViewById(R.id.upnp_pwd_hide);
        final Button confirmButton = (Button) contentView.findViewById(R.id.upnp_confirm);
        final Button cancelButton = (Button) contentView.findViewById(R.id.upnp_cancel);
        cancelButton.setText(SkinUtils.localize("devicelist_Cancel"));
        confirmButton.setText(SkinUtils.localize("devicelist_Confirm"));
        inputField.setHint(SkinUtils.localize("adddevice_Please_enter_Wi_Fi_password"));
        hideCheckBox.setText(SkinUtils.localize("pwd_hide"));
        // Two newlines follow the colon, leaving blank lines under the heading. setTitle replaces
        // this whole text.
        titleText.setText(SkinUtils.localize("adddevice_Wi_Fi_Settings") + ":\n\n");
        // Prefills the field with the first constructor argument when one is given. Null leaves
        // the field as inflated.
        if(initialPassword != null){
        	inputField.setText(initialPassword);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the checkbox state and the current text. The dialog stays open until the
                // listener dismisses it.
                if(listener != null)listener.onConfirm(hideCheckBox.isChecked(),inputField.getText().toString());
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
                if(listener != null)listener.onCancel();
            }
        });

        hideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                	// Checked reveals the text, and unchecked restores masked text input.
                	inputField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                	inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                inputField.requestFocus();
                // Puts the cursor back at the end after the input type change.
                inputField.setSelection(inputField.getText().toString().length());
            }
        });

        return contentView;
    }

    public void setListener (RepeatPasswordListener listener){
        this.listener = listener;
    }
    RepeatPasswordListener listener;

    public void setTitle (String s){
        // Works only after createView has bound titleText, which happens only through the
        // three-argument constructor.
        titleText.setText(s);
    }
    public RepeatPasswordDialog(Context context, String label, String label2){
        this(context);
        this.initialPassword = label;
        this.context = context;
        this.extra = label2;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // requestFeature comes before setContentView below, as the window requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        // Neither outside taps nor the back key close the dialog.
        setCancelable(false);
        setContentView(createView());
    }

    public interface RepeatPasswordListener {
        public void onConfirm(boolean b,String password);
        public void onCancel();
    }
}
