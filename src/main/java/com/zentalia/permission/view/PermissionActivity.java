package com.zentalia.permission.view;

import android.os.Bundle;

import com.galsaza.Stream.R;
import com.zentalia.base.LPActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the permission steps (location first, then Bluetooth, nearby devices or storage as the
 * steps decide); a step finishes this activity when the flow is done, and its end is posted on
 * EventBus as a BasePermissionFragment.EmptyHolder.
 */
public class PermissionActivity extends LPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        if (savedInstanceState == null) {
            showFragment(new LocationFragment(), R.id.rl_permission_container);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            EventBus.getDefault().post(new BasePermissionFragment.EmptyHolder());
        }
    }
}
