/*
 * Builds a configurable alert with a title, a message and either one message button or a
 * cancel/option pair, styling every view from resource ids held in fields. The views exist only
 * after onCreate, which Dialog runs on first show or create(), so setters that dereference views
 * without a null check need the dialog created first. onCreate binds the views, wires clicks to
 * MessageDialogListener or a plain click listener, applies the style mode and then pushes all
 * stored styles. applyStyles runs again from setStyle, so colours set directly on views rather
 * than through fields are replaced at that point.
 */
package com.galsaza.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
public class MessageDialog extends Dialog {

    public Button messageButton, cancelButton, optionButton;
    public TextView titleView, messageView;
    /**
     * Receives cancel and option taps; the single message button goes to messageClickListener
     * instead.
     */
    private MessageDialogListener callback;
    private View.OnClickListener messageClickListener;
    private LinearLayout twoButtonLayout;
    private Resources resources = null;
    /**
     * Used for both the window background and the content layout by applyStyles, setBackgroundRes
     * and setStyle.
     */
    private int messageBg = R.drawable.dialog_message;
    private View split, line1, line2;
    private int cancelColor = R.color.blue, optionColor = R.color.blue;
    private int buttonBg = R.drawable.iheart_button_5_select;
    private int cancelBg = R.drawable.iheart_button_6_select;
    private int optionBg = R.drawable.iheart_button_7_select;
    /**
     * These are resource ids, not resolved values: colours go through getColor and sizes through
     * getDimensionPixelSize when applyStyles runs.
     */
    private int titleColor = R.color.black, messageColor = R.color.black,
            buttonColor = R.color.blue, titleSize = R.dimen.font_20,
            messageSize = R.dimen.font_16, buttonSize = R.dimen.font_20,
            cancelSize = R.dimen.font_20, optionSize = R.dimen.font_20;
    private LinearLayout contentLayout;
    private boolean titleBold = true;
    private boolean messageBold = false;
    private boolean buttonBold = true;
    private boolean cancelBold = true;
    private boolean optionBold = true;
    /**
     * 1 keeps the default boldness; 2 switches the option button to regular and the message to
     * bold.
     */
    private int styleMode = 1;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * mode is stored and only read in onCreate, so it takes effect at first show.
     */
    public MessageDialog(Context context, int mode, int themeResId) {
        super(context, themeResId);
        styleMode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resources come from the application instance, not from the dialog's context.
        resources = WAApplication.applicationInstance.getResources();
        this.setContentView(getLayoutId());
        initViews();
        bindListeners();
        // Must come before applyStyles, because it only flips bold flags that applyStyles then
        // applies.
        applyStyleMode();
        applyStyles();
    }

    private int getLayoutId() {
        return R.layout.message_dialog_layout;
    }

    private void applyStyleMode() {
        // default shares case 1's empty branch, so every value except 2 keeps the defaults. For
        // example, mode 2 gives optionBold false and messageBold true.
        switch (styleMode) {
            default:
            case 1:
                break;
            case 2:
                optionBold = false;
                messageBold = true;
                break;
        }
    }

    private void bindListeners() {
        // Taps on the three buttons do not dismiss the dialog; the listener decides. A tap with no
        // listener set does nothing.
        messageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (messageClickListener != null) {
                    messageClickListener.onClick(v);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        optionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }

    private void applyStyles() {

        this.getWindow().setBackgroundDrawableResource(messageBg);
        contentLayout.setBackgroundResource(messageBg);

        titleView.setTextColor(resources.getColor(titleColor));
        // Dimension resources are resolved to pixels and set with COMPLEX_UNIT_PX so they are not
        // scaled a second time. For example, a 20dp dimension at density 2 yields 40, and the text
        // is drawn at 40 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(titleSize));
        // Fake bold thickens the strokes in the paint rather than switching the typeface.
        titleView.getPaint().setFakeBoldText(titleBold);

        messageView.setTextColor(resources.getColor(messageColor));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(messageSize));
        messageView.getPaint().setFakeBoldText(messageBold);

        messageButton.setTextColor(resources.getColor(buttonColor));
        messageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(buttonSize));
        messageButton.getPaint().setFakeBoldText(buttonBold);
        messageButton.setBackgroundResource(buttonBg);

        cancelButton.setTextColor(resources.getColor(cancelColor));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(cancelSize));
        cancelButton.getPaint().setFakeBoldText(cancelBold);
        cancelButton.setBackgroundResource(cancelBg);

        optionButton.setTextColor(resources.getColor(optionColor));
        optionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(optionSize));
        optionButton.getPaint().setFakeBoldText(optionBold);
        optionButton.setBackgroundResource(optionBg);

    }

    private void initViews() {
        titleView = (TextView) findViewById(com.youth.banner.R.id.title);
        messageView = (TextView) findViewById(com.lzy.imagepicker.R.id.message);
        messageButton = (Button) findViewById(R.id.btn_message_dlg);
        twoButtonLayout = (LinearLayout) findViewById(R.id.layout_two_btn);
        cancelButton = (Button) findViewById(R.id.vcancel);
        optionButton = (Button) findViewById(R.id.voption);
        line1 = findViewById(R.id.vline1);
        line2 = findViewById(R.id.vline2);
        split = findViewById(R.id.split);
        contentLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        // Title and message start empty; setTitleText and setMessageText decide their visibility
        // afterwards.
        titleView.setText("");
        messageView.setText("");
    }

    public void setTitleMultiLine() {
        titleView.setSingleLine(false);
    }

    public void setTitleText(String text) {
        // A null or empty title hides the view with GONE, so the layout closes the gap.
        if (!StringUtils2.isEmpty(text)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setTitleColor(int color) {
        if (titleView != null) {
            // Setting a colour also forces the title visible, even after setTitleText hid it.
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(color);
        }
    }

    public void setTitleSize(int size) {
        if (titleView != null)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setButtonBg(int resId) {
        // Non-positive ids are ignored, so 0 leaves the current background. The id is not stored,
        // so a later applyStyles puts buttonBg back.
        if (messageButton != null && resId > 0) {
            messageButton.setBackgroundResource(resId);
        }
    }

    /**
     * The ids are stored before the checks, so applyStyles in onCreate uses them even when the
     * views did not exist yet. A 0 is stored as well and clears that background at the next
     * applyStyles.
     */
    public void setButtonBgs(int cancelbg, int optionbg) {
        this.cancelBg = cancelbg;
        this.optionBg = optionbg;
        if (cancelbg > 0 && cancelButton != null)
            cancelButton.setBackgroundResource(cancelbg);
        if (optionbg > 0 && optionButton != null)
            optionButton.setBackgroundResource(optionBg);
    }

    public void setMessageButtonText(String text) {
        if (messageButton != null) {
            // An empty text leaves the previous label in place.
            if (!StringUtils2.isEmpty(text)) {
                messageButton.setText(text);
            }
        }
    }

    public void setMessageButtonTextColor(String text, int cts) {
        if (messageButton != null) {
            // The colour is applied only together with a non-empty text.
            if (!StringUtils2.isEmpty(text)) {
                messageButton.setText(text);
                messageButton.setTextColor(cts);
            }
        }
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelTextColor(String text, int cts) {
        // An empty label hides the cancel button instead of clearing it, and a later non-empty
        // label does not make it visible again.
        if (TextUtils.isEmpty(text)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(text);
            cancelButton.setTextColor(cts);
        }
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    public void setBackgroundRes(int rid) {
        // Kept in messageBg, so applyStyles reuses it until setStyle replaces it. Needs the dialog
        // created, since contentLayout is dereferenced.
        this.messageBg = rid;
        this.getWindow().setBackgroundDrawableResource(messageBg);
        contentLayout.setBackgroundResource(messageBg);

    }

    /**
     * type 1 selects dlg_msg_bg and any other value selects dialog_message for the window, cancel
     * and option backgrounds. It then reapplies every style, which also resets colours and sizes
     * set through the direct setters.
     */
    public void setStyle(int type) {
        if (type == 1) {
            this.cancelBg = R.drawable.dlg_msg_bg;
            this.messageBg = R.drawable.dlg_msg_bg;
            this.optionBg = R.drawable.dlg_msg_bg;
        } else {
            this.cancelBg = R.drawable.dialog_message;
            this.messageBg = R.drawable.dialog_message;
            this.optionBg = R.drawable.dialog_message;
        }
        applyStyles();
    }

    /**
     * true shows the cancel/option row and hides the single message button; false does the
     * reverse.
     */
    public void setTwoButtonMode(boolean twoButton) {
        if (twoButton) {
            twoButtonLayout.setVisibility(View.VISIBLE);
            messageButton.setVisibility(View.GONE);
        } else {
            twoButtonLayout.setVisibility(View.GONE);
            messageButton.setVisibility(View.VISIBLE);
        }
    }

    public void setMessageText(String text) {
        if (!StringUtils2.isEmpty(text)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
        } else {
            // Unlike the title, an empty message uses INVISIBLE, so its space in the layout is
            // kept.
            messageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setMessageTextColor(int color) {
        messageView.setTextColor(color);
    }

    public void setMessageGravity(int gravity) {
        if (messageView != null)
            messageView.setGravity(gravity);
    }

    public void setMessageSize(int size) {
        if (messageView != null)
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setCallback(MessageDialogListener callback) {
        this.callback = callback;
    }

    // 设置message这个按钮的单机监听时候调用
    public void setMessageClickListener(View.OnClickListener listener) {
        this.messageClickListener = listener;
    }

    public void setOptionText(String text) {
        // An empty text hides the option button, and a later non-empty text does not unhide it.
        if (TextUtils.isEmpty(text)) {
            optionButton.setVisibility(View.GONE);
        } else {
            this.optionButton.setText(text);
        }
    }

    public void setOptionTextColor(String text, int cts) {
        if (TextUtils.isEmpty(text)) {
            optionButton.setVisibility(View.GONE);
        } else {
            optionButton.setText(text);
            optionButton.setTextColor(cts);
        }
    }

    /**
     * dpis is a dimension resource id, converted to pixels here. As in setOptionStyle, the colour
     * is not stored, so applyStyles reverts it.
     */
    public void setCancelStyle(String text, int cts, int dpis) {
        cancelButton.setText(text);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(dpis));
        cancelButton.setTextColor(cts);
    }

    @SuppressLint("ResourceAsColor")
    public void setOptionStyle(String text, int cts, int dpis) {
        optionButton.setText(text);
        optionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(dpis));
        // cts is used as a colour value, not a resource id.
        optionButton.setTextColor(cts);
    }

    /**
     * Cancel and option taps arrive here; neither dismisses the dialog by itself.
     */
    public interface MessageDialogListener {
        void onCancel();

        void onConfirm();
    }
}
