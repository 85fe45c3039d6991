/*
 * Hosts the help screen by adding a FragHelpMain into the activity's frame on first creation.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

public class HelpMainActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help_main);
        // On a restore the fragment manager brings back the earlier fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState != null) return;

        FragHelpMain f = new FragHelpMain();
        FragmentUtils.addFragment(this, R.id.v_help_frame, f, false);

    }
}
