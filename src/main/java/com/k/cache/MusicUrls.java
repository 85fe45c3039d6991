/*
 * Builds request URLs by plain string concatenation on a mutable base address, plus the sign-in
 * URL used for authorization. Nothing is escaped, so a null track id yields the text "null" in the
 * path.
 */
package com.k.cache;

import com.k.amazon.AmazonMusicManager;
import com.k.amazon.AmazonResIds;
import com.zentalia.lpmdpkit.utils.LPStringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MusicUrls {

    public static String baseUrl = "https://music-api.amazon.com/";

    public static String getArtistsUrl() {
        return baseUrl + "catalog/artists/";
    }

    public static String getTrackUrl(String trackId) {
        return baseUrl + "catalog/tracks/" + trackId + "/";
    }

    /**
     * 授权登录地址
     */
    public static String getAuthorizeUrl() {
        // the format has a single placeholder, so only the first argument is used
        String authorizeUrl = String.format("https://www.amazon.com/ap/oa?client_id=%s",
                AmazonMusicManager.getInstance().getContext().getString(AmazonResIds.clientIdRes),
                AmazonMusicManager.getInstance().getContext().getString(AmazonResIds.clientSecretRes));
        authorizeUrl += "&scope=amazon_music:access profile&state=" + LPStringUtils.generateState();
        authorizeUrl += "&response_type=code&tag=ASSOCIATE_TAG&redirect_uri=https://auth.example/alexa.php";
        try {
            // Decoding runs over the whole assembled URL, turning any "+" into a space and any %xx
            // sequence into its character; on failure the undecoded string is returned.
            authorizeUrl = URLDecoder.decode(authorizeUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return authorizeUrl;
    }

}
