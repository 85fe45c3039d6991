/*
 * A play item that keeps a vTuner station as a JSON string and rebuilds the station object from it
 * when asked.
 */
package com.galsaza.action.lpmsdblib.bean.vtuner;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.model.vtuner.VTunerStationItem;

public class VtuenrPlayItem extends LPPlayItem {
  private String vtunerItemJson;

  /**
   * Parses the stored JSON with Gson on every call, and caches nothing.
   */
  public VTunerStationItem covert2VTunerItem() {
    return GsonUtils.fromJson(vtunerItemJson, VTunerStationItem.class);
  }

  public String getVtunerItemJson() {
    return vtunerItemJson;
  }

  public void setVtunerItemJson(String vtunerItemJson) {
    this.vtunerItemJson = vtunerItemJson;
  }

  /**
   * Returns step type 1 for every instance, whatever its JSON holds.
   */
  @Override
  public int getStepType() {
    return 1;
  }
}
