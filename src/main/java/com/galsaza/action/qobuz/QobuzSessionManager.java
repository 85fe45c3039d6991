/*
 * Persists Qobuz user settings in SharedPreferences: the genre list with checked flags, the
 * streaming quality, the login credentials and the full user info. Each of the three nested stores
 * opens its own preference file on every call, and the singleton manager only delegates to them.
 * User info is also cached in memory after the first load or set. Passwords go through
 * LPStringUtils.encrypt before storing and decrypt on loading. Genres are stored as keys indexed
 * from 0, together with a count key.
 */
package com.galsaza.action.qobuz;

import android.content.Context;
import android.content.SharedPreferences;

import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class QobuzSessionManager {
    private static final QobuzSessionManager instance = new QobuzSessionManager();
    /**
     * Null until the first getUserInfo or setUserInfo call; once set, getUserInfo returns it
     * without reading preferences again.
     */
    private QobuzGetUserInfoItem userInfo;

    private QobuzSessionManager() {
    }

    private static class GenreStore {
        private static SharedPreferences prefs;

        /**
         * Returns null when no genres are saved, and otherwise only the checked ones. A missing
         * checked flag counts as false here.
         */
        private static List<QobuzBaseItem> getCheckedGenres() {

            prefs = WAApplication.applicationInstance.getSharedPreferences("genres", Context.MODE_PRIVATE);
            List<QobuzBaseItem> arrayList = new ArrayList<>();
            int i = prefs.getInt("genreids_size", 0);
            if (i <= 0) {
                return null;
            }
            for (int i2 = 0; i2 < i; i2++) {
                GenresItem genresItem = new GenresItem();
                genresItem.bChecked = prefs.getBoolean("genre_checked_" + i2, false);
                if (genresItem.bChecked) {
                    genresItem.name = prefs.getString("genre_name_" + i2, "");
                    genresItem.id = prefs.getString("genre_id_" + i2, "");
                    // Paths are stored comma-joined, so "3,17" becomes [3, 17]. An empty path
                    // string splits into one empty segment, which is skipped, and the genre is
                    // still added with an empty path. A non-numeric segment makes parseInt throw.
                    String[] split = prefs.getString("genre_path_" + i2, "").split(",");
                    if (split != null) {
                        if (split.length > 0) {
                            for (String str : split) {
                                if (!StringUtils2.isEmpty(str)) {
                                    genresItem.path.add(Integer.valueOf(Integer.parseInt(str)));
                                }
                            }
                            arrayList.add(genresItem);
                        }
                    }
                }
            }
            return arrayList;
        }

        /**
         * Builds the genre filter string, returning "" when no genres are saved or none is
         * checked.
         */
        public static String getGenreIds() {

            prefs = WAApplication.applicationInstance.getSharedPreferences("genres", Context.MODE_PRIVATE);
            int i = prefs.getInt("genreids_size", 0);
            StringBuffer stringBuffer = new StringBuffer();
            List<QobuzBaseItem> checkedGenres = getCheckedGenres();
            if (checkedGenres == null || checkedGenres.size() == 0) {
                return "";
            }
            int size = checkedGenres.size();
            // Every genre checked means no genre filter
            if (size >= i) {
                return "";
            }
            // Joins the ids with commas and no trailing comma; with five saved genres and ids "10"
            // and "20" checked, the result is "10,20".
            for (int i2 = 0; i2 < size; i2++) {
                stringBuffer.append(((GenresItem) checkedGenres.get(i2)).id);
                if (i2 < size - 1) {
                    stringBuffer.append(",");
                }
            }
            return stringBuffer.toString();
        }

        /**
         * Returns every saved genre, or null when none are saved. A missing checked flag defaults
         * to true here, unlike in getCheckedGenres.
         */
        public static List<QobuzBaseItem> getGenres() {

            prefs = WAApplication.applicationInstance.getSharedPreferences("genres", Context.MODE_PRIVATE);
            List<QobuzBaseItem> arrayList = new ArrayList<>();
            int i = prefs.getInt("genreids_size", 0);
            if (i <= 0) {
                return null;
            }
            for (int i2 = 0; i2 < i; i2++) {
                GenresItem genresItem = new GenresItem();
                genresItem.name = prefs.getString("genre_name_" + i2, "");
                genresItem.id = prefs.getString("genre_id_" + i2, "");
                genresItem.bChecked = prefs.getBoolean("genre_checked_" + i2, true);
                String[] split = prefs.getString("genre_path_" + i2, "").split(",");
                if (split != null && split.length > 0) {
                    for (String str : split) {
                        if (!StringUtils2.isEmpty(str)) {
                            genresItem.path.add(Integer.valueOf(Integer.parseInt(str)));
                        }
                    }
                    arrayList.add(genresItem);
                }
            }
            return arrayList;
        }

        /**
         * The list must hold GenresItem objects, or the cast throws. Clearing first drops the keys
         * of any extra genres left from a longer earlier list.
         */
        public static void saveGenres(List<QobuzBaseItem> list) {

            prefs = WAApplication.applicationInstance.getSharedPreferences("genres", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            edit.putInt("genreids_size", list.size());
            for (int i = 0; i < list.size(); i++) {
                GenresItem genresItem = (GenresItem) list.get(i);
                edit.putString("genre_name_" + i, genresItem.name);
                StringBuilder sb = new StringBuilder();
                sb.append("genre_id_");
                sb.append(i);
                edit.putString(sb.toString(), genresItem.id);
                edit.putBoolean("genre_checked_" + i, genresItem.bChecked);
                StringBuffer stringBuffer = new StringBuffer();
                List<Integer> list2 = genresItem.path;
                // Writes the path as comma-separated ints, the format the readers split back
                // apart.
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    stringBuffer.append(list2.get(i2).intValue());
                    if (i2 < list2.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                edit.putString("genre_path_" + i, stringBuffer.toString());
            }
            // commit writes synchronously, so the new values are on disk when this returns.
            edit.commit();
        }
    }

    private static class StreamingQualityStore {
        private static SharedPreferences prefs;

        public static int getStreamingQuality() {

            prefs = WAApplication.applicationInstance.getSharedPreferences("Qobuz_Streaming_Quality", Context.MODE_PRIVATE);
            // Returns -1 when no quality has ever been saved.
            return prefs.getInt("streaming_quality", -1);
        }

        public static void setStreamingQuality(int i) {

            prefs = WAApplication.applicationInstance.getSharedPreferences("Qobuz_Streaming_Quality", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            // Clearing removes everything else in this preference file, which only ever holds this
            // one key.
            edit.clear();
            edit.putInt("streaming_quality", i);
            edit.commit();
        }
    }

    private static class UserInfoStore {
        private static SharedPreferences prefs;

        /**
         * Builds a new object from the stored username and decrypted password on every call;
         * nothing is cached.
         */
        public static QobuzGetUserInfoItem loadLoginInfo(String str) {
            prefs = WAApplication.applicationInstance.getSharedPreferences("local qobuz login info", Context.MODE_PRIVATE);
            QobuzGetUserInfoItem qobuzGetUserInfoItem = new QobuzGetUserInfoItem();
            qobuzGetUserInfoItem.username = prefs.getString("username", "");
            qobuzGetUserInfoItem.password = LPStringUtils.decrypt(MusicManager.context, prefs.getString("password", ""));
            return qobuzGetUserInfoItem;
        }

        /**
         * username, login and user_id fall back to a fixed placeholder when absent, while
         * auth_token and guid fall back to "".
         */
        public static QobuzGetUserInfoItem loadUserInfo(String str) {

            prefs = WAApplication.applicationInstance.getSharedPreferences("local qobuz user info", Context.MODE_PRIVATE);
            QobuzGetUserInfoItem qobuzGetUserInfoItem = new QobuzGetUserInfoItem();
            qobuzGetUserInfoItem.username = prefs.getString("username", "++++++");
            qobuzGetUserInfoItem.password = LPStringUtils.decrypt(MusicManager.context, prefs.getString("password", ""));
            qobuzGetUserInfoItem.auth_token = prefs.getString("auth_token", "");
            qobuzGetUserInfoItem.guid = prefs.getString("guid", "");
            qobuzGetUserInfoItem.login = prefs.getString("login", "++++++");
            qobuzGetUserInfoItem.id = prefs.getString("user_id", "++++++");
            qobuzGetUserInfoItem.credentialItem.parameters_hires_purchases_streaming = prefs.getBoolean("hires_purchases_streaming", false);
            return qobuzGetUserInfoItem;
        }

        public static void saveLoginInfo(QobuzGetUserInfoItem qobuzGetUserInfoItem, String str) {
            prefs = WAApplication.applicationInstance.getSharedPreferences("local qobuz login info", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            edit.putString("username", qobuzGetUserInfoItem.username);
            edit.putString("password", LPStringUtils.encrypt(MusicManager.context, qobuzGetUserInfoItem.password));
            edit.commit();
        }

        /**
         * A null item still clears and commits, which erases all stored user info.
         */
        public static void saveUserInfo(QobuzGetUserInfoItem qobuzGetUserInfoItem, String str) {

            prefs = WAApplication.applicationInstance.getSharedPreferences("local qobuz user info", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            if (qobuzGetUserInfoItem != null) {
                edit.putString("username", qobuzGetUserInfoItem.username);
                edit.putString("login", qobuzGetUserInfoItem.login);
                edit.putString("password", LPStringUtils.encrypt(MusicManager.context, qobuzGetUserInfoItem.password));
                edit.putString("auth_token", qobuzGetUserInfoItem.auth_token);
                edit.putString("guid", qobuzGetUserInfoItem.guid);
                edit.putString("user_id", qobuzGetUserInfoItem.id);
                edit.putBoolean("hires_purchases_streaming", qobuzGetUserInfoItem.credentialItem.parameters_hires_purchases_streaming);
            }
            edit.commit();
        }
    }

    /**
     * The instance is created when the class loads, so this never returns null.
     */
    public static QobuzSessionManager getInstance() {
        return instance;
    }

    public List<QobuzBaseItem> getGenres() {
        return GenreStore.getGenres();
    }

    public String getGenreIds() {
        return GenreStore.getGenreIds();
    }

    public QobuzGetUserInfoItem getLoginInfo() {
        return UserInfoStore.loadLoginInfo("");
    }

    public int getStreamingQuality() {
        return StreamingQualityStore.getStreamingQuality();
    }

    public QobuzGetUserInfoItem getUserInfo() {
        return getUserInfo("");
    }

    /**
     * The argument matters only on the first call, when the cache is empty.
     */
    public QobuzGetUserInfoItem getUserInfo(String str) {
        if (this.userInfo == null) {
            this.userInfo = UserInfoStore.loadUserInfo(str);
        }
        return this.userInfo;
    }

    public void setGenres(List<QobuzBaseItem> list) {
        GenreStore.saveGenres(list);
    }

    public void setStreamingQuality(int i) {
        StreamingQualityStore.setStreamingQuality(i);
    }

    public void setUserInfo(QobuzGetUserInfoItem qobuzGetUserInfoItem) {
        setUserInfo(qobuzGetUserInfoItem, "");
    }

    /**
     * Updates the cache and the stored copy together; passing null empties both, so the next
     * getUserInfo reloads from the cleared preferences.
     */
    public void setUserInfo(QobuzGetUserInfoItem qobuzGetUserInfoItem, String str) {
        this.userInfo = qobuzGetUserInfoItem;
        UserInfoStore.saveUserInfo(this.userInfo, str);
    }

    /**
     * Login info lives in a separate preference file from user info and is not cached.
     */
    public void saveLoginInfo(QobuzGetUserInfoItem qobuzGetUserInfoItem) {
        UserInfoStore.saveLoginInfo(qobuzGetUserInfoItem, "");
    }
}
