/*
 * Renders a walkthrough page like Step2 and Step3, but with one step-switching image button and a
 * Continue button that decides how setup ends. On Continue it reads the device being added from
 * LinkDeviceAddActivity and either starts an AlexaAction.getUserInfo login-status query or
 * finishes the host activity. The query result arrives in LoginCheckCallback, which posts
 * FailureRunnable or LoginResultRunnable onto this fragment's mainHandler; those call back into
 * openAlexaReadyInfo and hideLoading here. onDestroy also clears the background bitmaps cached by
 * this page and by Step2 and Step3.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.zalsabex.StateDrawableFactory;
import com.galsaza.Stream.R;
import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.BitmapLoader;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import config.FeatureFlags;

public class FragFabriqEasyLinkStartedStep4 extends FragEasyLinkBackBase {
    private View rootView = null;
    private ImageView bgImage = null;
    private ImageView buttonImageOne = null;
    private ImageView imageOne = null;
    private ImageView imageTwo = null;
    private ImageView imageThree = null;
    private ImageView imageFour = null;
    private TextView titleText = null;
    private TextView descText = null;
    private Button continueButton = null;
    private Resources resources = null;
    public static boolean linkSucceeded=false;
    public static boolean linkInProgress=false;
    /** Set by the forced-upgrade screen when it was opened from setup and the upgrade ended. */
    public static boolean upgradeConfirmed = false;
    public static boolean upgradeFinished = false;
    /**
     * Created when the fragment object is constructed, so it posts to that thread's looper;
     * LoginCheckCallback uses it to run its result runnables there, and the Continue handler uses
     * it to re-enable the button.
     */
    Handler mainHandler = new Handler();

    /**
     * The loading indicator shown here is hidden again by LoginCheckCallback.onSuccess or, on
     * error, by FailureRunnable.
     */
    private void requestAlexaLogin(DeviceItem deviceitem) {
        showLoading();
        AlexaAction.getUserInfo(deviceitem, "ALEXA", new LoginCheckCallback(this, deviceitem));
    }

    /**
     * Package-private so the runnables in this package can reach it. isExist becomes the page's
     * logged-in flag: LoginResultRunnable passes true for status "login" and false for "not
     * login", and FailureRunnable passes false. The page is told it came from easylink, is given
     * the vlink_add_frame container id, and is shown through the host's showFragment with false.
     */
    final void openAlexaReadyInfo(DeviceItem deviceitem, boolean isExist) {
        FragAmazonAlexaReadyInfo fragalexareadyinfo = new FragAmazonAlexaReadyInfo();
        DataInfo datainfo = new DataInfo();
        datainfo.deviceItem = deviceitem;
        datainfo.frameId = R.id.vlink_add_frame;
        fragalexareadyinfo.setDataInfo(datainfo);
        fragalexareadyinfo.setLoggedIn(isExist);
        fragalexareadyinfo.setIotFromEasylink(true);
        ((LinkDeviceAddActivity)getHostActivity()).showFragment(fragalexareadyinfo, false);
    }

    public FragFabriqEasyLinkStartedStep4() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void loadSkinImages() {
        if (rootView == null) {
            return;
        }

        // Same cache-or-decode step as the other pages, under key sourcemanage_alexa_008, which
        // onDestroy below removes.
        Bitmap sourcemanage_alexa_008_default = WAApplication.applicationInstance.getBitmap("sourcemanage_alexa_008");
        if (sourcemanage_alexa_008_default == null) {
            sourcemanage_alexa_008_default = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("sourcemanage_alexa_008"));
            WAApplication.applicationInstance.addBitmap("sourcemanage_alexa_008", sourcemanage_alexa_008_default);
        }

        // 将sourcemanage_alexa_008_default图片转为半透明
        BitmapLoader.applyAlpha(bgImage, sourcemanage_alexa_008_default, 0.5f);

        if (sourcemanage_alexa_008_default != null)
            bgImage.setImageBitmap(sourcemanage_alexa_008_default);
        else
            bgImage.setBackgroundColor(resources.getColor(R.color.transparent));

        // Only one step button exists on this page; the other pages' buttonImageTwo has no
        // counterpart here.
        Drawable alexa_button11 = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button11);

        if (alexa_button11 != null) {
            alexa_button11.setBounds(0, 0, alexa_button11.getMinimumWidth(), alexa_button11.getMinimumHeight());
            buttonImageOne.setBackgroundDrawable(alexa_button11);
        }

        Drawable sourcemanage_alexa_003 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");

        if (sourcemanage_alexa_003 != null) {
            imageOne.setBackgroundDrawable(sourcemanage_alexa_003);
        } else
            imageOne.setBackgroundColor(resources.getColor(R.color.transparent));

        Drawable sourcemanage_alexa_003_b = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");
        if (sourcemanage_alexa_003_b != null) {
            imageTwo.setBackgroundDrawable(sourcemanage_alexa_003_b);
        } else
            imageTwo.setBackgroundColor(resources.getColor(R.color.transparent));

        // Go by the looked-up names, not the variable names: imageThree gets
        // sourcemanage_alexa_003_default and only imageFour gets sourcemanage_alexa_002.
        Drawable sourcemanage_alexa_002 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_003_default");

        if (sourcemanage_alexa_002 != null) {
            imageThree.setBackgroundDrawable(sourcemanage_alexa_002);
        } else
            imageThree.setBackgroundColor(resources.getColor(R.color.transparent));

        Drawable sourcemanage_alexa_003_a = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,0,"sourcemanage_alexa_002");
        if (sourcemanage_alexa_003_a != null) {
            imageFour.setBackgroundDrawable(sourcemanage_alexa_003_a);
        } else
            imageFour.setBackgroundColor(resources.getColor(R.color.transparent));

        // Builds the continue button's state drawable from two named images in the app package,
        // using the host activity and this fragment's own Resources, so the fragment must be
        // attached; a null result leaves the button's layout background in place.
        StateListDrawable localOKDrawable = StateDrawableFactory.getInstance(getHostActivity()).createStateDrawable(this.getResources(),
                ResourceLookup.getAppPackageName(),
                "sourcemanage_alexa_009_default",
                "sourcemanage_alexa_009_highlighted");
        if (localOKDrawable != null) {
            localOKDrawable.setBounds(0, 0, localOKDrawable.getMinimumWidth(), localOKDrawable.getMinimumHeight());
            continueButton.setBackgroundDrawable(localOKDrawable);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls rebind and reload images on
        // the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_started4,
                    null);
        }

        findViews();
        bindClickListeners();
        applySkinImages();

        return rootView;
    }


    /**
     * Drops the cached background bitmaps of this page and of Step2 (006) and Step3 (007), plus
     * sourcemanage_alexa_001r, then asks the VM to collect; any page that later needs one of them
     * decodes it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WAApplication.applicationInstance.removeBitmap("sourcemanage_alexa_001r");
        WAApplication.applicationInstance.removeBitmap("sourcemanage_alexa_006");
        WAApplication.applicationInstance.removeBitmap("sourcemanage_alexa_007");
        WAApplication.applicationInstance.removeBitmap("sourcemanage_alexa_008");
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * buttonImageOne asks the LinkDeviceAddActivity host for step LINK_ALEXA_3.
     */
    public void bindClickListeners() {
        buttonImageOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
                parentActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_3, true);
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Debounce repeated taps on the continue button
                continueButton.setEnabled(false);
                // The button is re-enabled 500 ms later through mainHandler, so a second tap
                // inside that window is ignored; e.g. taps at 0 ms and 300 ms start only one
                // query.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setEnabled(true);
                    }
                }, 500);


                LinkDeviceAddActivity parentActivity = (LinkDeviceAddActivity) getHostActivity();
               // A null device item makes the tap do nothing beyond the debounce.
               DeviceItem devitem = parentActivity.getDeviceItem();
               if(devitem != null) {
                   Logger.e("EZLINK","devitem.project: " + devitem.project + " devitem.devStatus.release: " + devitem.devStatus.release);
                   // When project is set and release is non-empty the nested branch decides and
                   // returns; otherwise the same test runs below, so the outcome matches either
                   // way: a non-blank alexa_ver with FeatureFlags.alexaEnabled starts the login
                   // query, anything else finishes the host activity. Example: project set,
                   // release non-empty, alexa_ver blank gives finish().
                   if(devitem.project!= null) {
                       if(!TextUtils.isEmpty(devitem.devStatus.release)){
                           if( !StringUtils2.isBlank((devitem.devStatus.alexa_ver))  && FeatureFlags.alexaEnabled)
                               requestAlexaLogin(devitem);
                           else
                               getHostActivity().finish();
                           return;
                       }
                   }

                   if( !StringUtils2.isBlank((devitem.devStatus.alexa_ver))  && FeatureFlags.alexaEnabled)
                       requestAlexaLogin(devitem);
                   else
                       getHostActivity().finish();
               }

            }
        });

    }

    public void applySkinImages() {
        // 加载皮肤图片资源
        loadSkinImages();
    }

    /**
     * Must run after inflation and before bindClickListeners and loadSkinImages, which use the
     * fields set here; continueButton's text is the localized adddevice_Continue upper-cased with
     * the default locale.
     */
    public void findViews() {

        resources = WAApplication.applicationInstance.getResources();

        bgImage = (ImageView) rootView.findViewById(R.id.vimg1);
        buttonImageOne = (ImageView) rootView.findViewById(R.id.vimg2);
        imageOne = (ImageView) rootView.findViewById(R.id.vimg4);
        imageTwo = (ImageView) rootView.findViewById(R.id.vimg5);
        imageThree = (ImageView) rootView.findViewById(R.id.vimg6);
        imageFour = (ImageView) rootView.findViewById(R.id.vimg7);

        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        descText = (TextView) rootView.findViewById(R.id.vtxt2);
        continueButton = (Button) rootView.findViewById(R.id.vbtn1);

        titleText.setText(SkinUtils.localize("MUSIC ANYWHERE"));
        descText.setText(SkinUtils.localize("Dual pairing settings mean you'll never be without your music. Wifi for at home. Bluetooth for on the go."));
        continueButton.setText(SkinUtils.localize("adddevice_Continue").toUpperCase());
        imageThree.setVisibility(View.VISIBLE);

    }

}
