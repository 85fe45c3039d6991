/*
 * Shows a short Spotify setup notice. initViews hides the previous, title and next controls and
 * sets the localized texts, bindListeners wires them, and onCreate ends with the empty
 * onInitComplete hook. The run button starts the Spotify app and closes the notice, while tapping
 * the instruction text opens the Spotify Connect support article through UrlUtils.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.UrlUtils;

public class SpotifyActivity2 extends Activity
{
    Button prevButton = null;
    Button nextButton = null;

    TextView titleText = null;

    TextView webVisitText = null;

    Button settingButton = null;

    /**
     * Dereferences all four views without checks, so it must run after initViews and the layout
     * must contain each id.
     */
    public void bindListeners()
    {
        prevButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        webVisitText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                openSupportPage();
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                PackageManager packageManager = WAApplication.applicationInstance.getApplicationContext().getPackageManager();
                Intent intent = new Intent();

                intent = packageManager.getLaunchIntentForPackage("com.spotify.music");
                // No launch intent for the Spotify package: a toast is shown and the notice stays
                // open.
                if (intent == null)
                {
                    WAApplication.applicationInstance.showToast(SpotifyActivity2.this.getParent(), true, SkinUtils.localize("spotify_Find_no_Spotify__would_like_to_download_"));
                    return;
                }

                startActivity(intent);
                finish();
            }
        });
    }

    public void initViews()
    {
        // prevButton is hidden but still receives its label at the end of initViews, so showing it
        // later needs no other setup.
        prevButton = (Button) findViewById(R.id.veasy_link_prev);
        prevButton.setVisibility(View.INVISIBLE);
        
        titleText = (TextView) findViewById(R.id.vtxt_title);
        titleText.setVisibility(View.INVISIBLE);

        nextButton = (Button) findViewById(R.id.veasy_link_next);
        nextButton.setVisibility(View.GONE);
        // nextButton is removed from the layout yet given the close icon, so making it visible
        // again shows a close control that finishes the activity.
        nextButton.setBackgroundResource(R.drawable.select_icon_close);

        webVisitText = (TextView) findViewById(R.id.spotify_web_visit);
        settingButton = (Button) findViewById(R.id.btn_spotify_setting);
        
        // Only these two lookups are null-checked, so their texts are skipped when the layout
        // lacks them.
        if (webVisitText != null)
            webVisitText.setText(SkinUtils.localize("Once you have connected to the 2.4GHz band on your Wi-Fi router, Press the ADD BIG MO button to set up your speaker"));

        if (settingButton != null)
            settingButton.setText(SkinUtils.localize("spotify_RUN_NOW"));
        
        prevButton.setText(SkinUtils.formatTitle(SkinUtils.localize("spotify_Back")));
    }

    /**
     * Opens a fixed support address, unlike SpotifyActivity, which reads its address from the
     * localization table.
     */
    private void openSupportPage()
    {
        UrlUtils.openUrl(this, "https://support.spotify.com/us/learn-more/guides/#!/article/spotify-connect");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotify_notice_bigmo);

        initViews();
        bindListeners();
        onInitComplete();
    }

    /**
     * Empty hook, called last in onCreate after views and listeners exist.
     */
    public void onInitComplete()
    {
    }
}
