/*
 * Describes one speaker model from the bundled speakerlist.json asset and looks up per-device data
 * in that list. loadSpeakers first checks that the asset exists, then reads the whole file as
 * UTF-8 and passes it to parseSpeakerList. parseSpeakerList turns each JSON object into a profile
 * through parseSpeaker and drops any whose project passes the 7148AX model check. findAlexaGif
 * searches that list for the first profile whose project is a prefix of the device's project and
 * which has an Alexa animation. I/O and JSON errors are logged and produce an empty list or false
 * instead of being thrown.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.speaker;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.zalsabex.ResourceLookup;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.FeatureFlags;

public class SpeakerProfile {
   public String productName;
   /**
    * brandName defaults to empty instead of null, so it has a value even when the JSON omits it.
    * The other fields stay null when their key is absent.
    */
   public String brandName = "";
   public String productImage;
   public String productSsid;
   public String productSsidImage;
   public String productProject;
   public String alexaGif;
   public String wpsText;
   public List<Integer> wpsCodes;
   public String setupMode;

   /**
    * Returns null when either feature flag is off or the asset is missing, but an empty string
    * when the list loads and nothing matches. Example: device project "ABC_v2" matches a profile
    * with productProject "ABC" only if that profile's alexaGif is non-empty; the first such
    * profile in file order wins.
    */
   public static String findAlexaGif(DeviceItem item) {
      if (FeatureFlags.alexaEnabled && FeatureFlags.directEzEnabled && hasSpeakerList()) {
         String deviceProject = item.project;
         Logger.e("AMAZON-ALEXA", "currdevice project: " + deviceProject);
         List<SpeakerProfile> profiles = loadSpeakers();
         String alexaGif = "";
         Iterator<SpeakerProfile> iterator = profiles.iterator();

         while(iterator.hasNext()) {
            SpeakerProfile profile = iterator.next();
            if (deviceProject.startsWith(profile.productProject) && !TextUtils.isEmpty(profile.alexaGif)) {
               alexaGif = profile.alexaGif;
               break;
            }
         }

         Logger.e("AMAZON-ALEXA", "currdevice alexaGif: " + alexaGif);
         return alexaGif;
      } else {
         return null;
      }
   }

   public static List<SpeakerProfile> loadSpeakers() {
      List<SpeakerProfile> result = new ArrayList<>();
      if (!hasSpeakerList()) {
         return result;
      } else {
         AssetManager am = WAApplication.applicationInstance.getAssets();
         InputStream is = null;

         try {
            is = am.open("speakerlist.json");
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8 and parsed.
            byte[] buf = new byte[is.available()];
            is.read(buf);
            String jsonStr = new String(buf, "utf8");
            result = parseSpeakerList(jsonStr);
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            try {
               is.close();
            } catch (IOException e) {
               e.printStackTrace();
            }

         }

         return result;
      }
   }

   /**
    * Scans the top level of the assets folder for the exact name. loadSpeakers and findAlexaGif
    * call this first, so a missing file gives an empty list or null rather than an exception from
    * open.
    */
   public static boolean hasSpeakerList() {
      AssetManager am = WAApplication.applicationInstance.getAssets();

      try {
         String[] files = am.list("");
         if (files != null) {
            for(int i = 0; i < files.length; ++i) {
               if (files[i].equals("speakerlist.json")) {
                  return true;
               }
            }

            return false;
         } else {
            return false;
         }
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Each known key is copied only when present, so absent keys leave the field's default, and a
    * null object gives a profile with every default. The JSON keys productSSID, productSSIDImage
    * and productWPS are spelled differently from their fields.
    */
   private static SpeakerProfile parseSpeaker(JSONObject jsonObject) throws JSONException {
      SpeakerProfile speaker = new SpeakerProfile();
      if (jsonObject == null) {
         return speaker;
      } else {
         if (jsonObject.has("productName")) {
            speaker.productName = jsonObject.getString("productName");
         }

         if (jsonObject.has("brandName")) {
            speaker.brandName = jsonObject.getString("brandName");
         }

         if (jsonObject.has("productImage")) {
            speaker.productImage = jsonObject.getString("productImage");
         }

         if (jsonObject.has("productSSID")) {
            speaker.productSsid = jsonObject.getString("productSSID");
         }

         if (jsonObject.has("productSSIDImage")) {
            speaker.productSsidImage = jsonObject.getString("productSSIDImage");
         }

         if (jsonObject.has("productProject")) {
            speaker.productProject = jsonObject.getString("productProject");
         }

         if (jsonObject.has("alexaGif")) {
            speaker.alexaGif = jsonObject.getString("alexaGif");
         }

         if (jsonObject.has("wpsText")) {
            speaker.wpsText = jsonObject.getString("wpsText");
         }

         if (jsonObject.has("productWPS")) {
            speaker.wpsCodes = parseWpsCodes(jsonObject.getJSONArray("productWPS"));
         }

         if (jsonObject.has("setupMode")) {
            speaker.setupMode = jsonObject.getString("setupMode");
         }

         return speaker;
      }
   }

   private static List<SpeakerProfile> parseSpeakerList(String jsonStr) {
      List<SpeakerProfile> result = new ArrayList<>();

      try {
         JSONArray jsonArray = new JSONArray(jsonStr);

         for(int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            SpeakerProfile speaker = parseSpeaker(jsonObject);
            // Entries whose productProject passes the 7148AX check are left out. A malformed entry
            // ends the loop, and the profiles parsed before it are still returned.
            if (speaker != null && !DeviceProperty.AxModelChecks.is7148AX(speaker.productProject)) {
               result.add(speaker);
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return result;
   }

   /**
    * Each string in productWPS is mapped to a drawable resource id by name. An empty or missing
    * array gives null rather than an empty list.
    */
   private static List<Integer> parseWpsCodes(JSONArray jsonArray) throws JSONException {
      if (jsonArray != null && jsonArray.length() != 0) {
         List<Integer> ids = new ArrayList<>();

         for(int i = 0; i < jsonArray.length(); ++i) {
            int id = ResourceLookup.getDrawableId(jsonArray.getString(i));
            ids.add(id);
         }

         return ids;
      } else {
         return null;
      }
   }
}
