/*
 * Persists setup-related records through SPUtils, with each kind of record in its own preferences
 * file. AP info is stored as Gson JSON keyed by SSID, with googleBleSuffix appended for Google
 * devices. Save, get and clear must agree on that suffix. Per-device records are keyed by
 * DeviceIdUtils.toRealUUID(uuid), so different spellings of one id share an entry. A null or empty
 * uuid is ignored on writes and treated as absent on reads.
 */
package com.galsaza.utils.device

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.galsaza.utils.device.DeviceIdUtils
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo

object SetupRecordStore {

    /**
     * apInfoPrefsName, bleSetupRecordKey, bleFactoryRecordKey, cloudUploadLogKey and
     * wifiSetupConfigName are passed to SPUtils.getInstance. They therefore name preference files,
     * and the entries inside are keyed by SSID or real uuid.
     */
    private var apInfoPrefsName = "ap_info"
    // 存通过蓝牙引导设备的记录
    private var bleSetupRecordKey = "ble_setup_record_key"
    // 存通过蓝牙工模引导设备的结果
    private var bleFactoryRecordKey = "ble_factory_setup_record_key"
    // 首次ota判断
    private var firstOtaRecordKey = "first_ota_record_key"

    // 初始配置uuid
    private val wifiSetupConfigName = "wifi_setup_initial_configuration"
    /**
     * Lets a Google and a non-Google record for the same SSID coexist; for example, "Home" and
     * "Homegoogle_ble".
     */
    private val googleBleSuffix = "google_ble"
    /**
     * An entry key inside the wifiSetupConfigName file, which it shares with the per-uuid
     * initial-config states.
     */
    private val hardwareKey = "HARD_WARE"
    private var oobeRecordKey = "oobe_record_key"
    private val cloudUploadLogKey = "cloud_upload_log_key"

    /**
     * 保存连接AP的信息
     * google设备在ssid的后面增加一个后缀作为key
     */
    fun saveApInfo(apItemInfo: APItemInfo) {
        // The key uses the display SSID, so getApInfo and clearApInfoFor must be given that same
        // form. A save overwrites any earlier record for the key.
        val ssid = apItemInfo.getApItem().getDisplaySSID()
        val apInfoString = GsonUtils.toJson(apItemInfo)
        val key = if (apItemInfo.isGoogle) {
            "$ssid$googleBleSuffix"
        } else {
            ssid
        }
        SPUtils.getInstance(apInfoPrefsName).put(key, apInfoString)
    }

    /**
     * 返回AP 的信息
     */
    fun getApInfo(ssid: String, isGoogle: Boolean): APItemInfo? {
        val sp = SPUtils.getInstance(apInfoPrefsName)
        val keyname = if (isGoogle) {
            ssid + googleBleSuffix
        } else {
            ssid
        }
        return if (sp.contains(keyname)) {
            // The stored JSON is parsed back with Gson; a missing key returns null.
            GsonUtils.fromJson(sp.getString(keyname), APItemInfo::class.java)
        } else {
            null
        }

    }

    /**
     * 清除AP 的信息
     */
    fun clearApInfo(key: String?) {
        // The key is used as given, so a Google record needs the suffix already appended;
        // clearApInfoFor builds it from the SSID.
        if (key == null) return
        val sp = SPUtils.getInstance(apInfoPrefsName)
        if (sp.contains(key)) {
            sp.remove(key)
        }
    }

    /**
     * 清除AP 的信息
     */
    fun clearApInfoFor(ssid: String?, isGoogle: Boolean) {
        if (ssid == null) return
        val key = if (isGoogle) {
            val key = ssid + googleBleSuffix
            key
        } else {
            ssid
        }

        val sp = SPUtils.getInstance(apInfoPrefsName)
        if (sp.contains(key)) {
            sp.remove(key)
        }
    }


    /**
     * 保存引导成功标示
     */
    fun saveBleSetupRecord(uuid: String?, record: Int) {
        if (TextUtils.isEmpty(uuid)) return
        val realUuid = DeviceIdUtils.getInstance().toRealUUID(uuid)
        // The stored Int is never read back here, because hasBleSetupRecord tests presence only;
        // any saved value, even 0, counts as a record.
        SPUtils.getInstance(bleSetupRecordKey).put(realUuid, record)
    }

    /**
     * 是否有蓝牙引导记录
     */
    fun hasBleSetupRecord(uuid: String?): Boolean {
        if (TextUtils.isEmpty(uuid)) return false
        val realUuid = DeviceIdUtils.getInstance().toRealUUID(uuid)
        val sp = SPUtils.getInstance(bleSetupRecordKey)
        // Only presence is tested; the stored value is not read.
        return sp.contains(realUuid)
    }

    /**
     * 保存蓝牙工模引导结果
     */
    fun saveFactorySetupRecord(uuid: String?, factoryResult: Int) {
        if (TextUtils.isEmpty(uuid)) return
        val realUuid = DeviceIdUtils.getInstance().toRealUUID(uuid)
        SPUtils.getInstance(bleFactoryRecordKey).put(realUuid, factoryResult)
    }

    /**
     * 保存云端上传日志标示
     */
    fun saveCloudUploadLog(uuid: String?, result: Boolean) {
        if (TextUtils.isEmpty(uuid)) return
        val realUuid = DeviceIdUtils.getInstance().toRealUUID(uuid)
        SPUtils.getInstance(cloudUploadLogKey).put(realUuid, result)
    }

    /**
     * 是否有云端上传日志记录
     */
    fun hasCloudUploadLog(uuid: String?): Boolean {
        if (TextUtils.isEmpty(uuid)) return false
        val realUuid = DeviceIdUtils.getInstance().toRealUUID(uuid)
        val sp = SPUtils.getInstance(cloudUploadLogKey)
        // Only presence is tested here; the stored Boolean is not read.
        return sp.contains(realUuid)
    }

    /**
     * 保存初始配置的状态
     * 已为2时不再覆盖
     */
    fun saveInitialConfigState(uuid: String?, state: Int) {
        if (TextUtils.isEmpty(uuid)) return
        val realUuid = DeviceIdUtils.getInstance().toRealUUID(uuid)

        // Once 2 is stored it sticks: saving 1 then 2 then 0 leaves 2. Any other stored value is
        // simply overwritten. The raw uuid is passed because getInitialConfigState normalizes it
        // itself.
        if (getInitialConfigState(uuid) == 2) return
        SPUtils.getInstance(wifiSetupConfigName).put(realUuid, state)
    }

    /**
     * 获取初始配置状态
     */
    fun getInitialConfigState(uuid: String?): Int {
        // Returns 0 both for an empty uuid and for a device with no entry, so these cannot be told
        // apart from a stored 0.
        if (TextUtils.isEmpty(uuid)) return 0
        var state = 0
        val realUuid = DeviceIdUtils.getInstance().toRealUUID(uuid)
        val sp = SPUtils.getInstance(wifiSetupConfigName)
        if (sp.contains(realUuid)) {
            state = sp.getInt(realUuid)
        }
        return state
    }

    /**
     * 记录硬件信息
     */
    fun saveHardware(hardware: String) {
        val sp = SPUtils.getInstance(wifiSetupConfigName)
        // Overwrites any earlier value. The entry shares its file with the per-uuid states.
        sp.put(hardwareKey, hardware)
    }

    /**
     * 返回硬件信息，未保存时为"1"
     */
    fun getHardware(): String {
        val sp = SPUtils.getInstance(wifiSetupConfigName)
        return if (sp.contains(hardwareKey)) {
            SPUtils.getInstance(wifiSetupConfigName)
                .getString(hardwareKey)
        } else {
            "1"
        }

    }
}
