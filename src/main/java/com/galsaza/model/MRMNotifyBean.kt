/*
 * Pairs the uuids of a master device and its slave device.
 */
package com.galsaza.model

data class MRMNotifyBean(
    var masterUuid: String,//主机的uuid
    var slaveUuid: String//从机的uuid
)
