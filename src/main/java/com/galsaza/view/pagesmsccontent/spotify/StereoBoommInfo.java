/*
 * Shows a disclaimer and privacy screen. initViews fills the label with a long localized legal
 * text and sets a localized title, bindListeners makes the back button close the activity, and
 * onCreate runs them in that order after setting the layout. Each localize call passes the full
 * English wording as its key.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.InputMethodUtils;

public class StereoBoommInfo extends Activity
{
    Button backButton = null;
    Button moreButton = null;

    TextView titleText = null;
    TextView disclaimerText;

    /**
     * Only the back button gets a handler; backButton must already have been found by initViews,
     * or this throws.
     */
    public void bindListeners()
    {
        backButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    public void initViews()
    {
        // backButton and titleText are used without null checks, so the layout must contain both
        // ids.
        backButton = (Button) findViewById(R.id.vback);

        titleText = (TextView) findViewById(R.id.vtitle);

        // The label is null-checked, so a layout without it still opens. The whole text, line
        // breaks included, goes to localize as a single key, so any change to its wording also
        // changes the key.
        disclaimerText = (TextView) findViewById(R.id.vtxt_label);
        if (disclaimerText != null)
            disclaimerText.setText(SkinUtils.localize("Copyright \u00a9 2016 TE GROUP NV\n\n\n\n"
                    + "These terms and conditions give the rights to use certain features on your device. "
                    + "You must agree to these terms and conditions before using the device. "
                    + "Your use of the device confirms or constitutes your agreement to be bound by these terms and conditions. "
                    + "If you do not agree to these terms and conditions, you may return your device to the point of purchase within 7 or 14 days from the purchase date. "
                    + "These terms and conditions do not replace any terms, disclaimers or conditions which were provided with your purchase. "
                    + "All such terms, conditions and disclaimers remain in full force.\n\n\n"
                    + "You must have a valid age to use and confirm the terms and conditions, at least 14 years, depending on the country.\n\n"
                    + "You are not allowed to analyse, modify, engineer or tamper with the software or hardware of the device and connected software or hardware.\n\n"
                    + "You are solely responsible for the streams of data which you stream to the device. The device is a \u2018receiver\u2019 that will be programmed by the user to receive content.\n\n"
                    + "You (the user of the device) are solely responsible for the follow up of copyright laws, intellectual property or proprietary laws.\n\n"
                    + "TE Group has not any control on the content nor is liable for any selection of content or is not related to any content or its nature or its delivery.\n\n"
                    + "TE Group does not guarantee the accuracy, reliability, completeness of the delivery of content.\n\n"
                    + "TE Group does not guarantee access to any particular stream or content or provider of content.\n\n"
                    + "TE Group has the right to make any change without prior notice to the hardware, software and the agreements, including those terms and conditions\n"
                    + "All rights reserved.\n\n"
                    + "TE Group will respect your privacy and the privacy laws.\n\n"
                    + "TE Group will not be liable to you or any other party for any damage or loss or interruption or other problem due to the or relating to the (use of) the device.\n\n"
                    + "Warranty will be according to the warranty laws, and never exceed the amount of the purchase of the device.\n\n"
                    + "The software is provided \u2018AS IS\u2019 and gives you the non-exclusive, non-transferrable right to use on 1 device under license. The software is not sold.\n\n"
                    + "For warranty disclaimer: see www.stereoBoomm.com and the user manual provided with the product.\n\n"
                    + "For any warranty issue, you can contact support@stereoboomm.com\n\n\n\n"));

        // Unlike the label above, titleText is used without a check.
        final String strTtile = SkinUtils.localize("Disclaimer and privacy information");
        titleText.setText(strTtile);

        // The menu button is found and hidden, and it gets no click handler.
        moreButton = (Button) findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stereoboomm_notice);

        initViews();
        bindListeners();
        onInitComplete();
    }

    /**
     * Input method focus is cleared only after the base teardown has run.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        InputMethodUtils.clearInputMethodFocus(this);
    }

    /**
     * Empty hook, called last in onCreate once the views and the back handler are in place.
     */
    public void onInitComplete()
    {
    }

}
