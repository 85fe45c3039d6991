/*
 * Builds request and stream URL strings for the radio service by filling fixed templates with
 * String.format; nothing is sent and no argument is encoded, so ids and tokens appear exactly as
 * passed. The API builders take the access token as a query parameter, while the two stream
 * builders take a device id instead.
 */
package com.galsaza.action.qingting;

public class QingtingUrls
{
    /**
     * The auth URL carries no token and no parameters beyond the grant type.
     */
    public static final String getAuthUrl()
    {
        String result = "https://api.open.qingting.fm/access?&grant_type=client_credentials";
        return result;
    }
    
	/**
	 * 获取频道列表，包括电台的各个频道
	 */
    public static final String getChannelListUrl(String token, long categoryId, int pagecount, int pagesize)
    {
        // Example: token "t", categoryId 12, pagecount 2, pagesize 30 give
        // .../categories/12/channels/order/0/curpage/2/pagesize/30?access_token=t; pagecount fills
        // the curpage segment.
        String result = String.format("https://api.open.qingting.fm/v6/media/categories/%d/channels/order/0/curpage/%d/pagesize/%d?access_token=%s", categoryId, pagecount, pagesize, token);
        return result;
    }
    
    /**
     * 获取电台分类列表
     */
    public static final String getCategoriesUrl(String token)
    {
        String result = String.format("https://api.open.qingting.fm/v6/media/categories?access_token=%s", token);
        return result;
    }
    
    /**
     * 获取推荐栏目列表 (the sections of the recommendation page)
     */
    public static final String getSectionsUrl(String token)
    {
        String result = String.format("https://api.open.qingting.fm/v6/media/recommends/sections?access_token=%s", token);
        return result;
    }

    /**
     * 获取频道推荐皮大榜的列表
     */
    public static final String getBillboardUrl(String token)
    {
        String result = String.format("https://api.open.qingting.fm/v6/media/recommends/billboards/channellives?access_token=%s", token);
        return result;
    }
   
    /**
     * 获取频道下面的直播节目列表
     */
    public static final String getProgramUrl(long channelId, String token)
    {
        String result = String.format("https://api.open.qingting.fm/v6/media/programs/%d?access_token=%s", channelId, token);
        return result;
    }
    
    public static final String getOnDemandProgramsUrl(String token, long channelId, int pagecount, int pagesize)
    {
        // channelId is turned into a string by concatenation so that it fills a %s slot; for a
        // long this gives the same digits %d would.
        String result = String.format("https://api.open.qingting.fm/v6/media/channelondemands/%s/programs/curpage/%d/pagesize/%d?access_token=%s", channelId+"", pagecount, pagesize, token);
        return result;
    }
    
    /**
     * 根据电台ID，获取指定频道的音频流地址
     */
    public static final String getLiveStreamUrl(String channelId, String deviceId)
    {
        // Stream URLs use plain http and a device id query parameter rather than the access token.
        String result = String.format("http://ls.qingting.fm/live/%s.m3u8?deviceid=%s", channelId, deviceId);
        return result;
    }
    
    public static final String getOnDemandStreamUrl(String progId, String deviceId)
    {
        String result = String.format("http://od.open.qingting.fm/%s?deviceid=%s", progId, deviceId);
        return result;
    }
    
    /**
     * 获取电台搜索，其结果包括电台下面的频道
     */
    public static final String getSearchUrl(String name, String type, String token)
    {
        // name and type are inserted unencoded as path segments, so spaces or slashes in them
        // change the path.
        String result = String.format("https://api.open.qingting.fm/search/%s/type/%s?access_token=%s", name, type, token);
        return result;
    }
    
    public static final String getCategoryUrl(String token)
    {
        // The category segment is the fixed value 5 rather than a parameter.
        String result = String.format("https://api.open.qingting.fm/v6/media/categories/%s/?access_token=%s", 5, token);
        return result;
    }

    /**
     * 获取电台推荐频道列表
     */
    public static final String getChannelsByAttrUrl(String token, long id, int pagecount, int pagesize)
    {
        // The category is fixed at 5 here too; only the attribute id and the paging values come
        // from the arguments, in that order.
        String result = String.format("https://api.open.qingting.fm/v6/media/categories/%d/channels/order/0/attr/%d/.../curpage/%d/pagesize/%d?access_token=%s", 5, id, pagecount, pagesize, token);
        return result;
    }
}
