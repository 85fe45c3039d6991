/*
 * Shows a Spotify entry page inside a tab. onCreateView inflates the layout once, then
 * onLayoutReady applies the background, logo and button art from the skin, and onViewsReady wires
 * the button to openSpotifyApp. That method starts the Spotify app through its launch intent. When
 * there is no launch intent, it asks in a dialog whether to get the app and, on confirm, opens its
 * store listing, but only if isMarketAppInstalled finds the Play Store among the installed market
 * apps.
 */
package com.galsaza.view.pagesmsccontent.spotify;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;
import java.util.Observer;

public class FragSpotifyOpenIndexPage extends FragTabBackBase implements Observer
{
    private ImageView bgView;
    private ImageView logoView;
    private TextView openText;
    /**
     * Read when the fragment is constructed, so the application instance must already be set by
     * then; it is used only for the dialog hint color.
     */
    private Resources resources77 = WAApplication.applicationInstance.getResources();

    /**
     * Bound to the looper of the thread that constructs the fragment; the store intent is posted
     * through it, so it runs after the confirm callback has returned.
     */
    Handler handler = new Handler();

    private void openSpotifyApp()
    {
        PackageManager packageManager = WAApplication.applicationInstance.getApplicationContext().getPackageManager();
        Intent intent = new Intent();
        // A null launch intent means no installed package by this name exposes a launcher
        // activity, and that is treated as Spotify not being installed.
        intent = packageManager.getLaunchIntentForPackage("com.spotify.music");
        if (intent == null)
        {
            LinkOkDialog linkOkDialog = new LinkOkDialog(FragSpotifyOpenIndexPage.this.getActivity());
            linkOkDialog.setHint(SkinUtils.localize("spotify_Find_no_Spotify__would_like_to_download_"));
            linkOkDialog.setHintColor(resources77.getColor(R.color.blue_txt_normal));
            linkOkDialog.setListener(new LinkOkDialog.ConfirmListener()
            {
                @Override
                public void onConfirm(Dialog dialog)
                {
                    dialog.dismiss();
                    // Without the Play Store among the market apps, confirming only closes the
                    // dialog, because the store intent below is pinned to that package and
                    // starting it would fail.
                    if (!isMarketAppInstalled(WAApplication.applicationInstance.getBaseContext(), "com.android.vending"))
                    {
                        return;
                    }
                    if (handler == null)
                        return;

                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            String spotifyPackage = "com.spotify.music";
                            String PLAY_STORE_PACKAGE = "com.android.vending";
                            String MARKET_APP_URI = "market://details?id=";
                            Uri uri = Uri.parse(MARKET_APP_URI + spotifyPackage);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Pinning the package keeps other market apps from handling the market
                            // URI.
                            intent.setPackage(PLAY_STORE_PACKAGE);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });

                }

                @Override
                public void onCancel(Dialog dialog)
                {
                    dialog.dismiss();
                }
            });
            linkOkDialog.show();
            return;
        }
        // Spotify is installed, so control passes to its launcher activity and this page stays as
        // it is.
        startActivity(intent);
    }

    @Override
    public void showContent()
    {}

    @Override
    public void onLayoutReady()
    {
        // Searches the inherited rootView, so this must run after inflation; onCreateView calls it
        // only after inflating.
        bgView = (ImageView) rootView.findViewById(R.id.iv_bg);
        logoView = (ImageView) rootView.findViewById(R.id.iv_logo);
        openText = (TextView) rootView.findViewById(R.id.tv_open);

        // Each skin drawable is applied only when it is found; a null result leaves the layout's
        // own background in place.
        Drawable bgDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_spotify_008_an");
        if (bgDrawable != null)
            bgView.setBackgroundDrawable(bgDrawable);

        Drawable logoDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_spotify_010_an");
        if (logoDrawable != null)
            logoView.setBackgroundDrawable(logoDrawable);

        // The open button's label and art are set here and its click handler in onViewsReady; both
        // steps are skipped when the layout has no such view.
        if (openText != null)
        {
            openText.setText(SkinUtils.localize("setting_Help").toUpperCase());
            bgDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_spotify_009_an");
            if (bgDrawable != null)
                openText.setBackgroundDrawable(bgDrawable);
        }
    }

    @Override
    public void onViewsReady()
    {
        if (openText != null)
        {
            openText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openSpotifyApp();
                }
            });
        }
    }

    /**
     * Lists the activities that handle the main action in the app-market category and returns true
     * only if one of them belongs to targetPackage. A null context or no matching activities gives
     * false. For example, with market activities from a package X and from the Play Store, the
     * loop passes over X and returns true on the second entry.
     */
    public boolean isMarketAppInstalled(Context context, String targetPackage)
    {
        if (context == null)
            return false;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        List<ResolveInfo> appInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (appInfos == null || appInfos.size() == 0)
            return false;

        String packageName = "";
        int N = appInfos.size();
        for (int i = 0; i < N; i++)
        {
            // A failure while reading one entry's package name is logged, and that entry is
            // skipped so the search goes on.
            try
            {
                packageName = appInfos.get(i).activityInfo.packageName;
            }
            catch (Exception e)
            {
                packageName = "";
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(packageName))
                continue;

            if (packageName.equals(targetPackage))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept in rootView, so a later call reuses it and the setup methods
        // run only on first creation. onLayoutReady must come before onViewsReady, which reads the
        // openText it found.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_spotify_open_index_page, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
