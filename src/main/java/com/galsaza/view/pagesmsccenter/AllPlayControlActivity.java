/*
 * Hosts the play-control menu. onCreate sets the container layout, applies the skin window style
 * and places a reset FragMenuContentCT in playcontrol_container. finish slides the screen out
 * downwards, and onKeyDown lets the volume dispatcher take keys first.
 */
package com.galsaza.view.pagesmsccenter;

import android.os.Bundle;
import android.view.KeyEvent;

import com.galsaza.Stream.R;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.DeviceLoserFragmentActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;

public class AllPlayControlActivity extends DeviceLoserFragmentActivity {
    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so the exit uses no enter animation and the bottom-out
        // animation for this screen.
        overridePendingTransition(0, R.anim.dlg_bottom_out);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_allplaycontrol_container);
        SkinStyleHelper.ViewUtils.applyWindowStyle(this);

        FragMenuContentCT fragment = new FragMenuContentCT();
        fragment.resetCurrentFragment();
        FragmentUtils.replaceFragmentConditional(
                this,
                R.id.playcontrol_container,
                fragment,
                false,
                false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the volume dispatcher reports the key handled, true is returned and default key
        // handling is skipped.
        boolean isTrue=dispatchVolumeKey(keyCode, FeatureFlags.volumeKeyFlag, event);
        if (!isTrue) {
            return super.onKeyDown(keyCode, event);
        } else {
            return isTrue;
        }
    }
}
