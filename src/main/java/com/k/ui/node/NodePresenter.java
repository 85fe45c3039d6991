/*
 * Loads browse pages, reparses stored responses and runs searches through AmazonMusicService,
 * turns each parsed response into a list of NodeInfo entries, and hands them with a page-level
 * type and paging state to the BrowseView. Parsing goes through the inherited NodeDataParser:
 * buildNodeList runs parseResponse first and then reads the fields it left behind, which each new
 * response replaces. Each load calls view.onLoadFailure before it starts and view.onLoadSuccess on
 * the way out. openPlayable passes a chosen track to the global dialog helper, first renewing play
 * URLs near expiry, and refresh renews the token before reloading.
 */
package com.k.ui.node;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.k.a.browse.BrowseView;
import com.quaravia.module.data.AuthCallback;
import com.quaravia.module.data.NodeCallback;
import com.quaravia.module.data.SearchCallback;
import com.quaravia.module.data.prime.AmazonMusicService;
import com.zentalia.amazonmusic_library.bean.ItemDescription;
import com.zentalia.amazonmusic_library.bean.NavigationNodeSummary;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.bean.PlayableBean;
import com.zentalia.amazonmusic_library.bean.TrackDefintionInfo;
import com.zentalia.amazonmusic_library.bean.TrackInstances;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.amazonmusic_library.utils.AccountConfig;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.amazonmusic_library.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the parser rather than holding one, so all parse state lives in this presenter and is
 * shared by every load it runs.
 */
public class NodePresenter extends NodeDataParser {
    private Context context;
    private BrowseView view;
    /**
     * Created once in the constructor and used for page loads, searches, play URL renewal and
     * token refresh.
     */
    AmazonMusicService client;
    /** Set by the page that shows the service's root node. */
    private boolean rootPage;

    public NodePresenter(Context context, BrowseView view) {
        this.context = context;
        this.view = view;
        this.client = new AmazonMusicService(context);
    }

    public void setRootPage(boolean rootPage) {
        this.rootPage = rootPage;
    }

    /**
     * next is a page path inserted before the query string, or appended when there is none; e.g.
     * "a/b/?x=1" with next "p2/" gives "a/b/p2/?x=1", because "?" sits at index 4. A null or empty
     * next leaves the URL unchanged.
     */
    public void loadPath(String currentUrl, String next) {
        if (next != null && !next.equals("")) {
            if (currentUrl.contains("?")) {
                StringBuffer sbp = new StringBuffer(currentUrl);
                int i = sbp.indexOf("?");
                sbp.insert(i, next);
                currentUrl = new String(sbp);
                Log.d("NodeFragment", "   path_url11=" + currentUrl);
            } else {
                currentUrl = currentUrl + next;
            }

        }

        view.onLoadFailure();
        Log.d("NodeFragment", "   path_url_f=" + currentUrl);
        // The anonymous callback can only capture effectively final locals, and both parameters
        // may have been reassigned above, hence these copies.
        final String finalNext = next;
        final String finalCurrentUrl = currentUrl;
        // Every outcome calls onLoadSuccess. Only failures and parse errors also hide the progress
        // here; on success, buildNodeList decides between hiding it and showing nodes.
        client.getPrimeBaseData(currentUrl, new SearchCallback() {
            @Override
            public void onFailure(Exception e, int retryCountdown) {
                // A failed request only ends the load and hides the progress; no nodes or error
                // text are shown.
                view.onLoadSuccess();
                view.hideProgress();

            }

            @Override
            public void onUpsell(String title) {
                view.showTitle(title);
                view.onLoadSuccess();
            }

            @Override
            public void onErrorContent(String error) {
                view.showError(error);
                view.onLoadSuccess();
            }

            @Override
            public void onSuccess(String localData) {
                try {
                    // A null label makes parseResponse pick the node by the response's own result
                    // reference; finalNext tells buildNodeList whether this is a later page.
                    buildNodeList(finalCurrentUrl, localData, null, finalNext);
                } catch (JSONException e) {
                    // A parse error, including a node key that is not in the response, hides the
                    // progress instead of showing nodes.
                    e.printStackTrace();
                    view.hideProgress();
                } finally {
                    view.onLoadSuccess();
                }
            }
        });

    }


    /**
     * Same flow as loadPath, except that label selects which node description of the response is
     * shown instead of its result reference.
     */
    public void loadPathWithSuffix(String path_url, final String label, String next) {
        Log.d("NodeFragment", "   path_url=" + path_url);
        if (next != null && !next.equals("")) {
            if (path_url.contains("?")) {
                StringBuffer sbp = new StringBuffer(path_url);
                int i = sbp.indexOf("?");
                sbp.insert(i, next);
                path_url = new String(sbp);
                Log.d("NodeFragment", "   path_url11=" + path_url);
            } else {
                path_url = path_url + next;
            }

        }

        view.onLoadFailure();
        Log.d("NodeFragment", "   path_url_f=" + path_url);
        final String finalNext = next;
        final String finalPath_url = path_url;
        client.getPrimeBaseData(path_url, new SearchCallback() {

            @Override
            public void onFailure(Exception e, int retryCountdown) {
                view.onLoadSuccess();
                view.hideProgress();
            }

            @Override
            public void onUpsell(String title) {
                view.showTitle(title);
                view.onLoadSuccess();
            }

            @Override
            public void onErrorContent(String error) {
                view.showError(error);
                view.onLoadSuccess();
            }

            @Override
            public void onSuccess(String localData) {
                try {
                    Log.d("TwoLevelActivity", "   result=" + localData);
                    // parseResponse uses label as the node key exactly as given, without removing
                    // "#".
                    buildNodeList(finalPath_url, localData, label, finalNext);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.hideProgress();
                } finally {
                    view.onLoadSuccess();
                }
            }
        });

    }

    /**
     * Rebuilds a list from a response stored earlier in nodeInfo, with no network call; the node's
     * description reference, stripped of "#", selects the child node inside that same response. It
     * runs synchronously on the calling thread.
     */
    public void loadNode(NodeInfo nodeInfo) {
        view.onLoadFailure();
        String navgation_lab = nodeInfo.getDescription().replace("#", "");
        Log.d("TwoLevelActivity", "   navgation_lab=" + navgation_lab + "localData=" + nodeInfo.getLocalData());

        try {
            // An empty next makes buildNodeList treat the result as a first page when it picks the
            // page type.
            buildNodeList(nodeInfo.getCurrentUrl(), nodeInfo.getLocalData(), navgation_lab, "");
        } catch (JSONException e) {
            e.printStackTrace();
            view.hideProgress();
        } finally {
            view.onLoadSuccess();
        }
    }

    /**
     * Every result node stores "search/" as its current URL, and the encoded query is kept in
     * AccountConfig after the list is built.
     */
    public void searchItems(String str) {
        view.onLoadFailure();

        client.getNodeDataBySearch(str, new SearchCallback() {
            @Override
            public void onFailure(Exception e, int retryCountdown) {
                view.onLoadSuccess();
                view.hideProgress();

            }

            @Override
            public void onUpsell(String title) {
                view.showTitle(title);
                view.onLoadSuccess();
            }

            @Override
            public void onErrorContent(String error) {
                view.showError(error);
                view.onLoadSuccess();
            }

            @Override
            public void onSuccess(String localData) {
                try {
                    buildNodeList("search/", localData, null, "");
                    String tmpstr=str;
                    try {
                        // If encoding fails, the raw query is kept.
                        tmpstr=URLEncoder.encode(tmpstr,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Reached only when buildNodeList did not throw, so a failed parse leaves the
                    // previous query stored; URLEncoder turns "a b" into "a+b", giving
                    // "?keywords=a+b".
                    AccountConfig.searchQuery = "?keywords=" + tmpstr;
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.hideProgress();
                } finally {
                    view.onLoadSuccess();
                }
            }
        });

    }

    /**
     * Three paths: with the custom player enabled, the item goes to setAlarmContent instead of
     * playNode; without an expiry on nodeInfo it plays at once; otherwise the expiry decides
     * whether the URLs are renewed first. Every path does nothing when no dialog helper is set.
     */
    public void openPlayable(final FragmentActivity activity, final NodeInfo nodeInfo, final NodeInfo nodeInfo1, final int position, final int size, final String json, final int songPosition, final String station_id) {

        if (AppGlobals.customPlayerEnabled) {
            if (AppGlobals.dialogHelper != null) {
                AppGlobals.dialogHelper.setAlarmContent(activity, nodeInfo, size, json, songPosition, station_id);
            }
            return;
        }

        // A null nodeInfo also takes this path and is passed on to playNode as null.
        if (nodeInfo == null || TextUtils.isEmpty(nodeInfo.getExpires())) {
            if (AppGlobals.dialogHelper == null) {
                return;
            }
            AppGlobals.dialogHelper.playNode(activity, nodeInfo, nodeInfo1, position, size, json, songPosition, station_id);
            return;
        }

        long tt = 0;
        try {
            // A "Z" in the expiry text is replaced by " UTC" to supply the space-separated zone
            // that the pattern ends with; tt becomes the remaining time in milliseconds. If
            // parsing fails, tt stays 0, so the URLs are renewed as if already expiring.
            tt =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z",
                    Locale.US).parse(nodeInfo.getExpires().replace("Z"," UTC")).getTime() - System.currentTimeMillis();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Refresh play URLs that expire within five minutes before playing
        if (tt <= 5 * 60 * 1000) {
            // With the threshold at 300000 ms, an expiry 240000 ms away is renewed and one 360000
            // ms away is not; a past expiry gives a negative tt and is renewed too.
            client.loadPlayUrl(nodeInfo, new NodeCallback() {
                @Override
                public void onResult(NodeInfo result2) {
                    // A null result keeps the old URL and expiry, and playback still goes ahead.
                    if (result2 != null) {
                        nodeInfo.setPlayUrl(result2.getPlayUrl());
                        nodeInfo.setExpires(result2.getExpires());
                    }
                    // nodeInfo1 is renewed whenever it carries an expiry, without checking how
                    // close that expiry is; the two requests run one after the other, so playNode
                    // sees both results.
                    if (nodeInfo1 == null || TextUtils.isEmpty(nodeInfo1.getExpires())) {
                        if (AppGlobals.dialogHelper == null) {
                            return;
                        }
                        AppGlobals.dialogHelper.playNode(activity, nodeInfo, nodeInfo1, position, size, json, songPosition, station_id);
                        return;
                    }

                    client.loadPlayUrl(nodeInfo1, new NodeCallback() {
                        @Override
                        public void onResult(NodeInfo result2) {
                            if (result2 != null) {
                                nodeInfo1.setPlayUrl(result2.getPlayUrl());
                                nodeInfo1.setExpires(result2.getExpires());
                            }
                            if (AppGlobals.dialogHelper == null) {
                                return;
                            }
                            AppGlobals.dialogHelper.playNode(activity, nodeInfo, nodeInfo1, position, size, json, songPosition, station_id);
                        }
                    });
                }
            });
            // Playback continues inside the callbacks; falling through here would play the old URL
            // at once.
            return;
        }
        if (AppGlobals.dialogHelper == null) {
            return;
        }
        AppGlobals.dialogHelper.playNode(activity, nodeInfo, nodeInfo1, position, size, json, songPosition, station_id);
    }

    /**
     * Parses localData, maps each item reference to a NodeInfo, picks one page-level type and
     * shows the list; an empty list only hides the progress. dataUrl is stored in every node, and
     * next only affects the choice of page type.
     */
    private void buildNodeList(String dataUrl, String localData, String label, String next) throws JSONException {
        parseResponse(localData, label);
        Log.d("TwoLevelActivity", "   generalErrorReports=" + generalErrorReports);
        List<NodeInfo> nodeInfos = new ArrayList<>();
        NodeType nodeType = null;
        // Without an item list, any error report stored under the "generalErrorReports" key of
        // that section is shown; no nodes are shown, and the progress is not hidden here.
        if (items == null) {
            try {
                JSONObject generalErrorReportsJason = generalErrorReports.getJSONObject("generalErrorReports");
                String generalErrorReports=generalErrorReportsJason.toString();
                view.showError(generalErrorReports);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.onLoadSuccess();
            return;
        }
        for (int j = 0; j < items.length(); j++) {
            NodeInfo nodeInfo = new NodeInfo();
            ItemDescription itemDescription = getItemDescription(items.getString(j));
            // The same reference is looked up both as a description and as a track instance; an
            // item may have either or both.
            TrackInstances trackInstances = getTrackInstances(items.getString(j));
            if (trackInstances == null) {
                try {
                    // The fallback pairs item j with the j-th track instance reference of the
                    // chunk; no chunk or a shorter list leaves it null.
                    trackInstances = getTrackInstances(trackContainerChunk.getTrackInstances().get(j));
                } catch (Exception e) {
                }
            }
            String imageUrl = null;
            String description = "";
            if (itemDescription != null) {
                // A navigation summary with a description means the item opens a child node.
                if (itemDescription.getNavigationNodeSummary() != null && !itemDescription.getNavigationNodeSummary().equals("")) {
                    NavigationNodeSummary navigationNodeSummary = getNavigationNodeSummary(itemDescription.getNavigationNodeSummary());
                    if (!TextUtils.isEmpty(navigationNodeSummary.getDescription())) {
                        description = navigationNodeSummary.getDescription();
                        nodeInfo.setHavChild(true);
                        // A description starting with "#" points into this same response, so the
                        // whole response text is kept for loadNode to reparse without a request.
                        if (description.startsWith("#")) {
                            nodeInfo.setLocalNode(true);
                            nodeInfo.setLocalData(localData);
                        }
                    }
                }
                String expires = null;
                // Having a playable reference is enough to mark the item playable, even if the
                // lookup below fails.
                if (itemDescription.getPlayable() != null) {
                    Log.d("TwoLevelActivity", "   itemDescription.getPlayable().toString()=" + itemDescription.getPlayable().toString());
                    PlayableBean playableBean = getPlayable(itemDescription.getPlayable().toString());
                    if (playableBean != null) {

                        Log.d("TwoLevelActivity", "   playableBean.getSelf()=" + playableBean.getSelf());
                        nodeInfo.setPlayableself(playableBean.getSelf());
                        nodeInfo.setIsExplicit(playableBean.getIsExplicit());
                        TrackDefintionInfo trackDefintionInfo = null;
                        if (playableBean.getTrackDefinition() != null) {
                            trackDefintionInfo = getTrackDefinition(playableBean.getTrackDefinition().toString());
                            if (trackDefintionInfo != null) {
                                // The explanation is the JSON text of the matching error report,
                                // or null when none is found.
                                if (trackDefintionInfo.getError() != null) {
                                    Log.d("TwoLevelActivity", "   getExplanation=" + getErrorReport("" + trackDefintionInfo.getError()));
                                    nodeInfo.setExplanation(getErrorReport("" + trackDefintionInfo.getError()));
                                }
                                if (trackDefintionInfo.getImage() != null) {
                                    imageUrl = trackDefintionInfo.getImage().getUri();
                                }
                                // The expiry and play URL come from the audio entry; openPlayable
                                // later compares this expiry with the clock.
                                if (trackDefintionInfo.getAudio() != null) {
                                    expires = trackDefintionInfo.getAudio().getExpires();
                                    nodeInfo.setExpires(expires);
                                    nodeInfo.setPlayUrl(trackDefintionInfo.getAudio().getUri());
                                }
                                nodeInfo.setTrackId(trackDefintionInfo.getTrackTag());
                            }
                        }

                        // Fallback track ID from the playable's self reference, e.g. "x/#chunk"
                        // becomes "x".
                        if (TextUtils.isEmpty(nodeInfo.getTrackId()) && !TextUtils.isEmpty(playableBean.getSelf())) {
                            nodeInfo.setTrackId(playableBean.getSelf().replace("/#chunk",""));
                        }
                    }
                    nodeInfo.setPlayNode(true);
                }


                if (trackInstances != null) {
                    nodeInfo.setPlaybackEventCollector(trackInstances.playbackEventCollector);
                }

                // Set after the track definition's image, so the item's own image wins when both
                // exist.
                if (itemDescription.getImage() != null) {
                    imageUrl = itemDescription.getImage().getUri();
                }
                if (itemDescription.getSubtitle() == null) {
                    nodeInfo.setSubtitle("");
                } else {
                    nodeInfo.setSubtitle(itemDescription.getSubtitle().toString());
                }

                if (itemDescription.getArtist() != null && !TextUtils.isEmpty(itemDescription.getArtist().getName())) {
                    nodeInfo.setArtist(itemDescription.getArtist().getName());
                } else {
                    nodeInfo.setArtist("");
                }

                nodeInfo.setTitle(itemDescription.getItemLabel());
                // SongSet when the item both opens a child and plays; a playable leaf is a station
                // when there is no trackDefinitions section or its reference contains "station_",
                // otherwise a song list; anything not playable is a list node.
                if (nodeInfo.isHavChild() && nodeInfo.isPlayNode()) {
                    nodeInfo.setNodeType(NodeType.SongSet);
                } else if (!nodeInfo.isHavChild() && nodeInfo.isPlayNode()) {
                    if (trackDefinitions == null) {
                        nodeInfo.setNodeType(NodeType.SongStation);
                    } else if (items.getString(j).contains("station_")) {
                        nodeInfo.setNodeType(NodeType.SongStation);
                    } else {
                        nodeInfo.setNodeType(NodeType.SongList);
                    }
                } else {
                    nodeInfo.setNodeType(NodeType.ListNode);
                }
            } else if (trackInstances != null && !TextUtils.isEmpty(trackInstances.trackDefinition)) {
                TrackDefintionInfo trackDefintionInfo = getTrackDefinition(trackInstances.trackDefinition);
                if (trackDefintionInfo != null) {
                    String title = trackDefintionInfo.getTitle();
                    nodeInfo.setTitle(TextUtils.isEmpty(title) ? "" : title);
                    nodeInfo.setPlayNode(trackDefintionInfo.getAudio() != null);
                    nodeInfo.setIsExplicit(trackDefintionInfo.getIsExplicit());
                    if (trackDefintionInfo.getError() != null) {
                        nodeInfo.setExplanation(getErrorReport("" + trackDefintionInfo.getError()));
                    }
                    if (trackDefintionInfo.getImage() != null) {
                        imageUrl = trackDefintionInfo.getImage().getUri();
                    }
                    nodeInfo.setArtist("");
                    if (trackDefintionInfo.getArtist() != null && !TextUtils.isEmpty(trackDefintionInfo.getArtist().getName())) {
                        nodeInfo.setArtist(trackDefintionInfo.getArtist().getName());
                    }
                    nodeInfo.setNodeType(NodeType.SongList);
                }

            }

            if (imageUrl != null) {
                nodeInfo.setImgUrl(imageUrl);

            }
            // These reference-name checks run after the type taken from the data and override it
            // in order, the last match winning; any reference containing "see_more" ends up as
            // see_more.
            if (items.getString(j).contains("tracks_search_item")) {
                nodeInfo.setNodeType(NodeType.Songs);
            }

            if (items.getString(j).contains("library_track_") && !items.getString(j).contains("tracks_see_more_label")) {
                nodeInfo.setNodeType(NodeType.library_tracks_search);
            } else if (items.getString(j).contains("catalog_track_") && !items.getString(j).contains("tracks_see_more_label")) {
                nodeInfo.setNodeType(NodeType.catalog_tracks_search);
            } else if (items.getString(j).contains("stations_search_") && !items.getString(j).contains("stations_search_item")) {
                if (items.getString(j).contains("stations_search_see_more_item")) {
                    nodeInfo.setNodeType(NodeType.stations_seemore);
                } else {
                    nodeInfo.setNodeType(NodeType.stations_search);
                }
            } else if (items.getString(j).contains("tracks_see_more_label")) {
                nodeInfo.setNodeType(NodeType.tracks_see_more);
            }
            if (items.getString(j).contains("see_more")) {
                nodeInfo.setNodeType(NodeType.see_more);
            }

            // Every node stores the URL it came from, its child description (empty when it has
            // none) and the total page count.
            nodeInfo.setCurrentUrl(dataUrl);
            nodeInfo.setDescription(description);
            nodeInfo.setTotlePage(lastPageNumber);
            nodeInfos.add(nodeInfo);
        }
        Log.d("PrimeNodeType", "   nextpagepath=" + next);
        // On a later page the page type stays null, unless the page holds exactly one childless
        // node and the response has no playables section, which makes it LastNode.
        if (next != null && !next.equals("")) {
            if (nodeInfos.size() > 0 && nodeInfos.size() == 1 && playables == null) {
                NodeInfo nodeInfo = nodeInfos.get(0);
                if (!nodeInfo.isHavChild()) {
                    nodeType = NodeType.LastNode;
                }
            }
        } else {
            Log.d("PrimeNodeType", "   nodeInfos.size()=" + nodeInfos.size());
            // First page: a single node that neither plays nor has children makes it LastNode;
            // otherwise the first node's type decides, with SongList replaced by SongStation when
            // trackDefinitions is absent and SongSet by ListNode when playables is absent.
            if (nodeInfos.size() > 0) {
                NodeInfo nodeInfo = nodeInfos.get(0);
                Log.d("PrimeNodeType", "   playable=" + playables + "   !nodeInfo.isHavChild()=" + !nodeInfo.isHavChild());
                if (nodeInfos.size() == 1 && !nodeInfo.isPlayNode() && !nodeInfo.isHavChild()) {
                    nodeType = NodeType.LastNode;
                } else if (nodeInfo.getNodeType() == NodeType.SongList && trackDefinitions == null) {
                    nodeType = NodeType.SongStation;
                } else if (nodeInfo.getNodeType() == NodeType.SongSet && playables == null) {
                    nodeType = NodeType.ListNode;
                } else {
                    nodeType = nodeInfo.getNodeType();
                }

            }
        }


        AppUtils.logLong("TwoLevelActivity", "   nodeInfos=" + GsonUtils.toJson2(nodeInfos));
        if (nodeInfos.isEmpty()) {
            view.hideProgress();
        } else {
            // hasNextPage and nextPage come from the latest parse, so the view can ask for the
            // following page.
            view.showNodes(nodeInfos, nodeType, hasNextPage, nextPage);
        }
    }

    /**
     * hasChild decides what follows a renewed token: false shows the empty state, true reloads
     * with an empty path and no page.
     */
    public void refresh(final boolean hasChild) {
        view.onLoadFailure();
        client.refreshToken(new AuthCallback() {
            @Override
            public void onError(Exception e) {
                // context must be a FragmentActivity here, or the cast throws.
                AppUtils.showLogin((FragmentActivity) context);
                view.onLoadSuccess();
            }

            @Override
            public void onSuccess(Object object) {
                if (!hasChild) {
                    try {
                        // Exceptions from showEmpty are printed, so onLoadSuccess still runs.
                        view.showEmpty();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.onLoadSuccess();
                } else {
                    // loadPath makes its own onLoadFailure and onLoadSuccess calls.
                    loadPath("", "");
                }
            }
        });
    }

}
