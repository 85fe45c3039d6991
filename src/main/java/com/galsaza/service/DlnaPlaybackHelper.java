/*
 * Turns a chosen music source, header, node list or track list into playlist XML with
 * PlaylistXmlBuilder and sends it to a DlnaServiceProvider. Most methods take that provider from
 * WAApplication's current server provider; the per-device ones look it up in
 * DlnaServiceProviderPool by uuid. The usual play path returns silently when there is no provider,
 * reports the source through reportAutoTrack and builds the XML. It then calls createQueueWithPlay
 * when AccountStatusManager reports "1.2" support, or createQueue with a queue name and start
 * position otherwise. Query methods read the device's queue index, key mapping, named queue
 * context, current queue or disk info asynchronously and pass parsed results or errors to callback
 * interfaces declared here. State that outlives a call includes the static lastQueueTime, the
 * current device's DLNA track URI and WAApplication's wifiConnected flag.
 */
package com.galsaza.service;

import android.content.Intent;
import android.os.Build;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.galsaza.action.account.AccountStatusManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.BrowseQueueItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarmlight.SleepSoundPlayItem;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.NetUtils;

import config.FeatureFlags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.c.a.a.x.KeyItem;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.xml.sax.SAXException;

/**
 * Every member is static, so callers never create an instance.
 */
public class DlnaPlaybackHelper {
    /**
     * Wall-clock milliseconds stamped by playAlbumListWithCallback and playDeezerAlbumOnDevice
     * when they start queueing. It is public so other code can read it, and nothing in this class
     * reads it back.
     */
    public static long lastQueueTime;

    /**
     * Builds Deezer playlist XML that embeds the start index i. On the pre-1.2 path, i is also
     * passed to createQueue as the start position, together with an empty second context and the
     * source name as the queue name.
     */
    public static void playSourceAt(SourceItemBase sourceItem, int i) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildDeezerPlaylist(sourceItem, i);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItem.Name, i);
        }

    }

    public static void playDeezerHeader(LPDeezerHeader lpDeezerHeader, String deezerOwnerID, int i) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        // A SourceItemBase is built from the header only so that reporting and the pre-1.2 queue
        // name have data. The XML itself comes from the header and the owner id, not from this
        // object.
        SourceItemBase sourceItemBase = new SourceItemBase();
        sourceItemBase.Name = lpDeezerHeader.getHeadTitle();
        sourceItemBase.Source = "Deezer2";
        sourceItemBase.SearchUrl = lpDeezerHeader.getSearchUrl();
        sourceItemBase.Quality = lpDeezerHeader.getQuality();
        sourceItemBase.userID = deezerOwnerID;
        reportAutoTrack(sourceItemBase);
        // The owner id is also written into sourceItemBase.userID, so the reported user and the
        // user in the XML match.
        String deezerHeaderXml = PlaylistXmlBuilder.buildDeezerHeaderPlaylist(lpDeezerHeader, deezerOwnerID, i);
        LogUtils.logDebug("LPMSDeezerUI", "queueContext = " + deezerHeaderXml);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(deezerHeaderXml);
        } else {
            dlnaServiceProvider.createQueue(deezerHeaderXml, "", sourceItemBase.Name, i);
        }

    }

    /**
     * The queue XML is built only from tidalHeader and index; sourceItem supplies just the
     * reporting data and the pre-1.2 queue name.
     */
    public static void playTidalHeader(SourceItemBase sourceItem, TidalHeader tidalHeader, int index) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String tidalXml = PlaylistXmlBuilder.buildTidalPlaylist(tidalHeader, index);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(tidalXml);
        } else {
            dlnaServiceProvider.createQueue(tidalXml, "", sourceItem.Name, index);
        }

    }

    /**
     * Unlike the other play methods, this one skips the "1.2" check and always calls createQueue.
     */
    public static void playSpotifyList(SourceItemBase sourceItem, LPPlayMusicList playMusicList) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildSpotifyPlaylist(playMusicList);
        // The start position comes from the music list itself, and a fixed label string takes the
        // place of the usual empty second argument.
        dlnaServiceProvider.createQueue(queueContext, "Zentalia Spotify 1.0", sourceItem.Name, playMusicList.getIndex());
    }

    /**
     * Inserts ready-made queue XML into the device's current queue in two asynchronous steps: read
     * the current index, then append at that index. With no provider the callback is never
     * invoked.
     */
    public static void playQueueContext(final String queueContext, final int index, final ResultCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        final DlnaServiceProvider provider = dlnaServiceProvider;
        provider.getQueueIndex(new ResultCallback() {
            public void onFailure(Throwable error) {
                // The device's own error is replaced by a generic exception, so the caller does
                // not see the original cause.
                callback.onFailure(new Exception("GetQueueIndex Failed."));
            }

            public void onSuccess(java.util.Map result) {
                // The result map must contain "CurrentIndex" as a decimal integer. That value
                // names the queue the new tracks are appended to, while index is the caller's
                // position inside it.
                int queueIndex = Integer.parseInt(result.get("CurrentIndex").toString());
                LogUtils.logDebug("MUZO-UI", "queueContext: " + queueContext);
                provider.appendTracksInQueueEx(queueContext, queueIndex, index, callback);
            }
        });
    }

    /**
     * Relays the removal's success map and error to the caller's callback without change. When
     * there is no provider, neither callback method runs.
     */
    public static void loadQueuePage(final int offset, int pageSize, final ResultCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        // Removes the queue's tracks from position offset to position pageSize (callers delete
        // one row with both at its position, or clear the queue); nothing is fetched.
        dlnaServiceProvider.removeTracksInQueue(offset, pageSize, new ResultCallback() {
            public void onSuccess(java.util.Map result) {
                callback.onSuccess(result);
            }

            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Uses buildNapsterPlaylist with the start index embedded. On the pre-1.2 path the same index
     * is also passed as createQueue's start position.
     */
    public static void playSourceFromIndex(SourceItemBase sourceItem, int index) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildNapsterPlaylist(sourceItem, index);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItem.Name, index);
        }
    }

    /**
     * The XML comes only from the sleep-radio play item. Without 1.2 support, playback starts at
     * fixed position 1.
     */
    public static void playSleepSoundList(SourceItemBase sourceItem, SleepSoundPlayItem playItem) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildSleepRadioPlaylist(playItem);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItem.Name, 1);
        }
    }

    /**
     * Same flow as playSleepSoundList but uses the sleep-sound builder; the pre-1.2 start position
     * is again fixed at 1.
     */
    public static void playSleepSound(SourceItemBase sourceItem, SleepSoundPlayItem playItem) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildSleepSoundPlaylist(playItem);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItem.Name, 1);
        }
    }


    /**
     * Does not report through reportAutoTrack. trackIndex is zero-based and is converted to a
     * one-based position on both paths, so trackIndex 0 becomes position 1.
     */
    public static void playMusicList(List<LPPlayMusicList> musicList, int trackIndex, String podcastName) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            // With 1.2 support the position is embedded in the XML, because createQueueWithPlay
            // takes no separate start argument.
            dlnaServiceProvider.createQueueWithPlay(PlaylistXmlBuilder.buildMyPlaylist(musicList, podcastName, trackIndex + 1));
        } else {
            // On the older path the XML is built with -1, and the position goes to createQueue
            // instead, with podcastName as the queue name.
            dlnaServiceProvider.createQueue(PlaylistXmlBuilder.buildMyPlaylist(musicList, podcastName, -1), "", podcastName, trackIndex + 1);
        }
    }

    /**
     * Chooses how much of the node list to send and where the start position goes, based on two
     * device capabilities. The "prime" service version decides whether the node list is sent at
     * all, and account "1.2" support decides the play flag and the dispatch call.
     */
    public static void playPrimeNodes(SourceItemBase sourceItem, int startIndex, List<NodeInfo> nodeList, boolean playItemDetail) {
        String xmlContext;
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        // tracksList is the caller's nodeList, not a copy, so the clear() calls below empty the
        // list the caller passed in.
        List<NodeInfo> tracksList = nodeList;
        int index = startIndex;
        boolean isSupportV12 = AccountStatusManager.INSTANCE.isVersionSupported("1.2");
        boolean isSupportV11;
        // Any exception while reading the capability, such as a missing current device, is treated
        // as an old device.
        try {
            isSupportV11 = WAApplication.applicationInstance.currentDevice.getServicesCapability().isNewVersion("prime");
        } catch (Exception e) {
            e.printStackTrace();
            isSupportV11 = false;
        }
        // The defaults are a play flag of -1 (none) and a pre-1.2 start position of 1.
        int playFlag = -1;
        int queueIndex = 1;
        // Playing a single item's detail always sends no node list and index -1. Only the play
        // flag still depends on 1.2 support.
        if (playItemDetail) {
            tracksList.clear();
            index = -1;
            if (isSupportV12) {
                playFlag = 1;
            }
        } else if (!isSupportV11) {
            // Older devices only get the node itself and start at the selected position
            tracksList.clear();
            // The selected position moves out of the XML and into createQueue's start argument.
            // For example, startIndex 5 gives XML index -1 and queueIndex 5.
            queueIndex = index;
            index = -1;
        } else if (isSupportV12) {
            // New-capability devices keep the full list and startIndex. On a new device without
            // 1.2 support, the flag stays -1 and createQueue starts at 1.
            playFlag = 1;
        }
        xmlContext = PlaylistXmlBuilder.buildNodeTracksPlaylist(sourceItem, tracksList, index, playFlag);
        if (isSupportV12) {
            dlnaServiceProvider.createQueueWithPlay(xmlContext);
        } else {
            dlnaServiceProvider.createQueue(xmlContext, "", sourceItem.Name, queueIndex);
        }
    }

    /**
     * source and albumInfo must be non-null. Only for the SourceConstants.TTPOD_NAME_SUFFIX source
     * does the result differ from the input; every other source gets the same object back.
     */
    public static AlbumInfo resolveLocalUri(String source, String localPrefix, AlbumInfo albumInfo) {
        // The guarded MediaServer.start() call runs at most once while MediaServer.running stays false, and only when the track
        // type matches "Android…_RemoteLocal".
        if (!org.lanvalia.mediaserver.MediaServer.running) {
            String sourceType = albumInfo.sourceType;
            if (sourceType != null && sourceType.matches("^Android.*_RemoteLocal$")) {
                org.lanvalia.mediaserver.MediaServer.start();
            }
        }
        if (source.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
            // The two address rewrites below write to this new object, which is filled from the
            // input by parse, not to the argument.
            AlbumInfo albumInfoResolved = new AlbumInfo();
            albumInfoResolved.parse(albumInfo);
            albumInfoResolved.playUri = AlbumInfoUtil.withLocalAddress(localPrefix, albumInfoResolved.playUri);
            albumInfoResolved.albumArtURI = AlbumInfoUtil.withLocalAddress(localPrefix, albumInfoResolved.albumArtURI);
            return albumInfoResolved;
        }
        return albumInfo;
    }

    // 本地設備
    public static void playAlbumList(SourceItemBase sourceItem, List<AlbumInfo> AlbumInfoList, int index) {
        if (AlbumInfoList != null && !AlbumInfoList.isEmpty()) {
             DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
             if (dlnaServiceProvider == null) {
                 return;
             }
            String ipAddress = null;
            // Only that source needs the phone's LAN address. Other sources pass a null prefix,
            // which resolveLocalUri never uses for them.
            if (sourceItem.Source.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                ipAddress = NetUtils.getLocalAddress(WAApplication.applicationInstance);
            }

            List<AlbumInfo> tracksResolved = new ArrayList<>();
            for (AlbumInfo track : AlbumInfoList) {
                tracksResolved.add(resolveLocalUri(sourceItem.Source, ipAddress, track));
            }
            reportAutoTrack(sourceItem);

            // Devices whose service capability version is at least 1.1 accept 500 tracks. A
            // missing device or capability keeps the limit at 200.
            int contextCountLimit = 200;
            if (WAApplication.applicationInstance.currentDevice != null && WAApplication.applicationInstance.currentDevice.getServicesCapability() != null && new com.version.compare.SemanticVersion(WAApplication.applicationInstance.currentDevice.getServicesCapability().getVersion()).isAtLeast("1.1")) {
                contextCountLimit = 500;
            }

            // Only a window of tracks around the selected one is sent to the device
            int loadCount = contextCountLimit;
            // remain counts the tracks after the selected pair, clamped to 0. For example, size
            // 1000 and index 900 give 98.
            int remain = (tracksResolved.size() - index) - 2;
            if (remain < 0) {
                remain = 0;
            }
            int prevIndex = 0;
            int nextIndex = tracksResolved.size();
            // Near the end of the list the unused "after" budget goes to earlier tracks. With
            // limit 500, size 1000 and index 900: prevIndex = 900 - (500 - 98) = 498, so 402
            // tracks come before, 2 are current and 98 come after.
            if (remain < loadCount / 2) {
                prevIndex = (index - (loadCount - remain));
                if (prevIndex < 0) {
                    prevIndex = 0;
                }
            } else if (index >= loadCount / 2) {
                // In the middle, half the limit goes on each side. With index 400: prevIndex 150
                // and nextIndex 652. This branch runs only when remain >= loadCount/2, which keeps
                // nextIndex <= size.
                prevIndex = index - loadCount / 2;
                nextIndex = index + loadCount / 2 + 2;
            } else {
                // Near the start, everything before index is sent and the rest of the budget goes
                // after. The expression reduces to loadCount + 2. For example, index 10 gives
                // nextIndex 502, clamped to size.
                nextIndex = (loadCount - index) + index + 2;
                if (nextIndex > tracksResolved.size()) {
                    nextIndex = tracksResolved.size();
                }
            }
            // With index 0 there is nothing before the selection, so the previous context is an
            // empty string.
            String prevQueueContext = index > 0 ? PlaylistXmlBuilder.buildSongListPlaylist(sourceItem, tracksResolved.subList(prevIndex, index), 0) : "";
            // The append context exists only when tracks remain past the selected pair, that is,
            // when index < size - 2.
            String appendQueueContext = index < tracksResolved.size() + -2 ? PlaylistXmlBuilder.buildSongListPlaylist(sourceItem, tracksResolved.subList(index + 2, nextIndex), 0) : "";
            // The current part is the selected track plus the next one. Clamping leaves a single
            // track when the last track is selected.
            int endIndex = index + 2;
            if (endIndex > tracksResolved.size()) {
                endIndex = tracksResolved.size();
            }
            // Only the current part is built with flag 1; both context parts use 0.
            String queueContext = PlaylistXmlBuilder.buildSongListPlaylist(sourceItem, tracksResolved.subList(index, endIndex), 1);
            if (sourceItem.Source.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                startPingService();
            }
            AutoTrackReporter.getInstance().reportUserPlayback(sourceItem.Source, sourceItem.modelName);
            // The argument order is current part, then appended tracks, then previous tracks, then
            // the queue name.
            dlnaServiceProvider.createQueueAndAppend(queueContext, appendQueueContext, prevQueueContext, sourceItem.Name);
            if (WAApplication.applicationInstance.currentDevice != null) {
                // Records the resolved URI of the selected track on the current device, when one
                // exists.
                WAApplication.applicationInstance.currentDevice.devInfoExt.setDlnaTrackURI(tracksResolved.get(index).playUri);
            }
        }
    }

    /**
     * Uses the login playlist builder with false and the caller's index. On the older path, the
     * same index is passed as createQueue's start position.
     */
    public static void playQobuzSource(SourceItemBase sourceItem, int index) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildLoginPlaylist(sourceItem, false, index);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItem.Name, index);
        }
    }

    /**
     * useSingleNode chooses between the single-node builder and the radio-search builder. The
     * pre-1.2 start position is fixed at 1.
     */
    public static void playSourceItem(SourceItemBase item, boolean useSingleNode) {
        String queueContext;
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(item);
        if (useSingleNode) {
            queueContext = PlaylistXmlBuilder.buildSingleNodePlaylist(item);
        } else {
            queueContext = PlaylistXmlBuilder.buildRadioSearchPlaylist(item);
        }
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", item.Name, 1);
        }
    }

    /**
     * Builds the quality playlist with position 1, and uses 1 again as the pre-1.2 start position.
     */
    public static void playStation(SourceItemBase sourceItem) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildQualityPlaylist(sourceItem, 1);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItem.Name, 1);
        }
    }

    /**
     * The XML comes from buildEmptyTracksPlaylist, which is given only the source item. The older
     * path starts at 1.
     */
    public static void playSource(SourceItemBase sourceItem) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildEmptyTracksPlaylist(sourceItem);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItem.Name, 1);
        }
    }

    /**
     * startIndex is embedded in the XML and, on the pre-1.2 path, also passed as createQueue's
     * start position.
     */
    public static void playSourceQueue(SourceItemBase sourceItem, int startIndex) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        String queueContext = PlaylistXmlBuilder.buildRadioHeaderPlaylist(sourceItem, startIndex);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItem.Name, startIndex);
        }
    }

    public static void playModelItems(SourceItemBase sourceItem, List<BrowseQueueItem> modelItems, int index) {
        if (modelItems == null || modelItems.isEmpty()) {
            return;
        } else {

            List<AlbumInfo> albumInfoList = new ArrayList<>();
            for (BrowseQueueItem numberOfItem : modelItems) {
                // Null entries and containers are skipped, so only playable items become
                // AlbumInfo.
                if (numberOfItem != null && !numberOfItem.isContainer()) {
                    AlbumInfo albumInfo = AlbumInfo.convertFromItem(numberOfItem.getItem());
                    albumInfoList.add(albumInfo);
                }

            }
            // index is applied unchanged to the filtered list, so each skipped entry before it
            // shifts the selection. For example, [container, A, B] with index 1 selects B.
            playAlbumList(sourceItem, albumInfoList, index);
        }
    }

    public static void playQueueUri(String sourceUri, int startIndex) {
        if (WAApplication.applicationInstance.getCurrentServerProvider() == null) {
            return;
        }
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        // The caller's zero-based startIndex becomes the device's one-based position, so 0 becomes
        // 1.
        dlnaServiceProvider.playQueueWithIndex(sourceUri, startIndex + 1);
    }

    private static void reportAutoTrack(SourceItemBase sourceItem) {
        // Used as the device id when no device is selected, so reporting still runs.
        String duuid = "unknow";
        if (WAApplication.applicationInstance.currentDevice != null) {
            duuid = WAApplication.applicationInstance.currentDevice.devStatus.uuid;
        }
        AutoTrackReporter.getInstance().reportMusicService(sourceItem.isLogin, duuid, sourceItem.userID, sourceItem.sourceVersion, sourceItem.Source);
    }

    /**
     * The main album-list entry point. It reorders and caps the tracks, splits off the first two
     * as the part to play now, builds per-source XML, and dispatches by version and source. With
     * no provider it returns before doing anything, and the callback is never invoked.
     */
    public static void playAlbumListWithCallback(SourceItemBase sourceItem, List<AlbumInfo> albumInfoList, int startIndex, Object... callback) {
        if (WAApplication.applicationInstance.getCurrentServerProvider() == null) {
            return;
        }
        // For Qobuz this overwrites the caller's sourceItem.SearchUrl with the adjusted URL before
        // any XML is built.
        if ("Qobuz".equalsIgnoreCase(sourceItem.Source)) {
            sourceItem.SearchUrl = QobuzManager.INSTANCE.adjustUrlScheme(WAApplication.applicationInstance.currentDevice, sourceItem.SearchUrl);
        } else if (org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX.equalsIgnoreCase(sourceItem.Source) || "USBDiskQueue".equalsIgnoreCase(sourceItem.Source) || "MyFavouriteQueue".equalsIgnoreCase(sourceItem.Source)) {
            // These three sources match case-insensitively and go to the windowed playAlbumList.
            // The callback is ignored, lastQueueTime is not stamped, and nothing below runs.
            playAlbumList(sourceItem, albumInfoList, startIndex);
            return;
        }

        reportAutoTrack(sourceItem);
        // lastQueueTime is stamped before the list is validated, so a call rejected on the next
        // line still updates it.
        lastQueueTime = System.currentTimeMillis();
        // A null or empty list, or a startIndex past the end, ends the call with no queue change.
        if (albumInfoList == null || albumInfoList.size() <= 0  || startIndex >= albumInfoList.size()) {
            return;
        }

        List<AlbumInfo> priorityList = new ArrayList();
        List<AlbumInfo> remainingList = new ArrayList();
        List<AlbumInfo> tracksResolved = new ArrayList<>();
        String ipAddress = null;
        if (sourceItem.Source.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
            ipAddress = NetUtils.getLocalAddress(WAApplication.applicationInstance);
        }
        // At most 100 tracks are queued, starting with the selected one
        if (albumInfoList.size() <= 100) {
            // Small lists are rotated so the selection comes first. For example, 5 tracks with
            // startIndex 2 give the order 2, 3, 4, 0, 1.
            List<AlbumInfo> leftTracks = new ArrayList<>();
            List<AlbumInfo> rightTracks = new ArrayList<>();
            for (int i = 0; i < albumInfoList.size(); i++) {
                if (i >= startIndex) {
                    rightTracks.add(resolveLocalUri(sourceItem.Source, ipAddress, albumInfoList.get(i)));

                } else {
                    leftTracks.add(resolveLocalUri(sourceItem.Source, ipAddress, albumInfoList.get(i)));
                }
            }
            tracksResolved.addAll(rightTracks);
            tracksResolved.addAll(leftTracks);
        } else {
            // For lists over 100, the tracks from the selection onward come first.
            List<AlbumInfo> rightTracks = albumInfoList.subList(startIndex, albumInfoList.size());
            // If at least 100 tracks follow, only those 100 are kept and nothing earlier is sent.
            if (rightTracks.size() >= 100) {
                for (AlbumInfo trackResolved : rightTracks.subList(0, 100)) {
                    tracksResolved.add(resolveLocalUri(sourceItem.Source, ipAddress, trackResolved));
                }
            } else if (rightTracks.size() < 100) {
                // Otherwise the list is filled up to 100 from the start. For 150 tracks and
                // startIndex 120, that is tracks 120–149 followed by 0–69. Because size exceeds
                // 100, this head never reaches startIndex, so no track appears twice.
                List<AlbumInfo> leftTracks = albumInfoList.subList(0, 100 - rightTracks.size());
                for (AlbumInfo trackResolved : rightTracks) {
                    tracksResolved.add(resolveLocalUri(sourceItem.Source, ipAddress, trackResolved));
                }
                for (AlbumInfo trackResolved : leftTracks) {
                    tracksResolved.add(resolveLocalUri(sourceItem.Source, ipAddress, trackResolved));
                }
            }
        }

        // A single track is sent twice as the play part unless the source is vTuner, in which case
        // it is sent once.
        if (tracksResolved.size() == 1) {
            priorityList.add(tracksResolved.get(0));
            if (!"vTuner".equalsIgnoreCase(sourceItem.Source)) {
                priorityList.add(tracksResolved.get(0));
            }
        } else {
            // Otherwise the selection and the track after it form the play part, and the rest
            // become the context part.
            priorityList.add(tracksResolved.get(0));
            priorityList.add(tracksResolved.get(1));
            for (int i2 = 2; i2 < tracksResolved.size(); i2++) {
                remainingList.add(tracksResolved.get(i2));
            }
        }

        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        String playXmlString = "";
        String contextXmlString = "";
        // Source names here match case-sensitively, unlike the checks above.
        if (sourceItem.Source.equals("Tidal")) {
            playXmlString = PlaylistXmlBuilder.buildWiimuAlbumPlaylist(sourceItem, priorityList, startIndex + 1);
            contextXmlString = PlaylistXmlBuilder.buildWiimuAlbumPlaylist(sourceItem, remainingList, -1);
        } else if (sourceItem.Source.equals("RadioNet")) {
            // RadioNet and iHeartRadio always mark position 1 in the play part.
            playXmlString = PlaylistXmlBuilder.buildMediaListPlaylist(sourceItem, priorityList, 1);
            contextXmlString = PlaylistXmlBuilder.buildMediaListPlaylist(sourceItem, remainingList, -1);
        } else if (sourceItem.Source.equals("iHeartRadio")) {
            playXmlString = PlaylistXmlBuilder.buildHasMediaPlaylist(sourceItem, priorityList, 1);
            contextXmlString = PlaylistXmlBuilder.buildHasMediaPlaylist(sourceItem, remainingList, -1);
        } else if (sourceItem.Source.equals("Rhapsody") || sourceItem.Source.equals("AldiLife")) {
            // The Rhapsody, AldiLife, Deezer and Qobuz builders take only sourceItem, so the
            // reordered lists are not used for them. startIndex + 1 marks the play part, and -1
            // marks the context part.
            playXmlString = PlaylistXmlBuilder.buildNapsterPlaylist(sourceItem, startIndex + 1);
            contextXmlString = PlaylistXmlBuilder.buildNapsterPlaylist(sourceItem, -1);
        } else if (sourceItem.Source.equals("Deezer")) {
            playXmlString = PlaylistXmlBuilder.buildDeezerPlaylist(sourceItem, startIndex + 1);
            contextXmlString = PlaylistXmlBuilder.buildDeezerPlaylist(sourceItem, -1);
        } else if (sourceItem.Source.equals("Qobuz")) {
            playXmlString = PlaylistXmlBuilder.buildLoginPlaylist(sourceItem, false, startIndex + 1);
            contextXmlString = PlaylistXmlBuilder.buildLoginPlaylist(sourceItem, false, -1);
        } else if (sourceItem.Source.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
            playXmlString = PlaylistXmlBuilder.buildSongListPlaylist(sourceItem, priorityList, 1);
            contextXmlString = PlaylistXmlBuilder.buildSongListPlaylist(sourceItem, remainingList, -1);
        } else {
            playXmlString = PlaylistXmlBuilder.buildSongListPlaylist(sourceItem, priorityList, 1);
            contextXmlString = PlaylistXmlBuilder.buildSongListPlaylist(sourceItem, remainingList, -1);
        }

        if (sourceItem.Source.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
            startPingService();
        }
        // With 1.2 support only the play XML is sent, and the whole varargs array is passed
        // through; the context XML is not used.
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            // The varargs parameter is an empty array when none is given, not null.
            dlnaServiceProvider.createQueueWithPlay(playXmlString, callback);
        } else if (sourceItem.Source.equals("Rhapsody") || sourceItem.Source.equals("AldiLife") || sourceItem.Source.equals("Deezer") || sourceItem.Source.equals("Qobuz")) {
            // These four sources get the one-based selection as createQueue's start position.
            dlnaServiceProvider.createQueue(playXmlString, contextXmlString, sourceItem.Name, startIndex + 1);
        } else if (sourceItem.Source.equals("RadioNet")) {
            // For RadioNet the first vararg must be a ResultCallback. Without one, plain
            // createQueue runs and the caller gets no result.
            if (callback != null && callback.length > 0) {
                dlnaServiceProvider.createQueueWithCallback(playXmlString, contextXmlString, sourceItem.Name, 0, (ResultCallback) callback[0]);
            } else {
                dlnaServiceProvider.createQueue(playXmlString, contextXmlString, sourceItem.Name, 0);
            }
        } else {
            dlnaServiceProvider.createQueue(playXmlString, contextXmlString, sourceItem.Name, 0);
        }

        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            // Uses the entry from the caller's original list, not the resolved copy, so no
            // local-address rewrite applies.
            deviceItem.devInfoExt.setDlnaTrackURI(albumInfoList.get(startIndex).playUri);
        }

    }

    /**
     * deviceItem must be non-null because its uuid selects the provider from the pool. index is
     * zero-based and must be a valid position in AlbumInfoList.
     */
    public static void playDeezerAlbumOnDevice(final DeviceItem deviceItem, SourceItemBase sourceItem, List<AlbumInfo> AlbumInfoList, int index) {
        String queueContext;
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (dlnaServiceProvider == null) {
            return;
        }
        reportAutoTrack(sourceItem);
        lastQueueTime = System.currentTimeMillis();

        // Only Deezer produces XML and a queue. For any other source, the call still reports,
        // stamps lastQueueTime and sets the device's track URI, but queues nothing.
        if (sourceItem.Source.equals("Deezer")) {
            queueContext = PlaylistXmlBuilder.buildQualityAlbumPlaylist(sourceItem, AlbumInfoList);
        } else {
            queueContext = "";
        }
        LogManager.logger.logMessage("MUZO-UI", "queueContext:" + queueContext);
        // The same XML is passed as both the play part and the appended context.
        String queueContextAppended = queueContext;
        LogManager.logger.logMessage("MUZO-UI", "queueContextAppended:" + queueContextAppended);
        if (sourceItem.Source.equals("Deezer")) {
            dlnaServiceProvider.createQueue(queueContext, queueContextAppended, sourceItem.Name, index + 1);
        }

        // Written to the given device rather than the current one.
        deviceItem.devInfoExt.setDlnaTrackURI(AlbumInfoList.get(index).playUri);
    }

    /**
     * Reads the device's key-mapping queue and returns it as KeyItem entries parsed from the
     * "QueueContext" output. A null device with a non-null callback gets an
     * IllegalArgumentException through onError.
     */
    public static void fetchTracksForDevice(final DeviceItem deviceItem, final TrackListCallback callback) {
        if (deviceItem == null && callback != null) {
            callback.onError(new IllegalArgumentException("Device operation is  null"));
            return;
        }
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (dlnaServiceProvider == null) {
            callback.onError(new IllegalArgumentException("Device operation dlnaSerivceProvider is  null"));
            return;
        }
        final DlnaServiceProvider dlnaServiceProvider2 = dlnaServiceProvider;
        dlnaServiceProvider2.getKeyMappingQueue(new ResultCallback() {
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            public void onSuccess(java.util.Map result) {
                if (callback != null) {
                    try {
                        // A missing "QueueContext" key or a parse error is routed to onFailure and
                        // from there to onError.
                        callback.onSuccess(org.teleal.cling.c.a.a.x.KeyMappingXml.parse(result.get("QueueContext").toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This calls the anonymous class's own onFailure. An exception thrown by
                        // the caller's onSuccess is also caught here, so the caller's onError can
                        // run after its onSuccess.
                        onFailure(e);
                    }
                }
            }
        });
    }

    /**
     * Receives either the KeyItem list parsed from the device's key-mapping queue or the error
     * that stopped the request.
     */
    public interface TrackListCallback {
        void onError(Throwable th);

        void onSuccess(List<KeyItem> list);
    }

    /**
     * Asks the given device for the queue named queueContextName and returns its raw
     * "QueueContext" string without parsing. Error handling follows fetchTracksForDevice.
     */
    public static void queryQueueContext(final DeviceItem deviceItem, final String queueContextName, final QueueContextCallback callback) {
        if (deviceItem == null && callback != null) {
            callback.onError(new IllegalArgumentException("Device operation is  null"));
            return;
        }
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (dlnaServiceProvider == null) {
            callback.onError(new IllegalArgumentException("Device operation dlnaSerivceProvider is  null"));
            return;
        }
        final DlnaServiceProvider dlnaServiceProvider2 = dlnaServiceProvider;
        dlnaServiceProvider2.sendQueueRequest(queueContextName, new ResultCallback() {
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            public void onSuccess(java.util.Map result) {
                if (callback != null) {
                    try {
                        // If the caller's onSuccess throws, the exception is caught and also
                        // reported through the caller's onError.
                        callback.onSuccess(result.get("QueueContext").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e);
                    }
                }
            }
        });
    }

    /**
     * Same key-mapping read as fetchTracksForDevice, but against the current provider. When there
     * is none, a generic exception goes to onError.
     */
    public static void fetchTracks(final TrackListCallback callback) {
        if (WAApplication.applicationInstance.getCurrentServerProvider() == null) {
            if (callback != null) {
                callback.onError(new Exception(" has no dlna provider"));
            }
            return;
        }
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        final DlnaServiceProvider dlnaServiceProvider2 = dlnaServiceProvider;
        dlnaServiceProvider2.getKeyMappingQueue(new ResultCallback() {
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            public void onSuccess(java.util.Map result) {
                if (callback != null) {
                    try {
                        callback.onSuccess(org.teleal.cling.c.a.a.x.KeyMappingXml.parse(result.get("QueueContext").toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e);
                    }
                }
            }
        });
    }

    /**
     * Reads the device's current queue, always passes it to the caller, and then may rebuild it
     * with fresh local addresses. The rebuild needs a non-empty queue, a remote-local source name,
     * and WAApplication.wifiConnected set. callback must be non-null when there is no provider.
     */
    public static void replaceLocalQueueWithCurrent(final boolean isRadio, final DlnaServiceProvider.QueueCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            callback.onFailure(new Exception("queryCurrentQueueAndReplaceLocalQueue Failed."));
            return;
        }
        final DlnaServiceProvider provider = dlnaServiceProvider;
        dlnaServiceProvider.browseQueue(new DlnaServiceProvider.QueueCallback() {
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }

            public void onSuccess(SourceCurrentQueueItem sourceCurrentQueueItem) {
                if (callback != null) {
                    // The caller gets the queue before the rewrite below. The AlbumInfo objects
                    // are shared, so the caller will later see their sourceType set to the queue
                    // name.
                    callback.onSuccess(sourceCurrentQueueItem);
                }
                // An empty queue stops here, after the caller has already been notified.
                if (sourceCurrentQueueItem.tracksList.size() <= 0) {
                    return;
                }
                String Source = sourceCurrentQueueItem.Name;
                List<AlbumInfo> songList = new ArrayList<>();
                for (int i = 0; i < sourceCurrentQueueItem.tracksList.size(); i++) {
                    AlbumInfo albumInfo = sourceCurrentQueueItem.tracksList.get(i);
                    // Each track is tagged with the queue name, which is the source used for the
                    // remote-local check below.
                    albumInfo.sourceType = Source;
                    songList.add(albumInfo);
                }

                // wifiConnected acts as a one-shot trigger for the rebuild.
                if (org.teleal.cling.didl.SourceMatcher.isRemoteLocal(Source) && WAApplication.applicationInstance.wifiConnected) {
                    // Tracks get the current local address so the device can reach the phone's
                    // files after a network change.
                    List<AlbumInfo> newSongList = AlbumInfoUtil.updateLocalAddress(songList);
                    SourceItemBase sourceItem = new SourceItemBase();
                    sourceItem.Name = Source;
                    sourceItem.Source = Source;
                    sourceItem.SearchUrl = "";
                    sourceItem.isRadio = isRadio;
                    String queueContext = PlaylistXmlBuilder.buildPressTypeAlbumPlaylist(sourceItem, newSongList);
                    if (provider == null) {
                        callback.onFailure(new Exception("queryCurrentQueueAndReplaceLocalQueue provider is null."));
                        return;
                    }
                    provider.replaceQueue(queueContext, new ResultCallback() {
                        public void onSuccess(java.util.Map result) {
                            // Clearing the flag on success prevents the replacement from running
                            // again until something sets the flag. On failure the flag stays set,
                            // so a later call retries.
                            WAApplication.applicationInstance.wifiConnected = false;
                        }

                        // Failures are ignored, and the caller has already received its onSuccess.
                        public void onFailure(Throwable error) {
                        }
                    });
                }
            }
        });
    }

    /**
     * With no provider, only an error is logged; the callback is never invoked.
     */
    public static void presetMusics(org.teleal.cling.support.playqueue.callback.model.ListInfoItem item, String Quality, List<KeyItem> targets, int index, ResultCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            LogManager.logger.logError("ZentaliaPRESET", "presetMusics error : null provider");
        } else {
            dlnaServiceProvider.presetQueueWithMusics(item, Quality, targets, index, callback);
        }
    }

    /**
     * Same as presetMusics but for selected albums; it also only logs when there is no provider.
     */
    public static void presetAlbumMusics(org.teleal.cling.support.playqueue.callback.model.ListInfoItem item, List<AlbumInfo> selectedList, List<KeyItem> targets, int index, ResultCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            LogManager.logger.logError("ZentaliaPRESET", "presetMusics error : null provider");
            return;
        }
        dlnaServiceProvider.presetQueueWithAlbums(item, selectedList, targets, index, callback);
    }

    /**
     * Radio presets follow the same rule: with no provider, an error is logged and the callback is
     * not called.
     */
    public static void presetRadio(org.teleal.cling.support.playqueue.callback.model.ListInfoItem item, List<KeyItem> targets, int index, ResultCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider != null) {
            dlnaServiceProvider.presetQueueWithRadios(item, targets, index, callback);
        } else {
            LogManager.logger.logError("ZentaliaPRESET", "presetRadio error : null provider");
        }
    }

    /**
     * Unlike the other preset methods, the missing-provider case is reported to the callback as a
     * failure.
     */
    public static void setSpotifyPreset(List<KeyItem> targets, int index, ResultCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            callback.onFailure(new Throwable("Set Spotify Preset Failed."));
            return;
        }
        dlnaServiceProvider.setSpotifyPreset(targets, index, callback);
    }

    /**
     * Receives the raw queue context string read by queryQueueContext, or the error.
     */
    public interface QueueContextCallback {
        void onError(Throwable th);

        void onSuccess(String str);
    }

    /**
     * Returns the device's media disk info as the string produced by DiskInfoParser. onError(null)
     * covers both a missing provider and a response without "Result".
     */
    public static void getResult(final DiskInfoCallback callback) {
        if (WAApplication.applicationInstance.getCurrentServerProvider() == null) {
            callback.onError(null);
        } else {
            WAApplication.applicationInstance.getCurrentServerProvider().getMediaDiskInfo(new DlnaServiceProvider.MediaDiskInfoCallback() {
                public void onSuccess(ActionInvocation actionInvocation) {
                    if (actionInvocation.getOutputMap().containsKey("Result")) {
                        String diskInfo = actionInvocation.getOutput("Result").toString();
                        try {
                            // Parser exceptions are only printed, so in that case the callback
                            // gets neither onSuccess nor onError.
                            callback.onSuccess(org.teleal.cling.diskinfo.DiskInfoParser.parse(diskInfo));
                        } catch (ParserConfigurationException e) {
                            e.printStackTrace();
                        } catch (SAXException e) {
                            e.printStackTrace();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        callback.onError(null);
                    }
                }

                public void onFailure(Throwable error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * Builds a SourceItemBase with Source "RadioParadise", Quality "0" and empty search URL and
     * user id, so reporting and the queue name have data. The XML is built from the play item and
     * its track name.
     */
    public static void playRadioParadise(LPPlayItem item) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        SourceItemBase sourceItemBase = new SourceItemBase();
        sourceItemBase.Name = item.getTrackName();
        sourceItemBase.Source = "RadioParadise";
        sourceItemBase.SearchUrl = "";
        sourceItemBase.Quality = "0";
        sourceItemBase.userID = "";
        reportAutoTrack(sourceItemBase);
        String queueContext = org.teleal.cling.didl.TrackPlaylistXmlBuilder.buildPlayListXml(item, item.getTrackName(), false);
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaServiceProvider.createQueueWithPlay(queueContext);
        } else {
            dlnaServiceProvider.createQueue(queueContext, "", sourceItemBase.Name, 1);
        }
    }

    /**
     * With no provider, onFailure gets null instead of an exception.
     */
    public static void browseCurrentQueue(final DlnaServiceProvider.QueueCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            callback.onFailure(null);
            return;
        }
        dlnaServiceProvider.browseQueue(new DlnaServiceProvider.QueueCallback() {
            public void onFailure(Throwable t) {
                // The device's error is replaced with a generic exception, so the original cause
                // is lost.
                callback.onFailure(new Exception("Browse Current Queue Failed."));
            }

            public void onSuccess(SourceCurrentQueueItem sourceCurrentQueueItem) {
                callback.onSuccess(sourceCurrentQueueItem);
            }
        });
    }

    /**
     * onError may receive null, both when there is no provider and when the response has no
     * "Result".
     */
    public interface DiskInfoCallback {

        public void onError(Throwable th);

        public void onSuccess(String result);
    }

    /**
     * Starts PingService only when FeatureFlags.pingServiceEnabled is set; otherwise the call does
     * nothing.
     */
    public static void startPingService() {

        if (FeatureFlags.pingServiceEnabled) {
            Intent startIntent = new Intent(WAApplication.applicationInstance, PingService.class);
            // From Android 8.0 (API 26), background starts must use startForegroundService, which
            // requires the service to call startForeground shortly after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WAApplication.applicationInstance.startForegroundService(startIntent);
            } else {
                WAApplication.applicationInstance.startService(startIntent);
            }
        }

    }

    /**
     * Appends one album to the device's current queue at position index, after first reading the
     * current queue index. With no provider the callback is never invoked.
     */
    public static void playAlbumInQueue(final SourceItemBase sourceItem, final AlbumInfo album, final int index, final ResultCallback callback) {
        DlnaServiceProvider dlnaServiceProvider = WAApplication.applicationInstance.getCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        final DlnaServiceProvider provider = dlnaServiceProvider;
        provider.getQueueIndex(new ResultCallback() {
            public void onFailure(Throwable error) {
                callback.onFailure(new Exception("GetQueueIndex Failed."));
            }

            public void onSuccess(java.util.Map result) {
                // "CurrentIndex" must be present and numeric, as in playQueueContext.
                int queueIndex = Integer.parseInt(result.get("CurrentIndex").toString());
                String queueContext;
                // album.sourceType must be non-null. It chooses the builder, and the album is
                // wrapped in a one-element list where a builder takes lists.
                if (album.sourceType.equals("Tidal")) {
                    queueContext = PlaylistXmlBuilder.buildWiimuAlbumPlaylist(sourceItem, Arrays.asList(new AlbumInfo[]{album}), -1);
                } else if (album.sourceType.equals("Rhapsody") || album.sourceType.equals("AldiLife")) {
                    queueContext = PlaylistXmlBuilder.buildDurationAlbumPlaylist(sourceItem, Arrays.asList(new AlbumInfo[]{album}));
                } else if (album.sourceType.equals("Deezer")) {
                    queueContext = PlaylistXmlBuilder.buildQualityAlbumPlaylist(sourceItem, Arrays.asList(new AlbumInfo[]{album}));
                } else if (album.sourceType.equals("Qobuz")) {
                    queueContext = PlaylistXmlBuilder.buildQobuzPlaylist(sourceItem, album);
                } else {
                    queueContext = PlaylistXmlBuilder.buildSingleAlbumPlaylist(sourceItem, album);
                }
                LogUtils.logDebug("MUZO-UI", "queueContext: " + queueContext);
                // The queue XML is logged before the append; the append result goes straight to
                // the caller's callback.
                provider.appendTracksInQueueEx(queueContext, queueIndex, index, callback);
            }
        });
    }
}
