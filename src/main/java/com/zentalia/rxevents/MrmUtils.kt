/*
 * Exposes MRM status strings and decides from device status fields whether a device supports MRM
 * and which devices count as slaves of a master. All id comparisons go through
 * DeviceIdUtils.isSameId. Both slave checks use two separate master ids: devStatus.uuid and the
 * item's own uuid.
 */
package com.zentalia.rxevents

import com.galsaza.model.DeviceItem
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.utils.device.DeviceIdUtils
import config.FeatureFlags

object MrmUtils {

    private const val SUCCESS = "mrm_success"
    private const val FAILED = "mrm_failed"
    private const val OTHER_ERROR = "mrm_other_error"
    private const val DIFF_VERSION = "mrm_diff_version"
    fun getSuccessStatus() = SUCCESS
    fun getOtherErrorStatus() = OTHER_ERROR
    fun getDiffVersionStatus() = DIFF_VERSION

    /**
     * With a98Enabled set, support follows isA98 alone. Otherwise any non-empty wmrm_version
     * counts, so null or "" gives false.
     */
    fun supportsMrm(device: DeviceItem): Boolean {
        val status = device.devStatus

        return if (FeatureFlags.a98Enabled) {
            status.isA98
        } else {
            val version = status.wmrm_version
            !(version.isNullOrEmpty())
        }
    }

    fun isSlaveOf(slave: DeviceItem, master: DeviceItem): Boolean {
        // Returns false when the master's status or status id is missing; a missing slave
        // master_uuid becomes "" so the Router and master.uuid checks below still run.
        val masterUUID = master.devStatus?.uuid ?: return false
        val masterOne = slave.devStatus?.master_uuid ?: ""

        // Both tests here compare against the status id and run only when master_uuid and the
        // status id are non-empty. Failing them falls through to the Router check rather than
        // returning.
        if (masterOne.isNotEmpty() && masterUUID.isNotEmpty()) {
            if (DeviceIdUtils.getInstance().isSameId(masterOne, masterUUID)) return true
            if (DeviceIdUtils.getInstance().isSameId(slave.Router, masterUUID)) return true
        }

        // The fallback is true only when the slave Router and master.uuid are both non-null and
        // non-empty and isSameId agrees. Any null along the chain yields false.
        return slave.Router?.let { router ->
            master.uuid?.takeIf { it.isNotEmpty() }?.let { uuid ->
                if (router.isNotEmpty() && uuid.isNotEmpty()) {
                    DeviceIdUtils.getInstance().isSameId(router, uuid)
                } else false
            }
        } ?: false
    }

    /**
     * Returns an empty list when either master id is null. In the first test, unlike isSlaveOf,
     * the Router is compared against master.uuid rather than the status id.
     */
    fun findSlaves(master: DeviceItem): List<DeviceItem> {
        if (master.devStatus?.uuid == null ||
            master.uuid == null
        ) {
            return emptyList()
        }

        val uuid = master.devStatus.uuid!!
        val masterUUID = master.uuid!!

        val instance = SlaveListDeviceManager.getInstance()
        // Every device known to SlaveListDeviceManager is tested.
        val allDeviceItems = instance.allDeviceItems

        val slaves = mutableListOf<DeviceItem>()
        for (device in allDeviceItems) {
            val masterOne = device.devStatus?.master_uuid ?: ""

            if (masterOne.isNotEmpty() && uuid.isNotEmpty() &&
                (DeviceIdUtils.getInstance().isSameId(masterOne, uuid) ||
                        DeviceIdUtils.getInstance().isSameId(device.Router, masterUUID))
            ) {
                slaves.add(device)
                // continue stops a device that already matched from being added a second time by
                // the Router check below.
                continue
            }

            val router = device.Router ?: ""
            if (router.isNotEmpty() && masterUUID.isNotEmpty()) {
                if (DeviceIdUtils.getInstance().isSameId(router, masterUUID)) {
                    slaves.add(device)
                }
            }
        }

        return slaves
    }
}
