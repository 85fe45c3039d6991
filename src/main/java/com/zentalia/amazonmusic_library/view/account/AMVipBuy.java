/*
 * Full-screen activity that offers a subscription purchase. It reads a purchase URL from the
 * launching intent. Both the buy button and the surrounding buy layout report the subscription
 * through the shared dialog helper, when there is one, and then open that URL with a VIEW intent;
 * only the layout click also closes this screen. onCreate sets the content view before initViews
 * looks up views and before bindListeners attaches handlers to them.
 */
package com.zentalia.amazonmusic_library.view.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.lib.LayoutIds;
import com.music.lib.ViewIds;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;

public class AMVipBuy extends Activity {

    private TextView buyButton;
    private TextView closeButton;
    private TextView featureView;
    private TextView durationView;
    private TextView descriptionView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView discountView;
    /**
     * initViews replaces this with the intent extra, which is null when the launcher supplied no
     * buyUrl.
     */
    private String buyUrl = "";

    protected void bindListeners() {
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.dialogHelper != null) {
                    AppGlobals.dialogHelper.reportSubscription();
                }
                Uri uri = Uri.parse(buyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without reporting or opening anything.
                finish();
            }
        });
    }

    protected void initViews() {
        buyUrl = getIntent().getStringExtra("buyUrl");
        buyButton = findViewById(ViewIds.vip_buy_button);
        closeButton =  findViewById(ViewIds.vip_close_button);
        featureView = findViewById(ViewIds.vip_feature_text);
        durationView =  findViewById(ViewIds.vip_duration_text);
        descriptionView = findViewById(ViewIds.vip_description_text);
        priceView =  findViewById(ViewIds.vip_price_text);
        originalPriceView = findViewById(ViewIds.vip_original_price_text);
        discountView =  findViewById(ViewIds.vip_discount_text);
        // Does the same as the buy button, then finishes, so tapping the layout leaves this screen
        // after opening the URL.
        findViewById(ViewIds.vip_buy_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppGlobals.dialogHelper != null) {
                    AppGlobals.dialogHelper.reportSubscription();
                }
                Uri uri = Uri.parse(buyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
        // Only the description gets the font from AppUtils; the other text views keep the layout's
        // typeface.
        descriptionView.setTypeface(AppUtils.loadFont(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_am_vip_buy);
        // initViews must run before bindListeners, which uses the buttons that initViews finds.
        initViews();
        bindListeners();

    }

}
