/*
 * Toggles the soft keyboard through the application context's input method service, so no view or
 * window token is needed; if that service is missing, nothing happens.
 */
package com.zentalia.wiimu.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zentalia.wiimu.common.AppHelper;

/**
 * @Desc 键盘管理
 */
public final class KeyboardUtils
{
    
    /**
     * 弹出或者隐藏键盘
     */
    public static void toggleKeyboard()
    {
        final InputMethodManager imm = (InputMethodManager) AppHelper.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
        {
            return;
        }
        imm.toggleSoftInput(0, 0);
    }
}
