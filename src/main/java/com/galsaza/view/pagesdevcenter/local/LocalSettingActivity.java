/*
 * Builds a settings screen whose rows depend on feature flags, and opens a page for the row the
 * user picks. onCreate finds the views and fills a SettingAdapter from buildSettingItems, then
 * wires the back button and the adapter's click callback, then themes the header, title, container
 * and back button. A tap reaches onItemSelected through the adapter, which picks the action from
 * the row's mCompareTxt key. Most actions add a fragment over R.id.vcontent through FragmentUtils,
 * while product support hands a link to another app through an intent.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.view.pagesdevcenter.local.iperf.IperfFragment;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class LocalSettingActivity extends FragmentActivity
{ ListView listView;
    RelativeLayout containerLayout;
    SettingAdapter adapter;
    View headerView;

    private TextView titleView = null;

    private Button backButton = null;

    private Button moreButton = null;

    /**
     * initViews must come before setListeners, because setListeners registers the click callback
     * on the adapter that initViews creates. refreshTheme comes last since it colors views that
     * initViews looks up, and it uses the back button without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    { super.onCreate(savedInstanceState);
        setContentView(R.layout.act_local_settings);
        initViews();
        setListeners();
        refreshTheme();
    }

    public void refreshTheme()
    { applyTheme();
    }

    public void initViews()
    { titleView = findViewById(R.id.vtitle);
        backButton = findViewById(R.id.vback);
        moreButton = findViewById(R.id.vmore);
        headerView = findViewById(R.id.vheader);
        listView = findViewById(R.id.vlist);
        containerLayout = findViewById(R.id.rl_container);
        // INVISIBLE rather than GONE keeps the unused more button's space in the layout.
        moreButton.setVisibility(View.INVISIBLE);
        String title = SkinUtils.localize("content_Settings");
        // The suffix is appended with no space, so a localized label of Settings becomes
        // Settings(BETA).
        if(FeatureFlags.betaEnabled) {
            title += "(BETA)";
        }
        titleView.setText(title);
        adapter = new SettingAdapter(getApplicationContext());
        adapter.setItems(buildSettingItems());
        listView.setAdapter(adapter);
    }

    /**
     * Each row's mCompareTxt is the key onItemSelected matches on, so a key changed here must be
     * changed there too. The version row is always first, and the others follow in a fixed order
     * when their flags are on. For example, with only feedbackEnabled and iperfEnabled set, the
     * list is version, feedback, Iperf. Only the FAQ row sets moreVisible, so it alone shows the
     * arrow image in SettingAdapter.
     */
    private List<SettingActItem> buildSettingItems() {
        List<SettingActItem> items = new ArrayList<>();

        SettingActItem version = new SettingActItem();
        version.mTitle = SkinUtils.localize("setting_Ver");
        version.mDiscription = WAApplication.applicationInstance.getAppIdentifier();
        version.mCompareTxt = "compare ver";
        items.add(version);

        if (FeatureFlags.feedbackEnabled) {
            // Feedback / Submit request
            SettingActItem login = new SettingActItem();
            // One row serves both wordings, and its key stays compare feedback, so either title
            // leads to openFeedback.
            if(FeatureFlags.submitRequestEnabled) {
                login.mTitle = SkinUtils.localize("setting_Submit_a_request");
            } else {
                login.mTitle = SkinUtils.localize("setting_Send_us_feedback");
            }
            login.mDiscription = "";
            login.mCompareTxt = "compare feedback";
            items.add(login);
        }

        if(FeatureFlags.faqEnabled) {
            // FAQ
            SettingActItem faq = new SettingActItem();
            faq.mTitle = SkinUtils.localize("setting_FAQ");
            faq.mDiscription = "";
            faq.mCompareTxt = "compare faq";
            faq.moreVisible = true;
            items.add(faq);
        }

        if(FeatureFlags.iperfEnabled) {
            SettingActItem networkModules = new SettingActItem();
            networkModules.mTitle = SkinUtils.localize("Iperf");
            networkModules.mDiscription = "";
            networkModules.mCompareTxt = "COMPARE_IPERF";
            items.add(networkModules);
        }

        return items;

    }

    public void setListeners()
    { backButton.setOnClickListener(new View.OnClickListener()
    { @Override
    public void onClick(View v)
    { finish();
    }
    });
        adapter.setClickListener(new SettingAdapter.OnSettingClickListener() {
            @Override
            public void onSettingSelected(int position, SettingActItem item) {
                onItemSelected(position, item);
            }
        });
    }

    /**
     * Matches by exact string equality on mCompareTxt. A null item returns at once, and a key with
     * no branch does nothing.
     */
    private void onItemSelected(int position, SettingActItem item) {
        if(item == null) return;
        if(item.mCompareTxt.equals("compare about")) {
            // No action for the about entry
        } else if(item.mCompareTxt.equals("compare ver")) {
            openLogo();
        } else if(item.mCompareTxt.equals("compare feedback")) {
            openFeedback();
        } else if(item.mCompareTxt.equals("compare eula")) {
            openEula();
        } else if(item.mCompareTxt.equals("compare faq")) {
            String url;
            String title = SkinUtils.localize("setting_FAQ").toUpperCase();
            if(FeatureFlags.faqEnabled) {
                // For faqEnabled builds, use the homewerks FAQ URL that matches the device model
                DeviceItem dev = WAApplication.applicationInstance.currentDevice;
                // project stays null when there is no current device or the device has no status
                // yet, and that null is what the model checks receive.
                String project = (dev != null && dev.devStatus != null) ? dev.devStatus.project : null;
                if (DeviceProperty.AxModelChecks.is75105AX(project)) {
                    url = ProjectConfig.getInstance().getConfigValue("homewerks_mirror_faq_url");
                } else if (DeviceProperty.AxModelChecks.is7148AX(project)) {
                    url = ProjectConfig.getInstance().getConfigValue("homewerks_baby_fan_faq_url");
                } else {
                    url = ProjectConfig.getInstance().getConfigValue("homewerks_fan_faq_url");
                }
            } else if(FeatureFlags.aboutNoteEnabled) {
                // For aboutNoteEnabled builds, use the about note URL with the language code
                title = item.mTitle;
                // String.format puts the three-letter language code from LanguageUtils into the
                // configured template wherever it holds a %s placeholder.
                url = String.format(ProjectConfig.getInstance().getConfigValue("about_note_url"), LanguageUtils.getIso3LanguageCode());
            } else {
                url = "https://faq.example:5679/";
            }

            // TextUtils.isEmpty treats both null and an empty string as empty, so a missing config
            // value leaves the tap without effect instead of opening a blank page.
            if(TextUtils.isEmpty(url)) {
                return;
            }
            openWebPage(title, url);

        } else if(item.mCompareTxt.equals("compare network module")) {
            // No action for the network module entry
        } else if(item.mCompareTxt.equals("compare eula")) {
            openEula();
        } else if(item.mCompareTxt.equals("product support")) {
            openProductSupport();
        } else if(item.mCompareTxt.equals("COMPARE_OPEN_SOURCE_LICENSES")) {
            openOpenSourceLicenses();
        } else if(item.mCompareTxt.equals("COMPARE_PRIVACY")) {
            openWebPage(item.mTitle, SkinUtils.localize("sansi_privacy_url"));
        } else if(item.mCompareTxt.equals("COMPARE_TERMS_OF_USE")) {
            openWebPage(item.mTitle, SkinUtils.localize("sansi_terms_url"));
        } else if(item.mCompareTxt.equals("COMPARE_IPERF")) {
            openIperf();
        }
    }

    /**
     * Every web row, including privacy and terms, goes through FAQFragment, which is given just a
     * title and a URL.
     */
    private void openWebPage(String title, String url) {
        FAQFragment frag = new FAQFragment();
        frag.setTitleText(title);
        frag.setUrl(url);
        FragmentUtils.addFragment(this, R.id.vcontent, frag, true);
    }

    private void openEula() {
    }

    /**
     * Hands the link to whatever app the system picks for an ACTION_VIEW intent, leaving this
     * activity on the stack.
     */
    public void openProductSupport() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://support.example/productsupport.html"));
        startActivity(intent);
    }

    private void openFeedback() {
        // The web-based form opens only while Wi-Fi is connected; otherwise a toast is shown and
        // nothing opens. Without the flag, the native SendDebugLogFragment opens regardless of the
        // network.
        if(FeatureFlags.h5DebugLogEnabled) {
            // H5
            if(WifiUtils.isWifiConnected()) {
                FragSendDebugLogH5 frag = new FragSendDebugLogH5();
                FragmentUtils.addFragment(this, R.id.vcontent, frag, true);
            } else {
                WAApplication.applicationInstance.showToast(this, true, SkinUtils.localize("content_The_device_isn_t_connected_to_the_internet"));
            }

        } else {
            // Native app
            SendDebugLogFragment frag = new SendDebugLogFragment();
            FragmentUtils.addFragment(this, R.id.vcontent, frag, true);
        }
    }

    private void openOpenSourceLicenses() {
    }

    private void openIperf() {
        // Open Iperf Fragment
        IperfFragment iperf = new IperfFragment();
        FragmentUtils.addFragment(this, R.id.vcontent, iperf, true);
    }

    private void openLogo() {
        // Open Logo Fragment
        LogoFragment logo = new LogoFragment();
        FragmentUtils.addFragment(this, R.id.vcontent, logo, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    { return super.onKeyDown(keyCode, event);
    }

    private void applyTheme() {
        applyThemeColors();
    }

    /**
     * Header, title and container are each skipped if their id is absent from the layout.
     */
    private void applyThemeColors() {
        // Header background color
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }

        // Title text color
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }

        // Container background color
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        // Back button image tint with Text color
        Drawable backDrawable = WAApplication.applicationInstance.getResources()
                .getDrawable(R.drawable.select_icon_menu_back);
        // The tint goes onto the drawable returned by SkinUtils.mutateDrawable, using a state list
        // built from the input color and the input hint color. The back button's text and
        // background change only when both the drawable and the color list are non-null; otherwise
        // the button keeps its look from the layout.
        Drawable mutableBackDrawable = SkinUtils.mutateDrawable(backDrawable);
        ColorStateList colorList = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        if (colorList != null && mutableBackDrawable != null) {
            Drawable tintedDrawable = SkinUtils.tintDrawable(mutableBackDrawable, colorList);
            backButton.setTextColor(colorList);
            backButton.setBackground(tintedDrawable);
        }
    }

}
