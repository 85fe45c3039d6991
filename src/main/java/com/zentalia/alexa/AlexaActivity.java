/*
 * Hosts the Alexa screens for the currently selected remote device, showing either a splash
 * fragment or an account-switch fragment in one container. When there is a device and no cached
 * profile, the choice comes from a login-state query through AlexaActionUtil. Otherwise the
 * ZENTALIA_ALEXA_VIEW extra decides. The profile cache is static, so it can be filled through
 * setProfileInfo before launch, and onDestroy clears it. Every onCreate also calls
 * configureMuzoProject, which marks Muzo Pro devices as initially configured.
 */
package com.zentalia.alexa;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentalia.base.LPActivity;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.utils.device.SetupRecordStore;
import com.galsaza.utils.http.EmptyCallback;

public class AlexaActivity extends LPActivity {

    private DeviceItem device;
    /**
     * Overwritten in onCreate by the ZENTALIA_ALEXA_VIEW extra, which may be null.
     */
    private String fromMode = "ZENTALIA_ALEXA_LOGIN";
    /**
     * Static, so a value set before launch is shared across instances until onDestroy clears it.
     */
    private static AlexaProfileInfo profileInfo;
    private boolean configSent = false;

    public void close() {
        finish();
    }

    public DeviceItem getDevice() {
        return device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alexa);
        device = WAApplication.applicationInstance.selectedRemoteDevice;

        SkinStyleHelper.applyTo(this);

        // When the extra is absent, fromMode is null and the else branch below falls through to
        // the splash fragment.
        String fromMode = getIntent().getStringExtra("ZENTALIA_ALEXA_VIEW");
        this.fromMode = fromMode;
        // With no device the query is skipped even without a profile, so the splash may get a null
        // profile.
        if (device != null && profileInfo == null) {
            fetchUserInfo();
        } else {
            if ("ZENTALIA_ALEXA_SWITCH".equals(fromMode)) {
                showFragment(new AlexaSwitchAccountFragment());
            } else {
                AlexaSplashFragment fragment = new AlexaSplashFragment();
                fragment.setProfileInfo(profileInfo);
                showFragment(fragment);
            }
        }

        configureMuzoProject();
    }

    /**
     * Only reached when device is non-null, which the uuid lookup relies on.
     */
    private void fetchUserInfo() {
        AlexaActionUtil.getUserInfo(device.uuid, new AlexaActionUtil.IAlexaLoginCallback() {
            @Override
            public void failed() {
                AlexaSplashFragment fragment = new AlexaSplashFragment();
                // Uses the cached static profile, which was null when the query started unless
                // setProfileInfo ran since.
                fragment.setProfileInfo(profileInfo);
                showFragment(fragment);
            }

            @Override
            public void logged() {
                showFragment(new AlexaSwitchAccountFragment());
            }

            @Override
            public void login(AlexaProfileInfo mAlexaProfileInfo) {
                AlexaSplashFragment fragment = new AlexaSplashFragment();
                fragment.setProfileInfo(mAlexaProfileInfo);
                showFragment(fragment);
            }
        });
    }

    private void showFragment(Fragment fragment) {
        replaceFragment(fragment, R.id.rl_alexa_container, true, "ZENTALIA_ALEXA_VIEW");
    }

    public static void setProfileInfo(AlexaProfileInfo profileInfo) {
        AlexaActivity.profileInfo = profileInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the cache makes the next launch with a device query the login state again.
        profileInfo = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Marks the initial configuration as done on Muzo Pro devices, at most once per activity.
    private void configureMuzoProject() {
        // configSent is an instance field, so a recreated activity runs this again.
        if (configSent) {
            return;
        }
        // Set before the device checks, so a null device or a non-Muzo project also ends further
        // attempts on this instance.
        configSent = true;

        if (device == null || !DeviceProperty.isMuzoProProject(device.project)) {
            return;
        }

        // The local record and the in-memory status are updated before the request and stay so
        // whatever the result, since both callbacks only defer to super.
        SetupRecordStore.INSTANCE.saveInitialConfigState(device.uuid, 1);
        device.devStatus.initialConfiguration = 1;
        DeviceActions.setInitialConfiguration(device, 1, new EmptyCallback() {
            @Override
            public void onError5(Exception exception) {
                super.onError5(exception);
            }

            @Override
            public void onSuccess32(Object obj) {
                super.onSuccess32(obj);
            }
        });
    }
}
