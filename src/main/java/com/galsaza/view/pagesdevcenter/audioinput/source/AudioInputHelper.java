/*
 * Static entry points for the audio-input source screens. Menu building, default names and source
 * ids are delegated to SourceMenuManager and MenuItemFactory. Line-in and optical renames are read
 * from the device with "getModeRename", which is skipped once RenameCache holds a model for that
 * device, and written with "setModeRename:" followed by the model's JSON. In both cases the change
 * is broadcast as a RecommendEvent on the default EventBus after a 200 ms delay. Auto-sense reads
 * and writes map "plm_optical" to SPDIF commands and "plm_line-in" to Aux commands.
 */
package com.galsaza.view.pagesdevcenter.audioinput.source;

import com.zentalia.wiimu.common.AppHelper;
import com.zentalia.wiimu.common.request.callback.base.ForwardingCallback;
import com.galsaza.utils.http.ResultCallback;
import com.galsaza.action.DeviceActions;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.RenameModel;
import config.LocalizedStrings;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AudioInputHelper {

    public static List<MenuItem> getMenuItems(DeviceItem device, List<MenuSlidePLMItem> items) {
        return SourceMenuManager.getInstance().buildMenuItems(device, items);
    }

    /**
     * Returns true for every device, including null.
     */
    public static boolean isAvailable(DeviceItem device) {
        return true;
    }

    public static void loadRename(final DeviceItem device) {
        // A cache hit skips the device request, so the names come from the first successful fetch
        // or from a later setRename.
        RenameModel model = RenameCache.getInstance().getRename(device);
        if (model != null) {
            applyRename(device, model);
            return;
        }

        DeviceActions.requestWithCallback(device, "getModeRename", new ResultCallback<RenameModel>() {
            @Override
            public void onSuccess(RenameModel renameModel) {
                // The result is cached before it is applied. On failure nothing is cached, so the
                // next call asks the device again.
                RenameCache.getInstance().putRename(device, renameModel);
                applyRename(device, renameModel);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    private static void applyRename(DeviceItem device, RenameModel model) {
        if (device == null || model == null)
            return;

        // Posts one event per input, keyed by its source key; postRecommendEvent drops empty
        // names, so an input with no rename posts nothing.
        postRecommendEvent(device, "plm_line-in", model.getLineIn());
        postRecommendEvent(device, "plm_optical", model.getSPDIFIn());
    }

    public static void setRename(final DeviceItem device,
                                 final String lineInName,
                                 final String optName,
                                 ResultCallback<String> callback)
        {
        RenameModel model = RenameCache.createRenameModel(lineInName, optName);
            DeviceActions.requestWithCallback(device, String.format("setModeRename:%s",
                model.toJson()),
                new ForwardingCallback<String>(callback) {
                    @Override
                    public void onSuccess(String s) {
                        // Forwards to the caller's callback before the cache is updated and the
                        // event is posted.
                        super.onSuccess(s);
                        // The new name replaces the cached one for its input; the other
                        // input's cached name stays.
                        RenameModel cached = RenameCache.getInstance().getOrCreate(device, lineInName, optName);
                        if (cached != null) cached.setRename(lineInName, optName);
                        postRecommendEvent(device, lineInName, optName);
                    }
                }
            );
    }

    public static void postRecommendEvent(final DeviceItem device,
                                          final String ids,
                                          final String name) {
        // Null device or empty key or name means no event is posted.
        if (device == null || AppHelper.isEmpty(ids) || AppHelper.isEmpty(name))
            return;
        // The device, key and name are captured now, and the event is posted 200 ms later.
        AppHelper.postDelayed(() -> EventBus.getDefault().post(RecommendEvent.create(device, ids, name)), 200L);
    }

    public static List<String> getDefaultNames() {
        return SourceMenuManager.getInstance().getDefaultNames();
    }


    public static void getAutoSenseEnable(DeviceItem device, String sourceKey, ResultCallback<String> callback) {
        String command = "";
        // Any key other than optical or line-in leaves the command empty, so no request is sent
        // and the callback is never called.
        if (isOptical(sourceKey)) {
            command = "getSpdifAutoSenseEnable";
        } else if (isLineIn(sourceKey)) {
            command = "getAuxAutoSenseEnable";
        }

        if (AppHelper.isNotEmpty(command)) {
            DeviceActions.requestWithCallback(device, command, callback);
        }
    }

    public static void setAutoSenseEnable(DeviceItem device, String sourceKey, boolean enabled, ResultCallback<String> callback) {

        String command = "";

        if (isOptical(sourceKey)) {
            command = "setSpdifAutoSenseEnable:%d";
        } else if (isLineIn(sourceKey)) {
            command = "setAuxAutoSenseEnable:%d";
        }

        if (AppHelper.isNotEmpty(command)) {
            // For example, optical with enabled true sends "setSpdifAutoSenseEnable:1".
            DeviceActions.requestWithCallback(device, String.format(command, enabled ? 1 : 0), callback);
        }
    }

    private static boolean isLineIn(String sourceKey) {
        return "plm_line-in".equals(sourceKey);
    }

    public static boolean isLineInOrOptical(String sourceKey) {
        return SourceMenuManager.isLineInOrOptical(sourceKey);
    }

    private static boolean isOptical(String sourceKey) {
        return "plm_optical".equals(sourceKey);
    }

    public static int getSourceId(String sourceKey) {
        // Throws NullPointerException for a null key, because getSourceId calls equals on it.
        return MenuItemFactory.getSourceId(sourceKey);
    }

    /**
     * Each value is resolved once, when the class loads.
     */
    public static class InputStrings {
        public static final String sourceNameFormat = LocalizedStrings.getLocalizedString("", "%s source name");
        public static final String autoSensingFormat = LocalizedStrings.getLocalizedString("", "Auto sensing of %s");
        public static final String sourceNameLabel = LocalizedStrings.getLocalizedString("", "Source Name");
        public static final String saveLabel = LocalizedStrings.saveText;
        public static final String customNameLabel = LocalizedStrings.getLocalizedString("", "Custom Name");
        public static final String enterNameHint = LocalizedStrings.getLocalizedString("adddevice_Please_enter_name", "请输入名称");
        public static final String recommendedNameLabel = LocalizedStrings.getLocalizedString("", "Recommended name:");
    }
}
