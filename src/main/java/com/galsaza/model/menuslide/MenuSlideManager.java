/*
 * Builds the slide-out menu's item lists for the selected playback device and publishes them,
 * along with assorted device and playback events, to java.util.Observable subscribers as
 * MessageMenuObject messages. A call to setUuid refreshes the DLNA input source in the
 * PlaybackStateTracker, rebuilds the menu through buildMenu and notifies observers of the change.
 * buildMenu loads the configured music services, can sort them by cached pinyin keys, then chooses
 * the boxed layout (buildSupportMenu) or the flat legacy layout (buildLegacyMenu, then
 * buildFeatureMenu). Both layouts append the device input-source list from buildMenuItems, which
 * filters a fixed source list by the device's capability flags. Each notification pairs setChanged
 * with notifyObservers under one ReentrantLock, and the singleton keeps extraServiceItems and the
 * sort-key cache between rebuilds.
 */
package com.galsaza.model.menuslide;

import android.content.Intent;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zalsabex.SkinUtils;
import com.ext.sort.PinyinCache;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.MenuSlideItem.EnumSlideGroup;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.local_music.MusicServiceConfig;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.menubar.PlaybackStateTracker;
import com.galsaza.service.DeviceManager;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.mcu.jabees.MCUJabeesCommandStatus;
import com.galsaza.utils.mcu.loogwood.MCUCommandStatus;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandStatus;
import com.galsaza.utils.pinyin.PinyinComparator;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide singleton, reached only through getInstance, that observers register on to receive
 * MessageMenuObject events; the menu type of each message tells observers how to read its payload.
 */
public class MenuSlideManager extends Observable {
    /**
     * Uuid of the device the menu is built for; null until the first setUuid call, which selects
     * the first-set branch there.
     */
    private String uuid;
    /**
     * Uuid held before the latest setUuid call; it equals uuid right after the first call and is
     * compared with the new value to tell a repeat from a real switch.
     */
    private String previousUuid;
    /**
     * Music-service entries for the current device, cleared and refilled on every buildMenu pass
     * and then copied into the published lists by buildFeatureMenu, buildSupportMenu and
     * notifyPlmChanged.
     */
    private List<MenuSlideItem> extraServiceItems = new ArrayList<MenuSlideItem>();
    /**
     * Reentrant, so a thread that already holds it (for example reloadMenu called while another
     * notification is in progress on the same thread) can take it again without blocking itself.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Label for the add or manage services entry, refreshed by updateAddServiceText before each
     * full menu publish and reused as-is by notifyPlmChanged.
     */
    private String addServiceText;
    /**
     * Input-source tracker exposed through getMenuBarModel; updateDlnaMedium forces its source
     * whenever the selected uuid changes.
     */
    PlaybackStateTracker menuBarModel = new PlaybackStateTracker();
    /**
     * Set to true when setUuid selects a new device and to false when the same uuid is set again,
     * so callers of isPendingUpdate can tell whether a refresh is still due.
     */
    private boolean pendingUpdate = false;
    /**
     * Title-to-sort-key map consulted by the comparator from getTitleComparator; entries are only
     * added, by cacheSortKeys, so keys computed in one build are reused by later builds.
     */
    private final Map<String, String> sortKeyCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Handles the very first uuid exactly like a switch to a new device, so observers see the same
     * internet, menu and uuid-changed sequence in both cases.
     */
    private void onUuidFirstSet() {
        notifyUuidChanged();
    }

    /**
     * Sent when setUuid receives the uuid that is already selected; observers are told to show the
     * existing state instead of rebuilding.
     */
    private void notifySameUuidDisplay() {
        lock.lock();
        // Observable.notifyObservers delivers nothing unless setChanged was called first, and it
        // clears that flag, so every notification in this class needs its own setChanged.
        setChanged();
        notifyObservers(new MessageMenuObject(MessageMenuType.TYPE_UUID_SAME_DISPLAY));
        lock.unlock();
    }

    /**
     * Maps the selected device's DLNA play medium to an input-source value and pushes it into the
     * tracker; nothing happens while the uuid does not resolve to a known device.
     */
    private void updateDlnaMedium() {
        DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(uuid);
        if (device != null) {
            String dlnaMedium = device.devInfoExt.getDlnaPlayMedium();
            int source = AudioCapabilityUtils.resolveInputSource(dlnaMedium);
            menuBarModel.forceSource(source);
        }
    }

    /**
     * Box-style menus relabel the entry as managing services instead of adding more, since that
     * style lists services inside a managed box.
     */
    private void updateAddServiceText() {
        addServiceText = SkinUtils.localize("content_Add_More_Services");
        if (FeatureFlags.boxMenuStyle) {
            addServiceText = SkinUtils.localize("NewContent_Manage_Music_services");
        }
    }

    /**
     * Rebuilds the whole menu and publishes it; the null argument asks MusicServiceConfig for its
     * default service set, and the list it returns is what gets sorted and copied.
     */
    private void buildMenu() {
        List<MenuSlideItem> loadedMenuItems = MusicServiceConfig.loadMenuItems(null);

        // Sort keys must exist before sorting because the comparator only reads sortKeyCache; an
        // item whose title never got a key falls back to direct title comparison or is ordered
        // ahead of keyed items.
        if (FeatureFlags.sortMusicServices) {
            // Cache the sort keys before sorting by title
            cacheSortKeys(loadedMenuItems);

            // Any exception from the comparator is swallowed, which leaves the loaded list in its
            // unsorted or partly sorted order and lets the menu still be built.
            try {
                Comparator<MenuSlideItem> comparator = getTitleComparator();
                if (comparator != null)
                    Collections.sort(loadedMenuItems, comparator);
            } catch (Exception e) {
            }
        }

        // Exactly one of the two layouts is built and each ends by publishing a TYPE_SUPPORT_MENU
        // message, so a single buildMenu call sends one menu message.
        if (FeatureFlags.boxMenuStyle) {
            buildSupportMenu(loadedMenuItems);
        } else {
            buildLegacyMenu(loadedMenuItems);
        }
    }

    /**
     * Flat-layout service list: refills extraServiceItems with the loaded services, appends
     * voice-service entries the device reports, then hands off to buildFeatureMenu, which reads
     * extraServiceItems to publish.
     */
    private void buildLegacyMenu(List<MenuSlideItem> loadedMenuItems) {
        // The global current device is used here rather than the one resolved from uuid, so the
        // voice entries follow whatever device the application currently points at.
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;

        // extraServiceItems is assigned once at construction, so the null check never skips the
        // clear; clearing first keeps repeated rebuilds from duplicating entries.
        if (extraServiceItems != null) {
            extraServiceItems.clear();
        }
        if (loadedMenuItems != null) {
            extraServiceItems.addAll(loadedMenuItems);
        }

        if (currentDevice != null && currentDevice.devStatus.isSupportAmazonAlexa()) {
            String text = SkinUtils.localize("Amazon Alexa");
            MenuSlideItem item = new MenuSlideItem(R.drawable.select_icon_menu_amazon, text, "Amazon");
            // With availability checking turned on, the Alexa entry is only added when
            // MusicServiceConfig reports Alexa enabled for the application context; otherwise
            // device support alone decides.
            if (!FeatureFlags.checkAlexaAvailability || MusicServiceConfig.isAlexaEnabled(WAApplication.applicationInstance.getApplicationContext())) {
                extraServiceItems.add(item);
            }
        }

        // TVS appears only in this flat layout; buildSupportMenu has no matching branch, so
        // box-style menus never show it.
        if (currentDevice != null && !StringUtils2.isEmpty(currentDevice.devStatus.tvs_ver) && FeatureFlags.tvsEnabled) {
            String text = SkinUtils.localize("tvs_tencent_title");
            MenuSlideItem item = new MenuSlideItem(R.drawable.select_icon_menu_tvs, text, "tencent tvs");
            extraServiceItems.add(item);
        }

        // A non-empty DuerOS version string marks device support; the skills-store entry can only
        // appear right after the voice entry, never on its own.
        if (currentDevice != null && !StringUtils2.isEmpty(currentDevice.devStatus.dueros_ver) && FeatureFlags.duerosEnabled) {
            String text = SkinUtils.localize("dueros_voice");
            MenuSlideItem item = new MenuSlideItem(R.drawable.select_icon_menu_baiduvoice, text, "baiduvoice");
            extraServiceItems.add(item);
            if (FeatureFlags.duerosSkillsStoreEnabled) {
                String storeText = SkinUtils.localize("dueros_skills_store_item");
                MenuSlideItem itemStore = new MenuSlideItem(R.drawable.select_icon_menu_dueros_skills, storeText, "duerosskillsstore");
                extraServiceItems.add(itemStore);
            }
        }

        // Publishing happens inside buildFeatureMenu, so extraServiceItems must be fully populated
        // before this call.
        buildFeatureMenu();
    }

    /**
     * Pre-compute sort keys for all item titles so the comparator can look them up.
     */
    private void cacheSortKeys(Collection<MenuSlideItem> items) {
        // Titles already in sortKeyCache are skipped, so each distinct title is looked up at most
        // once over the singleton's lifetime.
        for (MenuSlideItem item : items) {
            String title = item.title;
            if (title == null || sortKeyCache.containsKey(title))
                continue;

            // Try the cache first, then compute
            String sortKey = PinyinCache.get(title);
            if (sortKey == null) {
                sortKey = PinyinConverter.toSortKey(title, "");
                if (sortKey != null) {
                    PinyinCache.put(title, sortKey);
                }
            }
            // A title whose key stays null gets no map entry, which the comparator then treats as
            // unkeyed.
            if (sortKey != null) {
                sortKeyCache.put(title, sortKey);
            }
        }
    }

    /**
     * Builds the input-source section for the current device; the box and flat layouts both append
     * this list after their service entries.
     */
    public static List<MenuSlideItem> getDefaultMenuItems() {
        return buildMenuItems(null);
    }

    /**
     * Returns null when hidePlmSources is set and an empty list when there is no device; callers
     * check for null, and buildSupportMenu also checks for empty, before appending the result.
     */
    public static List<MenuSlideItem> buildMenuItems(DeviceItem device){
        if(FeatureFlags.hidePlmSources) {
            return null;
        }
        List<String> supportData = new ArrayList<>();
        List<MenuSlideItem> sourceList = new ArrayList<>();
        List<MenuSlideItem> resultList = new ArrayList<>();
        List<MenuSlidePLMItem> sourceMenuList = new ArrayList<>();

        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        // An explicit device argument wins over the global current device, letting callers preview
        // sources for a device other than the selected one.
        DeviceItem plmDevice = device != null ? device : currentDevice;

        if (plmDevice == null) {
            if (FeatureFlags.boxMenuStyle) {
                return resultList;
            }
            return sourceList;
        }

        DeviceProperty devStatus = plmDevice.devStatus;
        int streams = devStatus.streams;
        int plm_support = devStatus.plm_support;
        int capability = devStatus.capability;
        int external = devStatus.external;

        // Wraps the raw capability, plm_support and streams values so each source below can be
        // tested with AudioCapabilityUtils.isExtraFlagSet by flag index.
        CapabilityFlags capabilityFlags = new CapabilityFlags(capability, plm_support, streams);
        MenuSlideItem headerMenuItem = new MenuSlideItem();
        // Header, title and separator items are built up front and added to the output now, then
        // removed again further down if no source survives filtering.
        MenuSlideItem textMenuItem = new MenuSlideItem(SkinUtils.localize("NewContent_Select_source_on_device"));
        MenuSlideItem plmSperatorMenuItem = new MenuSlideItem(R.drawable.icon_menu_plm_line, "beautiful_dividing_line",
                "plm_sperator");


        // Box style collects layout markers in resultList and later wraps the sources in one
        // container item; flat style puts a separator and then the sources straight into
        // sourceList.
        if (FeatureFlags.boxMenuStyle) {
            headerMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP);
            resultList.add(headerMenuItem);

            textMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
            resultList.add(textMenuItem);
        } else {
            plmSperatorMenuItem.setSlideGroup(EnumSlideGroup.TYPE_SEPERATOR_GROUP);
            sourceList.add(plmSperatorMenuItem);
        }

        // Build the PLM list from the device capability/streams flags
        if (TextUtils.equals("playmode_unconfig", "playmode_unconfig")) {
            if (FeatureFlags.cloudPlayEnabled) {
                supportData.add("PLM_CLOUD_PLAY");
            }
            supportData.add("plm_bluetooth");
            supportData.add("plm_line-in");
            supportData.add("plm_ext_usb");
            supportData.add("plm_optical");
        }
        // supportData is both the candidate set and the display order: items are appended in this
        // order and the remove calls below only drop entries, so survivors keep their relative
        // positions.
        supportData.add("plm_line-in2");
        supportData.add("plm_radio");
        supportData.add("plm_udisk");
        supportData.add("plm_tfcard");
        supportData.add("plm_rca");
        supportData.add("plm_coaxial");
        supportData.add("plm_xlr");
        supportData.add("PLM_HDMI");
        supportData.add("PLM_CD");
        supportData.add("plm_optical2");
        supportData.add("plm_coaxial2");
        supportData.add("plm_arc");

        // Each removal below drops a source whose capability flag is clear; a removal of a key
        // that is absent leaves the list unchanged, so the checks are independent of each other.
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 1) && !FeatureFlags.alwaysShowLineIn) {
            supportData.remove("plm_line-in");
        }

        // In extended source mode Bluetooth survives when either of two flags (14 or 2) is set;
        // otherwise only flag 2 counts. hideBluetooth removes it in both modes.
        if (!FeatureFlags.extendedSourceMode) {
            if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 2) || FeatureFlags.hideBluetooth) {
                supportData.remove("plm_bluetooth");
            }
        } else {
            boolean hasBt = AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 14) && !FeatureFlags.hideBluetooth;
            boolean hasLe = AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 2) && !FeatureFlags.hideBluetooth;
            if (!hasBt && !hasLe) {
                supportData.remove("plm_bluetooth");
            }
        }

        // Phono is appended after the Bluetooth decision, so when it survives it is listed after
        // ARC, at the very end of the sources.
        supportData.add("plm_phono");

        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 8)) {
            supportData.remove("plm_line-in2");
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 7)) {
            supportData.remove("plm_radio");
        }

        // Extended mode keeps the external USB entry if either flag 15 or flag 3 is set; the
        // normal mode requires flag 3.
        if (!FeatureFlags.extendedSourceMode) {
            if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 3)) {
                supportData.remove("plm_ext_usb");
            }
        } else {
            boolean hasUac20 = AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 15);
            boolean hasUsbDac = AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 3);
            if (!hasUac20 && !hasUsbDac) {
                supportData.remove("plm_ext_usb");
            }
        }

        // The TF card entry needs both capability flag 13 and the device's tfMode, while the USB
        // disk entry depends only on usbMode.
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 13)) {
            supportData.remove("plm_tfcard");
        }
        if (!plmDevice.usbMode) {
            supportData.remove("plm_udisk");
        }
        if (!plmDevice.tfMode) {
            supportData.remove("plm_tfcard");
        }
        // Optical, line-in and HDMI each have an always-show feature flag that keeps them even
        // when the capability flag is clear.
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 4) && !FeatureFlags.alwaysShowOptical) {
            supportData.remove("plm_optical");
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 5)) {
            supportData.remove("plm_rca");
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 6)) {
            supportData.remove("plm_coaxial");
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 9)) {
            supportData.remove("plm_xlr");
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 10) && !FeatureFlags.alwaysShowHdmi) {
            supportData.remove("PLM_HDMI");
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 11)) {
            supportData.remove("PLM_CD");
        }

        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 16)) {
            supportData.remove("plm_phono");
        }

        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 18)) {
            supportData.remove("plm_optical2");
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 19)) {
            supportData.remove("plm_coaxial2");
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 22)) {
            supportData.remove("plm_arc");
        }

        // Becomes true once any source is added, deciding below whether the section's header or
        // separator is kept.
        boolean hasValue = false;

        // The cloud-play label is resolved even when cloud play is disabled, but the item is only
        // used if PLM_CLOUD_PLAY is in supportData, which requires cloudPlayEnabled.
        String strCloundPlay = SkinUtils.localize("Cloud Play");
        if (FeatureFlags.cloudPlayEnabled) {
            if (FeatureFlags.muzoStyle) {
                strCloundPlay = SkinUtils.localize("content_WiFi");
                if (DeviceProperty.isMuzoProProject(plmDevice.project)) {
                    if (!plmDevice.devStatus.eth0.equals("0.0.0.0")) {
                        strCloundPlay = SkinUtils.localize("NewDeviceList_Ethernet");
                    }
                }
            } else {
                strCloundPlay = SkinUtils.localize("WIFI");
            }
        }
        MenuSlideItem cloudPlayItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_cloundplay, strCloundPlay, "PLM_CLOUD_PLAY");
        cloudPlayItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strLineIn = SkinUtils.localize("devicelist_Line_In");
        if (DeviceProperty.isMuzoMiniProject(plmDevice.project)) {
            strLineIn = SkinUtils.localize("NewContent_Aux_in");
        }
        MenuSlideItem lineInItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_interfb, strLineIn, "plm_line-in");
        lineInItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strBluetooth = SkinUtils.localize("content_Bluetooth");
        MenuSlideItem btItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_bt, strBluetooth, "plm_bluetooth");
        btItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        int linein2Icon = R.drawable.select_icon_menu_plm_linein2;
        if (FeatureFlags.muzoStyle) {
            linein2Icon = R.drawable.select_icon_menu_plm_linein2_muzo2;
        }
        // Extended source mode replaces several labels (AUX, USB DAC, USB, I2S) with fixed strings
        // that do not go through SkinUtils.localize.
        String strLineIn2 = SkinUtils.localize("content_Line_In") + "2";
        if (FeatureFlags.extendedSourceMode) {
            strLineIn2 = "AUX";
        }
        MenuSlideItem lineIn2Item = new MenuSlideItem(linein2Icon, strLineIn2, "plm_line-in2");
        lineIn2Item.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strRadio = SkinUtils.localize("Radio");
        MenuSlideItem radioItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_radio, strRadio, "plm_radio");
        radioItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strOther = SkinUtils.localize("devicelist_USB_Devices");
        if (FeatureFlags.extendedSourceMode) {
            strOther = "USB DAC";
        }
        MenuSlideItem otherItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_usb, strOther, "plm_ext_usb");
        otherItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);
        MenuSlideItem DABItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_radio, "DAB", "DAB");
        DABItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);
        String strUsb = SkinUtils.localize("devicelist_USB_Devices");
        if (FeatureFlags.extendedSourceMode) {
            strUsb = "USB";
        }
        MenuSlideItem usbItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_usb, strUsb, "plm_udisk");
        usbItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strMedia = SkinUtils.localize("mymusic_TF_Card");
        MenuSlideItem mediaItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_tf, strMedia, "plm_tfcard");
        mediaItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strOptical = SkinUtils.localize("devicelist_Optical");
        MenuSlideItem opticalItem = new MenuSlideItem(R.drawable.select_icon_menu_plm_interfa, strOptical,
                "plm_optical");
        opticalItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strOptical2 = SkinUtils.localize("devicelist_Optical") + "2";
        MenuSlideItem opticalItem2 = new MenuSlideItem(R.drawable.select_icon_menu_plm_interfa, strOptical2,
                "plm_optical2");
        opticalItem2.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strRca = SkinUtils.localize("RCA");
        int icon_rca = R.drawable.select_icon_menu_plm_rca;
        if (FeatureFlags.muzoStyle) {
            icon_rca = R.drawable.select_icon_menu_plm_rca_muzo2;
            strRca = SkinUtils.localize("NewContent_Stereo_Analog_Audio");
            if (DeviceProperty.isMuzoProProject(plmDevice.project)) {
                strRca = SkinUtils.localize("content_Line_In");
            }
        }
        MenuSlideItem rcaItem = new MenuSlideItem(icon_rca, strRca, "plm_rca");
        rcaItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strcoaxial = SkinUtils.localize("CO-AXIAL");
        MenuSlideItem coaxialItem = new MenuSlideItem(R.drawable.selector_icon_menu_coaxial, strcoaxial,
                "plm_coaxial");
        coaxialItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strcoaxial2 = SkinUtils.localize("CO-AXIAL") + "2";
        MenuSlideItem coaxialItem2 = new MenuSlideItem(R.drawable.selector_icon_menu_coaxial, strcoaxial2,
                "plm_coaxial2");
        coaxialItem2.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strXlr = SkinUtils.localize("XLR");
        MenuSlideItem xlrItem = new MenuSlideItem(R.drawable.selector_icon_menu_xlr, strXlr, "plm_xlr");
        xlrItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strLightCtrl = SkinUtils.localize("devicelist_Light_Control");
        MenuSlideItem lightMenuItem = new MenuSlideItem(R.drawable.select_icon_menu_lightctrl, strLightCtrl, "light_ctrl");
        lightMenuItem.setSlideGroup(EnumSlideGroup.TYPE_CONTENT_GROUP);

        String strHDMI = SkinUtils.localize("HDMI");
        if (FeatureFlags.extendedSourceMode) {
            strHDMI = "I2S";
        }
        MenuSlideItem hdmiItem = new MenuSlideItem(R.drawable.select_icon_menu_hdmi, strHDMI, "PLM_HDMI");
        hdmiItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strCD = SkinUtils.localize("CD");
        MenuSlideItem cdItem = new MenuSlideItem(R.drawable.select_icon_menu_cd, strCD, "PLM_CD");
        cdItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strPhono = SkinUtils.localize("PHONO");
        MenuSlideItem phonoItem = new MenuSlideItem(R.drawable.select_icon_menu_phono, strPhono, "plm_phono");
        phonoItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        String strARC = SkinUtils.localize("ARC");
        MenuSlideItem arcItem = new MenuSlideItem(R.drawable.selector_icon_menu_arc, strARC, "plm_arc");
        arcItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP);

        // Maps each surviving key to its prebuilt item in supportData order. Example: flat style,
        // no always-show flags, cloud play off, hideBluetooth off, usbMode false, and only flags 2
        // and 5 set leaves plm_bluetooth and plm_rca, so the result is separator, Bluetooth, RCA.
        for (int i = 0; i < supportData.size(); i++) {
            if (supportData.get(i).equals("PLM_CLOUD_PLAY")) {
                sourceList.add(cloudPlayItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_line-in")) {
                sourceList.add(lineInItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_bluetooth")) {
                sourceList.add(btItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_line-in2")) {
                sourceList.add(lineIn2Item);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_radio")) {
                sourceList.add(radioItem);
                hasValue = true;
            } else if (supportData.get(i).equals("DAB")) {
                sourceList.add(DABItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_ext_usb")) {
                sourceList.add(otherItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_udisk")) {
                sourceList.add(usbItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_tfcard")) {
                sourceList.add(mediaItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_optical")) {
                sourceList.add(opticalItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_optical2")) {
                sourceList.add(opticalItem2);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_rca")) {
                sourceList.add(rcaItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_coaxial")) {
                sourceList.add(coaxialItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_coaxial2")) {
                sourceList.add(coaxialItem2);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_xlr")) {
                sourceList.add(xlrItem);
                hasValue = true;
            } else if (supportData.get(i).equals("light_ctrl")) {
                sourceList.add(lightMenuItem);
                hasValue = true;
            } else if (supportData.get(i).equals("PLM_HDMI")) {
                sourceList.add(hdmiItem);
                hasValue = true;
            } else if (supportData.get(i).equals("PLM_CD")) {
                sourceList.add(cdItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_phono")) {
                sourceList.add(phonoItem);
                hasValue = true;
            } else if (supportData.get(i).equals("plm_arc")) {
                sourceList.add(arcItem);
                hasValue = true;
            }
        }

        // With no sources, box style removes its header and title, so resultList comes back empty;
        // flat style removes the separator, so sourceList comes back empty.
        if (!hasValue) {
            if (FeatureFlags.boxMenuStyle) {
                resultList.remove(headerMenuItem);
                resultList.remove(textMenuItem);
            } else {
                sourceList.remove(plmSperatorMenuItem);
            }
        } else {
            // Box style copies each source's title and type into a MenuSlidePLMItem and nests them
            // in one container item, followed by bottom and split markers, so the whole section
            // renders as one box.
            if (FeatureFlags.boxMenuStyle) {
                for (int i = 0; i < sourceList.size(); i++) {
                    MenuSlideItem menuItem = sourceList.get(i);
                    MenuSlidePLMItem specItem = new MenuSlidePLMItem(menuItem.title, menuItem.type);
                    sourceMenuList.add(specItem);
                }
                MenuSlideItem containerMenuItem = new MenuSlideItem();
                containerMenuItem.setSlideGroup(EnumSlideGroup.TYPE_PLM_CONTAINER);
                containerMenuItem.setDevicesources(sourceMenuList);
                resultList.add(containerMenuItem);

                MenuSlideItem bottomMenuItem = new MenuSlideItem();
                bottomMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_BOTTOM);
                resultList.add(bottomMenuItem);

                MenuSlideItem spiltMenuItem = new MenuSlideItem();
                spiltMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOTTOM_SPILT);
                resultList.add(spiltMenuItem);
            }
        }

        // Box-style callers receive only resultList; in that style sourceList is just scratch
        // space for building the container.
        if (FeatureFlags.boxMenuStyle) {
            return resultList;
        }

        return sourceList;
    }

    /**
     * Box-layout publish: refills extraServiceItems, then emits library items, a music-service
     * box, an add or manage entry, and the device-source box as one TYPE_SUPPORT_MENU message.
     */
    private void buildSupportMenu(List<MenuSlideItem> loadedMenuItems) {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;

        if (extraServiceItems != null) {
            extraServiceItems.clear();
        }

        boolean hasExtra = false;

        // hasExtra becomes true whenever a list was loaded, even an empty one, which keeps the
        // music-service box header visible with no services in it.
        if (loadedMenuItems != null) {
            extraServiceItems.addAll(loadedMenuItems);
            hasExtra = true;
        }

        if (currentDevice != null && currentDevice.devStatus.isSupportAmazonAlexa()) {
            String text = SkinUtils.localize("Amazon Alexa");
            MenuSlideItem item = new MenuSlideItem(R.drawable.icon_browse_muzo2_alexa, text, "Amazon");
            if (!FeatureFlags.checkAlexaAvailability || MusicServiceConfig.isAlexaEnabled(WAApplication.applicationInstance.getApplicationContext())) {
                extraServiceItems.add(item);
                hasExtra = true;
            }
        }

        // Unlike buildLegacyMenu, this path has no TVS branch; DuerOS entries still count toward
        // hasExtra.
        if (currentDevice != null && !StringUtils2.isEmpty(currentDevice.devStatus.dueros_ver) && FeatureFlags.duerosEnabled) {
            String text = SkinUtils.localize("dueros_voice");
            MenuSlideItem item = new MenuSlideItem(R.drawable.select_icon_menu_baiduvoice, text, "baiduvoice");
            extraServiceItems.add(item);
            if (FeatureFlags.duerosSkillsStoreEnabled) {
                String storeText = SkinUtils.localize("dueros_skills_store_item");
                MenuSlideItem itemStore = new MenuSlideItem(R.drawable.select_icon_menu_dueros_skills, storeText, "duerosskillsstore");
                extraServiceItems.add(itemStore);
            }
            hasExtra = true;
        }

        // The lock is held from setChanged until the message is sent, so another notification
        // cannot slip in between and consume the changed flag first.
        lock.lock();
        setChanged();
        updateAddServiceText();
        MessageMenuObject menuObject = new MessageMenuObject(MessageMenuType.TYPE_SUPPORT_MENU);
        List<MenuSlideItem> resultList = new ArrayList<MenuSlideItem>();

        MenuSlideItem musicServiceItem = new MenuSlideItem();
        musicServiceItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP);

        // Library items come first, so the preset box and My Library box appear above the
        // music-service box.
        List<MenuSlideItem> libraryItems = getLibraryMenuItems();
        resultList.addAll(libraryItems);
        resultList.add(musicServiceItem);

        String text = SkinUtils.localize("NewContent_Music_service");
        MenuSlideItem textItem = new MenuSlideItem(text);
        if (FeatureFlags.manageServicesInTitle) {
            textItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_MANAGE_TOP_TITLE);
        } else {
            textItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        }
        resultList.add(textItem);

        // The split marker is created before it is known whether it will be added; its object
        // identity is what lets the remove call below find it.
        MenuSlideItem spiltMenuItem = new MenuSlideItem();

        if (null != extraServiceItems) {
            resultList.addAll(extraServiceItems);
        }

        // The box is closed with bottom and split markers if any service was added or the add
        // entry is shown; otherwise its header and title are removed so no empty box appears.
        boolean isAdd = hasExtra;
        String addText = addServiceText;
        // updateAddServiceText has just run, so this fallback only matters if that left the field
        // null.
        if (null == addText) {
            addText = SkinUtils.localize("NewContent_Manage_Music_services");
        }

        MenuSlideItem itemAddService = new MenuSlideItem(R.drawable.icon_browse_muzo2_add, addText, "add_musice_service");
        // When manageServicesInTitle is set, the title item itself carries the manage action, so
        // the separate add entry is left out.
        if (FeatureFlags.addMusicServiceEnabled && !FeatureFlags.manageServicesInTitle) {
            resultList.add(itemAddService);
            isAdd = true;
        }

        if (isAdd) {
            MenuSlideItem bottomMenuItem = new MenuSlideItem();
            bottomMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_BOTTOM);
            resultList.add(bottomMenuItem);

            spiltMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOTTOM_SPILT);
            resultList.add(spiltMenuItem);
        } else {
            resultList.remove(musicServiceItem);
            resultList.remove(textItem);
        }

        // When source items follow, the split after the service box is removed so the source box
        // sits right below it; if the split was never added, the remove changes nothing.
        List<MenuSlideItem> defaultList = getDefaultMenuItems();
        if (null != defaultList && !defaultList.isEmpty()) {
            resultList.remove(spiltMenuItem);
            resultList.addAll(defaultList);
        }

        menuObject.setMessage(resultList);
        notifyObservers(menuObject);
        lock.unlock();
    }

    /**
     * Box holding one preset entry: top marker, localized title, the entry, bottom marker.
     * getLibraryMenuItems adds it only when presets are enabled and not hidden.
     */
    private List<MenuSlideItem> buildPresetItems() {
        List<MenuSlideItem> resultList = new ArrayList<MenuSlideItem>();
        String strEditPresets = SkinUtils.localize("content_Preset");
        String strEditPresetsContent = SkinUtils.localize("NewContent_Preset_Content");
        MenuSlideItem topMenuItem = new MenuSlideItem();
        topMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP);
        resultList.add(topMenuItem);

        MenuSlideItem headerMenuItem = new MenuSlideItem(strEditPresets);
        headerMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        resultList.add(headerMenuItem);

        MenuSlideItem option1 = new MenuSlideItem(R.drawable.icon_browse_muzo2_preset, strEditPresetsContent,
                "preset");
        resultList.add(option1);

        MenuSlideItem bootomMenuItem = new MenuSlideItem();
        bootomMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_BOTTOM);
        resultList.add(bootomMenuItem);

        return resultList;
    }

    /**
     * Holder-class idiom: the instance is created when InstanceHolder is first initialized, on the
     * first getInstance call, and the JVM's class initialization makes that creation happen once
     * even with concurrent callers.
     */
    private static class InstanceHolder {
        public static MenuSlideManager instance = new MenuSlideManager();
    }

    private MenuSlideManager() {
    }

    public static MenuSlideManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Flat-layout publish: core entries, the services gathered by buildLegacyMenu, optional IoT,
     * separator, Google Home, add-service and things-to-try entries, then the device sources, all
     * sent as one TYPE_SUPPORT_MENU message.
     */
    private void buildFeatureMenu() {
        lock.lock();
        setChanged();
        updateAddServiceText();
        MessageMenuObject menuObject = new MessageMenuObject(MessageMenuType.TYPE_SUPPORT_MENU);

        // getServiceMenuItems returns a fresh list on each call, so appending to it here does not
        // affect other callers.
        List<MenuSlideItem> resultList = getServiceMenuItems();

        if (null != extraServiceItems) {
            resultList.addAll(extraServiceItems);
        }

        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (null != device) {
            // The IoT account entry needs mqtt_support equal to "1", iotServiceEnabled, and
            // hideIotAccount off; iotAccountSettingLabel only changes its label.
            if (!TextUtils.isEmpty(device.devStatus.mqtt_support)
                    && TextUtils.equals(device.devStatus.mqtt_support, "1")) {
                if (FeatureFlags.iotServiceEnabled) {
                    String strIotAccount = SkinUtils.localize("Account login");
                    if (FeatureFlags.iotAccountSettingLabel) {
                        strIotAccount = SkinUtils.localize("Account Setting");
                    }
                    MenuSlideItem itemIotAccount = new MenuSlideItem(R.drawable.select_icon_menu_iot, strIotAccount, "IOTAccount");

                    if (!FeatureFlags.hideIotAccount) {
                        resultList.add(itemIotAccount);
                    }
                }
            }
        }

        if (FeatureFlags.menuSeparatorEnabled) {
            MenuSlideItem plmSperatorMenuItem = new MenuSlideItem(R.drawable.icon_menu_plm_line, "beautiful_dividing_line",
                    "plm_sperator");
            plmSperatorMenuItem.setSlideGroup(EnumSlideGroup.TYPE_SEPERATOR_GROUP);
            resultList.add(plmSperatorMenuItem);
        }
        // The Google Home entry requires both the feature flag and the device's bHasgc4aVer
        // status.
        if (FeatureFlags.googleHomeEnabled && null != device) {
            if (device.devStatus.bHasgc4aVer) {
                MenuSlideItem itemGoogleHome = new MenuSlideItem(R.drawable.select_icon_menu_google_home, "Google Home", "Google_Home");
                resultList.add(itemGoogleHome);
            }
        }

        String addText = addServiceText;
        if (null == addText) {
            addText = SkinUtils.localize("content_Add_More_Services");
        }

        MenuSlideItem itemAddService = new MenuSlideItem(R.drawable.select_icon_menu_add_music_service, addText, "add_musice_service");
        if (FeatureFlags.addMusicServiceEnabled) {
            resultList.add(itemAddService);
        }

        if (FeatureFlags.thingsToTryEnabled) {
            MenuSlideItem thingstoItem = new MenuSlideItem(R.drawable.select_icon_menu_add_music_service, "Things to try", "things_to_try");
            resultList.add(thingstoItem);
        }

        // Unlike buildSupportMenu, an empty source list is appended without effect, and there is
        // no split marker to remove in this layout.
        List<MenuSlideItem> defaultList = getDefaultMenuItems();
        if (null != defaultList) {
            resultList.addAll(defaultList);
        }

        menuObject.setMessage(resultList);
        notifyObservers(menuObject);
        lock.unlock();
    }

    /**
     * Sends, in order: internet changed, the rebuilt menu from reloadMenu, then TYPE_UUID_CHANGED,
     * so observers already have the new menu when the uuid message arrives.
     */
    private void notifyUuidChanged() {
        if (FeatureFlags.muzoStyle) {
            // In Muzo style this sets the static enabled field of RUDY_BaseFragment to true before
            // any message is sent.
            RUDY_BaseFragment.enabled = true;
        }
        notifyInternetChanged();
        reloadMenu();
        lock.lock();
        setChanged();
        notifyObservers(new MessageMenuObject(MessageMenuType.TYPE_UUID_CHANGED));
        lock.unlock();
    }

    public void onJabeesMcuStatus(MCUJabeesCommandStatus status) {

    }

    /**
     * Forwards an MCU command status to observers as the payload of a TYPE_YOUZHUAN_MCU message.
     */
    public void notifyYouzhuanMcu(MCUYZHCommandStatus status) {
        lock.lock();
        setChanged();
        MessageMenuObject object = new MessageMenuObject(MessageMenuType.TYPE_YOUZHUAN_MCU);
        object.setMessage(status);
        notifyObservers(object);
        lock.unlock();
    }

    /**
     * Sends an application-wide broadcast with action "update load place holder", but only while
     * the selected uuid resolves to a known device.
     */
    public void sendLoadPlaceholderBroadcast() {
        DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(uuid);
        if (device != null) {
            Intent intent = new Intent("update load place holder");
            WAApplication.applicationInstance.sendBroadcast(intent);
        }
    }

    /**
     * First call: stores the uuid and sends the full change sequence. Later calls: the same uuid
     * clears pendingUpdate and sends only TYPE_UUID_SAME_DISPLAY; a different one sets
     * pendingUpdate and rebuilds. Example: setUuid("A") twice gives a rebuild then a same-display
     * message.
     */
    public void setUuid(String str) {
        if (this.uuid == null) {
            this.uuid = str;
            this.previousUuid = str;
            setPendingUpdate(true);
            // The DLNA source is updated before observers are notified, so listeners reading the
            // tracker during notification see the new device's source.
            updateDlnaMedium();
            onUuidFirstSet();
        } else {
            this.previousUuid = this.uuid;
            this.uuid = str;
            // previousUuid was just copied from a non-null uuid, so this equals call is always
            // made on a non-null value; passing null here takes the changed branch, and the next
            // call then runs the first-set branch again.
            if (this.previousUuid.equals(str)) {
                setPendingUpdate(false);
                notifySameUuidDisplay();
            } else {
                setPendingUpdate(true);
                updateDlnaMedium();
                notifyUuidChanged();
            }
        }
        // This final notification also runs after the change paths, which already sent
        // TYPE_INTERNET_CHANGED inside notifyUuidChanged, so observers can receive it twice for
        // one call.
        notifyInternetChanged();
    }

    public void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    /**
     * Orders items by cached sort key without regard to case; unkeyed items sort before keyed
     * ones, and two unkeyed items fall back to PinyinComparator.compareTitles. Example: an item
     * with no cached key is placed before one with a key.
     */
    protected Comparator<MenuSlideItem> getTitleComparator() {
        return new Comparator<MenuSlideItem>() {
            @Override
            public int compare(MenuSlideItem m1, MenuSlideItem m2) {
                String key1 = sortKeyCache.get(m1.title);
                String key2 = sortKeyCache.get(m2.title);
                if (key1 == null && key2 == null) {
                    return PinyinComparator.compareTitles(m1.title, m2.title);
                } else if (key1 == null && key2 != null) {
                    return -1;
                } else if (key1 != null && key2 == null) {
                    return 1;
                } else {
                    return key1.compareToIgnoreCase(key2);
                }
            }
        };
    }

    /**
     * Core entries for the flat layout (search, favorites, my music, optional Xiaodu) as a new
     * list; the separator is appended only when a current device exists.
     */
    public List<MenuSlideItem> getServiceMenuItems() {
        List<MenuSlideItem> resultList = new ArrayList<MenuSlideItem>();
        String strSearch = SkinUtils.localize("search_Search");
        String strFavorites = SkinUtils.localize("favorite_Favorites");
        String strMyMusic = SkinUtils.localize("mymusic_My_Music");

        if (!FeatureFlags.hideSearch) {
            MenuSlideItem searchItem = new MenuSlideItem(R.drawable.select_icon_menu_search, strSearch, "search");
            resultList.add(searchItem);
        }

        if (!FeatureFlags.hideFavorites) {
            MenuSlideItem favoriteItem = new MenuSlideItem(R.drawable.select_icon_menu_favorite, strFavorites, "favorite");
            resultList.add(favoriteItem);
        }

        if (!FeatureFlags.hideMyMusic) {
            MenuSlideItem myMusicItem = new MenuSlideItem(R.drawable.select_icon_menu_mymusic, strMyMusic, "music");
            resultList.add(myMusicItem);
        }

        if (FeatureFlags.xiaoduEnabled) {
            MenuSlideItem baiduWithXiaodu = new MenuSlideItem(R.drawable.select_icon_menu_xiaodu, "小度之家", "BaiduWithXiaodu");
            resultList.add(baiduWithXiaodu);
        }

        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        // With no current device the list is returned without the separator.
        if (device == null) {
            return resultList;
        }

        if (FeatureFlags.menuSeparatorEnabled) {
            MenuSlideItem plmSperatorMenuItem = new MenuSlideItem(R.drawable.icon_menu_plm_line, "beautiful_dividing_line",
                    "plm_sperator");
            plmSperatorMenuItem.setSlideGroup(EnumSlideGroup.TYPE_SEPERATOR_GROUP);
            resultList.add(plmSperatorMenuItem);
        }

        return resultList;
    }

    /**
     * Library section for the box layout: optional audio-output marker and search item, optional
     * preset box, then a My Library box; the box header and title are removed if none of its four
     * entries is enabled.
     */
    public List<MenuSlideItem> getLibraryMenuItems() {
        List<MenuSlideItem> resultList = new ArrayList<MenuSlideItem>();
        String strSearch = SkinUtils.localize("search_Search");
        String strFavorites = SkinUtils.localize("favorite_Favorites");
        String strMyMusic = SkinUtils.localize("mymusic_My_Music");
        String strRecently = SkinUtils.localize("mymusic_Recently_Played");
        String strHomeShare = SkinUtils.localize("mymusic_Home_Music_Share");
        boolean isAdd = false;

        if (FeatureFlags.audioOutputEnabled) {
            MenuSlideItem audioOutputItem = new MenuSlideItem();
            audioOutputItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_AUDIO_OUTPUT);
            resultList.add(audioOutputItem);
        }

        if (!FeatureFlags.hideSearch && !FeatureFlags.hideLibrarySearch) {
            MenuSlideItem searchItem = new MenuSlideItem(R.drawable.select_icon_menu_search, strSearch, "search");
            searchItem.setSlideGroup(EnumSlideGroup.TYPE_SEARCH_ITEM);
            resultList.add(searchItem);
        }

        //For Preset
        if (!FeatureFlags.hidePreset) {
            if (FeatureFlags.presetEnabled) {
                List<MenuSlideItem> presetItems = buildPresetItems();
                resultList.addAll(presetItems);
            }
        }


        MenuSlideItem musicLibraryItem = new MenuSlideItem();
        musicLibraryItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP);
        resultList.add(musicLibraryItem);

        String text = SkinUtils.localize("NewContent_My_library");
        MenuSlideItem textMusicItem = new MenuSlideItem(text);
        textMusicItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        resultList.add(textMusicItem);

        if (!FeatureFlags.hideFavorites) {
            MenuSlideItem favoriteItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_favorites, strFavorites, "favorite");
            // The favorites badge comes from AlbumInfoDao.countAlbumInfos with a fixed key, read
            // fresh on every build, so the count is current as of the latest menu rebuild.
            AlbumInfoDao dao = new AlbumInfoDao();
            String key = "@Favorite5_@_2_@_0Default";
            int counts = dao.countAlbumInfos(key);
            favoriteItem.setCounts(counts);
            resultList.add(favoriteItem);
            isAdd = true;
        }

        if (!FeatureFlags.hideMyMusic) {
            MenuSlideItem myMusicItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_music, strMyMusic, "music");
            resultList.add(myMusicItem);
            isAdd = true;
        }

        if (FeatureFlags.recentlyPlayedEnabled) {
            MenuSlideItem lastPlayItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_recently, strRecently, "recently");
            resultList.add(lastPlayItem);
            isAdd = true;
        }

        if(FeatureFlags.homeMusicShareEnabled){
            MenuSlideItem homeShareItem = new MenuSlideItem(R.drawable.icon_browse_homeshare, strHomeShare, "homeshareMusic");
            resultList.add(homeShareItem);
            isAdd = true;
        }

        // isAdd tracks only the four library entries; search, audio output and presets sit outside
        // the box and do not affect whether it is kept.
        if (isAdd) {
            MenuSlideItem bootomMenuItem = new MenuSlideItem();
            bootomMenuItem.setSlideGroup(EnumSlideGroup.TYPE_BOX_BOTTOM);
            resultList.add(bootomMenuItem);
        } else {
            resultList.remove(musicLibraryItem);
            resultList.remove(textMusicItem);
        }

        return resultList;
    }

    public PlaybackStateTracker getMenuBarModel() {
        return menuBarModel;
    }

    /**
     * True after setUuid switches to a new device and false after it receives the same uuid again.
     */
    public boolean isPendingUpdate() {
        return pendingUpdate;
    }

    /**
     * Broadcasts whether the content is now empty, as a boolean payload.
     */
    public void notifyCtTemptyChanged(boolean isEmpty) {
        lock.lock();
        setChanged();
        MessageMenuObject object = new MessageMenuObject(MessageMenuType.TYPE_CT_TMPTY_CHANGED);
        object.setMessage(isEmpty);
        notifyObservers(object);
        lock.unlock();
    }

    /**
     * Besides telling menu observers a fragment was hidden, pushes a META_DATA_CHANGED
     * notification to LPDeviceObserverManager while still holding the lock.
     */
    public void notifyFragmentHide() {
        lock.lock();
        setChanged();
        notifyObservers(new MessageMenuObject(MessageMenuType.TYPE_FRAGMENT_HIDE));
        LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.META_DATA_CHANGED).build());
        lock.unlock();
    }

    /**
     * Also called by setUuid and notifyUuidChanged, so observers get it on every uuid change as
     * well as from external callers.
     */
    public void notifyInternetChanged() {
        lock.lock();
        setChanged();
        notifyObservers(new MessageMenuObject(MessageMenuType.TYPE_INTERNET_CHANGED));
        lock.unlock();
    }

    /**
     * Forwards a Loogwood MCU command status to observers as the payload of a TYPE_LOOGWOOD_MCU
     * message.
     */
    public void notifyLoogwoodMcu(MCUCommandStatus status) {
        lock.lock();
        setChanged();
        MessageMenuObject object = new MessageMenuObject(MessageMenuType.TYPE_LOOGWOOD_MCU);
        object.setMessage(status);
        notifyObservers(object);
        lock.unlock();
    }

    public void notifyMdsChanged() {
        lock.lock();
        setChanged();
        notifyObservers(new MessageMenuObject(MessageMenuType.TYPE_MDS_CHANGED));
        lock.unlock();
    }

    public void notifyLocalMusicBars() {
        lock.lock();
        setChanged();
        notifyObservers(new MessageMenuObject(MessageMenuType.TYPE_LOC_MUSIC_BARS));
        lock.unlock();
    }

    /**
     * Passes the play-queue message to observers unchanged as the payload of a
     * TYPE_PLAYQUEUE_CHANGED message.
     */
    public void notifyPlayQueueChanged(PlayQueueMessage msg) {
        lock.lock();
        setChanged();
        MessageMenuObject object = new MessageMenuObject(MessageMenuType.TYPE_PLAYQUEUE_CHANGED);
        object.setMessage(msg);
        notifyObservers(object);
        lock.unlock();
    }

    /**
     * Public entry point for a full rebuild; it reloads music services, so any change in
     * MusicServiceConfig appears after this call.
     */
    public void reloadMenu() {
        buildMenu();
    }

    /**
     * In box style the source box is part of the full menu, so the whole menu is rebuilt and sent
     * as TYPE_SUPPORT_MENU instead.
     */
    public void notifyPlmChanged() {
        if (FeatureFlags.boxMenuStyle) {
            reloadMenu();
            return;
        }

        lock.lock();
        setChanged();
        // The flat-style source refresh is sent as TYPE_SUPPORT_PLM_CHANGED and reuses
        // extraServiceItems from the last build without reloading services.
        MessageMenuObject menuObject = new MessageMenuObject(MessageMenuType.TYPE_SUPPORT_PLM_CHANGED);

        List<MenuSlideItem> resultList = getServiceMenuItems();

        if (null != extraServiceItems) {
            resultList.addAll(extraServiceItems);
        }

        if (FeatureFlags.menuSeparatorEnabled) {
            MenuSlideItem plmSperatorMenuItem = new MenuSlideItem(R.drawable.icon_menu_plm_line, "beautiful_dividing_line",
                    "plm_sperator");
            plmSperatorMenuItem.setSlideGroup(EnumSlideGroup.TYPE_SEPERATOR_GROUP);
            resultList.add(plmSperatorMenuItem);
        }

        // addServiceText is not refreshed here, so the label is the one from the last full build,
        // or the fallback if no build has run yet.
        String addText = addServiceText;
        if (null == addText) {
            addText = SkinUtils.localize("content_Add_More_Services");
        }

        MenuSlideItem itemAddService = new MenuSlideItem(R.drawable.select_icon_menu_add_music_service, addText,
                "add_musice_service");
        if (FeatureFlags.addMusicServiceEnabled) {
            resultList.add(itemAddService);
        }

        // Only the device-source list is recomputed from the current capability flags; the IoT,
        // Google Home and things-to-try entries that buildFeatureMenu adds are not part of this
        // list.
        List<MenuSlideItem> defaultList = getDefaultMenuItems();
        if (null != defaultList) {
            resultList.addAll(defaultList);
        }

        menuObject.setMessage(resultList);
        notifyObservers(menuObject);
        lock.unlock();
    }

}
