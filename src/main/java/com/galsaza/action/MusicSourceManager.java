/*
 * Reads the list of enabled music source ids that is kept as a JSON array in a private
 * SharedPreferences file. A nested holder class opens the preferences the first time the list is
 * requested, and each call parses the stored string again.
 */
package com.galsaza.action;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.galsaza.app.WAApplication;

import java.util.ArrayList;

public class MusicSourceManager {

    public static ArrayList<Integer> getOpenMusicSources(){
        return OpenSourcesHolder.loadOpenSources();
    }

    /**
     * The preferences field is initialized when this nested class is first used, so
     * getSharedPreferences runs on the first getOpenMusicSources call.
     */
    private static class OpenSourcesHolder{
        private static final SharedPreferences prefs = WAApplication.applicationInstance.getSharedPreferences("app_music_service_manager", Activity.MODE_PRIVATE);

        public static ArrayList<Integer> loadOpenSources(){
            ArrayList<Integer> result = new ArrayList<Integer>();
            final String ut = prefs.getString("open music sources", "");
            // With no stored value the default "" is returned, and the method returns an empty
            // list instead of parsing.
            if (!TextUtils.isEmpty(ut)) {
                result = (ArrayList<Integer>) com.blankj.utilcode.util.GsonUtils.fromJson(ut, new TypeToken<ArrayList<Integer>>() {}.getType());
            }
            return result;
        }
    }
}
