/*
 * Shows the launch screen, then moves the user on to the main music screen and the device-linking
 * screen. onCreate fills in the skin's launch image, version text and logo, and then starts one of
 * two timed paths: a 3-second logo fade when logoFirstEnabled is set, or a 2.5-second delayed post
 * otherwise. With isSignUpEnabled and isSearchEnabled returning false, both paths end in
 * enterMusicContent. That method starts MusicContentPagersActivity and then, on a new thread,
 * LinkDeviceAddActivity with a LinkLoader extra before finishing this activity. Feature flags also
 * switch on a locale-wrapped context, an IoT access-token refresh and an SDK init.
 */
package com.galsaza.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.menucontroller.drawermenu.library.MenuDrawer;
import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.zalsabex.StateDrawableFactory;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.action.log.LogManager;
import com.galsaza.utils.WifiUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.model.callback.LoginCallBack;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

public class Splash2Activity extends Activity {

    /**
     * Created with the activity on the main thread, so runnables posted here run on the main
     * thread; onDestroy clears it so a pending delayed jump does not fire later.
     */
    private Handler handler = new Handler();
    private TextView versionText;
    private Button searchButton;
    private Context context;
    private ImageView logoImage = null;
    /**
     * Request code that onActivityResult answers by checking the draw-over-other-apps permission
     * and exiting the app when it is still denied.
     */
    private final int overlayRequestCode = 1234;

    // Sign-in UI (optional)
    private RelativeLayout signUpLayout;
    private Button signInButton;
    private TextView signUpText;
    private Button skipButton;

    /**
     * Attaches click handlers only to views that onCreate found; the sign-in and sign-up views are
     * looked up only when sign-up is enabled, so otherwise they stay null and are skipped.
     */
    private void bindListeners() {
        if (FeatureFlags.iotServiceEnabled) {
            if (signInButton != null) {
                signInButton.setOnClickListener(this::onSignInClick);
            }
            if (signUpText != null) {
                signUpText.setOnClickListener(this::onSignUpClick);
            }
        }
        if (skipButton != null) {
            skipButton.setOnClickListener(this::onSkipClick);
        }
    }

    /**
     * Posts enterMusicContent to the main-thread handler instead of running it inside the click
     * callback itself.
     */
    private void postEnterMain() {
        if (handler == null) {
            return;
        }

        Runnable enterRunnable = new Runnable() {
            @Override
            public void run() {
                enterMusicContent();
            }
        };

        handler.post(enterRunnable);
    }

    /**
     * With search off, as it is while isSearchEnabled returns false, the button is hidden and
     * goNextPage runs 2500 ms later; with search on, the user's tap decides when to continue.
     */
    private void setupSearchButton() {
        if (isSearchEnabled()) {
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(this::onSearchClick);
        } else {
            searchButton.setVisibility(View.GONE);
            handler.postDelayed(() -> goNextPage(), 2500);
        }
    }

    private void showLogo() {
        showLogoWithAnimation();
    }

    /**
     * Pins the logo to the top of the layout with a top margin taken from the skin's width_180
     * dimension, then starts the fade whose end moves the screen on.
     */
    private void showLogoWithAnimation() {
        logoImage.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        logoParams.topMargin = (int) SkinUtils.getDimensionOrDefault(WAApplication.applicationInstance, R.dimen.width_180, "");
        logoImage.setLayoutParams(logoParams);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            TextView copyrightText = findViewById(R.id.tv_copyright);
        }
        fadeInLogo(logoImage);
    }

    /**
     * Opens the main music screen first, then runs the device-linking step on a separate thread,
     * which launches LinkDeviceAddActivity and finishes this splash.
     */
    @SuppressLint("CheckResult")
    private void enterMusicContent() {
        Intent mainIntent = new Intent(this.context, MusicContentPagersActivity.class);
        startActivity(mainIntent);

        new Thread(() -> {
            startLinkDevice();
        }).start();
    }

    /**
     * The sign-in and sign-up handlers open the same login activity and differ only in the
     * FRAGMENT_TAG extra value.
     */
    private void onSignInClick(View view) {
        Intent googleIntent = new Intent(this.context, AccountLoginActivity.class);
        googleIntent.putExtra("FRAGMENT_TAG", "SIGN IN");
        startActivity(googleIntent);
    }

    private void onSignUpClick(View view) {
        Intent googleIntent = new Intent(this.context, AccountLoginActivity.class);
        googleIntent.putExtra("FRAGMENT_TAG", "SIGN UP");
        startActivity(googleIntent);
    }

    private void onSkipClick(View view) {
    }

    private void onSearchClick(View view) {
        postEnterMain();
    }

    /**
     * Target of the delayed post from setupSearchButton: shows the sign-up panel when that is
     * enabled, otherwise goes straight on to the main screen.
     */
    private void goNextPage() {
        if (isSignUpEnabled()) {
            signUpLayout.setVisibility(View.VISIBLE);
        } else {
            enterMusicContent();
        }
    }

    /**
     * Picks the LinkLoader extra from the network state: Wi-Fi gives "home oncreated"; without
     * Wi-Fi, that value is used only when directLinkEnabled is set and an active mobile connection
     * exists, and every other case gets "no wifi". For example, mobile data on, Wi-Fi off and
     * directLinkEnabled false gives "no wifi".
     */
    private void startLinkDevice() {
        Intent intentLinkContent = new Intent(this.context, LinkDeviceAddActivity.class);
        boolean connected = NetworkUtils.isWifiConnected();
        LogManager.Logger.debug("UI", "Splash2Activity:initView:networkType=" + WifiUtils.NetworkChecker.getNetworkType() + ", wifiConnected=" + connected);

        if (connected) {
            intentLinkContent.putExtra("LinkLoader", "home oncreated");
        } else {
            if (FeatureFlags.directLinkEnabled) {
                boolean isNetConn = WifiUtils.hasActiveNetwork();
                boolean isMobileConn = WifiUtils.isMobileConnected();
                WifiUtils.getArpHotspots();
                LogManager.Logger.warn("DIRECT-LINK", "移动网络状态:" + ((isNetConn && isMobileConn) ? "连接" : "未连接"));
                if (isNetConn && isMobileConn) {
                    intentLinkContent.putExtra("LinkLoader", "home oncreated");
                } else {
                    intentLinkContent.putExtra("LinkLoader", "no wifi");
                }
            } else {
                intentLinkContent.putExtra("LinkLoader", "no wifi");
            }
        }

        startActivity(intentLinkContent);
        // The splash is finished only here, after the link screen is started, so reaching
        // enterMusicContent is what ends this activity.
        finish();
    }

    private void initSdk() {
        com.vendor.sdk.core.SdkManager.getInstance(getApplicationContext()).init();
    }

    /**
     * Skips the request when either the stored user name or the refresh token is empty; failures
     * are only logged and change nothing.
     */
    private void refreshIotToken() {
        String userName = IOTLocalPreference.Companion.getUsername();
        String refreshToken = IOTLocalPreference.Companion.getRefreshToken();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(refreshToken)) {
            return;
        }

        IotAccountService.Companion.getInstance().refreshToken(userName, refreshToken, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    return;
                }
                // The result is cast to HttpResult and its text parsed as JSON; a null parse, or a
                // code other than "0", leaves the stored access token as it was.
                LoginCallBack jb = GsonUtil.parseJsonToBean(((HttpResult) result).text, LoginCallBack.class);
                if (jb != null) {
                    if (!StringUtils2.isEmpty(jb.getCode()) && jb.getCode().equals("0")) {
                        // save token
                        IOTLocalPreference.Companion.saveAccessToken(jb.getResult().getAccessToken());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                LogManager.Logger.error("IOT_SERVICE", "iotRefreshToken onFailure: " + e.getMessage());
            }
        });
    }

    /**
     * Fades the logo from 10% to full opacity over 3000 ms; when logoFirstEnabled is set, the end
     * of this animation is what moves the screen on.
     */
    private void fadeInLogo(ImageView inLogoImage) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(3000);
        inLogoImage.startAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isSignUpEnabled()) {
                    signUpLayout.setVisibility(View.VISIBLE);
                } else {
                    enterMusicContent();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The localized search label and its normal/pressed background, built from two skin drawables,
     * are applied only when search is enabled; the version text is always tinted with the theme
     * card color.
     */
    public void applySkin() {
        // apply skin to search button
        if (isSearchEnabled()) {
            String localStr = SkinUtils.localize("content_Search");
            searchButton.setText(localStr);

            StateListDrawable slDrawable = StateDrawableFactory.getInstance(this.getApplicationContext()).createStateDrawable(this.getResources(), ResourceLookup.getAppPackageName(), "global_button_default", "global_button_highlighted");
            if (slDrawable != null) {
                if (searchButton != null) {
                    searchButton.setBackgroundDrawable(slDrawable);
                }
            }
        }

        // apply skin to app version
        if (versionText != null) {
            versionText.setTextColor(ThemeColors.cardColor);
        }
    }

    /**
     * Both switches return false, which hides the search button and the sign-up panel and sends
     * each launch straight toward the main screen.
     */
    private boolean isSearchEnabled() {
        return false;  // Default: skip to main content
    }

    private boolean isSignUpEnabled() {
        return false;  // Default: no sign-in screen
    }

    /**
     * When localeLanEnabled is set, swaps in a context carrying the app's chosen language before
     * the activity uses it, and also stores that context in the application's context field.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (newBase == null) {
            super.attachBaseContext(newBase);
        } else {
            if (FeatureFlags.localeLanEnabled) {
                Context wapNewBase = LocaleLanConfigUtil.INSTANCE.changeAppLan(newBase);
                WAApplication.applicationInstance.context = wapNewBase;
                super.attachBaseContext(wapNewBase);
            } else {
                super.attachBaseContext(newBase);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On Android 6.0 and later, coming back without the overlay permission exits the app;
        // older versions skip the check.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    WAApplication.applicationInstance.exitApp();
                }
            }
        } else if (requestCode == 100) {
            // A result for request code 100 continues to the main screen whatever the result code
            // is.
            enterMusicContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every intent in this class is built from this field, so it is set before anything else
        // runs.
        context = this;
        super.onCreate(savedInstanceState);

        // translucent status and navigation bars on API 19+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        View contentView = View.inflate(this, R.layout.act_splash, null);
        setContentView(contentView);

        // splash background image
        splashImage = findViewById(R.id.vsplash);

        // Copies three MenuDrawer config values onto the application; drawerSize is read again
        // below to choose how the launch image is scaled.
        WAApplication.applicationInstance.retryCount = MenuDrawer.Config.getRetryCount(this);
        WAApplication.applicationInstance.drawerMode = MenuDrawer.Config.getDrawerMode(this);
        WAApplication.applicationInstance.drawerSize = MenuDrawer.Config.getDrawerSize(this);

        // load launch image from skin
        Drawable imageLogo = SkinUtils.getDrawableByName("launchflow_launchimage");
        if (splashImage != null) {
            splashImage.setImageDrawable(imageLogo);
        }

        // Above 1920, the launch image is cropped to fill its view instead of keeping the layout's
        // scale type.
        if (WAApplication.applicationInstance.drawerSize > 1920) {
            if (splashImage != null) {
                splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        // app version
        versionText = findViewById(R.id.vapp_version);

        // optional search button
        searchButton = findViewById(R.id.vsplash_search);

        // logo image for fade-in
        logoImage = findViewById(R.id.vsplash_logo);

        // optional sign up UI
        if (isSignUpEnabled()) {
            signUpLayout = findViewById(R.id.layout_sign_up);
            signInButton = findViewById(R.id.btn_sign_in);

            // Make part of the text clickable
            signUpText = findViewById(R.id.txt_sign_up);
            // The layout text must be a plain String that contains "Sign up": the cast fails on
            // styled text, and a missing phrase gives index -1, which setSpan rejects.
            String textToDisplay = (String) signUpText.getText();
            int startClickIndex = textToDisplay.indexOf("Sign up");
            SpannableString ss = new SpannableString(textToDisplay);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // No action needed
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.primaryColor);
                    ds.setUnderlineText(true);
                }
            };
            // The span covers 7 characters, the length of "Sign up"; for the text "No account?
            // Sign up" it runs from index 12 to 19.
            ss.setSpan(clickableSpan, startClickIndex, startClickIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // no highlight when the text is clicked
            signUpText.setHighlightColor(Color.TRANSPARENT);
            signUpText.setText(ss);
        }

        // update app version
        String appVer = WAApplication.applicationInstance.getAppIdentifier();
        String appVersion = appVer.substring(0, appVer.lastIndexOf("."));
        versionText.setText(appVersion);

        // update ui and setup timers
        applySkin();

        // Exactly one timed path to the next screen starts here: the logo fade, or the delayed
        // post with the logo hidden.
        if (FeatureFlags.logoFirstEnabled) {
            showLogo();
        } else {
            setupSearchButton();
            logoImage.setVisibility(View.INVISIBLE);
        }

        // Adds centering to the rules the logo already has, including the top alignment that
        // showLogoWithAnimation may have set.
        if (FeatureFlags.logoCentered && logoImage != null) {
            RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
            if (logoParams != null) {
                logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                logoImage.setLayoutParams(logoParams);
            }
        }

        // Runs after the sign-up views are looked up, because bindListeners skips any view that is
        // still null.
        bindListeners();

        // Refresh IOT access token (if enabled)
        if (FeatureFlags.iotServiceEnabled) {
            refreshIotToken();
        }

        // Init SDK (if enabled)
        if (FeatureFlags.initSdkEnabled) {
            initSdk();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogManager.Logger.info("MUZO-UI", "Splash2Activity onDestroy");
        // Drops the pending goNextPage post, so a splash closed early does not open the main
        // screen afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back starts the home screen as a new task and leaves this activity in place
                // instead of closing it.
                Intent MyIntent = new Intent("android.intent.action.MAIN");
                MyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(MyIntent);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogManager.Logger.info("MUZO-UI", "Splash2Activity onResume");
    }

    /**
     * Launch image view, filled in onCreate with the skin's launch image.
     */
    ImageView splashImage;
    final String privacyStatusKey = "uyesee_privacy_status";
    private final String privacyStatusTag = "PRIVACY_STATUS";
}
