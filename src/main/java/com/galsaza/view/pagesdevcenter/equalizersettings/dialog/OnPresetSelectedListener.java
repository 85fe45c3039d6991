/*
 * Callback that receives the chosen preset's title; because it extends
 * MessageDialog.ResultCallback, an implementation also serves as that dialog's result callback.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.dialog;

import com.zentalia.wiimu.common.widget.dialog.preset.MessageDialog;

/**
 * Description: 预设选择的回调接口
 *
 */
public interface OnPresetSelectedListener extends MessageDialog.ResultCallback {
    void onPresetSelected(String title);
}
