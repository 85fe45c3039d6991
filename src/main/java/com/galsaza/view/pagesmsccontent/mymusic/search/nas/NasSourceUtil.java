/*
 * Links NAS play items to DLNA media server browsing. toPlayItem, toPlayItems and getItemType turn
 * ContentDirectory entries into play items. toPlayMusicList and findDeviceById tie a list back to
 * its device through the UDN string. openItem shows loading and starts browseAllPages. Each Browse
 * callback returns to onBrowseResult, which requests 2000-entry pages after the cached count until
 * a page is empty or fails, then opens a track detail page or a folder page. Tracks chosen from a
 * list go to playAlbumQueue for playback instead, and the track sort order is kept in preferences.
 */
package com.galsaza.view.pagesmsccontent.mymusic.search.nas;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.k.util.UiUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.BrowseQueueItem;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMusicRemoteDetailsMultiX;
import com.galsaza.view.pagesmsccontent.mymusic.nas.page.FragNASDetail;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.contentdirectory.d.Browse;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

/**
 * NAS 列表数据源工具类：浏览 MediaServer 容器、转换条目，并打开详情页或播放音频。
 */
public class NasSourceUtil {

    /**
     * Appends one page to cacheResult. A non-empty page starts the next browse and returns early,
     * so loading stays visible. A null or empty page, including a failure, ends paging, and
     * everything cached picks the page to open. Example: the first page has 1200 entries, so the
     * second browse starts at 1200; it returns none, and those 1200 entries decide the screen.
     */
    private static void onBrowseResult(AndroidUpnpService upnpService, Service contentDirectoryService, Container container, Device device, LPPlayItem item, Fragment fragment, FragmentActivity activity, int containerViewId, final ArrayList<BrowseQueueItem> cacheResult, List<BrowseQueueItem> browseResults) {
        if (browseResults != null && !browseResults.isEmpty()) {
            cacheResult.addAll(browseResults);
        }
        if (browseResults != null && !browseResults.isEmpty()) {
            browseAllPages(upnpService, contentDirectoryService, container, device, item, fragment, activity, containerViewId, cacheResult);
            return;
        } else {
            // If nothing was ever cached, no page opens and only the loading indicator is hidden.
            if (!cacheResult.isEmpty()) {
                boolean ret = false;
                // One non-container entry is enough to treat the result as a track list.
                for(BrowseQueueItem one: cacheResult) {
                    if(one!=null && !one.isContainer()) {
                        ret = true;
                        break;
                    }
                }
                if(ret) {
                    FragNASDetail frag = new FragNASDetail();
                    // Order matters: the default order is converted before cacheResult is sorted
                    // in place, then the list is re-sorted by track number and by title, so three
                    // separate play-item lists are built.
                    frag.setDefaultOrderItems(toPlayItems(cacheResult));
                    cacheResult.sort(Browse.byTrackNumber());
                    frag.setFirstOrderItems(toPlayItems(cacheResult));
                    cacheResult.sort(Browse.byTitle());
                    frag.setSecondOrderItems(toPlayItems(cacheResult));
                    frag.setDevice(device);
                    frag.setPlayItem(item);
                    frag.setTitle(item.getTrackName());
                    // Fragment changes are posted to the main thread; the caller's root fragment
                    // is replaced when found, otherwise the page is added to the activity's
                    // container view.
                    UiUtils.postOnMain(() ->{
                        Fragment root = com.zentalia.baseui.FragmentUtils.getRootFragment(fragment);
                        if (root != null) {
                            com.zentalia.baseui.FragmentUtils.replaceFragment(root, frag, true);
                        } else {
                            FragmentUtils.addFragment(activity, containerViewId, frag, true);
                        }
                    });
                } else {
                    UiUtils.postOnMain(() -> {
                        FragTabMusicRemoteDetailsMultiX frag= new FragTabMusicRemoteDetailsMultiX();
                        frag.setDevice(device);
                        // This page gets cacheResult itself, as BrowseQueueItems, plus the item's
                        // object id and name.
                        frag.setInitialItems(cacheResult);
                        frag.setObjectId(item.getTrackId());
                        frag.setTitle(item.getTrackName());
                        Fragment root = com.zentalia.baseui.FragmentUtils.getRootFragment(fragment);
                        if (root != null) {
                            com.zentalia.baseui.FragmentUtils.replaceFragment(root, frag, true);
                        } else {
                            FragmentUtils.addFragment(activity, containerViewId, frag, true);
                        }
                    });
                }
            }
        }
        // Reached only once paging has ended, because the continue path returns above.
        if (fragment instanceof LoadingBaseFragment) {
            ((LoadingBaseFragment) fragment).hideLoading();
        }
    }

    /**
     * 把 UPnP 返回的 BrowseQueueItem 转成 LPPlayItem。
     *
     * @param item UPnP 包装的浏览项
     * @return 转好的 LPPlayItem；item 为 null 返回 null
     */
    public static LPPlayItem toPlayItem(BrowseQueueItem item) {
        if (item == null) {
            return null;
        }
        LPPlayItem one= new LPPlayItem();
        one.setTrackId(item.getItemId());
        int iType = getItemType(item);
        one.setItemType(iType);
        // Step type 1 marks audio items, and 2 marks every other type.
        if (one.getItemType() == 5) {
            one.setStepType(1);
        } else {
            one.setStepType(2);
        }
        one.setTrackImage(DIDLContentScanner.getImageUrl(item.getDidlObject()));
        one.setTrackArtist(DIDLContentScanner.getMediaInfo(item.getDidlObject(), DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ARTIST));
        one.setAlbumName(DIDLContentScanner.getMediaInfo(item.getDidlObject(), DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ALBULM));
        // The name comes from the container or the item title, and a play URL is set only for
        // non-container items.
        if (item.isContainer()) {
            if (item.getContainer() != null) {
                one.setTrackName(item.getContainer().getTitle());
            }
        } else {
            if (item.getItem() != null) {
                one.setTrackName(item.getItem().getTitle());
                one.setTrackUrl(DIDLContentScanner.getPlayUrl(item.getItem()));
            }
        }
        return one;
    }

    /**
     * 把 LPPlayItem 包装成 LPPlayMusicList（UPnPServer 格式）。
     *
     * @param device NAS Device（RemoteDevice 才会返回非 null）
     * @param item   LPPlayItem
     * @return 包装的 LPPlayMusicList；device 不是 RemoteDevice 或 item 为 null 返回 null
     */
    public static LPPlayMusicList toPlayMusicList(Device device, LPPlayItem item) {
        if (!(device instanceof RemoteDevice) || item == null) {
            return null;
        }
        LPPlayMusicList list0 = new LPPlayMusicList();
        LPAccount accountBean = new LPAccount();
        accountBean.setSource("UPnPServer");
        // userId is the UDN string from getDeviceId, which findDeviceById later matches to find
        // this device again.
        accountBean.setUserId(getDeviceId(device));
        if (device.getDetails() != null) {
            accountBean.setUserName(device.getDetails().getFriendlyName());
        }
        LPPlayHeader headBean = new LPPlayHeader();
        // The header describes the single item, which is the list's only entry.
        headBean.setMediaSource("UPnPServer");
        headBean.setMediaType("SONGLIST-NETWORK");
        headBean.setHeadType(item.getItemType());
        headBean.setHeadId(item.getTrackId());
        headBean.setHeadTitle(item.getTrackName());
        List<LPPlayItem> li = new ArrayList<>();
        li.add(item);
        list0.setAccount(accountBean);
        list0.setHeader(headBean);
        list0.setList(li);
        return list0;
    }

    /**
     * 从已缓存的条目数之后继续浏览下一页（每页 2000 条），结果交给 {@link #onBrowseResult}。
     */
    private static void browseAllPages(AndroidUpnpService mUpnpService, Service contentDirectoryService, Container container, Device device, LPPlayItem item, Fragment fragment, FragmentActivity activity, int viewIdForAdd, ArrayList<BrowseQueueItem> cacheResult) {
        // The next browse starts right after the cached items, e.g. at 4500, whatever the server's
        // page size.
        // Starting index, requested count, and container to browse.
        Browse browseAction = new Browse(contentDirectoryService, cacheResult.size(), 2000, container) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // A failure is passed on as a null page, which ends paging and shows whatever was
                // cached so far.
                super.failure(invocation, operation, defaultMsg);
                LogManager.Logger.e("MediaServer", "NASSourceUtil:ContentBrowseActionCallbackImpl failure:" + ((operation != null) ? operation.toString() : ("" + defaultMsg)));
                onBrowseResult(mUpnpService, contentDirectoryService, container, device, item, fragment, activity, viewIdForAdd, cacheResult, null);
            }
            @Override
            public void received(ArrayList<BrowseQueueItem> callback) {
                LogManager.Logger.e("MediaServer", "NASSourceUtil:ContentBrowseActionCallbackImpl receive callback size:" + ((callback != null) ? callback.size() : 0));
                // The received page, possibly null or empty, decides whether paging goes on.
                onBrowseResult(mUpnpService, contentDirectoryService, container, device, item, fragment, activity, viewIdForAdd, cacheResult, callback);
            }
        };
        mUpnpService.getControlPoint().execute(browseAction);
    }

    /**
     * Lookup device by userId (从 LPAccount.userId 取得的 deviceId)。
     */
    public static Device findDeviceById(String deviceId) {
        // An empty id returns null at once, so devices whose getDeviceId is empty, such as
        // non-RemoteDevice ones, are never found.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        // Linear scan of the registry's active adapter; the first device whose UDN string matches
        // is returned.
        ArrayAdapter<Device> adapter = DeviceRegistry.getInstance().getActiveAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return null;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Device d = adapter.getItem(i);
            if (d != null && deviceId.equals(getDeviceId(d))) {
                return d;
            }
        }
        return null;
    }

    /**
     * 打开播放列表中的第一项。
     */
    public static void openFirstItem(LPPlayMusicList playMusicList, Fragment fragment, FragmentActivity activity, int viewIdForAdd) {
        // Needs an account and a non-empty list; the first entry is browsed through openItem
        // whatever its type.
        if (playMusicList == null || playMusicList.getAccount() == null
                || playMusicList.getList() == null || playMusicList.getList().isEmpty()) {
            return;
        }
        Device device = findDeviceById(playMusicList.getAccount().getUserId());
        if (device == null) {
            return;
        }
        LPPlayItem item = playMusicList.getList().get(0);
        if (item == null) {
            return;
        }
        openItem(device, item, fragment, activity, viewIdForAdd);
    }

    /**
     * 音频项直接播放列表，其它类型打开对应容器。
     */
    public static void playFromList(LPPlayMusicList playMusicList, LPPlayItem resInfo, Fragment fragment) {
        if (playMusicList == null || playMusicList.getAccount() == null
                || playMusicList.getList() == null || playMusicList.getList().isEmpty()) {
            return;
        }
        Device device = findDeviceById(playMusicList.getAccount().getUserId());
        if (device == null || resInfo == null) {
            return;
        }
        // A track starts playback of the whole list from that track; other types need a fragment
        // to open their container, with -1 as the container view id for the add fallback.
        if (resInfo.getItemType() == 5) {
            playAlbumQueue(device, playMusicList.getList(), resInfo);
            return;
        }
        if (fragment != null) {
            openItem(device, resInfo, fragment, fragment.getActivity(), -1);
        }
    }

    /**
     * 浏览该项对应的容器并打开详情页。
     */
    public static void openItem(Device device, LPPlayItem resInfo, Fragment fragment, FragmentActivity activity, int viewIdForAdd) {
        if (device == null || resInfo == null) {
            return;
        }
        Service contentDirectoryService = device.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
        if (contentDirectoryService == null) {
            LogManager.Logger.e("MediaServer", "Music Remote service Null.");
            return;
        }
        WAApplication app = WAApplication.applicationInstance;
        AndroidUpnpService mUpnpService = app.upnpService;
        if (mUpnpService == null) {
            LogManager.Logger.e("MediaServer", "Music Remote upnpService Null.");
            return;
        }
        // A bare Container holding only the item's id and title is enough to browse that object.
        Container container = new Container();
        container.setId(resInfo.getTrackId());
        container.setTitle(resInfo.getTrackName());
        LogManager.Logger.log("MediaServer", "NASSourceUtil:onItemClick:objectId=" + container.getId() + ",title=" + container.getTitle());
        // Loading is shown here and hidden in onBrowseResult once paging ends; 30000 ms is passed
        // as the delay argument.
        if (fragment instanceof LoadingBaseFragment) {
            ((LoadingBaseFragment) fragment).showLoadingDelayed(30000L);
        }
        // Each open starts with a new cache, so pages from earlier opens never mix.
        ArrayList<BrowseQueueItem> cacheResult = new ArrayList<>();
        browseAllPages(mUpnpService, contentDirectoryService, container, device, resInfo, fragment, activity, viewIdForAdd, cacheResult);
    }

    /**
     * 把列表中的音频项转成 AlbumInfo，并从选中项开始播放。
     */
    private static void playAlbumQueue(Device device, List<LPPlayItem> items, LPPlayItem item) {
        // Only audio items enter the queue, and curPlayIndex is the selected item's place in that
        // filtered list, found by reference. Example: [album, A, B] with B selected gives [A, B]
        // and index 1; if the item is not in the list, play starts at 0.
        List<AlbumInfo> albums = new ArrayList<>();
        int curPlayIndex = 0;
        for (LPPlayItem one: items) {
            if (one != null && one.getItemType() == 5) {
                if (item == one) {
                    curPlayIndex = albums.size();
                }
                AlbumInfo album = AlbumInfo.convertFromItem(one);
                albums.add(album);
            }
        }
        if (device != null) {
            // Unlike toPlayMusicList, device.getDetails() is not null-checked here.
            String title = device.getDetails().getFriendlyName();
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = title;
            // The model-name lookup is wrapped, so a missing detail only prints a stack trace and
            // leaves modelName unset.
            try { sourceItem.modelName = device.getDetails().getModelDetails().getModelName(); } catch (Exception ex) { ex.printStackTrace(); }
            sourceItem.Source = "UPnPServer";
            sourceItem.SearchUrl = "";
            sourceItem.isRadio = false;
            sourceItem.isLogin = 0;
            sourceItem.sourceVersion = "1.0";
            sourceItem.userID = "";
            // The queue goes to the playback helper with the source info and the start index.
            DlnaPlaybackHelper.playAlbumList(sourceItem, albums, curPlayIndex);
        }
    }

    /**
     * 把 UPnP 返回的 BrowseQueueItem 列表转为 LPPlayItem 列表，
     * 容器项按 {@link DIDLContentScanner} 的判断过滤。
     */
    private static List<LPPlayItem> toPlayItems(List<BrowseQueueItem> browseResults) {
        List<LPPlayItem> extractList = new ArrayList<>();
        for (BrowseQueueItem one: browseResults) {
            // Same filter as MediaServerSearch: share folders and plain containers are kept,
            // server and playlist folders are dropped, and containers without a Container object
            // are skipped.
            if (one.isContainer()) {
                Container container = one.getContainer();
                if (container != null) {
                    boolean shareFolder = DIDLContentScanner.isShareFolder(container);
                    boolean previousServer = DIDLContentScanner.isServerFolder(container);
                    boolean code19 = DIDLContentScanner.isPlaylistFolder(container);
                    if(shareFolder) {
                        extractList.add(toPlayItem(one));
                    } else if (previousServer || code19) {
                        continue;
                    } else {
                        extractList.add(toPlayItem(one));
                    }
                }
            } else {
                extractList.add(toPlayItem(one));
            }
        }
        return extractList;
    }

    /**
     * 取 RemoteDevice 身份标识的字符串作为设备 ID。
     *
     * @param device 任意 Device
     * @return 设备 ID；device 不是 RemoteDevice 或没有标识时返回空串
     */
    public static String getDeviceId(Device device) {
        if (device instanceof RemoteDevice) {
            RemoteDevice remoteDevice = (RemoteDevice) device;
            // The device id is the UDN string; anything other than a RemoteDevice with an identity
            // and UDN gets an empty string.
            if (remoteDevice.getIdentity() != null && remoteDevice.getIdentity().getUdn() != null) {
                return remoteDevice.getIdentity().getUdn().toString();
            }
        }
        return "";
    }

    /**
     * 从 BrowseQueueItem 推断条目类型：5 音频，2 专辑，1 播放列表，3 歌手，其它返回 0。
     */
    public static int getItemType(BrowseQueueItem item) {
        if (item == null) return 0;
        int iType = 0;
        if (!item.isContainer()) {
            iType = 5;
        } else {
            String cType = "";
            try {
                // Any exception while reading the DIDL class leaves cType empty, so the type stays
                // 0.
                cType = item.getDidlObject().getClazz().getValue();
            } catch (Exception e) {
                // ignore
            }
            if (!TextUtils.isEmpty(cType)) {
                // Lower-casing makes the match case-insensitive, so
                // object.container.album.musicAlbum maps to 2; any other container class stays 0.
                cType = cType.toLowerCase();
                if (cType.equals("object.container.album.musicalbum")) {
                    iType = 2;
                } else if (cType.equals("object.container.playlistcontainer")) {
                    iType = 1;
                } else if (cType.equals("object.container.person.musicartist")) {
                    iType = 3;
                }
            }
        }
        return iType;
    }

    /**
     * 读取保存的 NAS 曲目排序方式。
     *
     * @return saved sort order (≥0) or 0 if not stored
     */
    public static int getSortOrder() {
        // Uses the same preference file and key as setSortOrder, and a negative value comes back
        // as 0.
        android.content.SharedPreferences sp = WAApplication.applicationInstance.getSharedPreferences("NAS_Data", Context.MODE_PRIVATE);
        int v = SharedPrefs.getInt(sp, "nas_tracks_order");
        return v >= 0 ? v : 0;
    }

    /**
     * 保存 NAS 曲目排序方式。
     */
    public static void setSortOrder(int order) {
        android.content.SharedPreferences sp = WAApplication.applicationInstance.getSharedPreferences("NAS_Data", Context.MODE_PRIVATE);
        SharedPrefs.putInt(sp, "nas_tracks_order", order);
    }
}
