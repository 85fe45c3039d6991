/*
 * Shows the power-on step with a step image, a variant-dependent help image and localized
 * instructions. Only the first onCreateView inflates and then runs findViews, bindClickListeners
 * and updateViews in that order; later calls just return the kept root. Continue pushes a new
 * FragFabriqDirectStep2 onto the back stack, while the back arrow and Cancel Setup both end in
 * handleBackPressed. The help bitmap is read from and stored in the application's bitmap cache
 * under a key chosen by the static FragEasyLinkBackBase.fabriqVariant, and onDestroy removes both
 * variant keys.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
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
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragEasyLinkBackBase;

import config.ThemeColors;

/**
 * First setup step: power on instructions with a variant specific help image.
 */
public class FragFabriqDirectStep1 extends FragDirectLinkBase {

    /**
     * Non-null after the first inflation, which is what keeps onCreateView from finding views and
     * binding listeners again.
     */
    private View rootView = null;
    View stepBottomView;
    private ImageView stepImage = null;
    private ImageView helpImage = null;

    private TextView powerText = null;
    private TextView descriptionText;
    private TextView titleText = null;
    private TextView cancelText;

    /**
     * Assigned in findViews; applyImagesAndBackground uses it for the transparent fallback colors.
     */
    private Resources resources = null;
    private Button continueButton = null;
    private Button prevButton = null;



    /**
     * Needs the views from findViews; without the root view nothing is applied.
     */
    private void applyImagesAndBackground() {
        // Checks only the root; the other views it touches must already be set, which holds when
        // it is called after findViews as onCreateView does.
        if (rootView == null) {
            return;
        }

        stepBottomView.setBackgroundColor(ThemeColors.toolbarColor);

        Bitmap tempBitmap = null;

        // With no drawable, only the background is set and the image content is left as the layout
        // had it.
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_setup_fabriq_1of4");
        if (drawable != null) {
            stepImage.setImageDrawable(drawable);
        } else {
            stepImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        // Variant 1 and 2 each load and cache their own help bitmap; other values leave it null,
        // shown as transparent.
        int fabVar = FragEasyLinkBackBase.fabriqVariant;
        // Example: fabriqVariant 2 reads the cache under the _004_1 key, loads and stores that
        // bitmap on a miss, and shows it; fabriqVariant 0 skips both branches and the help image
        // turns transparent.
        if (fabVar == 1) {
            tempBitmap = WAApplication.applicationInstance.getBitmap("launchflow_help_fabriq_004");
            if (tempBitmap == null) {
                tempBitmap = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("launchflow_help_fabriq_004"));
                // Stored even when the load returned null.
                WAApplication.applicationInstance.addBitmap("launchflow_help_fabriq_004", tempBitmap);
            }
        } else if (fabVar == 2) {
            tempBitmap = WAApplication.applicationInstance.getBitmap("launchflow_help_fabriq_004_1");
            if (tempBitmap == null) {
                tempBitmap = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("launchflow_help_fabriq_004_1"));
                WAApplication.applicationInstance.addBitmap("launchflow_help_fabriq_004_1", tempBitmap);
            }
        }

        if (tempBitmap != null) {
            helpImage.setImageBitmap(tempBitmap);
        } else {
            // Unlike the step image, the help image content itself is replaced, so no earlier
            // bitmap stays visible.
            ColorDrawable colorDrawable = new ColorDrawable(resources.getColor(R.color.transparent));
            helpImage.setImageDrawable(colorDrawable);
        }

        Drawable icBack = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        if (icBack != null) {
            // Bounds are set to the minimum size because setCompoundDrawables uses the drawable's
            // own bounds.
            icBack.setBounds(0, 0, icBack.getMinimumWidth(), icBack.getMinimumHeight());
            prevButton.setCompoundDrawables(icBack, null, null, null);
        }
    }

    public void bindClickListeners() {
        prevButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns early with no host, the same check onPrevClicked makes.
                if (getHostActivity() == null) return;
                onPrevClicked();

            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh Step2 is built on every tap and shown with true, the same flag the start
                // page uses to push Step1.
                FragFabriqDirectStep2 frag = new FragFabriqDirectStep2();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(frag, true);

            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to handleBackPressed without the host null check the back arrow
                // has.
                handleBackPressed();
            }
        });
    }

    public void updateViews() {
        applyImagesAndBackground();
    }

    public void findViews() {
        // Set before anything else because updateViews reads it later for the fallback colors.
        resources = WAApplication.applicationInstance.getResources();
        stepBottomView = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
        powerText = (TextView) rootView.findViewById(R.id.vtxt1);
        descriptionText = (TextView) rootView.findViewById(R.id.vtxt2);

        stepImage = (ImageView) rootView.findViewById(R.id.vimg1);
        helpImage = (ImageView) rootView.findViewById(R.id.vimg2);
        continueButton = (Button) rootView.findViewById(R.id.vbtn1);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        titleText = (TextView) rootView.findViewById(R.id.vtxt_title);
        cancelText = (TextView) rootView.findViewById(R.id.vtxt_cancel);

        powerText.setText(SkinUtils.localize("POWER ON"));

        // toUpperCase with no locale argument uses the device's default locale.
        continueButton.setText(SkinUtils.localize("adddevice_Continue").toUpperCase());
        cancelText.setText(SkinUtils.localize("Cancel Setup"));
        titleText.setText(SkinUtils.localize("SETUP"));

        // Format text and argument are both localized, then joined with the press and hold text by
        // a space.
        String s1 = String.format(SkinUtils.localize("%s comes pre-charged and ready to use."),
                SkinUtils.localize("title_dev_add"));

        String s2 = SkinUtils.localize("Press and hold the power button for 3 seconds until you see the light begin to flash.");
        String s3 = s1 + " " + s2;
        descriptionText.setText(s3);
    }

    @Override
    public void onPrevClicked() {
        if (getHostActivity() == null) return;
        handleBackPressed();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Views are found and bound only on the first inflation; a reused root view keeps its
        // earlier listeners and images.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_link_step1, null);

            findViews();
            bindClickListeners();

            // Runs after findViews, since it dereferences stepBottomView, both images and
            // prevButton.
            updateViews();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cache cleanup follows the base teardown; a later Step1 instance reloads its bitmap from
        // resources on the cache miss.
        super.onDestroy();
        // Both variant bitmaps are dropped from the application cache, whichever one was loaded.
        WAApplication.applicationInstance.removeBitmap("launchflow_help_fabriq_004");
        WAApplication.applicationInstance.removeBitmap("launchflow_help_fabriq_004_1");
    }
}
