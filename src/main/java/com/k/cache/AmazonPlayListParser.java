/*
 * Turns an Amazon music navigation JSON response into an LPPlayMusicList: a header describing the
 * page (title, image, paging, search URL, head type) and a list of AmazonPlayItem entries.
 * parsePlayList builds an AmazonNavigationNodes index over the JSON and takes one of four paths: a
 * navigation node description goes to parseItems, a track container chunk sends each of its track
 * instances to parseTrackInstance, a single track instance named by the result becomes one item,
 * and anything else leaves only an error report on the header. Items are found by looking up
 * reference strings such as "#catalog_track_…" in that index, and URLs are built by appending
 * references, cut at "#", to baseUrl. No state is kept between calls.
 */
package com.k.cache;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonNavigationNodes;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.linkplayamazonmusicsdk.model.ItemDescriptionItem;
import com.zentalia.linkplayamazonmusicsdk.model.NavigationNodeDescriptionItem;
import com.zentalia.linkplayamazonmusicsdk.model.NavigationNodeSummarieItem;
import com.zentalia.linkplayamazonmusicsdk.model.PlayableItem;
import com.zentalia.linkplayamazonmusicsdk.model.TrackContainerChunkDescriptionItem;
import com.zentalia.linkplayamazonmusicsdk.model.TrackDefintionInfo;
import com.zentalia.linkplayamazonmusicsdk.model.TrackInstancesItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.k.amazon.AmazonMusicManager;

import java.util.ArrayList;
import java.util.List;

public class AmazonPlayListParser {

    private static AmazonPlayListParser instance;

    private AmazonPlayListParser(){}

    public static synchronized AmazonPlayListParser getInstance() {
        if (instance == null) {
            instance = new AmazonPlayListParser();
        }
        return instance;
    }

    /**
     * Fills the header from nodeItem and its summary, then makes one item for each reference in
     * nodeItem.getItems(), pairing the i-th item with the i-th track instance of the chunk when
     * there is one. An item is appended even when its description is not found, so positions stay
     * aligned with the references.
     */
    private void parseItems(String baseUrl, NavigationNodeDescriptionItem nodeItem,
                            AmazonPlayHeader amazonPlayHeader,
                            AmazonNavigationNodes amazonNavigationNodes,
                            TrackContainerChunkDescriptionItem trackContainerChunkDescriptionItem,
                            String result,
                            List<AmazonPlayItem> amazonPlayItems,
                            String currentTag) {
        // Keeps the part before the first "#" and drops "../", e.g. "../nav/x?page=2#n1" becomes
        // "nav/x?page=2".
        if (!TextUtils.isEmpty(nodeItem.getNextPage())) {
            String[] nextPages = nodeItem.getNextPage().split("#");
            if (nextPages.length > 0) {
                amazonPlayHeader.setNextPage(nextPages[0].replace("../", ""));
            }
        }


        amazonPlayHeader.setCurrentPage(nodeItem.getCurrentPage());
        amazonPlayHeader.setTotalPage(nodeItem.getTotalPage());
        if (nodeItem.getImage() != null) {
            amazonPlayHeader.setImageUrl(nodeItem.getImage().getUri());
        }
        // Every header field beyond paging and image comes from the summary, and the whole item
        // loop sits inside this check, so a missing summary yields an empty list.
        NavigationNodeSummarieItem navigationNodeSummarieItem = amazonNavigationNodes.getNavigationNodeSummarieItem(nodeItem.getSummary());
        if (navigationNodeSummarieItem != null) {

            amazonPlayHeader.setHeadTitle(navigationNodeSummarieItem.getTitle());
            amazonPlayHeader.setTotalTracks(String.valueOf(navigationNodeSummarieItem.getNumItemsOfInterest()));
            PlayableItem playableItem2 = amazonNavigationNodes.getPlayableItem(navigationNodeSummarieItem.getPlayable());
            if (playableItem2 != null) {
                String searchUrl;
                if (TextUtils.isEmpty(playableItem2.getSelf()) || playableItem2.getSelf().startsWith("#")) {
                    searchUrl = baseUrl;
                } else {
                    if (playableItem2.getSelf().contains("#")) {
                        searchUrl = baseUrl + playableItem2.getSelf().substring(0, playableItem2.getSelf().indexOf("#"));
                    } else {
                        searchUrl = baseUrl + playableItem2.getSelf();
                    }
                }
                amazonPlayHeader.setSearchUrl(searchUrl);
            }
            // Relies on a search URL already being set, by parsePlayList from a non-empty baseUrl
            // or by the playable above; the contains check keeps the type and count query from
            // being appended twice when a URL that already has it is parsed again.
            if ("catalog_tracks_search_desc".equalsIgnoreCase(currentTag)) {
                /**如果是搜索到的歌曲列表*/
                amazonPlayHeader.setSearchType("0");
                if (!amazonPlayHeader.getSearchUrl().contains("&type=catalog_track&count=50")) {
                    amazonPlayHeader.setSearchUrl(amazonPlayHeader.getSearchUrl() + "&type=catalog_track&count=50");
                }
            } else if ("library_tracks_search_desc".equalsIgnoreCase(currentTag)) {
                /**如果是在资料库中搜索到的歌曲列表*/
                amazonPlayHeader.setSearchType("1");
                if (!amazonPlayHeader.getSearchUrl().contains("&type=library_track&count=50")) {
                    amazonPlayHeader.setSearchUrl(amazonPlayHeader.getSearchUrl() + "&type=library_track&count=50");
                }
            }
            /**设置头节点的元素类型*/
            setHeadType(navigationNodeSummarieItem.getDescription(), baseUrl, amazonPlayHeader);


            // Item references and track instances are parallel lists matched by index.
            List<String> itemArray = nodeItem.getItems();
            List<String> trackInstances = null;
            if (trackContainerChunkDescriptionItem != null) {
                trackInstances = trackContainerChunkDescriptionItem.getTrackInstances();
            }
            if (itemArray != null && !itemArray.isEmpty()) {
                for (int i = 0; i < itemArray.size(); i++) {
                    ItemDescriptionItem itemDescriptionItem = amazonNavigationNodes.getItemDescription(itemArray.get(i));
                    AmazonPlayItem amazonPlayItem = new AmazonPlayItem();
                    /**设置元素类型*/
                    setItemType(itemArray.get(i), amazonPlayItem);
                    // The position is 1-based, so the first item gets 1.
                    amazonPlayItem.setCurrentSearchUrl(amazonPlayHeader.getSearchUrl());
                    amazonPlayItem.setCurrentPosition(i + 1);
                    // A shorter or missing track instance list simply leaves the later items
                    // without a playback event collector.
                    if (trackInstances != null && trackInstances.size() > i) {
                        TrackInstancesItem trackInstancesItem = amazonNavigationNodes.getTrackInstances(trackInstances.get(i));
                        if (trackInstancesItem != null) {
                            amazonPlayItem.setPlaybackEventCollector(trackInstancesItem.getPlaybackEventCollector());
                        }
                    }
                    if (itemDescriptionItem != null) {
                        if (!TextUtils.isEmpty(baseUrl)) {
                            if (baseUrl.contains("?")) {
                                baseUrl = baseUrl.substring(0, baseUrl.indexOf("?"));
                            }
                            amazonPlayItem.setCurrentUrl(baseUrl);
                        }
                        amazonPlayItem.setTrackName(itemDescriptionItem.getItemLabel() == null ? "" : itemDescriptionItem.getItemLabel());
                        amazonPlayItem.setContentEncoding(itemDescriptionItem.getContentEncoding());
                        ItemDescriptionItem.ImageBean imageBean = itemDescriptionItem.getImage();
                        if (imageBean != null && !TextUtils.isEmpty(imageBean.getUri())) {
                            amazonPlayItem.setTrackImage(imageBean.getUri());
                        } else {
                            amazonPlayItem.setTrackImage("");
                        }
                        PlayableItem playableItemc = amazonNavigationNodes.getPlayableItem(itemDescriptionItem.getPlayable());
                        if (playableItemc != null) {
                            String playSuffix = playableItemc.getSelf();
                            if (!TextUtils.isEmpty(playSuffix) && playSuffix.contains("#")) {
                                playSuffix = playSuffix.substring(0, playSuffix.indexOf("#"));
                            }
                            amazonPlayItem.setPlayNode(true);
                            amazonPlayItem.setExplicit(playableItemc.isExplicit());
                            if (TextUtils.isEmpty(baseUrl) || baseUrl.endsWith("/")) {
                                amazonPlayItem.setTrackUrl(baseUrl + playSuffix);
                            } else {
                                amazonPlayItem.setTrackUrl(baseUrl + "/" + playSuffix);
                            }
                            // The track definition supplies id, stream URL, expiry, request
                            // headers as JSON, album, artist and any error report, and these take
                            // priority over the description's own artist and album below.
                            TrackDefintionInfo tdefintion = amazonNavigationNodes.getTrackDefinitionItem(playableItemc.getTrackDefinition());
                            if (tdefintion != null) {
                                amazonPlayItem.setTrackId(tdefintion.getTrackTag());
                                if (tdefintion.getAudio() != null) {
                                    amazonPlayItem.setExpires(tdefintion.getAudio().getExpires());
                                    amazonPlayItem.setHeaders(GsonUtils.toJson2(tdefintion.getAudio().getHeaders()));
                                    amazonPlayItem.setPlayUrl(tdefintion.getAudio().getUri());
                                }
                                if (tdefintion.getAlbum() != null) {
                                    amazonPlayItem.setAlbumName(tdefintion.getAlbum().getName());
                                    amazonPlayItem.setAlbumId(tdefintion.getAlbum().getAsin());
                                }
                                if (tdefintion.getArtist() != null) {
                                    amazonPlayItem.setTrackArtist(tdefintion.getArtist().getName());
                                    amazonPlayItem.setArtistId(tdefintion.getArtist().getAsin());
                                }
                                ErrorReportData errorReportData = amazonNavigationNodes.getGeneralErrorReportItem(tdefintion.getError());
                                if (errorReportData != null) {
                                    amazonPlayItem.setErrorReportData(errorReportData);
                                }
                            }
                            // With no track tag, the id falls back to the last path segment of the
                            // play suffix, e.g. "catalog/tracks/t42" gives "t42".
                            if (TextUtils.isEmpty(amazonPlayItem.getTrackId()) && !TextUtils.isEmpty(playSuffix)) {
                                String[] temps = playSuffix.split("/");
                                if (temps.length > 0) {
                                    amazonPlayItem.setTrackId(temps[temps.length - 1]);
                                }
                            }
                        }
                        // A child node reference sets detail fields. One starting with "#" is a
                        // node inside this same JSON, so the item keeps the whole result and the
                        // label without "#" for parsing later without a request. Any other
                        // reference is cut before "#", and one starting with "?" keeps the text
                        // after "#" as its label, e.g. "?page=1#n7" gives label "n7" and path
                        // "?page=1". The last "/" segment of the path then overwrites the track
                        // id.
                        NavigationNodeSummarieItem navigationNodeSummarieItemc = amazonNavigationNodes.getNavigationNodeSummarieItem(itemDescriptionItem.getNavigationNodeSummary());
                        if (navigationNodeSummarieItemc != null) {
                            String describe = navigationNodeSummarieItemc.getDescription();
                            if (!TextUtils.isEmpty(describe)) {
                                amazonPlayItem.setHavChild(true);
                                if (describe.contains("#")) {
                                    if (describe.startsWith("#")) {
                                        amazonPlayItem.setLocalNode(true);
                                        amazonPlayItem.setNowResult(result);
                                        amazonPlayItem.setParseLab(describe.replace("#", ""));
                                    } else {
                                        if (describe.startsWith("?")) {
                                            amazonPlayItem.setParseLab(describe.substring(describe.indexOf("#") + 1));
                                        }
                                        describe = describe.substring(0, describe.indexOf("#"));
                                    }
                                }
                                amazonPlayItem.setDetailPath(describe);
                                if (!TextUtils.isEmpty(describe)) {
                                    String[] temps = describe.split("/");
                                    if (temps.length > 0) {
                                        amazonPlayItem.setTrackId(temps[temps.length - 1]);
                                    }
                                }
                            }
                        }
                        // A lone item that is neither playable nor a child node is taken as a
                        // message: its label becomes the header's error explanation.
                        if (!amazonPlayItem.isHavChild() && !amazonPlayItem.isPlayNode() && itemArray.size() == 1) {
                            ErrorReportData errorReportData = new ErrorReportData();
                            errorReportData.setExplanation(amazonPlayItem.getTrackName());
                            amazonPlayHeader.setErrorReportData(errorReportData);
                        }
                        // The description's artist and album only fill fields the track definition
                        // left empty.
                        ItemDescriptionItem.ArtistBean artistBean = itemDescriptionItem.getArtist();
                        if (artistBean != null && TextUtils.isEmpty(amazonPlayItem.getTrackArtist())) {
                            amazonPlayItem.setTrackArtist(artistBean.getName());
                            amazonPlayItem.setArtistId(artistBean.getAsin());
                        }
                        if (itemDescriptionItem.getAlbum() != null && TextUtils.isEmpty(amazonPlayItem.getAlbumName())) {
                            amazonPlayItem.setAlbumName(itemDescriptionItem.getAlbum().getName());
                            amazonPlayItem.setAlbumId(itemDescriptionItem.getAlbum().getAsin());
                        }
                        amazonPlayItem.setSubTitle(itemDescriptionItem.getSubtitle());
                    }
                    amazonPlayItems.add(amazonPlayItem);
                }
            }
        }
    }

    /**
     * Builds one item from a track instance reference and adds nothing when the reference is not
     * in the index. index is 0-based and stored as a 1-based position. The item counts as a play
     * node only when the definition carries audio.
     */
    private void parseTrackInstance(AmazonNavigationNodes amazonNavigationNodes, AmazonPlayHeader amazonPlayHeader, List<AmazonPlayItem> amazonPlayItems, String trackInstance, int index) {
        TrackInstancesItem trackInstancesItem = amazonNavigationNodes.getTrackInstances(trackInstance);
        if (trackInstancesItem != null) {
            AmazonPlayItem amazonPlayItem = new AmazonPlayItem();
            setItemType(trackInstance, amazonPlayItem);
            amazonPlayItem.setCurrentSearchUrl(amazonPlayHeader.getSearchUrl());
            amazonPlayItem.setCurrentPosition(index + 1);
            amazonPlayItem.setPlaybackEventCollector(trackInstancesItem.getPlaybackEventCollector());
            TrackDefintionInfo trackDefintionInfo = amazonNavigationNodes.getTrackDefinitionItem(trackInstancesItem.getTrackDefinition());
            if (trackDefintionInfo != null) {
                amazonPlayItem.setTrackName(trackDefintionInfo.getTitle());
                if (trackDefintionInfo.getAudio() != null) {
                    amazonPlayItem.setPlayNode(true);
                    amazonPlayItem.setExpires(trackDefintionInfo.getAudio().getExpires());
                    amazonPlayItem.setHeaders(GsonUtils.toJson2(trackDefintionInfo.getAudio().getHeaders()));
                    amazonPlayItem.setPlayUrl(trackDefintionInfo.getAudio().getUri());
                }
                if (trackDefintionInfo.getTrackRating() != null) {
                    amazonPlayItem.setThumbRating(trackDefintionInfo.getTrackRating().getThumbRating());
                    amazonPlayItem.setRatingURI(trackDefintionInfo.getTrackRating().getRatingURI());
                }
                amazonPlayItem.setExplicit(trackDefintionInfo.getIsExplicit());
                if (trackDefintionInfo.getAlbum() != null) {
                    amazonPlayItem.setAlbumName(trackDefintionInfo.getAlbum().getName());
                }
                if (trackDefintionInfo.getArtist() != null) {
                    amazonPlayItem.setTrackArtist(trackDefintionInfo.getArtist().getName());
                    if (!TextUtils.isEmpty(trackDefintionInfo.getArtist().getUri())) {
                        // The artist id is the text after the last "artists" in the URI with every
                        // "/" removed, e.g. "/catalog/artists/a77/" gives "a77".
                        String[] temp = trackDefintionInfo.getArtist().getUri().split("artists");
                        if (temp.length > 0 && !TextUtils.isEmpty(temp[temp.length - 1])) {
                            amazonPlayItem.setArtistId(temp[temp.length - 1].replaceAll("/", ""));
                        }
                    }
                }
                // Set with no emptiness check, so a missing tag leaves the id null or empty rather
                // than falling back to a path segment as parseItems does.
                amazonPlayItem.setTrackId(trackDefintionInfo.getTrackTag());
                ErrorReportData errorReportData2 = amazonNavigationNodes.getGeneralErrorReportItem(trackDefintionInfo.getError());
                if (errorReportData2 != null) {
                    amazonPlayItem.setErrorReportData(errorReportData2);
                }
                TrackDefintionInfo.ImageBean imageBeanb = trackDefintionInfo.getImage();
                if (imageBeanb != null && !TextUtils.isEmpty(imageBeanb.getUri())) {
                    amazonPlayItem.setTrackImage(imageBeanb.getUri());
                } else {
                    amazonPlayItem.setTrackImage("");
                }
            }
            amazonPlayItems.add(amazonPlayItem);
        }
    }

    /**
     * Maps the description's ending to a head type: 2 album (including library tracks under a
     * "/library/albums/" URL), 1 playlist, 3 artist, 5 track search; the first match wins and
     * anything else leaves the type unchanged.
     */
    private void setHeadType(String description, String baseUrl, AmazonPlayHeader listHeader) {
        // Logs on every call, at error level.
        LogUtils.logError("LPMSAmazonMusic", "setHeadType : description = " + description);
        if (TextUtils.isEmpty(description)) {
            return;
        }
        if (description.endsWith("album_desc") || description.endsWith("library_albums") || (!TextUtils.isEmpty(baseUrl) && baseUrl.contains("/library/albums/") && description.endsWith("library_tracks"))) {
            listHeader.setHeadType(2);
        } else if (description.endsWith("prime_playlist") || description.endsWith("library_playlist")) {
            listHeader.setHeadType(1);
        } else if (description.endsWith("artist_desc") || description.endsWith("library_artist")) {
            listHeader.setHeadType(3);
        } else if (description.contains("catalog_tracks_search_desc")) {
            listHeader.setHeadType(5);
        }
    }

    /**
     * Maps the reference prefix to an item type: 5 track, 1 playlist, 2 album, 3 artist, 4
     * station. Playlist, album and artist use the same codes as head types, and an unknown prefix
     * leaves the type unset.
     */
    private void setItemType(String itemId, AmazonPlayItem amazonPlayItem) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        if (itemId.startsWith("#catalog_track_") || itemId.startsWith("#library_track_") || itemId.startsWith("#track_")) {
            //此项目为歌曲
            amazonPlayItem.setItemType(5);
        } else if (itemId.startsWith("#catalog_playlist_") || itemId.startsWith("#library_playlist_") || itemId.startsWith("#playlist_")) {
            //此项目为歌单
            amazonPlayItem.setItemType(1);
        } else if (itemId.startsWith("#catalog_album_") || itemId.startsWith("#library_album_") || itemId.startsWith("#album_")) {
            //此项目为专辑
            amazonPlayItem.setItemType(2);
        } else if (itemId.startsWith("#catalog_artist_") || itemId.startsWith("#library_artist_") || itemId.startsWith("#artist_")) {
            //此项目为歌手
            amazonPlayItem.setItemType(3);
        } else if (itemId.startsWith("#catalog_station_") || itemId.startsWith("#library_station_") || itemId.startsWith("#station_")) {
            //此项目为电台
            amazonPlayItem.setItemType(4);
        }
    }

    public LPPlayMusicList parsePlayList(String baseUrl, String jsonStr, String currentTag) {
        AmazonPlayHeader playList = new AmazonPlayHeader();
        ArrayList<AmazonPlayItem> amazonPlayItems = new ArrayList<>();
        AmazonNavigationNodes mAmazonNavigationNodes = new AmazonNavigationNodes(jsonStr, currentTag);
        if (!TextUtils.isEmpty(baseUrl)) {
            playList.setSearchUrl(baseUrl);
            String[] temp = baseUrl.split("/");
            playList.setHeadId(temp[temp.length - 1]);
        }
        NavigationNodeDescriptionItem nodeItem = mAmazonNavigationNodes.getNavigationNodeDescriptionItem();
        TrackContainerChunkDescriptionItem trackContainerChunkDescriptionItem = mAmazonNavigationNodes.getTrackContainerChunkDescriptionItem();
        // Looked up in advance but used only when there is neither a navigation node nor a track
        // chunk.
        TrackInstancesItem trackInstancesItem = mAmazonNavigationNodes.getTrackInstances(mAmazonNavigationNodes.getResult());
        if (nodeItem != null) {
            /**导航*/
            parseItems(baseUrl, nodeItem, playList, mAmazonNavigationNodes, trackContainerChunkDescriptionItem, jsonStr, amazonPlayItems, currentTag);
        } else if (trackContainerChunkDescriptionItem != null) {
            /**只有歌曲信息*/
            if (trackContainerChunkDescriptionItem.getImage() != null) {
                playList.setImageUrl(trackContainerChunkDescriptionItem.getImage().getUri());
            }
            playList.setHeadTitle(trackContainerChunkDescriptionItem.getTitle());
            // Same search handling as in parseItems, but here the search URL can only have come
            // from baseUrl.
            if ("catalog_tracks_search_desc".equalsIgnoreCase(currentTag)) {
                /**如果是搜索到的歌曲列表*/
                playList.setSearchType("0");
                if (!playList.getSearchUrl().contains("&type=catalog_track&count=50")) {
                    playList.setSearchUrl(playList.getSearchUrl() + "&type=catalog_track&count=50");
                }
            } else if ("library_tracks_search_desc".equalsIgnoreCase(currentTag)) {
                /**如果是在资料库中搜索到的歌曲列表*/
                playList.setSearchType("1");
                if (!playList.getSearchUrl().contains("&type=library_track&count=50")) {
                    playList.setSearchUrl(playList.getSearchUrl() + "&type=library_track&count=50");
                }
            }
            List<String> trackInstances = trackContainerChunkDescriptionItem.getTrackInstances();
            // Each track instance becomes one item through parseTrackInstance, and references not
            // in the index are skipped.
            if (trackInstances != null && !trackInstances.isEmpty()) {
                for (int i = 0; i < trackInstances.size(); i++) {
                    parseTrackInstance(mAmazonNavigationNodes, playList, amazonPlayItems, trackInstances.get(i), i);
                }
            }
        } else if (trackInstancesItem != null) {
            // A single track result always sits at position 1.
            parseTrackInstance(mAmazonNavigationNodes, playList, amazonPlayItems, mAmazonNavigationNodes.getResult(), 0);
        } else {
            // With none of the three shapes present, the list stays empty and the header carries
            // only the general error report from the index.
            playList.setErrorReportData(mAmazonNavigationNodes.getGeneralErrorReportItem(""));
        }
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(playList);
        musicList.setList(amazonPlayItems);
        // The current account from AmazonMusicManager is attached to every result.
        musicList.setAccount(AmazonMusicManager.getInstance().buildAccount());
        return musicList;
    }
}
