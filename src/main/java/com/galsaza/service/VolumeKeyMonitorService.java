/*
 * Accessibility service that logs volume-up and volume-down key presses and otherwise does
 * nothing; accessibility events and interrupts are ignored.
 */
package com.galsaza.service;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

public class VolumeKeyMonitorService extends AccessibilityService {
    private static final String TAG = VolumeKeyMonitorService.class.getSimpleName();

    public VolumeKeyMonitorService() {
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        int eventType = event.getEventType();
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                Log.i(TAG, "KEYCODE_VOLUME_UP");
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Log.i(TAG, "KEYCODE_VOLUME_DOWN");
                break;
        }
        // Returning the superclass result leaves every key event, volume keys included,
        // unconsumed, so the system still handles it.
        return super.onKeyEvent(event);
    }
}
