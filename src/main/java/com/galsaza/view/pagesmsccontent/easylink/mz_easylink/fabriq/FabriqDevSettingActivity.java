package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.settinginfo.FragFabriqDevSettingInfo;

/**
 * Hosts the Fabriq speaker settings (name, Alexa account, reset, firmware) in its frame; the
 * settings page opens its further pages in the same frame and the Alexa pages close this screen
 * when they are done.
 */
public class FabriqDevSettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dev_setting);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.vframe, new FragFabriqDevSettingInfo())
                    .commit();
        }
    }
}
