package com.galsaza.model.local_music;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.view.alarm.bean.AlarmSourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The music services the app offers and which of them the user shows: each service has a fixed
 * key, the source tag the pages open it by, the name the music-service config
 * ({@link MusicService}) gives it, its shown title, the Browse menu's row type for it and its icon. Whether a service is shown, and whether
 * Amazon Alexa is on, is kept in the private prefs file Music_Service_Open.
 */
public class MusicServiceConfig {

    private static final String FILE_NAME = "Music_Service_Open";
    private static final String KEY_ALEXA = "alexa_enabled";

    private static final class Service {
        final int key;
        final String tag;
        final String configName;
        final String title;
        final String menuType;
        final int icon;

        Service(int key, String tag, String configName, String title, String menuType, int icon) {
            this.key = key;
            this.tag = tag;
            this.configName = configName;
            this.title = title;
            this.menuType = menuType;
            this.icon = icon;
        }
    }

    private static final Service[] SERVICES = {
            new Service(0, "Prime", "Amazon", "Amazon Music", "Prime", R.drawable.sourcemanage_sourcehome_023_selected),
            new Service(1, "iHeartRadio", "iHeartRadio", "iHeartRadio", "IHeartRadio", R.drawable.sourcemanage_sourcehome_008_selected),
            new Service(2, "Qobuz", "Qobuz", "Qobuz", "Qobuz", R.drawable.sourcemanage_sourcehome_022_selected),
            new Service(3, "SPOTIFY", "Spotify", "Spotify", "spotify", R.drawable.sourcemanage_spotify_012),
            new Service(4, "Tidal", "TIDAL", "TIDAL", "TiDal", R.drawable.sourcemanage_sourcehome_013_selected),
            new Service(5, "newTuneIn", "TuneIn", "TuneIn", "newTuneIn", R.drawable.sourcemanage_sourcehome_006_selected),
            new Service(6, "IxsaVex", "IxsaVex", "IxsaVex", "IxsaVex", R.drawable.sourcemanage_sourcehome_049),
            new Service(7, "ElmeTec", "ElmeTec", "ElmeTec", "Calm Radio", R.drawable.sourcemanage_sourcehome_050),
            new Service(8, "Rhapsody", "Napster", "Napster", "Rhapsody", R.drawable.sourcemanage_sourcehome_016_selected),
            new Service(9, "vTuner", "vTuner", "vTuner", "vTuner", R.drawable.sourcemanage_sourcehome_018_selected),
            new Service(10, "Deezer2", "Deezer", "Deezer", "deezer2", R.drawable.sourcemanage_sourcehome_024_selected),
            new Service(11, "Pandora", "Pandora", "Pandora", "pandora", R.drawable.sourcemanage_sourcehome_005_selected),
            new Service(12, "SoundCloud", "SoundCloud", "SoundCloud", "Sound Cloud", R.drawable.sourcemanage_sourcehome_051),
            new Service(13, "AldiLife", "AldiLife", "AldiLife", "Aldi Life Muisk", R.drawable.sourcemanage_sourcehome_aldi_selected),
    };

    /** The source tag of the service with this key, or "" for an unknown key. */
    public static String getServiceTag(int key) {
        Service service = byKey(key);
        return service == null ? "" : service.tag;
    }

    private static Service byKey(int key) {
        for (Service service : SERVICES) {
            if (service.key == key) {
                return service;
            }
        }
        return null;
    }

    /** The services the music-service config supports, in catalogue order. */
    private static List<Service> supportedServices() {
        List<Service> result = new ArrayList<>();
        MusicService config = GsonUtils.fromJson(MusicService.getMusicServiceInfo(), MusicService.class);
        List<String> names = config == null ? null : config.getSupported_service();
        for (Service service : SERVICES) {
            if (names == null || names.contains(service.configName)) {
                result.add(service);
            }
        }
        return result;
    }

    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : WAApplication.applicationInstance;
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static boolean isOpen(SharedPreferences sp, Service service) {
        return sp.getBoolean(service.tag, true);
    }

    /** Every supported service, each with whether it is shown. */
    public static List<MainItem> loadMainItems(Context context) {
        SharedPreferences sp = prefs(context);
        List<MainItem> items = new ArrayList<>();
        for (Service service : supportedServices()) {
            MainItem item = new MainItem();
            item.Key = service.key;
            item.Name = SkinUtils.localize(service.title);
            item.icon_ID = service.icon;
            item.bOpen = isOpen(sp, service);
            items.add(item);
        }
        return items;
    }

    /** The services the source editor lists: all supported ones, each with whether it is shown. */
    public static List<MainItem> loadSourceItems(Context context) {
        return loadMainItems(context);
    }

    /** Keeps which services are shown and rebuilds the side menu. */
    public static void saveOpenStatus(Context context, List<MainItem> items) {
        if (items == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        for (MainItem item : items) {
            Service service = byKey(item.Key);
            if (service != null) {
                editor.putBoolean(service.tag, item.bOpen);
            }
        }
        editor.apply();
        MenuSlideManager.getInstance().reloadMenu();
    }

    /** The side-menu rows of the shown services; the row's type is the one the Browse menu opens the service by. */
    public static List<MenuSlideItem> loadMenuItems(Context context) {
        SharedPreferences sp = prefs(context);
        List<MenuSlideItem> items = new ArrayList<>();
        for (Service service : supportedServices()) {
            if (!isOpen(sp, service)) {
                continue;
            }
            MenuSlideItem item = new MenuSlideItem(service.icon, SkinUtils.localize(service.title), service.menuType);
            item.Key = service.key;
            items.add(item);
        }
        return items;
    }

    /**
     * Whether a source is hidden by the user: it is a known service that is not shown. A source
     * that is no service of the catalogue is never disabled. Without a list the stored one is read.
     */
    public static boolean isSourceDisabled(String source, List<MainItem> items) {
        if (source == null) {
            return false;
        }
        List<MainItem> list = items != null ? items : loadMainItems(null);
        for (MainItem item : list) {
            Service service = byKey(item.Key);
            if (service != null && source.equalsIgnoreCase(service.tag)) {
                return !item.bOpen;
            }
        }
        return false;
    }

    public static boolean isAlexaEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ALEXA, true);
    }

    public static void setAlexaEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_ALEXA, enabled).apply();
    }

    /** The shown services as alarm sources (name, type 1, source tag). */
    public static List<AlarmSourceItem> buildAlarmSourceItems(Context context, DeviceItem device) {
        List<AlarmSourceItem> sources = new ArrayList<>();
        SharedPreferences sp = prefs(context);
        for (Service service : supportedServices()) {
            if (isOpen(sp, service)) {
                sources.add(new AlarmSourceItem(SkinUtils.localize(service.title), 1, service.tag));
            }
        }
        return sources;
    }
}
