/*
 * Splits one JSON browse response into its sections and keeps them in fields for the subclass to
 * read. parseResponse picks the current node by a given label or by the response's result
 * reference. It takes that node's item list (items, else trackInstances) and derives paging state
 * from its nextPage and lastPage links, then stores the lookup sections. Each get* method takes a
 * reference, strips every "#", and converts the matching entry of one section into a bean through
 * Gson, returning null on any failure. The lookups read whatever the latest successful
 * parseResponse call stored, so they must follow it.
 */
package com.k.ui.node;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.amazonmusic_library.bean.ItemDescription;
import com.zentalia.amazonmusic_library.bean.NavigationNodeSummary;
import com.zentalia.amazonmusic_library.bean.PlayableBean;
import com.zentalia.amazonmusic_library.bean.TrackContainerChunkDescriptions;
import com.zentalia.amazonmusic_library.bean.TrackDefintionInfo;
import com.zentalia.amazonmusic_library.bean.TrackInstances;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.amazonmusic_library.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds parse state between calls; the subclass reads the protected fields directly while it
 * builds its node list, and reaches the private sections only through the lookup methods.
 */
public class NodeDataParser {
    /**
     * Page link of the current node, cut at its first "#"; stays empty until a node with nextPage
     * or lastPage has been parsed.
     */
    protected String nextPage = "";
    /**
     * Total page count as text, cut from the lastPage link; it is "1" when the node has no
     * lastPage or reading it fails.
     */
    protected String lastPageNumber = "1";
    protected boolean hasNextPage;

    /**
     * References of the current node's entries, taken from its items array or, failing that, its
     * trackInstances array; null when the node has neither.
     */
    protected JSONArray items;
    private JSONObject itemDescriptions, navigationNodeSummaries, currentNode;
    protected JSONObject playables;
    protected JSONObject trackDefinitions;
    protected JSONObject trackInstances;
    protected JSONObject generalErrorReports;

    /**
     * Chunk reached from the current node's summary through its playable's natural track pointer;
     * set only when that whole chain resolves, otherwise left as it was.
     */
    protected TrackContainerChunkDescriptions trackContainerChunk;

    /**
     * Package-private, so only code in this package can construct or subclass the parser.
     */
    NodeDataParser() {

    }

    /**
     * Throws JSONException when localData is not a JSON object or the chosen label has no entry in
     * the node descriptions; in those cases the paging and section fields keep the previous
     * response's values.
     */
    void parseResponse(String localData, String lab) throws JSONException {
        AppUtils.logLong("getPrimeBaseData", "result=" + localData);
        JSONObject odata = new JSONObject(localData);
        String navgation_lab;
        // A caller-supplied label wins and is used exactly as given; otherwise the result
        // reference names the node with every "#" removed, e.g. "#abc" becomes "abc", and a
        // missing result gives the key "".
        if (lab != null) {
            navgation_lab = lab;
        } else if (odata.isNull("result")) {
            navgation_lab = "";
        } else {
            navgation_lab = odata.getString("result");
            navgation_lab = navgation_lab.replace("#", "");
        }

        // isNull is true both for an absent key and for a JSON null, so either one leaves the
        // section null.
        JSONObject navigationNodeDescriptions = odata.isNull("navigationNodeDescriptions")?null : odata.getJSONObject("navigationNodeDescriptions");
        JSONObject trackContainerChunkDescriptions = odata.isNull("trackContainerChunkDescriptions") ?null : odata.getJSONObject("trackContainerChunkDescriptions");
        // Without navigation nodes, the track container chunks describe the current node
        if (navigationNodeDescriptions == null) {
            navigationNodeDescriptions = trackContainerChunkDescriptions;
        }
        // When neither section exists, currentNode, items and all paging fields keep the values
        // from the previous call.
        if (navigationNodeDescriptions != null) {
            currentNode = navigationNodeDescriptions.getJSONObject(navgation_lab);
            items = currentNode.isNull("items") ? null : currentNode.getJSONArray("items");
            if (items == null) {
                items = currentNode.isNull("trackInstances") ? null : currentNode.getJSONArray("trackInstances");
            }
            try {
                // nextPage takes priority; lastPage is only a fallback for the link, and an empty
                // link cut from it means there is no next page.
                if (!currentNode.isNull("nextPage") && currentNode.getString("nextPage") != null) {
                    // Page links end with a "#" fragment, which is cut off
                    nextPage = currentNode.getString("nextPage");
                    nextPage = nextPage.substring(0, nextPage.indexOf("#"));
                    hasNextPage = true;
                } else if (!currentNode.isNull("lastPage") && currentNode.getString("lastPage") != null) {
                    nextPage = currentNode.getString("lastPage");
                    // Example: a link "list/?page=3#n" becomes "list/?page=3".
                    nextPage = nextPage.substring(0, nextPage.indexOf("#"));
                    Log.d("Mynextpage", "nexpage=" + nextPage);
                    if (nextPage.equals("")) {
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }
                } else {
                    hasNextPage = false;
                }

            } catch (JSONException t) {
                t.printStackTrace();
                hasNextPage = false;
            }

            try {
                // Example: "list/?page=7#n" first loses its slashes to "list?page=7#n", and the
                // text between the first "=" and the first "#" gives "7".
                if (!currentNode.isNull("lastPage") && currentNode.getString("lastPage") != null) {
                    lastPageNumber = currentNode.getString("lastPage");
                    lastPageNumber = lastPageNumber.replace("/", "");
                    lastPageNumber = lastPageNumber.substring(lastPageNumber.indexOf("=") + 1, lastPageNumber.indexOf("#"));
                } else {
                    lastPageNumber = "1";
                }

            } catch (JSONException t) {
                t.printStackTrace();
                lastPageNumber = "1";
            }
        }


        // These sections are replaced on every call that gets this far, so the lookup methods see
        // the latest response.
        itemDescriptions = odata.isNull("itemDescriptions") ? null : odata.getJSONObject("itemDescriptions");
        navigationNodeSummaries = odata.isNull("navigationNodeSummaries") ? null : odata.getJSONObject("navigationNodeSummaries");
        playables = odata.isNull("playables") ? null : odata.getJSONObject("playables");
        try {
            // All four parts must exist: the node's summary reference, the summaries, the
            // playables and the chunk descriptions as read from the response, not the fallback
            // used above.
            if (!currentNode.isNull("summary") && !TextUtils.isEmpty(currentNode.getString("summary")) && navigationNodeSummaries != null && playables != null && trackContainerChunkDescriptions != null) {
                NavigationNodeSummary navigationNodeSummary = getNavigationNodeSummary(currentNode.getString("summary"));
                if (navigationNodeSummary != null && !TextUtils.isEmpty(navigationNodeSummary.getPlayable().toString())) {
                    PlayableBean playableBean = getPlayable(navigationNodeSummary.getPlayable().toString());
                    if (playableBean != null && playableBean.getNaturalTrackPointer() != null && !TextUtils.isEmpty(playableBean.getNaturalTrackPointer().getChunk())) {
                        // The pointer's chunk reference is stripped of "#" and its entry is
                        // converted into the chunk bean.
                        trackContainerChunk = GsonUtils.fromJson(trackContainerChunkDescriptions.getJSONObject(playableBean.getNaturalTrackPointer().getChunk().replace("#", "")).toString(), TrackContainerChunkDescriptions.class);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception on this path is printed and swallowed, leaving trackContainerChunk
            // unchanged, so the sections below are still read.
            e.printStackTrace();
        }
        trackDefinitions = odata.isNull("trackDefinitions") ? null : odata.getJSONObject("trackDefinitions");
        trackInstances = odata.isNull("trackInstances") ? null : odata.getJSONObject("trackInstances");
        generalErrorReports = odata.isNull("generalErrorReports") ? null : odata.getJSONObject("generalErrorReports");
    }


    /**
     * Returns the report entry as JSON text rather than a bean; null when the reference is null,
     * the section is missing or it has no such entry.
     */
    String getErrorReport(String ref) {
        Log.d("generalErrorReports", "error_lab=" + ref);
        try {
            if (ref.contains("#")) {
                ref = ref.replace("#", "");
            }

            return generalErrorReports.getJSONObject(ref).toString();
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Same pattern as the lookups below: every "#" is removed from the reference and the entry is
     * converted with Gson; any exception, including a null reference or a missing section, yields
     * null.
     */
    NavigationNodeSummary getNavigationNodeSummary(String ref) {
        try {
            if (ref.contains("#")) {
                ref = ref.replace("#", "");
            }
            return GsonUtils.fromJson(navigationNodeSummaries.getJSONObject(ref).toString(), NavigationNodeSummary.class);
        } catch (Exception e) {
        }

        return null;
    }

    PlayableBean getPlayable(String ref) {
        try {
            if (ref.contains("#")) {
                ref = ref.replace("#", "");
            }

            return GsonUtils.fromJson(playables.getJSONObject(ref).toString(), PlayableBean.class);
        } catch (Exception e) {
        }

        return null;
    }

    TrackDefintionInfo getTrackDefinition(String ref) {
        try {
            if (ref.contains("#")) {
                ref = ref.replace("#", "");
            }

            return GsonUtils.fromJson(trackDefinitions.getJSONObject(ref).toString(), TrackDefintionInfo.class);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * An entry that is absent or JSON null returns null before Gson is tried; any other failure
     * also yields null.
     */
    TrackInstances getTrackInstances(String ref) {
        try {
            if (ref.contains("#")) {
                ref = ref.replace("#", "");
            }
            if (trackInstances.isNull(ref)) {
                return null;
            }
            return GsonUtils.fromJson(trackInstances.getJSONObject(ref).toString(), TrackInstances.class);
        } catch (Exception e) {
        }

        return null;
    }

    ItemDescription getItemDescription(String ref) {
        try {
            if (ref.contains("#")) {
                ref = ref.replace("#", "");
            }

            return GsonUtils.fromJson(itemDescriptions.getJSONObject(ref).toString(), ItemDescription.class);
        } catch (Exception e) {
        }

        return null;
    }
}
