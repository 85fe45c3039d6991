/*
 * Finds devices that report a new firmware version through DeviceManager, builds version strings
 * and tip text for them, and remembers which device uuids were sent to update for each new
 * version. That memory is the "sp_ota" preferences file: updateUpdatedList stores a uuid set under
 * the normalized new-version name, and shouldShowUpdate reads it back. The version strings come
 * from the first device with a new version, so DeviceManager's list order matters.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.model

import com.blankj.utilcode.util.SPUtils
import com.zalsabex.SkinUtils
import com.galsaza.action.firmware.VersionUtils
import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.service.DeviceManager

object OTAUtil {
    val spUtils: SPUtils by lazy {
        SPUtils.getInstance("sp_ota")
    }

    /**
     * 获取设备列表
     */
    fun getBackupUpdateDevices(): List<DeviceItem> {
        // Keeps devices that have a new version and are also flagged isBuildBackup.
        return DeviceManager.getInstance().deviceItems.filter {
            it.devStatus.hasNewVersion()
        }.filter {
            return@filter it.devStatus.isBuildBackup
        }.toList()
    }

    /**
     * 获取新版本名称
     */
    fun getNewVersionName(): String {
        val item = DeviceManager.getInstance().deviceItems.firstOrNull { it.devStatus.hasNewVersion() }
        return VersionUtils.normalizeVersion(item?.devStatus?.NewVer)
    }

    fun getNewVersionFullName(): String {
        val item = DeviceManager.getInstance().deviceItems.firstOrNull { it.devStatus.hasNewVersion() }
        // Example: mcu_ver_new "5" appends ".5" to the normalized NewVer. If it is null, empty or
        // "0", mcu_ver is used instead, and if that is invalid too, no suffix is added.
        val version = item?.devStatus?.mcu_ver_new
            ?.takeIf { ver -> ver.isValidVersion() }
            ?: item?.devStatus?.mcu_ver

        val minor = version
            ?.takeIf { it.isValidVersion() }
            ?.let { ".$it" }.orEmpty()

        return "${VersionUtils.normalizeVersion(item?.devStatus?.NewVer)}$minor"
    }

    /**
     * 新版本提示
     */
    fun getNewVersionTips(newVersion: String): String {
        val formatString = SkinUtils.localize("new_version_tips")
        return String.format(formatString, newVersion)
    }

    /**
     * 查询所有新版本设备
     */
    fun getDevicesNeedingUpdate(): List<DeviceItem> {
        // Besides filtering, this resets each match's updateInfo (state 1, progress 0, names and
        // versions), so every call wipes the progress already written to those items.
        val deviceList = DeviceManager.getInstance()
            .deviceItems.filter { item ->
                return@filter item.devStatus.hasNewVersion()
            }.also {
                it.forEach { item ->
                    val info = item.updateInfo
                    info.needUpdate = true
                    info.progress = 0
                    info.state = 1
                    info.deviceName = item.ssidName
                    info.currentVersion = item.devStatus.firmware
                    info.destVersion = item.devStatus.NewVer
                }
            }.toList()
        return deviceList
    }

    /**
     * 是否存在新版本设备
     */
    fun hasNewVersionDevice(): Boolean {
        return DeviceManager.getInstance().deviceItems.firstOrNull { it.devStatus.hasNewVersion() } != null
    }

    /**
     * 是否展示升级弹框
     */
    fun shouldShowUpdate(): Boolean {
        //当前版本
        val version = getNewVersionName()
        // Returns false only when a non-empty uuid set is stored under the current new-version
        // name.
        if (spUtils.contains(version)) {
            val uuidSet = spUtils.getStringSet(version)
            LogManager.info("OTA", "OTAUtil:shouldShowUpdate: contains uuidSet:${uuidSet}")
            return uuidSet.isEmpty()
        }
        return true
    }

    /**
     * 更新更新的设备列表
     */
    fun updateUpdatedList() {
        val version = getNewVersionName()
        // A missing key (first run, or a different new version) clears every older record in
        // sp_ota before this one is written.
        if (!spUtils.contains(version)) {
            LogManager.info("OTA", "OTAUtil:updateUpdatedList: not contains:${version}")
            spUtils.clear()
        }
        val uuidList = getDevicesNeedingUpdate()
        // blankj's getStringSet returns an empty set for an absent key, so after a clear this
        // merge stores just the current uuids.
        val oldUuidSet = spUtils.getStringSet(version)
        val newSet = mutableSetOf<String>()
        newSet.addAll(oldUuidSet)
        uuidList.forEach {
            newSet.add(it.uuid)
        }

        LogManager.info("OTA", "OTAUtil:updateUpdatedList: new uuidSet:${newSet}")
        spUtils.put(version, newSet)
    }

    fun String?.isValidVersion(): Boolean {
        // Null, empty and "0" all count as no version.
        return this != null && this.isNotEmpty() && this != "0"
    }
}
