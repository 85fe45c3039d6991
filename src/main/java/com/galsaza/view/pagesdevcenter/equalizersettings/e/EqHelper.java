package com.galsaza.view.pagesdevcenter.equalizersettings.e;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragMixEQ;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragNewEQ;
import com.galsaza.view.pagesdevcenter.equalizersettings.dialog.EqPresetDialog;
import com.galsaza.view.pagesdevcenter.equalizersettings.dialog.OnPresetSelectedListener;
import com.galsaza.view.pagesdevcenter.equalizersettings.eqmanager.dialog.EqSaveListener;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType;
import com.zalsabex.SkinUtils;
import com.zentalia.wiimu.common.widget.dialog.preset.MessageDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The EQ pages' shared parts: the custom presets the device keeps for each EQ type (as its
 * EQv2GetList reply lists them), the name dialogs, and which EQ page a device gets.
 */
public class EqHelper {

    public static class EqStrings {
        public static final String newCustomEqTitle = SkinUtils.localize("NewDeviceList_New_Custom_EQ");
        public static final String saveToLabel = SkinUtils.localize("NewDeviceList_Save_to");
        public static final String cancelLabel = SkinUtils.localize("devicelist_Cancel");
        static final String nameHint = SkinUtils.localize("NewDeviceList_Enter_a_name");
        static final String confirmLabel = SkinUtils.localize("devicelist_Confirm");
        static final String renameTitle = SkinUtils.localize("NewDeviceList_Rename");
    }

    private static final Map<EQType, List<String>> customs = new EnumMap<>(EQType.class);

    private EqHelper() {
    }

    /**
     * Whether the current device has the plugin EQ with the 4-band parametric EQ: it reports an
     * EQ_support level of 2 or more (1 is the 10-band graphic EQ alone).
     */
    public static boolean supportsFourBandEq() {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null || device.devStatus == null) {
            return false;
        }
        try {
            return Integer.parseInt(device.devStatus.EQ_support.trim()) >= 2;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The EQ page for the current device: graphic and parametric EQ, or the graphic EQ alone. */
    public static Fragment createEqFragment() {
        return supportsFourBandEq() ? new FragMixEQ() : new FragNewEQ();
    }

    /**
     * Reads the device's EQv2GetList reply for type: a JSON array of preset names, or an object
     * holding such an array. An unreadable reply leaves the list empty.
     */
    public static synchronized void loadCustoms(EQType type, String body) {
        List<String> names = new ArrayList<>();
        try {
            JSONArray array = null;
            String text = body == null ? "" : body.trim();
            if (text.startsWith("[")) {
                array = new JSONArray(text);
            } else if (text.startsWith("{")) {
                JSONObject object = new JSONObject(text);
                Iterator<String> keys = object.keys();
                while (array == null && keys.hasNext()) {
                    array = object.optJSONArray(keys.next());
                }
            }
            for (int i = 0; array != null && i < array.length(); i++) {
                String name = array.optString(i, "");
                if (!name.isEmpty() && !names.contains(name)) {
                    names.add(name);
                }
            }
        } catch (Exception e) {
            names.clear();
        }
        customs.put(type, names);
    }

    /** A copy of the custom presets last read or saved for type. */
    public static synchronized ArrayList<String> getCustoms(EQType type) {
        List<String> names = customs.get(type);
        return names == null ? new ArrayList<>() : new ArrayList<>(names);
    }

    /** The presets the EQ page lists for type: the ones the device keeps for it. */
    public static ArrayList<String> getPresets(EQType type) {
        return getCustoms(type);
    }

    /** Records a preset just saved on the device. */
    public static synchronized void addCustom(EQType type, String name) {
        List<String> names = customs.get(type);
        if (names == null) {
            names = new ArrayList<>();
            customs.put(type, names);
        }
        if (name != null && !names.contains(name)) {
            names.add(name);
        }
    }

    /** The list of custom presets for type, with a row to create a new one. */
    public static void showEditor(Context context, EQType type, OnPresetSelectedListener listener) {
        new EqPresetDialog(type).show5(context, listener);
    }

    /** Asks for the name of a new custom preset. */
    public static void showCreateDialog(Context context, OnPresetSelectedListener listener) {
        showNameDialog(context, EqStrings.newCustomEqTitle, listener);
    }

    /** Asks for the name the current EQ is saved under. */
    public static void showDoneDialog(Context context, MessageDialog.ResultCallback callback) {
        showNameDialog(context, EqStrings.saveToLabel, callback);
    }

    /** Asks for the new name of a custom preset. */
    public static void showRenameDialog(Context context, MessageDialog.ResultCallback callback) {
        showNameDialog(context, EqStrings.renameTitle, callback);
    }

    /**
     * Asks for the name the current EQ of type is saved under; the name of an existing custom
     * preset of that type is handed on as an overwrite.
     */
    public static void showSaveNameDialog(Context context, EQType type, EqSaveListener listener) {
        showNameDialog(context, EqStrings.saveToLabel, text -> {
            if (listener == null) {
                return;
            }
            if (text != null && getCustoms(type).contains(text)) {
                listener.onOverwrite(text);
            } else {
                listener.onInput(text);
            }
        });
    }

    private static void showNameDialog(Context context, String title, MessageDialog.ResultCallback callback) {
        if (context == null) {
            return;
        }
        MessageDialog.builder(context)
                .setTitle(title)
                .setMessage(EqStrings.nameHint)
                .setPositiveText(EqStrings.cancelLabel)
                .setNegativeText(EqStrings.confirmLabel)
                .setCallback(callback)
                .build()
                .show3();
    }
}
