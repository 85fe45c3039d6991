/*
 * Opens the configured target activity, passes the incoming link's query parameters to the
 * registered listener, then finishes at once without a transition animation.
 */
package com.zentalia.wiimu.common.widget.deeplink;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zentalia.wiimu.common.Dimens;

/**
 * @Desc 启动Activity,并传递Intent
 */
public class DeepLinkActivity extends AppCompatActivity
{
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Dimens.activity_deep_link);
    
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.getInstance();
        // 启动目标Activity
        deepLinkHandler.startTargetActivity(this);
        deepLinkHandler.dispatchIntent(getIntent());
        overridePendingTransition(0, 0); // Activity Enter Animation
        // The listener is used for this link only; a later link reaches no one until setListener
        // is called again.
        deepLinkHandler.clearListener();
        // 结束当前Activity
        finish();
    }
}
