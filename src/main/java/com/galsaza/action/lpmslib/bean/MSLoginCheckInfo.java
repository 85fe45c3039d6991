/*
 * Pairs a DeviceItem with a source string so the two can travel as one login-check argument; both
 * are null until set.
 */
package com.galsaza.action.lpmslib.bean;

import com.galsaza.model.DeviceItem;

public class MSLoginCheckInfo {

  private DeviceItem deviceItem;
  private String source;

  public DeviceItem getDeviceItem() {
    return deviceItem;
  }

  public String getSource() {
    return source;
  }

  public void setDeviceItem(DeviceItem deviceItem) {
    this.deviceItem = deviceItem;
  }

  public void setSource(String source) {
    this.source = source;
  }
}
