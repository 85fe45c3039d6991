package com.galsaza.model.local_music;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.okhttp.HttpClientBase;
import com.zentalia.lpmdpkit.okhttp.HttpResponse;
import com.zentalia.lpmdpkit.okhttp.SharedHttpClient;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;

import java.io.Serializable;
import java.util.List;

/**
 * Music service config kept as JSON in the private prefs file Music_Service_Data and compared by
 * version against the server copy.
 */
public class MusicService implements Serializable {
    private static final String FILE_NAME = "Music_Service_Data";
    private static final String MUSIC_SERVICE_INFO = "music_service_info";
    private String name;
    private String version;
    private List<String> supported_service;              // [这里目前有可能为null]

    /**
     * 获取本地的Music Service相关信息
     */
    public static String getMusicServiceInfo(){
        // The built-in JSON below is returned whenever nothing is stored or the stored value is
        // empty, so callers never get an empty string.
        String minfo = "";
        SharedPreferences sp = WAApplication.applicationInstance
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            minfo = SharedPrefs.getString(sp, MUSIC_SERVICE_INFO);
        }

        if(TextUtils.isEmpty(minfo)){
            minfo = "{\"name\": \"Sample Apps\",\"version\": \"1.0\",\"supported_service\": [\"Amazon\",\"iHeartRadio\",\"Qobuz\",\"Spotify\",\"TIDAL\",\"TuneIn\",\"IxsaVex\",\"ElmeTec\",\"Napster\"]}";
        }
        return minfo;
    }

    /**
     * 是否支持该音乐服务（目前总是返回 true）
     */
    public static boolean isSupportMusicService(MusicService musicService, int src){
        return true;
    }

    /**
     * Maps a service name from the config to a source type string. Amazon maps to "Prime", Spotify
     * to "SPOTIFY", TuneIn to "newTuneIn", Napster to "Rhapsody", and any unknown name passes
     * through unchanged.
     */
    private static String getSourceType(String srvceName){
        if("Amazon".equals(srvceName)){
            return "Prime";
        } else if("iHeartRadio".equals(srvceName)){
            return "iHeartRadio";
        } else if("Qobuz".equals(srvceName)){
            return "Qobuz";
        } else if("Spotify".equals(srvceName)){
            return "SPOTIFY";
        } else if("TIDAL".equals(srvceName)){
            return  "Tidal";
        } else if("TuneIn".equals(srvceName)){
            return "newTuneIn";
        } else if("IxsaVex".equals(srvceName)){
            return "IxsaVex";
        } else if("ElmeTec".equals(srvceName)){
            return "ElmeTec";
        } else if("Napster".equals(srvceName)){
            return "Rhapsody";
        } else if("vTuner".equals(srvceName)){
            return "vTuner";
        } else {
            return srvceName;
        }
    }

    /**
     * 从Server获取最新的MusicService信息
     */
    public static void requestMusicServiceInfo(){
        SharedHttpClient.getInstance().get("https://storage.cloud.example/apps/config/services.json",
                new HttpClientBase.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof HttpResponse) {
                            HttpResponse httpResponse = (HttpResponse) response;
                            if (httpResponse.isSuccessful() && !TextUtils.isEmpty(httpResponse.message)) {
                                // The old value comes from getMusicServiceInfo, so it falls back
                                // to the built-in JSON when nothing has been saved.
                                MusicService old = GsonUtils.fromJson(getMusicServiceInfo(), MusicService.class);
                                MusicService newService = GsonUtils.fromJson(httpResponse.message, MusicService.class);
                                // With no parsable local copy, the server copy is saved as is,
                                // even when it is null.
                                if (old == null) {
                                    saveMusicServiceInfo(newService);
                                    return;
                                }
                                if (newService == null)
                                    return;

                                // 仅当服务器版本比本地版本新时才保存
                                com.version.compare.SemanticVersion version = new com.version.compare.SemanticVersion(newService.version);
                                // Saves only when the comparison against the local version
                                // succeeds. An equal or older server version leaves the stored
                                // copy alone.
                                if (version.isGreaterThan(old.version)) {
                                    saveMusicServiceInfo(newService);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * 本地化保存信息
     */
    public static void saveMusicServiceInfo(MusicService musicService){
        SharedPreferences sp = WAApplication.applicationInstance
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPrefs.putObject(sp, MUSIC_SERVICE_INFO, musicService);
        }
        // Saving also flips RUDY_BaseFragment.enabled and reloads the slide menu, so every save
        // refreshes the menu even when prefs are unavailable.
        RUDY_BaseFragment.enabled = true;
        MenuSlideManager.getInstance().reloadMenu();
    }

    public String getName() {
        return name;
    }

    public List<String> getSupported_service(){
        return supported_service;
    }

    public String getVersion() {
        return version;
    }

    public void setName(String mName){
        name  = mName;
    }

    public void setSupported_service(List<String> mSupported_service){
        supported_service = mSupported_service;
    }

    public void setVersion(String mVersion){
        version = mVersion;
    }

}
