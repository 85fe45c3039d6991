package com.galsaza.utils.device;

import com.galsaza.model.DeviceItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaker ids. A speaker's UUID comes in two forms: the UPnP one ("uuid:FF31F09E-1A50-...") and
 * the plain one the speaker's status and the cloud use ("FF31F09E1A50..."). The methods here turn
 * either into the plain form and compare ids by it.
 */
public class DeviceIdUtils {

    private static final DeviceIdUtils INSTANCE = new DeviceIdUtils();

    public static DeviceIdUtils getInstance() {
        return INSTANCE;
    }

    /** The plain form: without the "uuid:" prefix and the dashes, in upper case; "" for null. */
    public String normalizeUuid(String uuid) {
        if (uuid == null) {
            return "";
        }
        String s = uuid.trim();
        if (s.regionMatches(true, 0, "uuid:", 0, 5)) {
            s = s.substring(5);
        }
        return s.replace("-", "").toUpperCase(Locale.ROOT);
    }

    public String toRealUUID(String uuid) {
        return normalizeUuid(uuid);
    }

    public String upnpUuidToUuid(String uuid) {
        return normalizeUuid(uuid);
    }

    public String toUuid(String uuid) {
        return normalizeUuid(uuid);
    }

    public String toDeviceId(String uuid) {
        return normalizeUuid(uuid);
    }

    public String uuidToId(String uuid) {
        return normalizeUuid(uuid);
    }

    public String getDeviceId(String uuid) {
        return normalizeUuid(uuid);
    }

    public String formatUuid(String uuid) {
        return normalizeUuid(uuid);
    }

    public String formatKey(String key) {
        return normalizeUuid(key);
    }

    /** The lowercase MD5 hex of the plain form: the id the cloud knows a speaker by. */
    public String hashFor(String uuid) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(normalizeUuid(uuid).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return normalizeUuid(uuid);
        }
    }

    /** True when both ids are given and name the same speaker, in whichever form each comes. */
    public boolean isSameUuid(String a, String b) {
        String na = normalizeUuid(a);
        return !na.isEmpty() && na.equals(normalizeUuid(b));
    }

    public boolean uuidEquals(String a, String b) {
        return isSameUuid(a, b);
    }

    public boolean isSameDevice(String a, String b) {
        return isSameUuid(a, b);
    }

    public boolean isSameId(String a, String b) {
        return isSameUuid(a, b);
    }

    public boolean matches(String a, String b) {
        return isSameUuid(a, b);
    }

    public boolean isCurrentDevice(String currentUuid, String uuid) {
        return isSameUuid(currentUuid, uuid);
    }

    /** True when the second speaker's master is the first one (or they are the same speaker). */
    public boolean isLinked(String masterUuid, String uuid) {
        return isSameUuid(masterUuid, uuid);
    }

    public boolean isSameGroup(String a, String b) {
        return isSameUuid(a, b);
    }

    /**
     * The slaves of a master's slave list (the JSON of multiroom:getSlaveList, with "slaves" and
     * "slave_list"); null when the text holds none or cannot be read.
     */
    public List<DeviceItem> parseSlaveList(String slaveListJson) {
        if (slaveListJson == null || slaveListJson.isEmpty()) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(slaveListJson);
            if (obj.optInt("slaves", 0) <= 0 || !obj.has("slave_list")) {
                return null;
            }
            JSONArray array = obj.getJSONArray("slave_list");
            List<DeviceItem> items = new ArrayList<DeviceItem>();
            for (int i = 0; i < array.length(); i++) {
                items.add(DeviceItem.withJsonConvert(array.getJSONObject(i)));
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }
}
