/*
 * Runs a keyword search on a DLNA media server's ContentDirectory service and returns the matches
 * as play items. search checks the device, its ContentDirectory service and the app's UPnP
 * service. It then builds UPnP search criteria for the item type with buildSearchFilter and runs a
 * Cling Search action through the control point. Results arrive later in the action's received or
 * failure override. There the entries are filtered and converted with NasSourceUtil.toPlayItem
 * before reaching the SearchCallback. The singleton has no fields besides its instance.
 */
package com.galsaza.view.pagesmsccontent.mymusic.search;

import android.annotation.SuppressLint;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.BrowseQueueItem;
import com.galsaza.view.pagesmsccontent.mymusic.search.callback.SearchCallback;
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.contentdirectory.d.Search;
import org.teleal.cling.support.model.container.Container;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

/**
 * Cling-based search for DLNA MediaServer devices.
 */
public class MediaServerSearch {

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MediaServerSearch instance;

    private MediaServerSearch() {}

    public static MediaServerSearch getInstance() {
        if (instance == null) {
            synchronized (MediaServerSearch.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new MediaServerSearch();
                }
            }
        }
        return instance;
    }

    /**
     * Build UPnP ContentDirectory search criteria for the given item type:
     * 3 artist, 2 album, 5 track, 1 playlist; any other type gives an empty string.
     */
    private String buildSearchFilter(int type, String keyword) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; e.g. Say "hi" becomes Say \"hi\" and C:\x becomes C:\\x.
        if (keyword != null) {
            // escape the keyword for use inside a quoted criteria string
            keyword = keyword.replace("\\", "\\\\").replace("\"", "\\\"");
        }
        // The type codes match getItemType in NasSourceUtil; e.g. type 1 with keyword Mix gives
        // upnp:class = "object.container.playlistContainer" and dc:title contains "Mix".
        if (type == 3) {
            // Singer/Artist
            return "upnp:class = \"object.container.person.musicArtist\" and (upnp:artist contains \"" + keyword + "\" or dc:title contains \"" + keyword + "\")";
        } else if (type == 2) {
            // Album
            return "upnp:class = \"object.container.album.musicAlbum\" and (upnp:album contains \"" + keyword + "\" or dc:title contains \"" + keyword + "\" or upnp:artist contains \"" + keyword + "\")";
        } else if (type == 5) {
            // Title
            return "upnp:class derivedfrom \"object.item.audioItem\" and (dc:title contains \"" + keyword + "\" or upnp:artist contains \"" + keyword + "\" or dc:creator contains \"" + keyword + "\")";
        } else if (type == 1) {
            // Playlist
            return "upnp:class = \"object.container.playlistContainer\" and dc:title contains \"" + keyword + "\"";
        }
        // An unknown type still reaches the Search action, with these empty criteria.
        return "";
    }

    /**
     * The device, the ContentDirectory service and the app's UPnP service are checked in that
     * order, and the first missing one is reported to onError with no request sent; callback may
     * be null throughout.
     */
    public void search(Device device, final String keyword, final int type, int pageIndex, int pageSize, final SearchCallback callback) {
        if (device == null) {
            LogManager.Logger.e("MediaServer", "Music Remote Media Server Null.");
            if (callback != null) callback.onError(new Exception("Music Remote Media Server Null."));
            return;
        }
        Service service = device.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
        if (service == null) {
            LogManager.Logger.e("MediaServer", "Music Remote service Null.");
            if (callback != null) callback.onError(new Exception("Music Remote service Null."));
            return;
        }
        final WAApplication app = WAApplication.applicationInstance;
        final AndroidUpnpService upnpService = app.upnpService;
        if (upnpService == null) {
            LogManager.Logger.e("MediaServer", "Music Remote upnpService Null.");
            if (callback != null) callback.onError(new Exception("Music Remote upnpService Null."));
            return;
        }

        String searchFilter = buildSearchFilter(type, keyword);

        Search contentSearchActionCallback;
        // The search starts at object id "0", the ContentDirectory root, with filter "*";
        // pageIndex and pageSize are passed to Search unchanged.
        contentSearchActionCallback = new Search(service, "0", searchFilter, "*", pageIndex, pageSize, "") {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMessage) {
                // The base failure handling runs first, and the callback then gets only
                // defaultMessage, not the response status that is logged.
                super.failure(invocation, operation, defaultMessage);
                LogManager.Logger.e("MediaServer", "ContentSearchActionCallbackImpl failure:" + ((operation != null) ? operation.toString() : ("" + defaultMessage)));
                if (callback != null) {
                    callback.onError(new Exception(defaultMessage));
                }
            }

            @Override
            public void received(ArrayList<BrowseQueueItem> contentItems) {
                // A null or empty result goes to onError, so callers see "no match" as an error
                // rather than as an empty success.
                if (contentItems == null || contentItems.isEmpty()) {
                    LogManager.Logger.e("MediaServer", "contentItems empty");
                    if (callback != null) callback.onError(new Exception("empty contentItems"));
                    return;
                }

                final List<LPPlayItem> finalPlayItems = new ArrayList<>();

                for (BrowseQueueItem item : contentItems) {
                    // Share folders and plain containers are kept, server and playlist folders are
                    // dropped, and a container entry without a Container object is skipped;
                    // toPlayItems in NasSourceUtil uses the same rules.
                    if (item.isContainer()) {
                        final Container folder = item.getContainer();
                        if (folder != null) {
                            boolean isShare = DIDLContentScanner.isShareFolder(folder);
                            boolean isServer = DIDLContentScanner.isServerFolder(folder);
                            boolean isPlayListFolder = DIDLContentScanner.isPlaylistFolder(folder);
                            if (isShare) {
                                finalPlayItems.add(NasSourceUtil.toPlayItem(item));
                            } else if (isServer || isPlayListFolder){
                                continue;
                            } else {
                                finalPlayItems.add(NasSourceUtil.toPlayItem(item));
                            }
                        }
                    } else {
                        finalPlayItems.add(NasSourceUtil.toPlayItem(item));
                    }
                }
                if (callback != null) {
                    callback.onSuccess(finalPlayItems);
                }
            }
        };
        // Cling's execute returns at once; the overrides above deliver the outcome later.
        upnpService.getControlPoint().execute(contentSearchActionCallback);
    }
}
