/*
 * Single-method predicate deciding whether a scanned DeviceInfo is accepted.
 */
package com.l.a.config;

import com.l.a.packet.DeviceInfo;

public interface DeviceFilter {

    boolean matches(DeviceInfo deviceInfo);

}
