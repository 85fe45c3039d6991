/*
 * Shows a verification code fetched from the account service and lets the user copy it, request a
 * new one, or open Alexa. onCreateView inflates the layout once, binds views and click handlers,
 * applies theme colors, then requests the first code. A successful response is posted to the
 * main-thread handler, which writes the code into the text view and starts a one-second countdown
 * that keeps the resend button disabled until it reaches zero. The handler and the countdown field
 * are shared by requestVerifiedCode, startCountdown and refreshSkin, and refreshSkin clears every
 * pending task on that handler.
 */
package com.galsaza.view.iotaccountcontrol;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.iotaccountcontrol.model.callback.VerifiedCodeBean;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceHelper;
import com.zalsabex.SkinUtils;
import config.ThemeColors;

/**
 * 3PDA 启用技能页面：展示验证码，支持复制、重新获取验证码以及打开 Alexa。
 */
public class FragIOTEnableSkill3PDA extends FragIOTAccountLoginBase {



    private TextView titleText;
    private Button backButton;
    private View rootView = null;

    private RelativeLayout headerLayout;
    private RelativeLayout contentLayout;
    private TextView codeText;
    private TextView labelText;

    private Button copyButton;
    private Button resendButton;
    private Button openAlexaButton;

    /**
     * Seconds left before resend is enabled again; each countdown tick decrements it, and it is
     * set back to 30 when it reaches zero so the next countdown also starts from 30.
     */
    public int countdown = 30;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them, including the network callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void hideLoading2(){
        hideLoading();
    }

    /**
     * Shows loading for up to 30000 ms, then calls getVerifiedCode; only a parsed response whose
     * code is 0 displays the code and starts the countdown, while any other code just hides
     * loading and leaves the screen unchanged.
     */
    private void requestVerifiedCode() {
        showLoading(30*1000);
        IotAccountService.Companion.getInstance().getVerifiedCode(new HttpClientBase.ResultCallback<Object>() {
            @Override
            public void onError(Exception e) {
                // Loading is hidden first on both callbacks, so the indicator does not stay up
                // after a failure.
                hideLoading2();
                WAApplication.applicationInstance.showToast(getActivity(), true, "fail");
            }

            @Override
            public void onSuccess(Object t) {
                hideLoading2();
                HttpResult httpResult = (HttpResult) t;
                try {
                    // Any exception while parsing the body or reading its code falls to the catch
                    // below, which sends it through onError and shows the "fail" toast.
                    VerifiedCodeBean verifiedCodeBean = GsonUtil.parseJsonToBean(httpResult.text, VerifiedCodeBean.class);
                    Logger.info("IOT_SERVICE", "iotEnableVerifiedCode: " + httpResult.text);
                    if (verifiedCodeBean.getCode() == 0) {
                        // The text view and the countdown are updated through the main-thread
                        // handler because onSuccess may run off the UI thread.
                        handler.post(() -> {
                            showCode(verifiedCodeBean);
                            startCountdown();
                        });
                    }
                } catch (Exception ex) {
                    // Reuses the error path, so a malformed body looks to the user the same as a
                    // failed request.
                    onError(ex);
                }
            }

            private void showCode(VerifiedCodeBean verifiedCodeBean) {
                codeText.setText(verifiedCodeBean.getResult().getCode());
            }
        });
    }

    private void copyCodeToClipboard(View view) {
        // Copy code to clipboard
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Trimmed so whitespace around the displayed code is not copied.
        clipboard.setText(codeText.getText().toString().trim());
        WAApplication.applicationInstance.showToast(getActivity(), true, "Copy successful");
    }

    /**
     * Only reachable while the button is enabled; from a successful response until the countdown
     * ends the button is disabled.
     */
    private void onResendClick(View view) {
        requestVerifiedCode();
    }

    private void onOpenAlexaClick(View view) {
        // The result of the first call, made with false, picks the branch: true leads to a second
        // call with true, false opens the store instead.
        if (AlexaDeviceHelper.openAlexaApp(getActivity(), false)) {
            AlexaDeviceHelper.openAlexaApp(getActivity(), true);
        } else {
            AlexaDeviceHelper.openAlexaStore(getActivity());
        }
    }


    private void showLoading(int time) {
        showLoadingDelayed(time);
    }

    /**
     * Runs on the UI thread because it is only called from the runnable posted in onSuccess.
     */
    private void startCountdown() {
        // The first label is a fixed "30s", and the later labels come from the countdown field,
        // which starts at 30 and is reset to 30 at the end.
        resendButton.setText("30s");
        resendButton.setEnabled(false);
        resendButton.setTextColor(getResources().getColor(R.color.gray));

        // Each tick decrements countdown and reposts itself one second later; from 30 the label
        // reads 29s, 28s down to 1s, and on the thirtieth tick countdown hits 0, the button is
        // re-enabled as "Resend" in white and the counter goes back to 30.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown <= 0) {
                    // Clears every pending runnable and message on this handler, not only this
                    // tick.
                    handler.removeCallbacksAndMessages(null);
                    resendButton.setEnabled(true);
                    resendButton.setText("Resend");
                    resendButton.setTextColor(Color.WHITE);
                    countdown = 30; // 重置计数器
                } else {
                    resendButton.setText(countdown + "s");
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    // ========== iot banner 和title等基础元素 ========== //

    private void applyButtonSkin() {
        int focusColor = ThemeColors.selectedColor;
        int negativeColor = ThemeColors.pressedColor;
        String drawableName = "shape_iot_login_bg";
        ColorStateList colorStateList = SkinUtils.createColorStateList(focusColor, negativeColor);
        // 复制按钮背景
        Drawable normalBackground1 = SkinUtils.getDrawableByName(drawableName);
        // Uses selectedColor as the focus color and pressedColor as the negative color of the
        // state list.
        Drawable newBackground1 = SkinUtils.tintDrawable(normalBackground1, colorStateList);
        if (copyButton != null && newBackground1 != null) {
            copyButton.setBackground(newBackground1);
        }
        // The resend button looks up and tints its own drawable instead of reusing the copy
        // button's.
        Drawable normalBackground2 = SkinUtils.getDrawableByName(drawableName);
        Drawable newBackground2 = SkinUtils.tintDrawable(normalBackground2, SkinUtils.createColorStateList(focusColor, negativeColor));
        // 重新发送按钮背景
        if (resendButton != null && newBackground2 != null) {
            resendButton.setBackground(newBackground2);
        }

        // The Alexa button gets a different base drawable and text color, so it is skinned
        // separately.
        applyOpenAlexaSkin();
    }

    /**
     * 处理openAlexa按钮的特殊skin
     */
    private void applyOpenAlexaSkin() {
        // 创建 ColorStateList，按压时和未按压时的颜色
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.selectedColor, ThemeColors.pressedColor
        );
        // 获取默认的 Drawable（如果存在）
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.btn_background);
        defaultDrawable = SkinUtils.mutateDrawable(defaultDrawable);
        if (colorStateList != null) {
            // 如果 ColorStateList 不为空，使用主题色
            defaultDrawable = SkinUtils.tintDrawable(defaultDrawable, colorStateList);
        }
        // The bounds are set to the drawable's minimum width and height before it becomes the
        // button background.
        if (defaultDrawable != null && openAlexaButton != null) {
            // 设置合适的 bounds (可根据按钮尺寸进行调整)
            defaultDrawable.setBounds(
                    0, 0,
                    defaultDrawable.getMinimumWidth(),
                    defaultDrawable.getMinimumHeight()
            );
            openAlexaButton.setBackground(defaultDrawable);
            openAlexaButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    private void applyThemeColors() {
        if (headerLayout != null)
            headerLayout.setBackgroundColor(ThemeColors.buttonColor);
        if (titleText != null)
            titleText.setTextColor(ThemeColors.buttonTextColor);
        if (contentLayout != null)
            contentLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        // 修改后的返回按钮 Drawable
        Drawable newBk = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        // The back icon uses buttonTextColor as the first color and hintColor as the second.
        ColorStateList colorStateList1 = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        newBk = SkinUtils.tintDrawable(newBk, colorStateList1);
        if (backButton != null && newBk != null) {
            backButton.setBackground(newBk);
        }
        if (labelText != null)
            labelText.setTextColor(ThemeColors.blackColor);
        if (codeText != null)
            codeText.setTextColor(ThemeColors.blackColor);
    }

    public void bindClickListeners() {
        copyButton.setOnClickListener(v->copyCodeToClipboard(v));
        resendButton.setOnClickListener(v->onResendClick(v));
        openAlexaButton.setOnClickListener(v->onOpenAlexaClick(v));
    }

    /**
     * Cancels all pending handler work, including countdown ticks, before reapplying colors.
     */
    public void refreshSkin() {
        handler.removeCallbacksAndMessages(null);
        // 颜色调整
        applyThemeColors();
        applyButtonSkin();
    }

    /**
     * Must run before bindClickListeners and refreshSkin, because both use the view fields filled
     * here.
     */
    public void initViews() {
        // 设置标题栏
        setTitleText(rootView, SkinUtils.localize("Enable Skills"));
        setBackVisible(rootView, true);
        setMoreVisible(rootView, false);

        // 绑定视图
        headerLayout = rootView.findViewById(R.id.vheader);
        backButton = rootView.findViewById(R.id.vback);
        titleText = rootView.findViewById(R.id.vtitle);
        contentLayout = rootView.findViewById(R.id.content);
        codeText = rootView.findViewById(R.id.tv_code);
        copyButton = rootView.findViewById(R.id.btn_copy);
        resendButton = rootView.findViewById(R.id.btn_resend);
        openAlexaButton = rootView.findViewById(R.id.btn_open_alexa);
        labelText = rootView.findViewById(R.id.txt_label1);
    }

    // ========== callbacks ========== //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept; a later onCreateView returns the same view without
        // rebinding or requesting a new code.
        if (rootView == null) {
            // 加载布局
            rootView = inflater.inflate(R.layout.frag_direct_iot_enable_skill_3pda, null);
            // 初始化视图
            initViews();
            // refreshSkin clears the handler, so it runs before requestVerifiedCode, whose success
            // posts to that handler.
            bindClickListeners();
            // 颜色调整
            refreshSkin();
            // 绑定 UI 交互
            bindClicks(rootView);
            // 请求验证码
            requestVerifiedCode();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBackClick() {
        // After the base handling, the fragment back stack is popped to show the previous page.
        super.onBackClick();
        // 返回上一页
        getActivity().getSupportFragmentManager().popBackStack();
    }

}
