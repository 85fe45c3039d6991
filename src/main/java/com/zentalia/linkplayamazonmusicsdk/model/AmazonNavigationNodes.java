/*
 * Parses one JSON navigation response into its sections so that entries can be looked up by id.
 * The constructor builds the root object and then runs each setter in a fixed order. setResult
 * must run first, because the node description is picked out by the result key. The setters copy
 * the other sections as raw JSONObjects, and each getter decodes a single entry with Gson on
 * demand after removing '#' from the id. Any failure is printed and leaves the affected field at
 * its default, so callers must expect null from the getters.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.utils.GsonUtils;

import org.json.JSONObject;

public class AmazonNavigationNodes
{
    /**
     * The single entry of navigationNodeDescriptions whose key equals result. It is decoded once
     * in the constructor.
     */
    private NavigationNodeDescriptionItem mNavigationNodeDescriptionItem;
    private TrackContainerChunkDescriptionItem mTrackContainerChunkDescriptionItem;
    private static final String TAG = "AmazonNavigationNodes";

    /**
     * The key of the node this response describes. It stays "" when none is given and none can be
     * read from the root.
     */
    private String result = "";
    private JSONObject navigationNodeSummaries = null;
    private JSONObject playables = null;
    private JSONObject itemDescriptions = null;
    private JSONObject trackInstances = null;
    private JSONObject generalErrorReports = null;
    private JSONObject trackDefinitions = null;
    private JSONObject root = null;

    /**
     * When str is null or empty, root stays null and nothing is parsed, so every getter returns
     * null and getResult returns "". When the JSON is invalid, the catch skips all setters. Each
     * setter has its own catch, so one bad section does not stop the others.
     */
    public AmazonNavigationNodes(String str, String result)
    {
        if (!TextUtils.isEmpty(str))
        {
            try
            {
                root = new JSONObject(str);
                // Must come before setNavigationNodeDescriptions, which reads getResult() as its
                // lookup key.
                setResult(result);
                setNavigationNodeDescriptions();
                setTrackContainerChunkDescriptions();
                setNavigationNodeSummaries();
                setPlayables();
                setItemDescriptions();
                setTrackInstances();
                setGeneralErrorReports();
                setTrackDefinitions();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    private void setGeneralErrorReports()
    {
        try
        {
            // isNull is true both when the key is missing and when it holds JSON null, so an
            // absent section simply leaves its field null.
            if (!root.isNull("generalErrorReports"))
            {
                generalErrorReports = root.getJSONObject("generalErrorReports");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void setItemDescriptions()
    {
        try
        {
            if (!root.isNull("itemDescriptions"))
            {
                itemDescriptions = root.getJSONObject("itemDescriptions");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setNavigationNodeDescriptions()
    {
        try
        {
            if (!root.isNull("navigationNodeDescriptions"))
            {
                // Throws when no entry matches the result key; the catch then leaves the
                // description null.
                JSONObject json = root.getJSONObject("navigationNodeDescriptions").getJSONObject(getResult());
                mNavigationNodeDescriptionItem = GsonUtils.fromJson(json.toString(), NavigationNodeDescriptionItem.class);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setTrackContainerChunkDescriptions()
    {
        try
        {
            // Uses the "chunk" object if present, otherwise "catalog_chunk", otherwise the whole
            // section object itself.
            if (!root.isNull("trackContainerChunkDescriptions"))
            {
                JSONObject json = root.getJSONObject("trackContainerChunkDescriptions");
                if (!json.isNull("chunk"))
                {
                    mTrackContainerChunkDescriptionItem = GsonUtils.fromJson(json.getJSONObject("chunk").toString(), TrackContainerChunkDescriptionItem.class);
                }
                else if (!json.isNull("catalog_chunk"))
                {
                    mTrackContainerChunkDescriptionItem = GsonUtils.fromJson(json.getJSONObject("catalog_chunk").toString(), TrackContainerChunkDescriptionItem.class);
                }
                else
                {
                    mTrackContainerChunkDescriptionItem = GsonUtils.fromJson(json.toString(), TrackContainerChunkDescriptionItem.class);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setNavigationNodeSummaries()
    {
        try
        {
            if (!root.isNull("navigationNodeSummaries"))
            {
                navigationNodeSummaries = root.getJSONObject("navigationNodeSummaries");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setPlayables()
    {
        try
        {
            if (!root.isNull("playables"))
            {
                playables = root.getJSONObject("playables");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty argument wins as is. Otherwise the root's "result" string is split on '#' and
     * the last piece is kept: "node#abc" gives "abc", and "abc#" gives "abc" because split drops
     * trailing empty strings. A missing "result" throws, and result stays "".
     */
    private void setResult(String result)
    {
        if (!TextUtils.isEmpty(result))
        {
            this.result = result;
            return;
        }
        try
        {
            String[] ss = root.getString("result").split("#");
            this.result = ss[(ss.length - 1)];
            Log.i(TAG, "result = " + this.result);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setTrackDefinitions()
    {
        try
        {
            if (!root.isNull("trackDefinitions"))
            {
                trackDefinitions = root.getJSONObject("trackDefinitions");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setTrackInstances()
    {
        try
        {
            if (!root.isNull("trackInstances"))
            {
                trackInstances = root.getJSONObject("trackInstances");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other lookups, this one falls back to the stored result key when the argument is
     * empty. Every '#' is removed before the lookup, so "#abc" and "abc" find the same entry.
     */
    public ErrorReportData getGeneralErrorReportItem(String result)
    {
        try
        {
            if (TextUtils.isEmpty(result))
            {
                result = this.result;
            }
            if ((this.generalErrorReports != null) && !TextUtils.isEmpty(result))
            {
                result = result.replace("#", "");
                if (!this.generalErrorReports.isNull(result))
                {
                    JSONObject json = this.generalErrorReports.getJSONObject(result);
                    return GsonUtils.fromJson(json.toString(), ErrorReportData.class);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call decodes the entry anew, so repeated calls return distinct objects. A missing
     * section, an empty id or an unknown id all give null.
     */
    public ItemDescriptionItem getItemDescription(String result)
    {
        try
        {
            if ((itemDescriptions != null) && !TextUtils.isEmpty(result))
            {
                result = result.replace("#", "");
                if (!itemDescriptions.isNull(result))
                {
                    JSONObject json = this.itemDescriptions.getJSONObject(result);
                    return GsonUtils.fromJson(json.toString(), ItemDescriptionItem.class);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when the description section or its entry for result was missing or failed to decode.
     */
    public NavigationNodeDescriptionItem getNavigationNodeDescriptionItem()
    {
        return this.mNavigationNodeDescriptionItem;
    }

    public NavigationNodeSummarieItem getNavigationNodeSummarieItem(String result)
    {
        try
        {
            if ((this.navigationNodeSummaries != null) && !TextUtils.isEmpty(result))
            {
                result = result.replace("#", "");
                if (!this.navigationNodeSummaries.isNull(result))
                {
                    JSONObject json = this.navigationNodeSummaries.getJSONObject(result);
                    return GsonUtils.fromJson(json.toString(), NavigationNodeSummarieItem.class);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public PlayableItem getPlayableItem(String result)
    {
        try
        {
            if ((this.playables != null) && !TextUtils.isEmpty(result))
            {
                result = result.replace("#", "");
                if (!this.playables.isNull(result))
                {
                    JSONObject json = this.playables.getJSONObject(result);
                    return GsonUtils.fromJson(json.toString(), PlayableItem.class);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public String getResult()
    {
        return this.result;
    }

    public TrackContainerChunkDescriptionItem getTrackContainerChunkDescriptionItem()
    {
        return this.mTrackContainerChunkDescriptionItem;
    }

    public TrackDefintionInfo getTrackDefinitionItem(String result)
    {
        try
        {
            if ((this.trackDefinitions != null) && !TextUtils.isEmpty(result))
            {
                result = result.replace("#", "");
                if (!this.trackDefinitions.isNull(result))
                {
                    JSONObject json = this.trackDefinitions.getJSONObject(result);
                    return GsonUtils.fromJson(json.toString(), TrackDefintionInfo.class);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public TrackInstancesItem getTrackInstances(String result)
    {
        try
        {
            if ((this.trackInstances != null) && !TextUtils.isEmpty(result))
            {
                result = result.replace("#", "");
                if (!this.trackInstances.isNull(result))
                {
                    JSONObject json = this.trackInstances.getJSONObject(result);
                    return GsonUtils.fromJson(json.toString(), TrackInstancesItem.class);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
