/*
 * Shows the page that follows a successful Alexa login, with the ready text, the device name and
 * either an animation or the device images. onCreateView inflates the layout only once and then
 * runs onLayoutReady, onViewsReady and showContent in that order on every call. That order binds
 * the views before the listeners and colors use them. onLayoutReady reads deviceInfo, so
 * setDeviceInfo and setLoggedIn must be called before the view is created. loggedIn decides
 * whether Next shows the options page through LinkDeviceAddActivity or adds it into
 * deviceInfo.frameId. onResume makes the third image visible two seconds after each resume.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

/**
 * FragAmazonAlexaLoginSuccess - Fragment displayed on successful Alexa login.
 * <p>
 * Shows the "Alexa is ready" text, the device name and an animation or the
 * device images. "Next" opens the Alexa options page, either inside the
 * device setup flow or as a new page of the current activity.
 */
public class FragAmazonAlexaLoginSuccess extends FragAmazonBase {
    /**
     * Holds the inflated layout. onCreateView inflates it once and reuses it on later calls, and
     * every findViewById lookup on this page goes through it.
     */
    private View rootView22 = null;
    private Resources resources = null;
    private TextView readyText;
    private ImageView decorImage = null;
    private Button nextButton = null;
    private Button backButton = null;
    private TextView deviceNameText = null;

    Animation pulseAnimation = null;
    Animation fadeAnimation = null;
    Animation blinkAnimation = null;
    private ImageView firstImage = null;
    private ImageView secondImage = null;
    private ImageView thirdImage = null;
    private TextView descriptionText;
    private ImageView settingsIcon;
    /**
     * Supplies deviceItem for the name, the image lookup and the settings page, and frameId for
     * navigation when not logged in. onLayoutReady accepts null here, but the Next path without
     * login and the settings icon dereference it.
     */
    DataInfo deviceInfo = null;

    /**
     * Chooses the navigation path for Next and the back button, and is passed on to the options
     * page as its easy-link flag.
     */
    private boolean loggedIn = false;
    /**
     * handleMessage shows the third image once it is bound. onResume uses this handler only to
     * post a delayed Runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (thirdImage == null)
                return;

            thirdImage.setVisibility(View.VISIBLE);
        }

    };
    /**
     * Set when onCreateView inflates the layout. onLayoutReady uses the two named animations only
     * while this is true.
     */
    private boolean viewJustCreated = false;

    public FragAmazonAlexaLoginSuccess() {
    }

    /**
     * Applies the skin colors and button style of this page.
     */
    private void applyColors() {
        applyTheme();
    }

    /**
     * This is the last choice in onLayoutReady. It runs when no animation resource applies, and
     * with a null device item when deviceInfo is null.
     */
    private void loadDeviceImages() {
        // Falls back to the device's own success images
        AlexaDeviceHelper.showSuccessImage(deviceInfo != null ? deviceInfo.deviceItem : null, firstImage, secondImage, thirdImage);
    }

    /**
     * Hides the three static images and plays resource p in the GifView instead. Callers pass p
     * only after checking that it is nonzero, because getIdentifier returns 0 when no resource has
     * that name.
     */
    private void showGif(int p) {
        rootView22.findViewById(R.id.vimg1).setVisibility(View.GONE);
        rootView22.findViewById(R.id.vimg2).setVisibility(View.GONE);
        rootView22.findViewById(R.id.vimg3).setVisibility(View.GONE);

        GifView gifView = (GifView) rootView22.findViewById(R.id.gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.setMovieResource(p);
    }

    private void applyTheme() {
        // 当前页控件比较少
        // 应用TextView文本颜色
        if (descriptionText != null) {
            descriptionText.setTextColor(ThemeColors.subtitleColor);
        }
        if (readyText != null) {
            readyText.setTextColor(ThemeColors.subtitleColor);
        }
        // 应用Button样式
        Drawable btnSelect = WAApplication.applicationInstance.getResources()
                .getDrawable(R.drawable.alexa_button1);
        Drawable btnNormal = SkinUtils.mutateDrawable(btnSelect);
        ColorStateList csl = SkinUtils.createColorStateList(ThemeColors.selectedColor,
                ThemeColors.pressedColor);
        btnNormal = SkinUtils.tintDrawable(btnNormal, csl);
        if (FeatureFlags.skinTintEnabled) {
            nextButton.setBackground(btnNormal);
        }
        // nextButton is dereferenced without a check, so onLayoutReady must have bound it. The
        // call order in onCreateView ensures this.
        nextButton.setTextColor(ThemeColors.listTextColor);
    }

    /**
     * Runs last in onCreateView. It applies the shared skin style to the whole root view and then
     * this page's own colors.
     */
    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView22, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        readyText = (TextView) rootView22.findViewById(R.id.vtxt1);
        firstImage = (ImageView) rootView22.findViewById(R.id.vimg1);
        secondImage = (ImageView) rootView22.findViewById(R.id.vimg2);
        thirdImage = (ImageView) rootView22.findViewById(R.id.vimg3);
        descriptionText = (TextView) rootView22.findViewById(R.id.vtxt2);
        settingsIcon = (ImageView) rootView22.findViewById(R.id.alexa_setting);
        decorImage = (ImageView) rootView22.findViewById(R.id.vimg4);
        deviceNameText = (TextView) rootView22.findViewById(R.id.device_name);

        // Shows Name, or ssidName when Name is empty. For example, an empty Name with ssidName
        // "Speaker_AB" shows "Speaker_AB".
        if (deviceInfo != null && deviceInfo.deviceItem != null) {
            String deviceName = deviceInfo.deviceItem.Name;
            if (StringUtils2.isEmpty(deviceName))
                deviceName = deviceInfo.deviceItem.ssidName;
            if (deviceNameText != null) {
                SkinTextHelper.setTextWithSlot(deviceNameText, deviceName, 0);
            }
        }
        // readyText has no null check, so the layout must contain vtxt1.
        readyText.setText(SkinUtils.localize("alexa_Alexa_is_ready"));
        // This binding is needed later by applyTheme and by the Next listener in onViewsReady.
        nextButton = (Button) rootView22.findViewById(R.id.vbtn1);
        SkinTextHelper.setButtonTextWithSlot(nextButton, SkinUtils.localize("alexa_Next"), 0);
        if (descriptionText != null) {
            SkinTextHelper.setTextWithSlot(descriptionText, SkinUtils.localize("alexa_Please_press_the_Alexa_button_to_start_talking_to_Alexa_"), 0);
        }

        initPageView(rootView22);

        // The choices are tried in order: "alexa_anim_near", then "amazon_alexa_001", both only
        // for a freshly inflated view, then the device's own image id, and finally the static
        // images. For example, if neither named drawable exists and the helper returns 0, the
        // static images are shown.
        int id = WAApplication.applicationInstance.getResources().getIdentifier("alexa_anim_near", "drawable", WAApplication.applicationInstance.getPackageName());
        if (id != 0 && viewJustCreated) {
            showGif(id);

        } else {
            id = WAApplication.applicationInstance.getResources().getIdentifier("amazon_alexa_001", "drawable", WAApplication.applicationInstance.getPackageName());
            if (id != 0 && viewJustCreated) {
                showGif(id);
            } else {

                // Without device info the device-specific lookup is skipped and loadDeviceImages
                // runs with no device item.
                if (deviceInfo != null) {

                    id = AlexaDeviceHelper.getDeviceImageResId(deviceInfo.deviceItem);
                    if (id != 0) {
                        showGif(id);
                        // Returns early so that loadDeviceImages does not run after the animation
                        // has replaced the images.
                        return;
                    }
                }

                loadDeviceImages();
            }
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Must be called before onCreateView for the device name and the device image to appear.
     */
    public void setDeviceInfo(DataInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setLoggedIn(boolean loggedInV) {
        loggedIn = loggedInV;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, and the returned view is attached by the fragment framework.
        // On later calls the root view already exists, so the same views are bound again.
        if (rootView22 == null) {
            viewJustCreated = true;
            rootView22 = inflater.inflate(R.layout.frag_amazon_alexa_login_success, null);
        }

        // This order is required, because onLayoutReady binds nextButton, which onViewsReady and
        // showContent dereference.
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView22;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a new 2000 ms delay. The getActivity check skips the work if the
        // fragment was detached by then, and the inner Runnable runs on the activity's UI thread.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (thirdImage == null)
                                return;
                            thirdImage.setVisibility(View.VISIBLE);
                        }

                    });
                }
            }, 2000);
        }
    }

    @Override
    public void onViewsReady() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in, getActivity() is expected to be a LinkDeviceAddActivity; the cast throws
                // otherwise. The other path adds the page into deviceInfo.frameId, so deviceInfo
                // must be set.
                if (isLoggedIn()) {
                    // Both branches build the same options page with deviceInfo and the loggedIn
                    // value. They differ only in how the page is shown.
                    FragAmazonAlexaOption dg = new FragAmazonAlexaOption();
                    dg.setDataInfo(deviceInfo);
                    dg.setFromEasyLink(isLoggedIn());
                    ((LinkDeviceAddActivity) getActivity()).showFragment(dg, false);
                } else {
                    FragAmazonAlexaOption dg = new FragAmazonAlexaOption();
                    dg.setDataInfo(deviceInfo);
                    dg.setFromEasyLink(isLoggedIn());
                    FragmentUtils.addFragment(getActivity(), deviceInfo.frameId, dg, false);
                }
            }

        });

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When logged in, this closes the setup activity and notifies listeners to
                    // slide to the device list. Otherwise it returns to the main page of
                    // MusicContentPagersActivity or closes any other host activity.
                    if (isLoggedIn()) {
                        getActivity().finish();
                        AlbumInfoNotifier.getInstance().notifySlideToDeviceList();
                    } else {
                        if (getActivity() instanceof MusicContentPagersActivity) {
                            ((MusicContentPagersActivity) getActivity()).showMainPage(true);
                        } else {
                            getActivity().finish();
                        }
                    }
                }

            });
        }

        if (settingsIcon != null) {
            settingsIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hands the device to AlexaSettingsActivity through a static setter before
                    // starting it, so deviceInfo must be non-null here.
                    AlexaSettingsActivity.setDevice(deviceInfo.deviceItem);
                    Intent intent = new Intent(getActivity(), AlexaSettingsActivity.class);
                    startActivity(intent);
                }

            });
        }
    }

    /**
     * Each of these listeners restarts its animation on the same image when that animation ends,
     * so the animation repeats.
     */
    private Animation.AnimationListener pulseEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation arg0) {
            secondImage.startAnimation(pulseAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    private Animation.AnimationListener fadeEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation arg0) {
            secondImage.startAnimation(fadeAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    private Animation.AnimationListener blinkEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation arg0) {
            thirdImage.startAnimation(blinkAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    private final int initialStep = 1;
    private final int finalStep = 2;
}
