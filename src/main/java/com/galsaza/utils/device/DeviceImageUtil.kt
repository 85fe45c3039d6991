/*
 * Maps device pids and project names to icon resources, with feature flags able to override the
 * normal lookup, and searches a fixed in-memory list of device configs; the flags also apply to
 * results reached through getIconResByProject.
 */
package com.galsaza.utils.device

import android.text.TextUtils
import com.zalsabex.ResourceLookup
import com.galsaza.Stream.R
import com.galsaza.model.DeviceConfigInfoItem
import com.galsaza.model.DeviceProperty
import config.FeatureFlags

object DeviceImageUtil {
    private val wiimProjectInfoMap by lazy {
        listOf(
            DeviceConfigInfoItem("WiiM_Pro_with_gc4a", "143", "wiimpro", "WiiM Pro"),
            DeviceConfigInfoItem("WiiM_Pro_Plus", "208", "wiimpro", "WiiM Pro Plus"),
            DeviceConfigInfoItem("Muzo_Mini", "45", "mini_led", "WiiM Mini"),
            DeviceConfigInfoItem("WiiM_AMP", "216", "wiim_amp", "WiiM AMP"),
            DeviceConfigInfoItem("WiiM_CI_AMP", "89", "wiim_ci_amp", "WiiM CI AMP"),
            DeviceConfigInfoItem("WiiM_Light", "106", "", "WiiM Light")
        )
    }
    private fun getH50Icon(pid: Int): Int {
        return when (pid) {
            200 -> ResourceLookup.getDrawableId("allstream_h50") // H50
            else -> -1
        }
    }

    private fun getPlaceholderIcon(pid: Int): Int {
        return -1 // 无对应图标
    }

    /**
     * Returns the first entry whose project or pid text equals the argument, or null if none
     * matches.
     */
    fun findByProjectOrPid(projectOrPid: String?): DeviceConfigInfoItem? =
        wiimProjectInfoMap.find {
            TextUtils.equals(it.project, projectOrPid) ||
                    TextUtils.equals(it.pid, projectOrPid)
        }

    fun getIconResByPid(pid: Int): Int {
        // Branches are tried in order, and the placeholder flag wins over the AllStream flag;
        // either flag ends the lookup, while without flags an unmatched pid still falls back to
        // mini_led, so -1 appears only when a flag is set.
        return when {
            FeatureFlags.usePlaceholderIcons -> getPlaceholderIcon(pid)
            FeatureFlags.useAllStreamIcons -> getH50Icon(pid)
            pid == 45 -> R.mipmap.mini_led
            DeviceProperty.isMuzoProWithShortPid(pid.toString()) -> R.mipmap.wiimpro
            DeviceProperty.isWiiMAMPWithShortPid(pid.toString()) -> R.mipmap.wiim_amp
            DeviceProperty.isWiiMCIAMPWithShortPid(pid.toString()) -> R.mipmap.wiim_ci_amp
            else -> R.mipmap.mini_led
        }
    }

    fun getIconResByProject(project: String): Int {
        return when {
            // An unknown project returns -1 directly; a mini project becomes getIconResByPid(45),
            // which gives R.mipmap.mini_led when no flag is set.
            DeviceProperty.isMuzoProProject(project) -> getIconResByPid(143)
            DeviceProperty.isMuzoMiniProject(project) -> getIconResByPid(45)
            else -> -1
        }
    }
}
