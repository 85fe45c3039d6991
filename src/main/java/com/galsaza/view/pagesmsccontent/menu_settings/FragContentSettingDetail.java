/*
 * Shows the app's settings screen as a RecyclerView list and sends each row tap to another screen,
 * a web page or a dialog. onCreateView runs a fixed sequence: it inflates the layout and registers
 * with AlbumInfoNotifier. Then onLayoutReady finds the views and builds the rows and adapter,
 * onViewsReady attaches the click listeners, showContent applies theme colors, and loadBanners
 * starts an asynchronous banner fetch. buildSettingItems alone decides which rows exist, from
 * FeatureFlags, showExtraItems and bannerList, and refreshSettings and refreshContent rebuild the
 * rows and hand them to the adapter. Most taps start ContainerActivity with a FRAGMENT_TAG extra
 * that picks the screen, and web screens also get header_title and faq_url.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.core.util.AdvertiseParser;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.lan.LocaleLan;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.view.activity.ActivityBannerAdapter;
import com.galsaza.view.activity.ActivityBannerService;
import com.galsaza.view.activity.model.BannerItem;
import com.galsaza.view.dialog.DlgChooseProduct;
import com.galsaza.view.dialog.RateAppDialog;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import com.zalsabex.SkinUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The fragment is passed to AlbumInfoNotifier.addObserver, so update receives the notifier's
 * messages from onCreateView until onDestroy unregisters it.
 */
public class FragContentSettingDetail extends FragTabBackBase {

    /**
     * Root of the inflated layout. Every findViewById, the background, the status-bar calls and
     * the product popups use it, so onCreateView must set it before any other method here runs.
     */
    View rootView34;
    View headerView;
    RecyclerView recyclerView;
    ContentSettingBannerAdapter adapter;
    /**
     * Rows in display order. buildSettingItems clears and refills this same list object, and the
     * adapter is given it again after each rebuild.
     */
    List<ContentSettingItem> settingItems = new ArrayList<ContentSettingItem>();
    private TextView titleView = null;
    private Button backButton;
    /**
     * Banners from the last successful load. Null means no banner row; a non-null list puts
     * exactly one banner row at the top of settingItems.
     */
    ArrayList<BannerItem> bannerList = null;

    /**
     * Gates the FAQ, user manual, release notes and roadmap rows, and the more icon on the version
     * row. resetShowExtraItems sets it to false before the first build.
     */
    private boolean showExtraItems = false;

    /**
     * Colors the title and header from ThemeColors and sets the root background. The two view
     * checks tolerate a call before onLayoutReady, but rootView34 must already be inflated because
     * it is used without a check.
     */
    private void applyColors() {
        // Apply title color from theme
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.surfaceColorAlt);
        }
        
        // Update header background
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.toolbarColor);
        }
        
        // Update overall background color
        Drawable backGroundImageDrawable = null;
        // The flag picks either a plain theme color or the launch-image drawable. The null check
        // below leaves the existing background in place if no drawable is produced.
        if (FeatureFlags.useSolidBackground) {
            backGroundImageDrawable = new ColorDrawable(ThemeColors.contentBackgroundColor);
        } else {
            backGroundImageDrawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (backGroundImageDrawable != null) {
            rootView34.setBackground(backGroundImageDrawable);
        }
    }

    /**
     * Attaches the close handler only when both the banner list and the adapter exist; loadBanners
     * calls it right after storing new banners. On CLOSE the list is dropped and the rows are
     * rebuilt, so the banner row disappears and the other rows shift up by one.
     */
    private void setBannerListener() {
        if (bannerList != null && adapter != null) {
            adapter.setBannerListener(new ActivityBannerAdapter.ClickListener() {
                @Override
                public void onClick(ActivityBannerAdapter.ClickEvent event) {
                    if (event == ActivityBannerAdapter.ClickEvent.CLOSE) {
                        bannerList = null;
                        refreshSettings();
                    }
                }
            });
        }
    }

    /**
     * Opens ContainerActivity on the manager screen named by the FRAGMENT_TAG string. Device_UUID
     * is added only when a current device exists, so the target screen receives no uuid extra when
     * none is selected.
     */
    private void openChromecastSetup(ContentSettingItem item) {
        if (item == null) return;
        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
        it.putExtra("FRAGMENT_TAG", "Chromecast enable manager");
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device != null) {
            String deviceUUID = device.uuid;
            it.putExtra("Device_UUID", deviceUUID);
        }
        getHostActivity().startActivity(it);
    }
    
    /**
     * Wraps the current bannerList reference in a row item; the row holds the same list object as
     * the field.
     */
    private ContentSettingItemForBanner createBannerItem() {
        ContentSettingItemForBanner bannerItem = new ContentSettingItemForBanner();
        bannerItem.bannerList = bannerList;
        return bannerItem;
    }
    
    private void resetShowExtraItems() {
        showExtraItems = false;
    }

    /**
     * Rebuilds every row from scratch. Example with no banners, supportAppLanguage and
     * showFeedbackItem on, useNewSettingsLayout on, not the voice flavor, and showExtraItems
     * false: version, language, feedback, privacy, about, which is five rows. A loaded banner list
     * makes six, with the banner at index 0.
     */
    private void buildSettingItems() {
        if (settingItems == null) settingItems = new ArrayList<ContentSettingItem>();
        else settingItems.clear();

        // The list was just cleared, so inserting at index 0 is the same as appending. The banner
        // row is added before any other row and therefore always comes first.
        if (bannerList != null) {
            settingItems.add(0, createBannerItem());
        }
        // The version row is always present. Its subtitle is the app identifier, and the more icon
        // is shown only with showExtraItems.
        ContentSettingItem item01 = new ContentSettingItem();
        item01.title = SkinUtils.localize("setting_Ver");

        item01.sub_desc = WAApplication.applicationInstance.getAppIdentifier();
        if (showExtraItems) {
            item01.bvisibleMore = true;
            item01.icon_more_name = "devicelist_settings_more_default";
        } else {
            item01.bvisibleMore = false;
        }
        item01.item_type = SETTING_ITEM_TYPE.VER_TYPE;
        settingItems.add(item01);

        // The subtitle shows the display name of the current default app language key.
        // refreshContent repeats this build on resume, so after the language screen returns, the
        // new choice appears here.
        if (FeatureFlags.supportAppLanguage) {
            ContentSettingItem item02 = new ContentSettingItem();
            item02.title = SkinUtils.localize("NewDeviceList_Language");

            String locKey = LocaleLanConfigUtil.INSTANCE.getDefaultAppLan();
            item02.sub_desc = LocaleLan.Companion.getDisplayName(locKey);
            item02.bvisibleMore = true;
            item02.icon_name = "";
            item02.icon_more_name = "devicelist_settings_more_default";
            item02.item_type = SETTING_ITEM_TYPE.App_Language;
            settingItems.add(item02);
        }
        // Only with showExtraItems. This FAQ row comes before feedback, unlike the FAQ rows added
        // in the tail branches below.
        if (showExtraItems) {
            ContentSettingItem item02 = new ContentSettingItem();
            item02.title = SkinUtils.localize("setting_FAQ");
            item02.sub_desc = "";
            item02.item_type = SETTING_ITEM_TYPE.FAQ_TYPE;
            item02.bvisibleMore = true;
            item02.icon_more_name = "devicelist_settings_more_default";
            settingItems.add(item02);
        }


        // The feedback row is built every time but added only when showFeedbackItem is set. When
        // it is hidden, a long press on the title in onViewsReady opens the same screen.
        ContentSettingItem item10 = new ContentSettingItem();
        item10.title = SkinUtils.localize("setting_Send_us_feedback");
        item10.sub_desc = "";
        item10.bvisibleMore = true;
        item10.item_type = SETTING_ITEM_TYPE.FEEDBACK_TYPE;
        item10.icon_more_name = "devicelist_settings_more_default";
        if (FeatureFlags.showFeedbackItem) {
            settingItems.add(item10);
        }


        // Exactly one of three tails follows: the voice-control rows, the new-layout privacy and
        // about rows, or the extra-items rows. The voice check runs first, so it wins when both
        // flags are on.
        if (FeatureFlags.isVoiceControlFlavor) {
            ContentSettingItem item11 = new ContentSettingItem();
            item11.title = SkinUtils.localize("setting_FAQ");
            item11.sub_desc = "";
            item11.item_type = SETTING_ITEM_TYPE.FAQ_TYPE;
            item11.bvisibleMore = true;
            item11.icon_more_name = "devicelist_settings_more_default";
            settingItems.add(item11);

            ContentSettingItem item12 = new ContentSettingItem();
            item12.title = SkinUtils.localize("Can't control device with voice");
            item12.sub_desc = "";
            item12.item_type = SETTING_ITEM_TYPE.CAN_NOT_CONTORL_TYPE;
            item12.bvisibleMore = true;
            item12.icon_more_name = "devicelist_settings_more_default";
            settingItems.add(item12);
        } else if (FeatureFlags.useNewSettingsLayout) {
            ContentSettingItem item13 = new ContentSettingItem();
            item13.title = SkinUtils.localize("setting_Privacy_Policy");
            item13.sub_desc = "";
            item13.bvisibleMore = true;
            item13.item_type = SETTING_ITEM_TYPE.PRIVACY_POLIVY;
            item13.icon_more_name = "devicelist_settings_more_default";
            settingItems.add(item13);

            ContentSettingItem item15 = new ContentSettingItem();
            // The localized about text is used as a format string with the localized app title as
            // its argument. String.format ignores unused arguments, so a text with no placeholder
            // simply leaves the title out.
            item15.title = String.format(SkinUtils.localize("setting_About___"), SkinUtils.localize("app_title"));
            item15.sub_desc = "";
            item15.bvisibleMore = true;
            // The about row reuses FAQ_TYPE, so tapping it goes through the FAQ branch in
            // onViewsReady, which picks the url from the new-layout flags.
            item15.item_type = SETTING_ITEM_TYPE.FAQ_TYPE;
            item15.icon_more_name = "devicelist_settings_more_default";
            settingItems.add(item15);

        } else {
            // While showExtraItems is false, as resetShowExtraItems leaves it, this branch adds
            // nothing and the list ends after the feedback row.
            if (showExtraItems) {
                ContentSettingItem item14 = new ContentSettingItem();
                item14.title = SkinUtils.localize("NewDeviceList_User_Manual");
                item14.sub_desc = "";
                item14.item_type = SETTING_ITEM_TYPE.User_Manual;
                item14.bvisibleMore = true;
                item14.icon_more_name = "devicelist_settings_more_default";
                settingItems.add(item14);
            }


            if (showExtraItems) {
                ContentSettingItem item17 = new ContentSettingItem();
                item17.title = SkinUtils.localize("setting_Release_Notes");
                item17.sub_desc = "";
                item17.item_type = SETTING_ITEM_TYPE.RELEASE_NOTES;
                item17.bvisibleMore = true;
                item17.icon_more_name = "devicelist_settings_more_default";
                settingItems.add(item17);
            }

            if (showExtraItems) {
                ContentSettingItem item18 = new ContentSettingItem();
                item18.title = SkinUtils.localize("setting_Roadmap");
                item18.sub_desc = "";
                item18.item_type = SETTING_ITEM_TYPE.RoadMap;
                item18.bvisibleMore = true;
                item18.icon_more_name = "devicelist_settings_more_default";
                settingItems.add(item18);
            }

        }

    }

    /**
     * Rebuilds the rows and, once the adapter exists, hands them over and redraws. A full
     * notifyDataSetChanged is used because adding or removing the banner row shifts every later
     * position. Before onLayoutReady only the list is rebuilt.
     */
    private void refreshSettings() {
        buildSettingItems();
        
        // Update the adapter with refreshed content
        if (adapter != null) {
            adapter.setItems(settingItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens ContainerActivity on the help center screen. No extras are passed.
     */
    private void openHelpCenter() {
        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
        it.putExtra("FRAGMENT_TAG", "help center");
        getHostActivity().startActivity(it);
    }

    // item: 1 = Pro, 0 = Mini, 2 = Remote
    private void openShopUrl(int item) {

        if (getHostActivity() != null) {
            String currentContryCode = AdvertiseParser.getCountryCode(getHostActivity());
            // Default link, kept whenever no branch below replaces it. Example: code "SG" with
            // item 1 matches the sg branch, which changes only non-1 items, so this link is
            // opened.
            String url = "https://www.amazon.com/dp/B0BJDY6D1W";

            // The code is lowercased and tested with contains, not equals. The branches are tried
            // in this order and the first match wins, so a code containing the letters of an
            // earlier branch never reaches a later one.
            if (currentContryCode.toLowerCase().contains("us")) {
                if (item == 1) {
                    url = "https://www.amazon.com/dp/B0BJDY6D1W?maas=maas_adg_EC18F001C3274BB42848F5065DAE0527_afap_abs&ref_=aa_maas&tag=maas";
                } else {
                    url = "https://www.amazon.com/dp/B09HC5GRKY?maas=maas_adg_EEB00B866F251C8DA363C9BD0B6B4ED4_afap_abs&ref_=aa_maas&tag=maas";
                }
            } else if (currentContryCode.toLowerCase().contains("ca")) {
                if (item == 1) {
                    url = "https://www.amazon.ca/dp/B0BJDY6D1W?ref=myi_title_dp";
                } else {

                    url = "https://www.amazon.ca/dp/B09HC5GRKY?maas=maas_adg_E1476125559F9FEA84A66B3A420925A4_afap_abs&ref_=aa_maas&tag=maas";
                }
            } else if (currentContryCode.toLowerCase().contains("mx")) {
                if (item == 1) {
                    url = "https://www.amazon.com.mx/dp/B0BJDY6D1W";
                } else {
                    url = "https://www.amazon.com.mx/dp/B09HC5GRKY";
                }
            } else if (currentContryCode.toLowerCase().contains("sg")) {
                // Only non-1 items get a regional link here. Item 1 keeps the default set above,
                // and the jp branch works the same way.
                if (item != 1) {
                    url = "https://www.amazon.sg/dp/B09HC5GRKY";
                }
            } else if (currentContryCode.toLowerCase().contains("jp")) {
                if (item != 1) {
                    url = "https://www.amazon.co.jp/dp/B09HC5GRKY";
                }
            } else if (currentContryCode.toLowerCase().contains("au")) {
                if (item == 1) {
                    url = "https://www.amazon.com.au/dp/B0BJDY6D1W";
                } else {
                    url = "https://www.amazon.com.au/dp/B09HC5GRKY";
                }
            } else if (currentContryCode.toLowerCase().contains("gb")) {
                if (item == 1) {
                    url = "https://www.amazon.co.uk/dp/B0BJDY6D1W";
                } else {
                    url = "https://www.amazon.co.uk/dp/B09HC5GRKY";
                }
            } else if (currentContryCode.toLowerCase().contains("it")) {
                if (item == 1) {
                    url = "https://www.amazon.it/dp/B0BJDY6D1W";
                } else {
                    url = "https://www.amazon.it/dp/B09HC5GRKY";
                }
            } else if (currentContryCode.toLowerCase().contains("de")) {
                if (item == 1) {
                    url = "https://www.amazon.de/dp/B0BJDY6D1W";
                } else {
                    url = "https://www.amazon.de/dp/B09HC5GRKY";
                }
            } else if (currentContryCode.toLowerCase().contains("es")) {
                if (item == 1) {
                    url = "https://www.amazon.com/dp/B0BJDY6D1W?maas=maas_adg_EC18F001C3274BB42848F5065DAE0527_afap_abs&ref_=aa_maas&tag=maas";
                } else {
                    url = "https://www.amazon.es/dp/B09HC5GRKY";
                }
            } else {
                if (item == 1) {
                    url = "https://www.amazon.com/dp/B0BJDY6D1W?maas=maas_adg_EC18F001C3274BB42848F5065DAE0527_afap_abs&ref_=aa_maas&tag=maas";
                } else {
                    url = "https://www.amazon.com/dp/B09HC5GRKY?maas=maas_adg_EEB00B866F251C8DA363C9BD0B6B4ED4_afap_abs&ref_=aa_maas&tag=maas";
                }
            }
            // Item 2 overrides whatever the region chain chose, so every country gets the same
            // remote link. Example: code "DE" with item 2 first takes the de branch's else link,
            // then this line replaces it.
            if (item == 2) {
                url = "https://www.amazon.com/Sample-Remote-Streamer-Preset-Buttons/dp/B0BVVDCQ2V?maas=maas_adg_AF41D7DCCF943BBCADADA373AF82B312_afap_abs&ref_=aa_maas&tag=maas";
            }
            // Uses the fragment's own startActivity with a generic VIEW intent, so the system
            // chooses which installed app handles the link.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }


    /**
     * Opens the in-app web screen on url, titled with the tapped row's title. Any exception,
     * including one from a missing host activity, is printed instead of propagated, so a failed
     * open leaves the settings screen as it was.
     */
    private void openFaqPage(String url, ContentSettingItem item) {
        try {
            Intent it = new Intent(getHostActivity(), ContainerActivity.class);
            it.putExtra("FRAGMENT_TAG", "app pre FAQ");
            it.putExtra("header_title", item.title);
            it.putExtra("faq_url", url);
            getHostActivity().startActivity(it);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens url in an outside app through a VIEW intent. Nothing happens without a host activity,
     * and a failure such as no app to handle the link is printed and swallowed.
     */
    private void openUrl(String url) {
        try {
            if (getHostActivity() != null) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches banners asynchronously. On a non-empty result it stores them, attaches the close
     * handler and rebuilds the rows, in that order, because setBannerListener checks bannerList. A
     * null or empty result and any error leave bannerList unchanged, so no banner row appears.
     */
    private void loadBanners() {
        ActivityBannerService.load(appContext, new ActivityBannerService.LoadCallback() {
            @Override
            public void onSuccess(ArrayList<BannerItem> banners) {
                if (banners != null && banners.size() > 0) {
                    bannerList = banners;
                    setBannerListener();
                    refreshSettings();
                }
            }
            
            @Override
            public void onError(String errorMessage) {
                // Ignore banner load errors
            }
        });
    }

    /**
     * Applies the theme colors and status-bar styling to the already inflated root. onCreateView
     * calls it after onLayoutReady so that titleView and headerView exist and get colored.
     */
    @Override
    public void showContent() {
        // Apply theme colors when content is shown
        applyColors();
        SkinStyleHelper.ViewUtils.applyStatusBarInset(rootView34, true);
        SkinStyleHelper.ViewUtils.setStatusBarStyle(getHostActivity(),
            true, ThemeColors.headerBackgroundColor);
    }

    /**
     * Finds the views, hides the back button, titles the header and builds the first row set and
     * adapter. Requires rootView34 and must run before onViewsReady, which uses titleView and
     * adapter without null checks.
     */
    @Override
    public void onLayoutReady() {
        recyclerView = (RecyclerView) rootView34.findViewById(R.id.recycle_view);
        headerView = rootView34.findViewById(R.id.vheader);
        titleView = rootView34.findViewById(R.id.vtitle);
        backButton = rootView34.findViewById(R.id.vback);
        backButton.setVisibility(View.GONE);
        // The title key follows the same flag that chooses the privacy and about tail in
        // buildSettingItems; refreshContent repeats this choice.
        if(FeatureFlags.useNewSettingsLayout) {
            titleView.setText(SkinUtils.localize("NewDeviceList_Settings"));
        } else {
            titleView.setText(SkinUtils.localize("content_Settings"));
        }
        
        // The divider is shown only in the voice flavor, and only if the layout actually contains
        // it.
        if(FeatureFlags.isVoiceControlFlavor){
            View lineView = rootView34.findViewById(R.id.vline);
            if(lineView!=null){
                lineView.setVisibility(View.VISIBLE);
            }
        }

        // Resets showExtraItems before the first build, so the initial rows depend only on the
        // flags and banners.
        resetShowExtraItems();
        buildSettingItems();

        adapter = new ContentSettingBannerAdapter(getHostActivity());
        adapter.setItems(settingItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The call order matters. onLayoutReady creates the views and adapter, onViewsReady needs
     * both, showContent colors those views, and loadBanners comes last so its callback finds an
     * adapter to update.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView34 = inflater.inflate(R.layout.frag_content_setting_detail, null);
        // Paired with deleteObserver in onDestroy.
        AlbumInfoNotifier.getInstance().addObserver(this);
        onLayoutReady();
        onViewsReady();
        showContent();
        loadBanners();
        return rootView34;
    }

    /**
     * Unregisters from AlbumInfoNotifier, so the notifier stops holding and calling this fragment
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }

    /**
     * Refreshes on every resume, including a return from the language screen that
     * ContainerActivity opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }
    
    /**
     * Acts only when supportAppLanguage is on. It re-localizes the title and rebuilds the rows so
     * a changed language shows without recreating the fragment, then pushes them to the adapter as
     * refreshSettings does. Colors are not reapplied here.
     */
    public void refreshContent() {
        if (FeatureFlags.supportAppLanguage) {
            if(FeatureFlags.useNewSettingsLayout) {
                titleView.setText(SkinUtils.localize("NewDeviceList_Settings"));
            } else {
                titleView.setText(SkinUtils.localize("content_Settings"));
            }

            buildSettingItems();
            
            // Update the adapter with refreshed content
            if (adapter != null) {
                adapter.setItems(settingItems);
                adapter.notifyDataSetChanged();
            }
        }
        
    }

    /**
     * Reacts only to AlbumMessage notifications of type TYPE_UPDATE_APP_SETTING; all other data is
     * ignored.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (data instanceof AlbumMessage) {
            AlbumMessage message = (AlbumMessage) data;
            if (message.getType() == MessageAlbumType.TYPE_UPDATE_APP_SETTING) {
                // The rebuild is posted to mainHandler instead of running on the thread that
                // notified observers, because refreshSettings touches the adapter.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshSettings();
                    }
                });

            }
        }

    }

    /**
     * Wires the title long press and the row clicks. Both titleView and adapter come from
     * onLayoutReady, and this method throws if it runs first.
     */
    @Override
    public void onViewsReady() {
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Acts only when the feedback row is hidden, to keep a way into that screen. It
                // returns false so the long click is not consumed.
                if (!FeatureFlags.showFeedbackItem) {
                    Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                    it.putExtra("FRAGMENT_TAG", "send_us_deedback");
                    getHostActivity().startActivity(it);
                }
                return false;
            }
        });
        // Dispatches on the tapped row's item_type. Most cases start ContainerActivity with a
        // FRAGMENT_TAG, and some open a product popup or an outside link.
        adapter.setOnItemClickListener(new ContentSettingAdapter.OnSettingItemClickListener() {
            @Override
            public void onItemClick(int position, ContentSettingItem item) {
                // Guards every case against a fragment that is no longer attached, since each case
                // needs the host activity to start something.
                if (getHostActivity() == null) return;

                switch (item.item_type) {
                    case VER_TYPE: {
                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "app_version");
                        getHostActivity().startActivity(it);
                    }
                    break;
                    case FEEDBACK_TYPE: {

                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "send_us_deedback");
                        getHostActivity().startActivity(it);

                    }
                    break;

                    case App_Language: {

                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "app pre language");
                        getHostActivity().startActivity(it);

                    }
                    break;


                    // Starts from the localized FAQ url and may replace it by flag. project stays
                    // null without a current device or its status, and in that case neither model
                    // check matches.
                    case FAQ_TYPE: {
                        String url = SkinUtils.localize( "http_wifi_faq_url");
                        DeviceItem curDevice = WAApplication.applicationInstance.currentDevice;
                        String project = (curDevice != null && curDevice.devStatus != null) ? curDevice.devStatus.project : null;

                        // In the new layout the url is replaced only when
                        // isFragmentNavigationDisabled is set, by the about_app_url config
                        // template formatted with the web language. Otherwise the localized
                        // default is kept.
                        if (FeatureFlags.useNewSettingsLayout) {
                            if (FeatureFlags.isFragmentNavigationDisabled) {
                            String currentLocale = LanguageUtils.getWebLanguage();
                            url = String.format(ProjectConfig.Companion.getInstance().getConfigValue("about_app_url"), currentLocale);
                            }
                        } else if(FeatureFlags.isVoiceControlFlavor){
                            // The voice flavor picks the url by the current device's project.
                            // Without a current device with a status object, the generic fan url
                            // is used.
                            if(DeviceProperty.AxModelChecks.is75105AX(project)){
                                url = ProjectConfig.Companion.getInstance().getConfigValue("homewerks_mirror_faq_url");
                            }else if(DeviceProperty.AxModelChecks.is7148AX(project)){
                                url = ProjectConfig.Companion.getInstance().getConfigValue("homewerks_baby_fan_faq_url");
                            } else {
                              url = ProjectConfig.Companion.getInstance().getConfigValue("homewerks_fan_faq_url");
                              if(FeatureFlags.useFreshdeskFaq){
                                    url = "https://partner-desk.example/support/solutions?from_type=app";
                              }
                            }
                        }else {
                            // Outside both flavors, the url changes only when useFreshdeskFaq is
                            // on; otherwise the localized default stays.
                            if(FeatureFlags.useFreshdeskFaq){
                                url = "https://support-desk.example/support/solutions?from_type=app";
                            }
                        }


                        // The screen tag is chosen separately from the url. Example: voice flavor,
                        // useFreshdeskFaq on, project matching is7148AX, gives the baby fan config
                        // url and "app fresh FAQ". The same settings with a 75105AX project give
                        // the mirror url and "app pre FAQ".
                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        if(FeatureFlags.isVoiceControlFlavor){
                            if(FeatureFlags.useFreshdeskFaq){
                                if(DeviceProperty.AxModelChecks.is75105AX(project)){
                                    it.putExtra("FRAGMENT_TAG", "app pre FAQ");
                                } else {

                                    it.putExtra("FRAGMENT_TAG", "app fresh FAQ");
                                }
                            }else{
                                it.putExtra("FRAGMENT_TAG", "app pre FAQ");
                            }
                        } else if(FeatureFlags.useFreshdeskFaq){
                            it.putExtra("FRAGMENT_TAG", "app fresh FAQ");
                        }else{
                            it.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        }

                        it.putExtra("header_title", item.title);
                        it.putExtra("faq_url", url);
                        getHostActivity().startActivity(it);

                    }
                    break;
                    // The url stays empty unless both useNewSettingsLayout and
                    // isFragmentNavigationDisabled are on. Then the privacy_policy_url config
                    // template is formatted with the web language.
                    case PRIVACY_POLIVY: {
                        String url = "";
                        if (FeatureFlags.useNewSettingsLayout && FeatureFlags.isFragmentNavigationDisabled) {
                            String currentLocale = LanguageUtils.getWebLanguage();
                            url = ProjectConfig.Companion.getInstance().getConfigValue("privacy_policy_url");
                            String formattedUrl = String.format(url, currentLocale);
                            url = formattedUrl;
                        }

                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        it.putExtra("header_title", item.title);
                        it.putExtra("faq_url", url);
                        getHostActivity().startActivity(it);
                    }
                    break;

                    // This case always passes an empty url to the web screen.
                    case USER_AGREEMENT: {

                        String url = "";

                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        it.putExtra("header_title", item.title);
                        it.putExtra("faq_url", url);
                        getHostActivity().startActivity(it);
                    }

                    break;

                    // Formats the config template with getLanguageCode, not with getWebLanguage as
                    // the FAQ and privacy cases do.
                    case VIFA_INSTRUCTIONS: {
                        String currentLocale = LanguageUtils.getLanguageCode();
                        String url = ProjectConfig.Companion.getInstance().getConfigValue("vifa_instructions_url");
                        String formattedUrl = String.format(url, currentLocale);
                        url = formattedUrl;

                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        it.putExtra("header_title", item.title);
                        it.putExtra("faq_url", url);
                        getHostActivity().startActivity(it);
                    }
                    break;

                    // Korean gets its own config url, and every other language gets the base url.
                    case VIFA_OFFICIAL_WEBSITE: {
                        String url = "";
                        if (LanguageUtils.isKorean()) {
                            url = ProjectConfig.Companion.getInstance().getConfigValue("vifa_official_website_ko_url");
                        } else if (LanguageUtils.usesGlobalSite() || LanguageUtils.usesRegionalSite()) {
                            url = ProjectConfig.Companion.getInstance().getConfigValue("vifa_official_website_base_url");
                        } else {
                            url = ProjectConfig.Companion.getInstance().getConfigValue("vifa_official_website_base_url");
                        }

                        // Logs the chosen url under the MUZO-UI tag before opening it.
                        LogManager.d("MUZO-UI", "faq url: " + url);

                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "app pre FAQ");
                        it.putExtra("header_title", item.title);
                        it.putExtra("faq_url", url);
                        getHostActivity().startActivity(it);
                    }
                    break;

                    case CAN_NOT_CONTORL_TYPE: {
                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "can_not_control");
                        getHostActivity().startActivity(it);
                    }
                    break;
                    // Shows the product chooser with the remote layout visible. The chosen product
                    // maps to a PDF file name that is passed as faq_url to the web screen.
                    case User_Manual: {

                        if (getHostActivity() == null) return;
                        DlgChooseProduct product = new DlgChooseProduct(getHostActivity(), rootView34);
                        product.setRemoteLayoutVisible(true);
                        product.showAtLocation(rootView34, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The listener is set after the popup is shown. That works because the
                        // selection arrives later, from a user tap.
                        product.setListener(new DlgChooseProduct.ProductSelectListener() {
                            @Override
                            public void onProductSelected(DlgChooseProduct.ITEM_TYPE productEnum) {
                                if (productEnum == DlgChooseProduct.ITEM_TYPE.Pro) {
                                    openFaqPage("wiim_pro_um_1.pdf", item);
                                } else if (productEnum == DlgChooseProduct.ITEM_TYPE.Mini) {
                                    openFaqPage("wiim_mini_um_1.pdf", item);
                                } else if (productEnum == DlgChooseProduct.ITEM_TYPE.Remote) {
                                    openFaqPage("wiim_voice_remote_um_1.pdf", item);
                                }
                            }
                        });
                    }
                    break;

                    // Opens a rating dialog. Rating launches the store app's details page for a
                    // fixed package id.
                    case RATE:
                        RateAppDialog dlg = new RateAppDialog(getHostActivity());
                        dlg.setListener(new RateAppDialog.RateAppListener() {
                            @Override
                            public void onRate() {
                                try {
                                    Uri uri = Uri.parse("market://details?id=com.example.app");
                                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, uri);
                                    // setPackage restricts the intent to the store app's package,
                                    // and NEW_TASK is added. If that app is missing, the exception
                                    // is caught and printed and nothing opens.
                                    i.setPackage("com.android.vending");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dlg.show();
                        break;
                    // Only Pro and Mini choices open a release notes page. Any other selection
                    // does nothing here.
                    case RELEASE_NOTES: {

                        if (getHostActivity() == null) return;
                        DlgChooseProduct product = new DlgChooseProduct(getHostActivity(), rootView34);
                        product.showAtLocation(rootView34, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        product.setListener(new DlgChooseProduct.ProductSelectListener() {
                            @Override
                            public void onProductSelected(DlgChooseProduct.ITEM_TYPE productEnum) {
                                String url = "";
                                if (productEnum == DlgChooseProduct.ITEM_TYPE.Pro) {
                                    url = "https://faq.vendor.example/support/solutions/articles/72000587188-pro-release-notes";
                                    openFaqPage(url, item);
                                } else if (productEnum == DlgChooseProduct.ITEM_TYPE.Mini) {
                                    url = "https://faq.vendor.example/support/solutions/articles/72000584412-mini-release-notes";
                                    openFaqPage(url, item);
                                }
                            }
                        });
                    }

                    break;
                    // Maps the chooser result to the product codes openShopUrl expects: Pro to 1,
                    // Mini to 0, Remote to 2.
                    case Shop: {
                        if (getHostActivity() == null) return;
                        DlgChooseProduct product = new DlgChooseProduct(getHostActivity(), rootView34);
                        product.setRemoteVisible(true);
                        product.showAtLocation(rootView34, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        product.setListener(new DlgChooseProduct.ProductSelectListener() {
                            @Override
                            public void onProductSelected(DlgChooseProduct.ITEM_TYPE productEnum) {
                                if (productEnum == DlgChooseProduct.ITEM_TYPE.Pro) {
                                    openShopUrl(1);
                                } else if (productEnum == DlgChooseProduct.ITEM_TYPE.Mini) {
                                    openShopUrl(0);
                                } else if (productEnum == DlgChooseProduct.ITEM_TYPE.Remote) {
                                    openShopUrl(2);
                                }

                            }
                        });

                    }
                    break;

                    case Help_Center:
                        openHelpCenter();

                        break;
                        
                    case Chromecast_Built_In:
                        openChromecastSetup(item);
                        break;

                    // Roadmap pages open in an outside app through openUrl, not in the in-app web
                    // screen. Only Pro and Mini choices are handled.
                    case RoadMap: {
                        if (getHostActivity() == null) return;
                        DlgChooseProduct product = new DlgChooseProduct(getHostActivity(), rootView34);
                        product.showAtLocation(rootView34, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        product.setListener(new DlgChooseProduct.ProductSelectListener() {
                            @Override
                            public void onProductSelected(DlgChooseProduct.ITEM_TYPE productEnum) {
                                if (productEnum == DlgChooseProduct.ITEM_TYPE.Pro) {

                                    openUrl("https://faq.vendor.example/support/solutions/articles/72000586624-pro-roadmap");
                                } else if (productEnum == DlgChooseProduct.ITEM_TYPE.Mini) {

                                    openUrl("https://faq.vendor.example/support/solutions/articles/72000586625-mini-roadmap");
                                }

                            }
                        });

                    }
                        break;

                    // Opens the forum in an outside app through openUrl.
                    case WiiM_Forum:

                        openUrl("https://forum.vendor.example");

                        break;

                    // Opens a fixed help article in an outside app through openUrl.
                    case Things_to_Try:
                        openUrl("https://faq-light.vendor.example/en/support/solutions/articles/72000602813-how-to-use-alexa-to-control-your-wake-up-light");

                        break;

                    // This case has no braces, so this it is in scope for the rest of the switch
                    // block, and any case added below it must not declare another it.
                    case Learn_Physical_Buttons:
                        Intent it = new Intent(getHostActivity(), ContainerActivity.class);
                        it.putExtra("FRAGMENT_TAG", "Device Tutorial");
                        getHostActivity().startActivity(it);


                        break;

                    // Types with no case here ignore the tap.
                    default:
                        break;
                }
            }
        });
    }
}
