/*
 * Builds an about page that shows the app version, fixed contact text, and a version note and
 * upgrade button controlled by flags. onCreateView inflates the layout once and reuses it. It then
 * runs onLayoutReady to look up and fill views, onViewsReady to attach listeners, and showContent
 * to apply colors and styles, in that order because each step uses views found by the one before.
 * Tapping the version quickly many times can turn on debug mode. The back button either finishes a
 * ContainerActivity host or pops the fragment back stack.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AppPrefs;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

public class LogoFragment extends FragTabBackBase
{ private View rootView10;
    private TextView versionView;
    private TextView titleView;

    private Button backButton;
    private Button moreButton;
    private TextView websiteView;
    private TextView authorView;
    private TextView descriptionView;
    private TextView versionNoteView;
    private Button upgradeButton;
    private Resources resources3 = null;



    TextView companyView;
    TextView addressView;
    TextView cityView;
    TextView countryView;
    TextView phoneView;
    TextView faxView;
    TextView emailView;
    TextView websiteUrlView;
    TextView dunsView;
    /**
     * tapCount counts consecutive version taps, each no more than 1000 ms after lastTapTime, the
     * time of the previous tap. Both are fields of the fragment instance, not of its view.
     */
    private int tapCount = 0;
    private long lastTapTime = 0;

    private View headerView;

    /**
     * Consuming every touch on the root keeps taps from passing through the page to views beneath
     * it.
     */
    @Override
    public void onViewsReady()
    { rootView10.setOnTouchListener(new View.OnTouchListener()
    { @Override
    public boolean onTouch(View v, MotionEvent event)
    { return true;
    }
    });

        rootView10.findViewById(R.id.vback).setOnClickListener(new View.OnClickListener()
        { @Override
            public void onClick(View v)
            { goBack();
            }
        });

        upgradeButton.setOnClickListener(v -> onUpgradeClicked(v));

        BaseAdapter adapter = new BaseAdapter()
        { @Override
            public int getCount()
            { return 1;
            }

            @Override
            public Object getItem(int position)
            { return null;
            }

            @Override
            public long getItemId(int position)
            { return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            { TextView textView;
                if (null == convertView)
                { convertView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_logo_menu_setting, null);
                    textView = (TextView) convertView.findViewById(R.id.vitem);
                    convertView.setTag(textView);
                } else
                { textView = (TextView) convertView.getTag();
                } textView.setText(SkinUtils.localize("setting_Disclaimer_and_privacy_information"));
                return convertView;
            }
        };

        versionView.setOnClickListener(view -> onVersionTapped(view));

    }

    private void onUpgradeClicked(View view) {
        getHostActivity();
    }

    /**
     * lastTapTime starts at 0, so the first tap is far from it and resets tapCount to 0. Each
     * following tap within 1000 ms adds one, so the tenth quick tap reaches 9 and shows the toast,
     * and every further quick tap shows it again. A gap over 1000 ms starts over. Debug mode is
     * stored only when debugUnlockEnabled is set, though the toast appears either way.
     */
    private void onVersionTapped(View view) {

        long now = System.currentTimeMillis();

        if (now - lastTapTime <= 1000) {
            tapCount++;

            if (tapCount >= 9) {
                ToastUtils.showShort("Enter debug mode");
                if(FeatureFlags.debugUnlockEnabled) {
                    AppPrefs.DebugPrefs.setDebugMode(true);
                }
            }

        } else {
            // Reset if tap is too slow
            tapCount = 0;
        }

        // Recorded after the check so the next tap is measured against this one, whether it
        // counted or reset.
        lastTapTime = now;

    }

    private void applyColors() {
        applySkinColors();
    }

    /**
     * isFragmentNavigationDisabled selects between two palettes for the root, header, title and
     * version text. In that mode the root gets either a solid content color or the launch image,
     * and it keeps its previous background if the image lookup yields null.
     */
    private void applySkinColors() {
        // Root view background
        if(FeatureFlags.isFragmentNavigationDisabled) {

            // Use a solid color or the launch image as background
            Drawable background;
            if(FeatureFlags.useSolidBackground) {
                background = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                background = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if(background != null) {
                rootView10.setBackground(background);
            }
        } else {
            rootView10.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        // Header background color
        if (headerView != null) {

            if(FeatureFlags.isFragmentNavigationDisabled) {
                headerView.setBackgroundColor(ThemeColors.toolbarColor);
            } else {
                headerView.setBackgroundColor(ThemeColors.buttonColor);
            }

        }

        // Title text color
        if (titleView != null) {
            if(FeatureFlags.isFragmentNavigationDisabled) {
                titleView.setTextColor(ThemeColors.surfaceColorAlt);
            } else {
                titleView.setTextColor(ThemeColors.buttonTextColor);
            }
        }

        if(FeatureFlags.isFragmentNavigationDisabled) {
            versionView.setTextColor(ThemeColors.subtitleColor);
        } else {
            versionView.setTextColor(ThemeColors.blackColor);
        }

        // The back arrow is tinted the same way as on the settings screen: the drawable from
        // SkinUtils.mutateDrawable gets an input color and input hint color state list, and the
        // button changes only when both are non-null.
        Drawable backDrawable = WAApplication.applicationInstance.getResources()
                .getDrawable(R.drawable.select_icon_menu_back);
        Drawable mutableBackDrawable = SkinUtils.mutateDrawable(backDrawable);
        ColorStateList colorList = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        if (colorList != null && mutableBackDrawable != null) {
            Drawable tintedDrawable = SkinUtils.tintDrawable(mutableBackDrawable, colorList);
            backButton.setTextColor(colorList);
            backButton.setBackground(tintedDrawable);
        }

    }

    /**
     * Runs after onLayoutReady, since applyColors uses versionView and backButton without null
     * checks. The activity style also takes the button color.
     */
    @Override
    public void showContent()
    { applyColors();

        ViewUtils.applyViewStyle(rootView10, true);
        ViewUtils.applyActivityStyle(getHostActivity(), true, ThemeColors.buttonColor);
    }

    /**
     * Looks up every view the later steps use and fills in the fixed texts. Each contact field is
     * set only if its id exists in the layout, while moreButton, upgradeButton, versionView and
     * titleView are used without checks.
     */
    @Override
    public void onLayoutReady()
    { resources3 = WAApplication.applicationInstance.getResources();

        companyView = rootView10.findViewById(R.id.vtxt1);
        addressView = rootView10.findViewById(R.id.vtxt2);
        cityView = rootView10.findViewById(R.id.vtxt3);
        countryView = rootView10.findViewById(R.id.vtxt4);
        phoneView = rootView10.findViewById(R.id.vtxt5);
        faxView = rootView10.findViewById(R.id.vtxt6);
        emailView = rootView10.findViewById(R.id.vtxt7);
        websiteUrlView = rootView10.findViewById(R.id.vtxt8);
        dunsView = rootView10.findViewById(R.id.vtxt9);

        if (companyView != null) companyView.setText(SkinUtils.localize("ic audio GmbH"));
        if (addressView != null) addressView.setText(SkinUtils.localize("Boehringerstra\u03b2e 14a"));
        if (cityView != null) cityView.setText(SkinUtils.localize("D-68307 Mannheim"));
        if (countryView != null) countryView.setText(SkinUtils.localize("Germany"));
        if (phoneView != null) phoneView.setText(SkinUtils.localize("+49 (0)621 / 770 96-0"));
        if (faxView != null) faxView.setText(SkinUtils.localize("+49 (0)621 / 770 96-26"));
        if (emailView != null) emailView.setText(SkinUtils.localize("info@ic-audio.com"));
        if (websiteUrlView != null) websiteUrlView.setText(SkinUtils.localize("www.ic-audio.com"));
        if (dunsView != null) dunsView.setText(SkinUtils.localize("D-U-N-S® number 328874599"));

        headerView = rootView10.findViewById(R.id.vheader);
        titleView = (TextView) rootView10.findViewById(R.id.vtitle);
        backButton = (Button) rootView10.findViewById(R.id.vback);
        descriptionView = (TextView) rootView10.findViewById(R.id.vdescrip);
        moreButton = (Button) rootView10.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        if (descriptionView != null)
        { descriptionView.setVisibility(View.GONE);
        }

        authorView = (TextView) rootView10.findViewById(R.id.txt_author);
        websiteView = (TextView) rootView10.findViewById(R.id.txt_website);

        versionNoteView = (TextView) rootView10.findViewById(R.id.app_version_note);
        upgradeButton = (Button) rootView10.findViewById(R.id.btn_upgrade);
        upgradeButton.setText(SkinUtils.localize("devicelist_Upgrade"));

        // The version line is the localized version label, a colon, and the app identifier, with
        // _Debug appended when debugSuffixEnabled is set. For example, identifier 2.1 on such a
        // build shows label:2.1_Debug.
        versionView = (TextView) rootView10.findViewById(R.id.app_version);
        String appVersion = WAApplication.applicationInstance.getAppIdentifier();
        if(FeatureFlags.debugSuffixEnabled) {
            appVersion += "_Debug";
        }
        versionView.setText(SkinUtils.localize("setting_Ver") + ":" + appVersion);
        versionView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setText(SkinUtils.localize("setting_About"));

        PageViewInitializer initializer = new PageViewInitializer();
        initializer.initPageView(rootView10);

        upgradeButton.setText(SkinUtils.localize("devicelist_Upgrade"));

        // Hide/show the version note and upgrade button based on build flags.
        if(!FeatureFlags.versionNoteEnabled) {
            versionNoteView.setVisibility(View.INVISIBLE);
            upgradeButton.setVisibility(View.INVISIBLE);
        } else {
            versionNoteView.setVisibility(View.VISIBLE);
            if(FeatureFlags.upgradeButtonEnabled) {
                upgradeButton.setVisibility(View.VISIBLE);
            } else {
                upgradeButton.setVisibility(View.INVISIBLE);
            }
        }

    }




    /**
     * When the host is a ContainerActivity the whole host is finished; in any other host the
     * fragment back stack is popped.
     */
    @Override
    public void goBack()
    { if (getHostActivity() instanceof ContainerActivity)
    { getHostActivity().finish();
    } else
    { FragmentUtils.popBackStack(getHostActivity());
    }
    }

    /**
     * The root view is inflated once and kept in rootView10. When the fragment's view is
     * recreated, the kept view is first removed from its old parent, since Android lets a view
     * have only one parent. All three setup steps then run again on every call, so listeners and
     * colors are reapplied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    { if(rootView10 == null) {
        rootView10 = inflater.inflate(R.layout.frag_logo, null);
    } else if (rootView10.getParent() != null)
    { ((ViewGroup) rootView10.getParent()).removeView(rootView10);
    } onLayoutReady();
        onViewsReady();
        showContent();
        return rootView10;
    }
}
