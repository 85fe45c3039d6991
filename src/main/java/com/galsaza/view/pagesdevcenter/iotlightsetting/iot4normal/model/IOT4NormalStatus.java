/*
 * Decodes non-JSON MCU replies for the light numbered IOT4NormalCmd.iotId and publishes the
 * results on the default EventBus. parseMessage strips spaces, ampersands and the
 * "MCU+PAS+IOT<id>" prefix, then picks a branch by keyword. Percentage and power replies update
 * this object's fields, while Color only sets type. Getup and Gobed replies also post a separate
 * IOT4NormalRateItem. Unless a Getup or Gobed time is "FF", this object is posted at the end, and
 * its type tells subscribers which field changed.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import com.galsaza.action.log.LogManager.Logger;
import com.zentalia.wiimu.common.utils.StringUtils2;
import org.greenrobot.eventbus.EventBus;

public class IOT4NormalStatus {

    String iotId = "";
    boolean powerOn = false;
    int percentage = 0;
    //3 还是调色
    int type = 0; //1 是开关， 2 是进度条

    private void setPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getType() {
        return type;
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean isPowerOn() {
        return powerOn;
    }

    public void parseMessage(String msg) {
        if (StringUtils2.isEmpty(msg)) {
            return;
        }
        String head = "MCU+PAS+IOT" + IOT4NormalCmd.iotId;
        if (!msg.contains(head)) {
            return;
        }
        // The form ending in "+" is removed first, so both "MCU+PAS+IOT1+ON" and
        // "MCU+PAS+IOT1Percentage+40" lose their whole prefix.
        msg = msg.replace(" ", "").replace("&", "")
                .replace("MCU+PAS+IOT" + IOT4NormalCmd.iotId + "+", "")
                .replace("MCU+PAS+IOT" + IOT4NormalCmd.iotId, "");
        Logger.e("MUZO-UI", "MCU msg = " + msg);

        if (msg.contains("Percentage")) {
            msg = msg.replace("Percentage", "").replace("+", "");
            int i = 0;
            // If the value does not parse, percentage is set to 0 and type 2 is still reported.
            try {
                i = Integer.parseInt(msg);
            } catch (Exception e) {
                Logger.e("MUZO-UI", "parseInt error：" + "MCU msg = " + msg);
                e.printStackTrace();
            }
            setPercentage(i);
            setType(2);
        } else {
            if (msg.contains("Color")) {
                msg = msg.replace("Color", "").replace("+", "");
                setType(3);
            } else if (msg.contains("Getup")) {
                msg = msg.replace("Getup", "").replace("+", "");
                // The payload after the keyword is HHmmww, e.g. "071501" gives hour 7, minute 15
                // and week code "01". An "FF" hour or minute returns without posting anything.
                String hour = msg.substring(0, 2);
                String minute = msg.substring(2, 4);
                String weekNum = msg.substring(msg.length() - 2);
                if (hour.toUpperCase().equals("FF") || minute.toUpperCase().equals("FF")) {
                    return;
                }
                IOT4NormalRateItem item = new IOT4NormalRateItem();
                item.setType(3);
                item.setHour(Integer.parseInt(hour));
                item.setMintue(Integer.parseInt(minute));
                item.setWeekdayNum(weekNum);

                EventBus.getDefault().post(item);
            } else if (msg.contains("Gobed")) {
                msg = msg.replace("Gobed", "").replace("+", "");
                String hour = msg.substring(0, 2);
                String minute = msg.substring(2, 4);
                String weekNum = msg.substring(msg.length() - 2);
                if (hour.toUpperCase().equals("FF") || minute.toUpperCase().equals("FF")) {
                    return;
                }
                IOT4NormalRateItem item = new IOT4NormalRateItem();
                // Gobed items use type 1, while Getup items use type 3.
                item.setType(1);
                item.setHour(Integer.parseInt(hour));
                item.setMintue(Integer.parseInt(minute));
                item.setWeekdayNum(weekNum);
                EventBus.getDefault().post(item);
            } else { //开关
                msg = msg.replace("+", "");
                // Only the exact payload "000" means off; any other remainder, including an empty
                // one, sets powerOn to true.
                if (msg.equals("000")) {
                    setPowerOn(false);
                } else {
                    setPowerOn(true);
                }

                setType(1);
            }
        }
        EventBus.getDefault().post(this);
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }
}
