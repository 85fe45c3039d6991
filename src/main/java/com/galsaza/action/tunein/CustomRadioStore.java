/*
 * Keeps the user's custom radio list in the app's private shared preferences as one JSON string.
 * The singleton only forwards to CustomRadioStorage, which serializes the list with Gson on save
 * and rebuilds it on load. No copy is kept in memory, so each load rereads the preferences.
 */
package com.galsaza.action.tunein;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tunein.TuneCustomRadioItem;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioStore {
    private static CustomRadioStore instance = null;

    private CustomRadioStore() {
    }

    /**
     * Creates the instance lazily on the first call, checking again inside the class lock so
     * concurrent first calls build only one.
     */
    public static CustomRadioStore getInstance() {
        if (instance == null) {
            synchronized (CustomRadioStore.class) {
                if (instance == null) {
                    instance = new CustomRadioStore();
                }
            }
        }
        return instance;
    }

    public List<TuneCustomRadioItem> getCustomRadios() {
        return CustomRadioStorage.load();
    }

    public void saveCustomRadios(List<TuneCustomRadioItem> list) {
        CustomRadioStorage.save(list);
    }

    private static class CustomRadioStorage {
        private static final String FILE_NAME = "custom_radio";
        private static final String KEY_NAME = "custom_radio_info";

        public static List<TuneCustomRadioItem> load() {
            List<TuneCustomRadioItem> result = new ArrayList<>();
            SharedPreferences sp = WAApplication.applicationInstance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            String string = sp.getString(KEY_NAME, null);

            // With nothing stored, the result is a new empty list; otherwise Gson rebuilds the
            // list from the stored JSON.
            if (string == null) {
                return result;
            } else {
                Gson gson = new Gson();
                result = gson.fromJson(string, new TypeToken<List<TuneCustomRadioItem>>() {
                }.getType());
                return result;
            }
        }

        public static void save(List<TuneCustomRadioItem> list) {
            SharedPreferences sp = WAApplication.applicationInstance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            // A null or empty list clears the whole preferences file instead of storing "[]". Both
            // branches write with commit, which writes synchronously.
            if (list != null && list.size() != 0) {
                editor.putString(KEY_NAME, new Gson().toJson(list));
                editor.commit();
            } else {
                editor.clear();
                editor.commit();
            }

        }
    }
}
