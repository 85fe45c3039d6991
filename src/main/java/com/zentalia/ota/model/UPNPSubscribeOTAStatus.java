/*
 * Pairs a device UUID with its latest OtaStatus, which is null until assigned.
 */
package com.zentalia.ota.model;

import java.io.Serializable;

public class UPNPSubscribeOTAStatus implements Serializable {
	public String UUID = "";
	public OtaStatus otaStatus = null;
}
