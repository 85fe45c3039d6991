/*
 * Builds and runs a source-selection menu. A grid lists content sources and a list lists device
 * play-mode switches, and picking an entry opens a source page, starts another activity or
 * switches the current device's input. The fragment observes MenuSlideManager and, when feature
 * flags allow, AlbumInfoNotifier and PlayMoreNotifier. Their messages are posted to uiHandler and
 * rebuild the adapters, clear or keep the selection, or toggle the internet tip. Most content
 * sources first ask a service for the user's state, then on the handler either open an index page
 * or a login page. Before opening, the same back-stack reset runs, including refreshSourcePager,
 * so the new page does not stack on the previous source.
 */
package com.galsaza.view.pagesmsccontent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zentalia.linkplayradioui.page.FragZentaliaRadioIndex;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.tuneIn.util.LoginHelper;
import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.o.d.alexa.AlexaHelper;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.douban.DoubanPlaylistSender;
import com.galsaza.action.douban.DoubanPrefs;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.pandora2.PandoraAccountManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.action.pandora.PandoraPlaylistSender;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.RhapsodyLoginManager;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.MenuSlideAdapter2;
import com.galsaza.adapter.MenuSlideAdapter3;
import com.galsaza.adapter.rhapsody.RhapsodyBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.PlayMoreNotifier;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.pagesdevcenter.AddMoreServicesActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesmsccontent.favorites.FragTabFavorite;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicHistory;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyMusicBar;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMainSearch;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraIndex;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragQingTingFMMain;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLogin;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzMainContent;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanAppChls;
import com.galsaza.view.pagesmsccontent.radiodouban.FragTabDoubanLogin;
import com.galsaza.view.pagesmsccontent.radiotune.FragTabRadioTuneMain;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalInit;
import com.galsaza.view.pagesmsccontent.vtuner.FragTabVTunerMain;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewMain;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

/**
 * Registered as an Observer in onCreate and removed in onDestroy, so update can arrive at any
 * point between those two callbacks.
 */
public class FragMenuContentAudioproLT extends RUDY_BaseFragment implements Observer {
    /**
     * Inflated once and kept across onCreateView calls, so the views found in findViews and their
     * adapters survive a view rebuild.
     */
    View rootView;
    ListView playModeList;
    GridView contentGrid;

    /**
     * Holds the last de-duplicated menu list. removeDuplicateTypes writes this field as a side
     * effect, and setupMenuAdapters and setupSourceMenu read it rather than their arguments.
     */
    List<MenuSlideItem> slideItems;

    /**
     * Set in onAttach; getHostFragmentActivity casts it, so it is null before attach.
     */
    Activity hostActivity;

    MenuSlideAdapter2 contentAdapter;
    MenuSlideAdapter3 playModeAdapter;
    TextView internetTip;
    TextView selectTip;
    PandoraPlaylistSender pandoraAction;
    /**
     * Looked up only when isFragmentNavigationDisabled is set, so it stays null in the other
     * layout, and every use outside setupSourceMenu checks for null.
     */
    private FrameLayout sourceFrame = null;

    private DoubanPlaylistSender doubanAction = null;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; all UI work from callbacks and observers is posted here.
     */
    Handler uiHandler = new Handler();

    Button localSettingButton;

    /**
     * Created in onCreate; posted with zero delay before each source page opens so the host pager
     * shows its play page and closes its fragment menu after the current message finishes.
     */
    Runnable pagerRestoreTask = null;

    /**
     * Position in the content grid that is highlighted; -1 means no selection, and menu reloads
     * and device changes reset it to -1.
     */
    int selectedIndex = -1;

    Resources resources = null;

    /**
     * Pops the back stack of the primary source fragment, then the host activity's own fragment
     * back stack, so a newly opened source page starts from an empty stack; synchronized because
     * callbacks from several services can reach it.
     */
    final synchronized void refreshSourcePager(){
        com.zentalia.baseui.FragmentUtils.popAllBackStack( MusicSourceManager.getInstance().getPrimaryFragment());
        // With no host activity only the primary fragment's stack is cleared. The cast assumes the
        // host is a MusicContentPagersActivity.
        if(getHostActivity()==null) return;
        ((MusicContentPagersActivity)getHostActivity()).clearFragmentBackStack();
    }

    /**
     * Records the position even when no adapter exists yet, so setupMenuAdapters or
     * setupSourceMenu can apply it once the grid is built.
     */
    void setSelectedIndex(int idx) {
        selectedIndex = idx;
        // Before the first adapter is built only the field changes; the highlight is applied later
        // from selectedIndex.
        if (contentAdapter == null) return;
        contentAdapter.setSelectedPosition(idx);
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the first item of each type in list order and drops later items with the same type,
     * plus null items. For example types [A, B, A, C] give [A, B, C]. The result also replaces the
     * slideItems field.
     */
    private List<MenuSlideItem> removeDuplicateTypes(List<MenuSlideItem> src) {
        // A null or empty list is returned unchanged and, unlike the normal path, does not
        // overwrite slideItems.
        if (src == null || src.size() <= 0) {
            return src;
        }

        List<MenuSlideItem> dst = new ArrayList<MenuSlideItem>();
        for (int i = 0, s = src.size(); i < s; ++i) {
            MenuSlideItem item = src.get(i);
            // Null entries are dropped rather than copied, so the output never contains null.
            if (item == null) continue;

            boolean isDuplicated = false;
            for (int j = 0; j < dst.size(); ++j) {
                MenuSlideItem dst_item = dst.get(j);
                if (dst_item == null) continue;

                // TextUtils.equals treats two null types as equal, so only the first item with a
                // null type is kept.
                if (TextUtils.equals(item.type, dst_item.type)) {
                    isDuplicated = true;
                    break;
                }
            }

            if (!isDuplicated) {
                dst.add(item);
            }
        }
        // Side effect relied on elsewhere. Callers that must keep the current menu, such as the
        // play-mode message in handleMenuMessage, save and restore this field around the call.
        slideItems= dst;
        return dst;
    }

    /**
     * Returns null when no device is selected; openIHeartRadio uses that to abort before showing
     * the loading indicator.
     */
    private DeviceInfoExt getCurrentDeviceExt() {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;

        if (device != null) return device.devInfoExt;
        return null;
    }

    /**
     * Keeps only items in TYPE_CONTENT_GROUP, in their original order. For example groups
     * [content, plm, content] give the first and third items. Null or empty input is returned as
     * is.
     */
    private List<MenuSlideItem> filterContentGroup(List<MenuSlideItem> src) {
        if (src != null && src.size() > 0) {
            List<MenuSlideItem> dst = new ArrayList<MenuSlideItem>();
            for (int i = 0, s = src.size(); i < s; ++i) {
                MenuSlideItem item = src.get(i);
                if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_CONTENT_GROUP) {
                    dst.add(item);
                }
            }
            return dst;
        }
        return src;
    }

    /**
     * Same walk as filterContentGroup but keeps TYPE_PLM_SWITCHMODE_GROUP items; these feed the
     * play-mode list.
     */
    private List<MenuSlideItem> filterPlmSwitchGroup(List<MenuSlideItem> src) {
        if (src != null && src.size() > 0) {
            List<MenuSlideItem> dst = new ArrayList<MenuSlideItem>();
            for (int i = 0, s = src.size(); i < s; ++i) {
                MenuSlideItem item = src.get(i);
                if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
                    dst.add(item);
                }
            }
            return dst;
        }
        return src;
    }

    /**
     * PackageManager returns null when the package has no launch activity, for instance when it is
     * not installed; openGoogleHome falls back to the store page in that case.
     */
    private Intent getChromecastLaunchIntent() {
        PackageManager packageManager = WAApplication.applicationInstance.getApplicationContext().getPackageManager();
        return packageManager.getLaunchIntentForPackage("com.google.android.apps.chromecast.app");
    }

    /**
     * Builds both adapters from the field this.slideItems, not from the parameter, after
     * removeDuplicateTypes. Each click listener captures its own filtered list, so the clicked
     * position indexes that list and not the full menu.
     */
    private void setupMenuAdapters(final List<MenuSlideItem> slideItems) {
        // Posted rather than immediate, so it takes effect after the adapters below are set.
        setContentVisible(false);

        MenuSlideAdapter2 contentAdapter = new MenuSlideAdapter2(getHostFragmentActivity());
        // De-duplication runs before filtering, so when two items share a type the one kept is the
        // earlier one, even if the later one sits in the other group.
        final List<MenuSlideItem> contentItems = filterContentGroup(removeDuplicateTypes(this.slideItems));
        contentAdapter.setItems(contentItems);
        contentGrid.setAdapter(contentAdapter);
        contentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the grid, which shows exactly contentItems, so it is a
                // valid index into that list.
                MenuSlideItem menuItem = contentItems.get(position);

                FragMenuContentAudioproLT.this.onMenuItemSelected(position, null, menuItem);
            }
        });
        this.contentAdapter = contentAdapter;

        MenuSlideAdapter3 playModeAdapter = new MenuSlideAdapter3(getHostFragmentActivity());
        final List<MenuSlideItem> switchItems = filterPlmSwitchGroup(removeDuplicateTypes(this.slideItems));
        // The "select source on speaker" tip only appears when there is at least one play-mode
        // switch to pick.
        if(switchItems.size() == 0)
        {
            selectTip.setVisibility(View.GONE);
        }
        else
        {
            selectTip.setVisibility(View.VISIBLE);
        }
        playModeAdapter.setItems(switchItems);
        playModeList.setAdapter(playModeAdapter);
        playModeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuSlideItem menuItem = switchItems.get(position);

                // Play-mode clicks pass the list view, but onMenuItemSelected only acts on the
                // item type; positions here are indexes into switchItems.
                FragMenuContentAudioproLT.this.onMenuItemSelected(position, playModeList, menuItem);
            }
        });
        this.playModeAdapter = playModeAdapter;

        // Restores a highlight kept across the rebuild; handleMenuMessage sets selectedIndex to -1
        // before calling this on a menu reload, so no highlight survives a reload.
        if (selectedIndex != -1) {
            contentAdapter.setSelectedPosition(selectedIndex);
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After a one-second delay, writes a fixed tfResult value on the current device for the
     * storage the user did not pick, then asks MenuSlideManager to refresh the local music bars.
     */
    private void markStorageMode(final boolean usb, final boolean sdcard) {
        // update the current device's storage mode
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceItem device = WAApplication.applicationInstance.currentDevice;
                if (device != null) {
                    // Trace for markStorageMode(true, false) from plm_udisk: the usb check is
                    // false, so only a device with tfMode set gets the second value.
                    // markStorageMode(false, true) from plm_tfcard or plm_rca only touches devices
                    // with usbMode set.
                    if (device.usbMode && !usb) {
                        device.tfResult = "AXX+USB+FFF";
                    }

                    if (device.tfMode && !sdcard) {
                        device.tfResult = "AXX+MMC+FFF";
                    }
                }
                // Runs even when no device is selected, so the bars refresh in every case.
                MenuSlideManager.getInstance().notifyLocalMusicBars();
            }
        }, 1000);
    }

    /**
     * Dispatches on item.type, an exact and case-sensitive match. Branches that build a page set
     * newFrag, which goes into the primary source fragment with back-stack entry, or newFrag1,
     * which replaces R.id.vfrag in the host activity. Other branches call an open method, start an
     * activity or switch the device input and return.
     */
    private void onMenuItemSelected(final int position, ListView listview, MenuSlideItem item) {
        // RUDY_BaseFragment.enabled is static; clearing it here makes handleMenuMessage ignore
        // later menu reloads in this mode.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            RUDY_BaseFragment.enabled = false;
        }

        String categoryId = item.type;

        LogManager.logger.debug("FragMenuContentLT onclick:" + categoryId);

        // Handled before the other checks and returns at once; AlexaCallback receives the position
        // and device and takes over from there.
        if (categoryId.equals("Amazon")) {
            this.openAmazonMenu(item,position);
            return;
        }

        // newFrag opens in the primary source fragment with a back-stack entry; newFrag1 opens in
        // the host activity's R.id.vfrag without one. At most one is set per click.
        FragTabBackBase newFrag = null;
        FragTabBackBase newFrag1 = null;
        if (categoryId.equals("favorite")) {
            newFrag = new FragTabFavorite();
        } else if (categoryId.equals("music")) {
            newFrag = new FragTabMyMusicBar();
        } else if (categoryId.equals("recentPlay")) {
            newFrag = new FragTabMusicHistory();
            ((FragTabMusicHistory) newFrag).setTitle(SkinUtils.localize("mymusic_Recently_Played"));
            ((FragTabMusicHistory) newFrag).setManageable(true);
        } else if (categoryId.equals("search")) {
            newFrag = new FragNormalLocalPhoneMusicMainSearch();
            ((FragNormalLocalPhoneMusicMainSearch) newFrag).setEmbedded(true);
        } else if (categoryId.equals("douban")) {
            // Each isMenuSupported check returns before setSelectedIndex, so an unsupported source
            // shows the firmware toast and leaves the highlight where it was.
            if (!this.isMenuSupported(11)) {
                this.showUpgradeToast();
                return;
            }
            setSelectedIndex(position);
            this.openDouban();
        } else if (categoryId.equals("pandora")) {
            if (!this.isMenuSupported(21)) {
                this.showUpgradeToast();
                return;
            }

            this.openPandora(position);
        } else if (categoryId.equals("TuneIn")) {
            if (!this.isMenuSupported(16)) {
                this.showUpgradeToast();
                return;
            }
            newFrag1 = new FragTabRadioTuneMain();
        } else if (categoryId.equals("newTuneIn")) {
            // Static flag on the shared login helper, reset before each TuneIn open.
            LoginHelper.loginRequired = false;
            this.openNewTuneIn(position);
        } else if (categoryId.equals("Internet Radio")) {
            this.openInternetRadio(position);
        } else if (categoryId.equals("Ximalaya")) {
            if (!this.isMenuSupported(15)) {
                this.showUpgradeToast();
                return;
            }

            // Build.VERSION.SDK is the API level as a string; for example "13" parses to 13, which
            // is below 14, so the click does nothing.
            if (Integer.parseInt(Build.VERSION.SDK + "") < 14) {
                return;
            }
            newFrag1 = new FragTabXmlyNewMain();
        } else if (categoryId.equals("spotify")) {
            // check support or not spotify
            if (!this.isMenuSupported(22)) {
                this.showUpgradeToast();
                return;
            }

            // Spotify and Google_Home need a host activity to start a new activity, so a detached
            // fragment ignores the click.
            if (getHostActivity() == null) {
                return;
            }

            setSelectedIndex(position);
            this.openSpotifyInstructions();
        } else if (categoryId.equals("Google_Home")) {
            if (getHostActivity() == null) {
                return;
            }

            setSelectedIndex(position);
            this.openGoogleHome();
        } else if (categoryId.equals("light_ctrl")) {
            return;
        } else if (categoryId.equals("IHeartRadio")) {
            if (!this.isMenuSupported(17)) {
                this.showUpgradeToast();
                return;
            }
            this.openIHeartRadio(position);
        } else if (categoryId.equals("Qingtingfm")) {
            if (!this.isMenuSupported(14)) {
                this.showUpgradeToast();
                return;
            }
            newFrag1 = new FragQingTingFMMain();
        } else if (categoryId.equals("tfcard")) {

        } else if (categoryId.equals("downloaded")) {

        } else if (categoryId.equals("QQPlayer")) {
            if (!this.isMenuSupported(3)) {
                this.showUpgradeToast();
                return;
            }
            PackageManager packageManager = WAApplication.applicationInstance.getApplicationContext().getPackageManager();
            Intent intent = new Intent();
            // Null means no launchable package was found, which shows the download toast instead
            // of starting an activity.
            intent = packageManager.getLaunchIntentForPackage("com.tencent.qqmusic");
            if (intent == null) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("content_Find_no_QQMusic__would_like_to_download_"));
                return;
            }
            startActivity(intent);
        } else if (categoryId.equals("TiDal")) {
            if (!this.isMenuSupported(18)) {
                LogUtils.logInfo("LPMSTidalUI", "device not support tidal...");
                this.showUpgradeToast();
                return;
            }

            // Older devices get FragTidalInit in R.id.vfrag. Devices that isTidal2Device accepts
            // go through openNewTidal, which asks for the user's state first.
            if (!TidalHelper.isTidal2Device(WAApplication.applicationInstance.currentDevice, true)) {
                newFrag1 = new FragTidalInit();
                // Static flag read by FragTidalInit so that the page refreshes the login.
                FragTidalInit.shouldRefreshLogin = true;
            } else {
                LogUtils.logInfo("LPMSTidalUI", "click new TIDAL...");
                this.openNewTidal(position);
            }
        } else if (categoryId.equals("add_musice_service")) {
            // Opens a separate activity and returns, so the shared fragment path below does not
            // run and the highlight does not change.
            this.getHostActivity().startActivity(new Intent(this.getHostActivity(), AddMoreServicesActivity.class));
            return;
        } else if (categoryId.equals("vTuner")) {
            newFrag = new FragTabVTunerMain();
        } else if (categoryId.equals("Rhapsody")) {
            if (!isMenuSupported(23)) {
                showUpgradeToast();
                return;
            }
            // ApiUrls.queryString and both mode flags are static and shared by the Rhapsody pages.
            // Each of the two branches sets all three before opening, so the last branch clicked
            // decides which catalog those pages use.
            ApiUrls.queryString = "";
            FragRhapsodyBase.setRhapsodyMode(true);
            RhapsodyBaseAdapter.setRhapsodyMode(true);
            openRhapsodyChannel(position, "Rhapsody");
        } else if (categoryId.equals("Aldi Life Muisk")) {
            isMenuSupported(31);
            // Same pages as the Rhapsody branch but with the catalog query appended and the mode
            // flags cleared; the channel name passed on is "AldiLife".
            ApiUrls.queryString = "&catalog=DE_ALDI_BOLT";
            FragRhapsodyBase.setRhapsodyMode(false);
            RhapsodyBaseAdapter.setRhapsodyMode(false);
            openRhapsodyChannel(position, "AldiLife");
        } else if (categoryId.equals("deezer")) {
            if (!isMenuSupported(28)) {
                showUpgradeToast();
                return;
            }
            this.openDeezer(position);
        } else if(categoryId.equals("Qobuz")){
            // Check if the Qobuz menu item is supported
            if (!isMenuSupported(27)) {
                showUpgradeToast();
                return;
            }
            this.openQobuz(position);
        }  else if (categoryId.equals("deezer")) {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("To be released soon"));
            return;
        }  else if (categoryId.equals("Rhapsody")) {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("To be released soon"));
            return;
        } else if (categoryId.equals("Prime")) {
            this.openAmazonPrime(position);
        } else if (categoryId.equals("preset")) {
            this.openPresetContent();
        } else if (categoryId.equals("plm_sperator")) {
            // Non-operation
        } else if (categoryId.equals("plm_line-in")) {
            // Every play-mode branch first sends the switch to the device, then sets the play
            // medium on the local device record and refreshes the list, so the list reflects the
            // new input without waiting for a report from the device.
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "line-in");
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("LINE-IN");
                playModeAdapter.notifyDataSetChanged();
            }
        } else if (categoryId.equals("plm_bluetooth")) {
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "bluetooth");
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("BLUETOOTH");
                playModeAdapter.notifyDataSetChanged();
            }
        } else if (categoryId.equals("plm_udisk")) { // U Disk
            DeviceItem device = WAApplication.applicationInstance.currentDevice;
            if (device == null) {
                return;
            }

            // Skips the switch when the device already reports the local song list, compared
            // case-insensitively, so clicking the active storage sends nothing.
            String playUdiskMedium = device.devInfoExt.getDlnaPlayMedium();
            if (playUdiskMedium.equalsIgnoreCase("songlist-local")) {
                return;
            }

            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "udisk");
            // Trace: usb=true and sdcard=false, so after one second only a device in tfMode gets
            // its tfResult rewritten.
            markStorageMode(true, false);
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("SONGLIST-LOCAL");
                playModeAdapter.notifyDataSetChanged();
            }

        } else if (categoryId.equals("plm_ext_usb") || categoryId.equals("plm_pc_usb")) { // External USB / PC USB
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            // Both USB entries send the same "udisk" switch as plm_udisk but record "EXTERNAL_USB"
            // locally, and neither schedules markStorageMode.
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "udisk");
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("EXTERNAL_USB");
                playModeAdapter.notifyDataSetChanged();
            }

        } else if (categoryId.equals("plm_tfcard")) {
            DeviceItem device = WAApplication.applicationInstance.currentDevice;
            if (device == null) {
                return;
            }

            String playTFMedium = device.devInfoExt.getDlnaPlayMedium();

            // The TF card counterpart of the U disk check: no switch is sent when the device
            // already reports this medium.
            if (playTFMedium.equalsIgnoreCase("songlist-local_tf")) {
                return;
            }

            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "TFcard");
            markStorageMode(false, true);
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("SONGLIST-LOCAL_TF");
                playModeAdapter.notifyDataSetChanged();
            }

        } else if (categoryId.equals("plm_rca")) {
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "RCA");
            // Passes usb=false and sdcard=true, so after one second only a device with usbMode set
            // has its tfResult rewritten.
            markStorageMode(false, true);
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("RCA");
                playModeAdapter.notifyDataSetChanged();
            }

        } else if (categoryId.equals("plm_optical")) {
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "optical");
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("OPTICAL");
                playModeAdapter.notifyDataSetChanged();
            }
        } else if (categoryId.equals("plm_coaxial")) { // Coaxial
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "co-axial");
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("CO_AXIAL");
                playModeAdapter.notifyDataSetChanged();
            }
        } else if (categoryId.equals("plm_xlr")) { // XLR
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "XLR");
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("XLR");
                playModeAdapter.notifyDataSetChanged();
            }
        } else if (categoryId.equals("PLM_HDMI")) { // HDMI
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "HDMI");
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("HDMI");
                playModeAdapter.notifyDataSetChanged();
            }
        } else if (categoryId.equals("PLM_CLOUD_PLAY")) { // CLOUD_PLAY
            if (WAApplication.applicationInstance.currentDevice == null) {
                return;
            }
            // Cloud play sends the "wifi" switch and records "NONE" as the local play medium.
            DeviceActions.switchMode(WAApplication.applicationInstance.currentDevice, "wifi");
            if (WAApplication.applicationInstance.currentDevice != null
                    && WAApplication.applicationInstance.currentDevice.devInfoExt != null) {
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaPlayMediumByLocal("NONE");
                playModeAdapter.notifyDataSetChanged();
            }
        }

        // Shared open path for newFrag and newFrag1. It marks the selection, schedules
        // pagerRestoreTask, runs the reset calls, clears both back stacks through
        // refreshSourcePager and only then swaps in the new page. This order means the page is
        // never pushed onto a previous source's stack.
        if (newFrag != null || newFrag1 != null) {
            setSelectedIndex(position);
            this.setContentVisible(true);
            // A zero delay still queues the task behind the current message, so the pager state
            // changes after this click handler finishes.
            uiHandler.postDelayed(pagerRestoreTask, 0);
            FragmentUtils.noOperation();
            FragmentUtils.popAllFragments(getHostActivity());
            FragmentUtils.openMenu(getHostActivity());
            refreshSourcePager();
            if (newFrag != null) {
                com.zentalia.baseui.FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), newFrag, true);
            } else {
                // newFrag1 only opens when the host has an R.id.vfrag view; without it the reset
                // above still runs but no page is shown.
                if (getHostFragmentActivity() != null && getHostFragmentActivity().findViewById(R.id.vfrag) != null) {
                    FragmentUtils.replaceFragment(getHostFragmentActivity(), R.id.vfrag, newFrag1, false);
                }
            }

            this.setContentVisible(true);
        }
        if (categoryId.equals("IHeartRadio")) {
        } else if (categoryId.equals("Rhapsody")) {
        } else if (categoryId.equals("Amazon")) {
        }
    }

    /**
     * Does nothing without a selected device. Otherwise it shows loading and leaves it to
     * AlexaCallback, which holds this fragment, the position and the device.
     */
    private void openAmazonMenu(MenuSlideItem item, final int pos) {
        DeviceItem entity = WAApplication.applicationInstance.currentDevice;
        if(entity==null) return;
        showLoading();
        AlexaHelper.getUserInfo(entity,new AlexaCallback(this,pos ,entity));

    }

    /**
     * Shows loading and passes the position to DeezerUserInfoCallback, which decides the page; no
     * device check is made here.
     */
    private void openDeezer(final int position) {
        showLoading();

        DeezerUserManager
                .getInstance()
                .fetchUserInfo(
                        "Deezer",
                        new DeezerUserInfoCallback(this, position));

    }

    /**
     * Asks Qobuz for the device's user state. Success opens the main content page, failure opens a
     * login page and an error only shows a toast, so the menu stays as it was.
     */
    private void openQobuz(int position) {
        showLoading();
        QobuzManager.INSTANCE.fetchUserInfo(
                WAApplication.applicationInstance.currentDevice,
                new RequestCallback() {
                    @Override
                    public void onSuccess(String t) {
                        hideLoading();
                        // Loading is hidden first, then the page switch is posted to uiHandler, so
                        // it runs on the handler's looper whatever thread delivers the callback.
                        if (uiHandler != null) {
                            uiHandler.post(() -> showQobuzContent(position));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Uses MusicManager.context for the toast rather than the fragment, so it
                        // still shows if the fragment has been detached.
                        LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("content_Fail"));
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        if (uiHandler != null) {
                            uiHandler.post(() -> showQobuzLoginPage(position));
                        }
                    }

                    // Uses the same reset order as onMenuItemSelected's fragment path, then opens
                    // the content page in the primary source fragment.
                    private void showQobuzContent(int position) {
                        FragQobuzMainContent fragQobuzMainContent = new FragQobuzMainContent();
                        setSelectedIndex(position);
                        uiHandler.postDelayed(pagerRestoreTask, 0);
                        FragmentUtils.noOperation();
                        FragmentUtils.popAllFragments(getHostActivity());
                        FragmentUtils.openMenu(getHostActivity());
                        refreshSourcePager();
                        com.zentalia.baseui.FragmentUtils.replaceFragment(MusicSourceManager
                                .getInstance().getPrimaryFragment(), fragQobuzMainContent, true);
                        setContentVisible(true);
                    }

                    private void showQobuzLoginPage(int position) {
                        setSelectedIndex(position);
                        uiHandler.postDelayed(pagerRestoreTask, 0);
                        FragmentUtils.noOperation();
                        FragmentUtils.popAllFragments(getHostActivity());
                        FragmentUtils.openMenu(getHostActivity());
                        refreshSourcePager();
                        // The login page opens only when the host has R.id.vfrag, even though it
                        // is placed in the primary source fragment; otherwise only the reset runs.
                        if (getHostFragmentActivity() != null
                                && getHostFragmentActivity().findViewById(R.id.vfrag) != null) {
                            // usesNewUserInfo selects the web login page; otherwise the older
                            // login page is shown.
                            if (QobuzManager.INSTANCE.usesNewUserInfo()) {
                                FragQobuzLoginWeb fragQobuzLoginWeb = new FragQobuzLoginWeb();
                                com.zentalia.baseui.FragmentUtils.replaceFragment(MusicSourceManager.getInstance().getPrimaryFragment(), fragQobuzLoginWeb, true);
                            } else {
                                FragQobuzLogin fragLogin = new FragQobuzLogin();
                                com.zentalia.baseui.FragmentUtils.replaceFragment(MusicSourceManager
                                        .getInstance().getPrimaryFragment(), fragLogin, true);
                            }
                        }
                        setContentVisible(true);
                    }
                }
        );

    }

    private void openPresetContent() {
        // Stores the current device as lastDevice before the preset activity starts; the flag
        // picks which of the two activities to open.
        WAApplication.applicationInstance.lastDevice = WAApplication.applicationInstance.currentDevice;
        if (FeatureFlags.isFragmentNavigationDisabled) {
            getHostFragmentActivity().startActivity(new Intent(getHostFragmentActivity(), DeviceMuzo2PresetContentActivity.class));
        } else {
            getHostFragmentActivity().startActivity(new Intent(getHostFragmentActivity(), DeviceContentActivity.class));
        }
    }

    private void openInternetRadio(final int position){
        // The whole open sequence is posted, so it runs after the click handler returns; the
        // selection is set inside the posted task.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                setSelectedIndex(position);
                uiHandler.postDelayed(pagerRestoreTask, 0);
                FragmentUtils.noOperation();
                FragmentUtils.popAllFragments(getHostActivity());
                FragmentUtils.openMenu(getHostActivity());
                refreshSourcePager();
                FragZentaliaRadioIndex local_music_index = new FragZentaliaRadioIndex();
                // Replaces inside this fragment rather than the primary source fragment used by
                // the Qobuz and newFrag paths; the Amazon and Pandora pages below do the same.
                com.zentalia.baseui.FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this,local_music_index,true);
                setContentVisible(true);
            }
        });
    }

    /**
     * Asks the Amazon helper to set up for the current device. Success opens FragAMIndex and
     * failure opens FragAMLogin, while an error just hides loading and leaves the menu unchanged.
     */
    private void openAmazonPrime(final int position) {
        showLoading();
        AmazonMusicHelper.INSTANCE.initForDevice(
                WAApplication.applicationInstance.currentDevice,
                new RequestCallback() {

                    private void showAmazonIndex(int position) {
                        setSelectedIndex(position);
                        uiHandler.postDelayed(pagerRestoreTask, 0);
                        FragmentUtils.noOperation();
                        FragmentUtils.popAllFragments(getHostActivity());
                        FragmentUtils.openMenu(getHostActivity());
                        refreshSourcePager();

                        FragAMIndex fragAMIndex = new FragAMIndex();
                        com.zentalia.baseui.FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, fragAMIndex, true);
                        setContentVisible(true);
                    }

                    private void showAmazonLogin(int position) {
                        setSelectedIndex(position);
                        uiHandler.postDelayed(pagerRestoreTask, 0);
                        FragmentUtils.noOperation();
                        FragmentUtils.popAllFragments(getHostActivity());
                        FragmentUtils.openMenu(getHostActivity());
                        refreshSourcePager();

                        FragAMLogin fragAMLogin = new FragAMLogin();
                        com.zentalia.baseui.FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, fragAMLogin, true);
                        setContentVisible(true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        // A null handler means nothing can be posted, so the callback only hides
                        // loading.
                        if (uiHandler == null) {
                            return;
                        }

                        uiHandler.post(() -> showAmazonIndex(position));
                    }

                    @Override
                    public void onError(Exception e) {
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String s) {
                        hideLoading();
                        if (uiHandler == null) {
                            return;
                        }
                        uiHandler.post(() -> showAmazonLogin(position));
                    }
                }
        );

    }

    private void openNewTidal(final int position) {
        showLoading();
        // TidalCallback receives this fragment and the position and decides between index and
        // login after the user info arrives.
        TidalHelper.getUserInfo(WAApplication.applicationInstance.currentDevice, new TidalCallback(this, position));
    }

    private void openPandora(final int position) {
        showLoading();
        // Same pattern as Amazon Prime: success opens FragPandoraIndex, failure opens
        // FragPandoraLogin and an error only hides loading.
        PandoraAccountManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.currentDevice, new RequestCallback() {
            private void showPandoraLogin(int position) {
                setSelectedIndex(position);
                uiHandler.postDelayed(pagerRestoreTask, 0);
                FragmentUtils.noOperation();
                FragmentUtils.popAllFragments(getHostActivity());
                FragmentUtils.openMenu(getHostActivity());
                refreshSourcePager();

                FragPandoraLogin fragPandoraLogin = new FragPandoraLogin();
                com.zentalia.baseui.FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, fragPandoraLogin, true);
                setContentVisible(true);
            }

            private void showPandoraIndex(int position) {
                setSelectedIndex(position);
                uiHandler.postDelayed(pagerRestoreTask, 0);
                FragmentUtils.noOperation();
                FragmentUtils.popAllFragments(getHostActivity());
                FragmentUtils.openMenu(getHostActivity());
                refreshSourcePager();

                FragPandoraIndex fragPandoraIndex = new FragPandoraIndex();
                com.zentalia.baseui.FragmentUtils.replaceFragment(FragMenuContentAudioproLT.this, fragPandoraIndex, true);
                setContentVisible(true);
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                if (uiHandler == null) {
                    return;
                }
                uiHandler.post(() -> showPandoraIndex(position));
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
            }

            @Override
            public void onFailure(String s) {
                hideLoading();
                if (uiHandler == null) {
                    return;
                }
                uiHandler.post(() -> showPandoraLogin(position));
            }
        });
    }

    /**
     * Clears the back stacks and schedules pagerRestoreTask before the request, unlike the other
     * sources, which do this only when the response arrives. It then loads the Douban queue for
     * the current device through doubanAction, created in onCreate.
     */
    private void openDouban() {
        refreshSourcePager();
        uiHandler.postDelayed(pagerRestoreTask, 0);
        showLoading();
        doubanAction.loadTotalQueue(WAApplication.applicationInstance.currentDevice, new DlnaServiceProvider.DoubanQueueCallback() {

            @Override
            public void onFailure(Throwable error) {
                // On failure the stored credentials are cleared before the login page is shown, so
                // the next attempt starts from a fresh login.
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        DoubanPrefs.clearCredentials();
                        FragTabDoubanLogin fragTabDoubanLogin = new FragTabDoubanLogin();
                        if (getHostActivity() == null) {
                            return;
                        }
                        FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, fragTabDoubanLogin, false);
                        setContentVisible(true);
                    }

                });
                // hideLoading runs right after posting, so loading can disappear just before the
                // login page appears.
                hideLoading();
            }

            @Override
            public void onSuccess(final SourceItemDouban d) {
                uiHandler.post(new Runnable() {
                    public void run() {
                        // isLoginOK picks the page: the channel list receives the returned source,
                        // otherwise the login page is shown, both in R.id.vfrag without back-stack
                        // entry.
                        if (d.isLoginOK()) {
                            // login ok
                            FragTabDoubanAppChls chls = new FragTabDoubanAppChls();
                            chls.setCurrentSource(d);
                            FragmentUtils.replaceFragment(getHostFragmentActivity(), R.id.vfrag, chls, false);
                            setContentVisible(true);
                        } else {
                            FragTabDoubanLogin fragTabDoubanLogin = new FragTabDoubanLogin();
                            if (getHostActivity() == null) {
                                return;
                            }
                            FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, fragTabDoubanLogin, false);
                            setContentVisible(true);
                        }
                    }
                });
                hideLoading();
            }

        });

    }

    private void openGoogleHome() {
        // Starts the app when a launch intent exists; otherwise opens its store details page with
        // an ACTION_VIEW intent.
        Intent intent = getChromecastLaunchIntent();
        if (intent != null) {
            startActivity(intent);
        } else {
            // app not installed, open its store page
            Intent storeIntent = new Intent();
            storeIntent.setAction("android.intent.action.VIEW");
            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app"));
            startActivity(storeIntent);
        }
    }

    private void openIHeartRadio(int position) {
        DeviceInfoExt deviceInfoExt = getCurrentDeviceExt();
        // Needs the device's extended info, which is passed to IHeartRadioUserInfoCallback with
        // the position; without it nothing happens and no loading shows.
        if (deviceInfoExt == null) {
            return;
        }
        showLoading();
        IHeartRadioApi.getInstance().fetchUserInfo(WAApplication.applicationInstance.currentDevice, "iHeartRadio",
                new IHeartRadioUserInfoCallback(this, deviceInfoExt, position));
    }

    /**
     * Returns without showing loading when no device is selected, because the uuid of the current
     * device is needed.
     */
    private void openRhapsodyChannel(int position, String channel) {
        if (WAApplication.applicationInstance.currentDevice == null) {
            return;
        }
        showLoading();
        // The channel name goes both to the server request and to RhapsodyUserInfoCallback, so one
        // callback class serves both the Rhapsody and AldiLife entries.
        RhapsodyLoginManager.getInstance().fetchUserInfo(WAApplication.applicationInstance.currentDevice.uuid, channel,
                new RhapsodyUserInfoCallback(this, channel, position));
    }

    private void openSpotifyInstructions() {
        if (getHostActivity() == null) {
            return;
        }
        // ContainerActivity gets a "FRAGMENT_TAG" extra naming the page to show; the instructions
        // page is chosen by that tag.
        startActivity(new Intent(getHostFragmentActivity(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "spotify_instructions"));
    }

    void setContentVisible(final boolean isContentVisible) {
        // Posted to uiHandler so the change can be requested from any thread. The null checks
        // cover calls made before findViews and layouts where sourceFrame was never looked up. In
        // both branches the grid is shown and the source frame is hidden.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (isContentVisible) {
                    if (contentGrid != null) {
                        contentGrid.setVisibility(View.VISIBLE);
                    }
                    if (sourceFrame != null) {
                        sourceFrame.setVisibility(View.GONE);
                    }
                } else {
                    if (contentGrid != null) {
                        contentGrid.setVisibility(View.VISIBLE);
                    }
                    if (sourceFrame != null) {
                        sourceFrame.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Handles the four menu message types, already on uiHandler's looper because update posts
     * here. A menu list rebuilds both adapters, a device change clears the selection, a play-mode
     * change swaps the list's items, and an internet change toggles the tip.
     */
    private void handleMenuMessage(final MessageMenuObject message) {
        if (message == null) {
            return;
        }

        if (message.getType() == MessageMenuType.TYPE_SUPPORT_MENU) {
            // In the navigation-disabled mode, a click cleared RUDY_BaseFragment.enabled; menu
            // reloads are dropped until something sets it back.
            if (FeatureFlags.isFragmentNavigationDisabled && !RUDY_BaseFragment.enabled) {
                return;
            }

            if (uiHandler == null) {
                return;
            }

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The payload is cast unchecked to a list of MenuSlideItem.
                    // removeDuplicateTypes also stores the result in slideItems, which is what
                    // setupMenuAdapters actually reads.
                    List<MenuSlideItem> slideItems = removeDuplicateTypes((List<MenuSlideItem>) message.getMessage());

                    // Cleared before the rebuild so no highlight carries over to a menu whose
                    // positions may have changed.
                    selectedIndex = -1;
                    setupMenuAdapters(slideItems);
                }
            });
        } else if (message.getType() == MessageMenuType.TYPE_UUID_CHANGED) {
            if (contentAdapter == null) {
                return;
            }

            // The device changed, so the old highlight no longer means anything; the adapter is
            // cleared directly because no rebuild follows.
            selectedIndex = -1;
            contentAdapter.setSelectedPosition(-1);
            contentAdapter.notifyDataSetChanged();
        } else if (message.getType() == MessageMenuType.TYPE_SUPPORT_PLM_CHANGED) {
            if (playModeAdapter == null) {
                return;
            }

            // The play-mode list takes the content grid's highlighted position as its own selected
            // position.
            selectedIndex = contentAdapter.getSelectedPosition();

            // removeDuplicateTypes overwrites slideItems, but this payload is only the play-mode
            // list. The content menu is saved and restored around the call so the next content
            // rebuild does not lose its items.
            List<MenuSlideItem> menuItems = slideItems;
            List<MenuSlideItem> plmSwitchItems = removeDuplicateTypes((List<MenuSlideItem>) message.getMessage());
            slideItems = menuItems;

            playModeAdapter.setItems(plmSwitchItems);
            playModeAdapter.setSelectedPosition(selectedIndex);
            playModeAdapter.notifyDataSetChanged();
        } else if (message.getType() == MessageMenuType.TYPE_INTERNET_CHANGED) {
            if (uiHandler == null) {
                return;
            }

            DeviceItem item = WAApplication.applicationInstance.currentDevice;
            if (item == null) {
                return;
            }

            // The status is read now and only the visibility change is posted, so the tip shows
            // the value at message time.
            final boolean isInternetAccessed = item.devStatus.isInternetAccessed();
             uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isInternetAccessed) {
                        internetTip.setVisibility(View.GONE);
                    } else {
                        internetTip.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Only acts when albumInfoEnabled is set and the message has this one type, in which case the
     * source back stacks are cleared.
     */
    private void onAlbumTypeChanged(AlbumMessage alMsg) {
        if (!FeatureFlags.albumInfoEnabled) {
            return;
        }

        if (alMsg.getType() == MessageAlbumType.TYPE_SEARCH_DOSSTINGBA_MUSICS) {
            this.refreshSourcePager();
        }
    }

    /**
     * Only the navigation-disabled layout hides the settings bar; the other layout keeps it
     * visible.
     */
    private void hideSettingsBar() {
        if (FeatureFlags.isFragmentNavigationDisabled) {
            RelativeLayout settingsBar = (RelativeLayout) rootView.findViewById(R.id.vsettings_bar);
            if (settingsBar != null) {
                settingsBar.setVisibility(View.GONE);
            }
        }
    }

    public void onSkinChanged() {

    }

    public void bindAddServicesButton() {
        // getHostActivity is read at click time, so the listener works across reattachment as long
        // as the fragment is attached when clicked.
        localSettingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getHostActivity().startActivity(new Intent(getHostActivity(), AddMoreServicesActivity.class));
            }

        });
    }

    /**
     * A plain cast of the activity stored in onAttach: null before attach, and a
     * ClassCastException if the host is not a FragmentActivity.
     */
    public FragmentActivity getHostFragmentActivity(){
        return (FragmentActivity) hostActivity;
    }

    /**
     * Decides whether the current device supports a menu entry by passing the device's capability,
     * plm_support and stream value, with the given number, to AudioCapabilityUtils.isCodecFlagSet.
     */
    public  boolean isMenuSupported(int enumValue) {

        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null) {
            // With no device selected every entry counts as supported, so clicks go ahead without
            // the upgrade toast.
            return true;
        }

        DeviceProperty property = device.devStatus;
        int streams = property.streams;
        int plm_support = property.plm_support;
        int capability = property.capability;
        // streamAll is preferred whenever it is not -1. For example streamAll = -1 and streams = 5
        // give CapabilityFlags(capability, plm_support, 5), while streamAll = 9 uses 9 whatever
        // streams holds.
        if (property.streamAll != -1) {
            if (AudioCapabilityUtils.isCodecFlagSet(new CapabilityFlags(capability, plm_support, property.streamAll), enumValue)) {
                return true;
            } else {
                return false;
            }
        } else {
            if (AudioCapabilityUtils.isCodecFlagSet(new CapabilityFlags(capability, plm_support, streams), enumValue)) {
                return true;
            } else {
                return false;
            }
        }

    }

    public void applySettingsBar(){
        hideSettingsBar();
    }

    public void findViews(){
        // Must run after rootView is inflated; onCreateView calls it on every view creation, so
        // the fields point at the current root's views.
        resources = WAApplication.applicationInstance.getResources();

        playModeList = (ListView) rootView.findViewById(R.id.vlist);
        contentGrid = (GridView) rootView.findViewById(R.id.gview);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            // Only the navigation-disabled layout has the source frame, so sourceFrame stays null
            // otherwise.
            sourceFrame = (FrameLayout) rootView.findViewById(R.id.vsource_frame);
        }

        localSettingButton = (Button) rootView.findViewById(R.id.vset_local);

        internetTip = (TextView) rootView.findViewById(R.id.vmenu_internet);
        selectTip = (TextView) rootView.findViewById(R.id.select_tip);
        selectTip.setText(SkinUtils.localize("content_Select_source_on_speaker"));
        internetTip.setText(SkinUtils.localize("content_The_device_isn_t_connected_to_the_internet"));

        // handle behavior of showing internet message.
        DeviceItem item = WAApplication.applicationInstance.currentDevice;

        // Sets the tip once from the current device; with no device the layout's own visibility
        // stays. Later changes arrive as TYPE_INTERNET_CHANGED messages.
        if (item != null) {
            boolean isInternetAccessed = item.devStatus.isInternetAccessed();

            if (isInternetAccessed) {
                internetTip.setVisibility(View.GONE);
            } else {
                internetTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used only in the navigation-disabled mode, from onCreateView. It fills the grid with the
     * whole slideItems list, without de-duplication or content-group filtering, and builds the
     * play-mode list like setupMenuAdapters.
     */
    public void setupSourceMenu()
    {
        // With no menu yet it asks MenuSlideManager to reload and returns. This fragment observes
        // that manager, so the resulting menu message can rebuild the adapters through
        // handleMenuMessage.
        if(this.slideItems==null|| this.slideItems.size()==0){
            MenuSlideManager.getInstance().reloadMenu();
            return;
        }

        contentGrid.setVisibility(View.VISIBLE);
        // sourceFrame is non-null here because this method only runs when
        // isFragmentNavigationDisabled is set, the same condition under which findViews looks it
        // up.
        sourceFrame.setVisibility(View.GONE);

        MenuSlideAdapter2 contentAdapter = new MenuSlideAdapter2(getHostFragmentActivity());
        contentAdapter.setItems(this.slideItems);
        contentGrid.setAdapter(contentAdapter);
        contentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the slideItems field at click time rather than a captured copy, so a later
                // reload that replaces the field changes what a position maps to.
                MenuSlideItem menuItem = slideItems.get(position);

                FragMenuContentAudioproLT.this.onMenuItemSelected(position, null, menuItem);
            }
        });
        this.contentAdapter = contentAdapter;

        MenuSlideAdapter3 playModeAdapter = new MenuSlideAdapter3(getHostFragmentActivity());
        final List<MenuSlideItem> switchItems = filterPlmSwitchGroup(removeDuplicateTypes(this.slideItems));
        if(switchItems.size() == 0)
        {
            selectTip.setVisibility(View.GONE);
        }
        else
        {
            selectTip.setVisibility(View.VISIBLE);
        }
        playModeAdapter.setItems(switchItems);
        playModeList.setAdapter(playModeAdapter);
        playModeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuSlideItem menuItem = switchItems.get(position);

                FragMenuContentAudioproLT.this.onMenuItemSelected(position, playModeList, menuItem);
            }
        });
        this.playModeAdapter = playModeAdapter;

        if (selectedIndex != -1) {
            contentAdapter.setSelectedPosition(selectedIndex);
            contentAdapter.notifyDataSetChanged();
        }
    }
    public void showUpgradeToast() {
        // The toast uses the application context, so it can be shown even when the fragment has no
        // host activity.
        String message = SkinUtils.localize("content_Current_version_is_out_of_date__Please_upgrade_your_firmware_");
        Toast.makeText(WAApplication.applicationInstance.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();

    }

    /**
     * The public no-argument constructor is what the framework uses to recreate the fragment.
     */
    public FragMenuContentAudioproLT() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The normal mode builds the menu here once the activity exists; the navigation-disabled
        // mode already did so in onCreateView through setupSourceMenu.
        if (!FeatureFlags.isFragmentNavigationDisabled) {
            if (this.slideItems != null && this.slideItems.size() > 0) {
                setupMenuAdapters(this.slideItems);
            } else {
                MenuSlideManager.getInstance().reloadMenu();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for getHostFragmentActivity, which the adapters and several open paths use.
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registrations must match the removals in onDestroy, which check the same flags; the
        // flags need to keep their values in between or an observer stays registered.
        MenuSlideManager.getInstance().addObserver(this);
        if (FeatureFlags.albumInfoEnabled) {
            AlbumInfoNotifier.getInstance().addObserver(this);
        }

        if (FeatureFlags.playMoreEnabled) {
            PlayMoreNotifier.getInstance().addObserver(this);
        }

        // Both senders are created here, before any view exists; openDouban relies on doubanAction
        // being set.
        pandoraAction = new PandoraPlaylistSender();
        doubanAction = new DoubanPlaylistSender();

        // Built here so it exists before any click can post it. The instanceof check makes it a
        // no-op in other host activities.
        this.pagerRestoreTask = new Runnable() {
            @Override
            public void run() {
                if (getHostFragmentActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getHostFragmentActivity()).showPlayPage(true);
                    ((MusicContentPagersActivity) getHostFragmentActivity()).setFragmentMenuState(false);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent so the same view can later be moved into a new container.
        // The flag picks the layout, and findViews depends on which one was used.
        if (rootView == null) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                rootView = inflater.inflate(R.layout.frag_menu_content_left_audiopro_2, null);
            } else {
                rootView = inflater.inflate(R.layout.frag_menu_content_left_audiopro, null);
            }
        } else {
            // A view can have only one parent, so the kept rootView is detached from the old
            // container before it is returned again.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        findViews();
        bindAddServicesButton();
        applySettingsBar();

        if (FeatureFlags.isFragmentNavigationDisabled) {
            setupSourceMenu();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes the observers added in onCreate under the same flags, so no notifier calls
        // update on a destroyed fragment.
        super.onDestroy();
        MenuSlideManager.getInstance().deleteObserver(this);
        if (FeatureFlags.albumInfoEnabled) {
            AlbumInfoNotifier.getInstance().deleteObserver(this);
        }

        if (FeatureFlags.playMoreEnabled) {
            PlayMoreNotifier.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one openNewTuneIn passes to requestPermissions, so once the dialog
        // closes the flow continues into openTuneIn.
        if (requestCode == 1) {
            openTuneIn();
        }
        if (grantResults != null && grantResults.length <= 0) {
        }
    }

    private void openTuneIn() {
        // Success opens the TuneIn index through the same reset sequence; error and failure only
        // hide loading, so the menu stays as it was.
        showLoading();
        TuneInManager tuneInManager = TuneInManager.INSTANCE;
        tuneInManager.fetchUserInfo(WAApplication.applicationInstance.currentDevice, new RequestCallback() {
            @Override
            public void onSuccess(String t) {
                hideLoading();
                if (uiHandler != null) {
                    uiHandler.post(()->{
                        showTuneInIndex();
                    });

                }
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
            }

            private void showTuneInIndex() {
                uiHandler.postDelayed(pagerRestoreTask, 0);
                FragmentUtils.noOperation();
                FragmentUtils.popAllFragments(getHostActivity());
                FragmentUtils.openMenu(getHostActivity());
                refreshSourcePager();

                // FragTuneInIndex.show places the index in the primary source fragment; the
                // selection was already set by openNewTuneIn.
                FragTuneInIndex.show(MusicSourceManager.getInstance().getPrimaryFragment());
                setContentVisible(true);
            }

        });
    }

    private void openNewTuneIn(int position) {
        // The highlight is set before the permission check, so it moves even while the permission
        // dialog is open.
        this.setSelectedIndex(position);
        /* Check SDK > = 23*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later both location permissions must already be granted to go on
            // at once. Otherwise they are requested and the flow resumes in
            // onRequestPermissionsResult; on older versions they are granted at install time.
            if (ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LogManager.logger.error("Location", "FragMenuAudioproLT:requestLocationPermison: authorized");
                openTuneIn();
            } else {
                LogManager.logger.error("Location", "FragMenuAudioproLT:requestLocationPermison: notDetermined");
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
                return;
            }
        } else{
            openTuneIn();
        }
    }

    @Override
    public void update(Observable observable, final Object data) {
        // With no handler nothing can be posted, so all notifications are dropped.
        if (uiHandler == null) {
            return;
        }

        // Menu messages are posted to uiHandler because the notifier may call from another thread.
        // Album, skin and play-more messages are handled at once, and setContentVisible posts its
        // own work.
        if (data instanceof MessageMenuObject) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMenuMessage((MessageMenuObject)data);
                }
            });
        } else if (data instanceof AlbumMessage) {
            onAlbumTypeChanged((AlbumMessage)data);
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        } else if (data instanceof MessageMoreObject && FeatureFlags.playMoreEnabled) {
            // A play-more message only ensures the grid is shown, and only when playMoreEnabled is
            // set.
            setContentVisible(true);
        }
    }
}
