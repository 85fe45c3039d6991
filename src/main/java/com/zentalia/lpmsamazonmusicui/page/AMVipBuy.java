/*
 * Shows a full-screen purchase screen with one button that opens a URL passed in by the launching
 * intent. On click it asks the shared music service to refresh, hands the URL to whichever app can
 * view it, and then closes itself.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.amazonui.AmazonConstants;
import com.musickit.amazonui.ViewIds;
import com.k.state.MusicManager;
import com.k.state.MusicService;

public class AMVipBuy extends Activity {
    private String buyUrl = "";

    protected void initBuyButton() {
        // The URL is read only when the button is wired, so the extra must already be on the
        // launching intent; an absent extra leaves this null.
        buyUrl = getIntent().getStringExtra("buyUrl");
        findViewById(ViewIds.BUY_BUTTON).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MusicService service = MusicManager.service;
                if (service != null) {
                    service.refresh();
                }
                Uri uri = Uri.parse(buyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // Closing after the hand-off means Back does not return to this screen.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(AmazonConstants.LAYOUT_VIP_BUY);
        initBuyButton();
    }
}
