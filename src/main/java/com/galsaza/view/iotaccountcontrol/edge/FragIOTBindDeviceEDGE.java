/*
 * Shows the "almost done" page, which registers the host activity's device with the IoT service
 * and waits for the result. Each onResume starts a spinner, calls DeviceRegistrar.registerDevice
 * and arms a 20-second timer in disposables; onPause clears the timer and onDestroy disposes the
 * container. The registration callback and the timer share the bindSucceeded flag. Success sets it
 * and shows a dialog asking the user to have Alexa discover the device, failure clears the timer
 * and opens the failure page, and the timer opens the failure page only while the flag is still
 * false.
 */
package com.galsaza.view.iotaccountcontrol.edge;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;
import com.galsaza.view.iotaccountcontrol.registration.DeviceRegistrar;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.ThemeColors;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FragIOTBindDeviceEDGE extends FragDirectLinkBase {
    /**
     * Holds the timeout subscription. clear() in onPause and onFailure cancels it but leaves the
     * container usable, while dispose() in onDestroy makes any later add be disposed at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    private final String logTag = " FragIOTBindDeviceEDGE ";
    private Handler handler = new Handler();
    private View rootView = null;
    private ImageView loadingIcon;
    private final String deviceKey = "DEVICE";
    private final String lightKey = "LIGHT";
    private final String getDeviceInfoAction = "GetDeviceInfo";
    private final String uuidKey = "UUID";
    private final String macAddressKey = "MacAddress";

    /**
     * Written by the registration callback and read by the timeout filter. It starts false, so a
     * timeout that fires before any callback counts as a failure.
     */
    private boolean bindSucceeded = false;

    private void showDiscoverDialog(){
        MessageDlgItem item = new MessageDlgItem();
        item.activity = (AccountLoginActivity)getHostActivity();
        item.title = SkinUtils.localize("");
        item.message = SkinUtils.localize("Now_please_tell_Alexa_to_discover_this_device");
        item.btnConfimText = SkinUtils.localize("OK");
        item.btnConfimColor = ThemeColors.activeTextColor;

        // Confirming the dialog closes it and moves on to the success page, so the flow does not
        // advance until the user taps OK.
        MessageDlgHelper.showDialogWithListener(item,new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                MessageDlgHelper.dismissDialog();
                ((AccountLoginActivity)getHostActivity()).openFragment("added device successfully",true);
            }
        });
    }

    /**
     * The timer's tick value is ignored and only the flag decides whether the timeout fires.
     * Example: success after 8 seconds sets the flag, so the 20-second tick is filtered out and no
     * failure page opens.
     */
    private boolean isBindPending(Long timestamp) {
        return !bindSucceeded;
    }

    private void onBindTimeout(Long timestamp) {
        ((AccountLoginActivity)getHostActivity()).openFragment("added device failed",true);
    }

    /**
     * Returns without any page change when the host is missing, is not an AccountLoginActivity or
     * has no device item. In those cases the 20-second timer armed in onResume still leads to the
     * failure page, because the flag stays false.
     */
    private void startDeviceRegistration() {
        if (getHostActivity() == null) {
            return;
        }
        if (!(getHostActivity() instanceof AccountLoginActivity)) {
            return;
        }
        AccountLoginActivity activity = (AccountLoginActivity) getHostActivity();
        DeviceItem item = activity.getDeviceItem();
        if (item == null) {
            return;
        }

        IOTRegistDeviceParam param = new IOTRegistDeviceParam();
        param.deviceItem = item;
        param.bShowDlg = false;
        param.cxt = activity;
        param.oldDeviceName = item.Name;
        DeviceRegistrar.registerDevice(param, new DeviceRegistrar.RegisterCallback() {
            @Override
            public void onFailure() {
                bindSucceeded = false;
                // On failure the pending timeout is cancelled, so the failure page opens only once.
                disposables.clear();
                activity.openFragment("added device failed",true);
            }

            @Override
            public void onSuccess() {
                bindSucceeded = true;
                showDiscoverDialog();
            }
        });
    }

    private void startLoadingAnimation() {
        // Rotates the icon a full turn about its own centre (0.5 of its width and height) every
        // 2.5 seconds at constant speed, with no end to the repeats.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2500L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(rotateAnimation);
    }

    private void showLoadingView() {
        applyStepStyle(rootView);
    }

    public void setupListeners() {
    }

    public void showLoading() {
        showLoadingView();
    }

    public void setupLoadingView() {
        setTitleText(rootView, SkinUtils.localize("ALMOST DONE"));
        // Hides the previous and next step controls, so the page advances through the registration
        // result or the timeout instead.
        setPrevVisibleOrInvisible(rootView, false);
        setNextVisibleOrInvisible(rootView, false);
        // Must run before onResume, which starts the animation on this view.
        loadingIcon = (ImageView) rootView.findViewById(R.id.iv_loading);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Setup here only builds the view; the registration and the timer are started in onResume.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_direct_iot_add_device, null);
            setupLoadingView();
            setupListeners();
            showLoading();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        if(disposables!=null){
            // Disposing, unlike clearing, also stops any subscription added after this point.
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cancels a pending timeout while the page is hidden; onResume arms a new one.
        disposables.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLoadingAnimation();
        // Each resume starts a new registration and adds a new timer, so coming back to this page
        // can register twice.
        startDeviceRegistration();
        // Shows the failure page if binding has not succeeded within 20 seconds.
        disposables.add(
                Flowable.timer(20L, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(it -> isBindPending(it))
                        .subscribe(it -> onBindTimeout(it))
        );
    }
}
