/*
 * Shows the direct-link help page, which tells the user to charge and power on the speaker. Its
 * search-again button sends the host back to the device search step. The step image is chosen by
 * the static fabriqVariant: variants 1 and 2 each use their own bitmap, taken from the
 * application's bitmap cache or loaded and cached. onDestroy removes both cache entries. bindViews
 * must run before loadImages, because it sets the resources field used for fallback colours.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;

public class FragFabriqDirectHelp extends FragEasyLinkBackBase {

    private View rootView = null;
    private ImageView firstImage = null;
    private ImageView topImage = null;
    private ImageView thirdImage = null;
    private ImageView stepImage = null;
    private Button searchAgainButton = null;
    /**
     * Null until bindViews runs; loadImages uses it for the transparent fallback.
     */
    private Resources resources = null;
    TextView titleText;
    TextView bodyText;
    TextView powerText;
    TextView hintText;

    private void loadImages() {
        // Skips loading when no view has been inflated yet.
        if (rootView == null) {
            return;
        }

        Drawable d4 = null;
        // The top image is a skin drawable; if none is found, a transparent background is used
        // instead.
        d4 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "launchflow_help_fabriq_003");

        if (d4 != null) {
            topImage.setImageDrawable(d4);
        } else {
            topImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // Stays null for a variant other than 1 or 2, which gives the step image a transparent
        // background.
        Bitmap b = null;
        if (fabriqVariant == 1) {
            b = WAApplication.applicationInstance.getBitmap("launchflow_help_fabriq_004");
            if (b == null) {
                b = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("launchflow_help_fabriq_004"));
                WAApplication.applicationInstance.addBitmap("launchflow_help_fabriq_004", b);
            }
        } else if (fabriqVariant == 2) {
            b = WAApplication.applicationInstance.getBitmap("launchflow_help_fabriq_004_1");
            if (b == null) {
                b = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("launchflow_help_fabriq_004_1"));
                WAApplication.applicationInstance.addBitmap("launchflow_help_fabriq_004_1", b);
            }
        }

        if (b != null) {
            stepImage.setImageBitmap(b);
        } else {
            stepImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once per instance, while binding, listeners and images are redone
        // on every view creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_help, null);
        }
        bindViews();
        setButtonListener();
        refreshImages();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Both variant bitmaps are removed from the cache whichever one was loaded, so the next
        // instance loads its image again.
        super.onDestroy();
        WAApplication.applicationInstance.removeBitmap("launchflow_help_fabriq_004");
        WAApplication.applicationInstance.removeBitmap("launchflow_help_fabriq_004_1");
    }

    public void setButtonListener() {
        searchAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LinkDeviceAddActivity c = (LinkDeviceAddActivity) FragFabriqDirectHelp.this.getHostActivity();
                // Sends the host back to the device search step, with false as the second
                // argument.
                c.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
            }

        });
    }

    public void refreshImages() {
        loadImages();
    }

    public void bindViews() {
        resources = WAApplication.applicationInstance.getResources();
        firstImage = (ImageView) rootView.findViewById(R.id.vimg1);
        topImage = (ImageView) rootView.findViewById(R.id.vimg2);
        thirdImage = (ImageView) rootView.findViewById(R.id.vimg3);
        stepImage = (ImageView) rootView.findViewById(R.id.vimg4);
        searchAgainButton = (Button) rootView.findViewById(R.id.vbtn1);

        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        bodyText = rootView.findViewById(R.id.vtxt2);
        powerText = rootView.findViewById(R.id.vtxt3);
        hintText = rootView.findViewById(R.id.vtxt4);

        // Each text view is set only if the layout has it, while searchAgainButton is used without
        // a check, so the layout must provide vbtn1.
        if (titleText != null)
            titleText.setText(SkinUtils.localize("CHARGE YOUR \n SPEAKER"));
        if (bodyText != null)
            bodyText.setText(SkinUtils.localize("if necessary plug in your speaker to charge it up."));
        if (powerText != null)
            powerText.setText(SkinUtils.localize("POWER ON"));
        if (hintText != null)
            hintText.setText(SkinUtils.localize("Press and hold the power button for 3 seconds until you see the light begin to flash."));

        searchAgainButton.setText(SkinUtils.localize("SEARCH AGAIN"));
    }
}
