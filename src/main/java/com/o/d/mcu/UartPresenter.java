/*
 * Handles the socket link to one device's MCU. On connect it sends status queries. Each frame
 * passed to onData is cut down to its UTF-8 text and handed to handleUsbResult, which routes it by
 * command prefix. Routing updates the DeviceItem looked up by deviceUuid (USB and TF mode, EQ
 * values, indicator light) and posts status objects on the default EventBus, each tagged with
 * deviceUuid. FeatureFlags.mcuEqStatusEnabled chooses between dispatchEqStatus and the prefix
 * cascade in handleUsbResult, and W and F readings are also persisted through McuInfoStore.
 */
package com.o.d.mcu;

import android.text.TextUtils;

import com.k.y.socket.SocketListener;
import com.k.y.socket.SocketThread;
import com.k.y.util.ByteUtils;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AlexaLocalePair;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.SpeakerModelMatcher;
import com.galsaza.utils.SpeakerModelMatcherV2;
import com.galsaza.utils.AioModelMatcher;
import com.galsaza.view.pagesdevcenter.equalizersettings.command.EqCommands;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;
import com.galsaza.view.pagesdevcenter.iotlightsetting.homenetwerks.HomeNetworksResponse;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalCmd;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalStatus;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;

import config.FeatureFlags;

public class UartPresenter implements SocketListener {
    /**
     * Identifies the device for every lookup in DeviceManager and tags every posted event, so one
     * presenter serves exactly one device.
     */
    private String deviceUuid = "";


    public UartPresenter(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    /**
     * Parses the number that follows the prefix cmdInfo. It accepts leading zeros,
     * returns 0 when the remainder is empty, and returns defaultValue on null or
     * non-numeric input.
     */
    private int parseIntAfter(String cmdInfo,String str,int defaultValue){

        // Every occurrence of the prefix and every '&' is removed before parsing. For example,
        // "MCU+PAS+V35&" becomes "35", which gives 35, and "MCU+PAS+V&" becomes empty, which gives
        // 0.
        if(str == null){
            return defaultValue;
        }
        String data = str.replace(cmdInfo, "").replaceAll("&", "");
        if(data.length()==0){
            return 0;
        }
        try{
            return Integer.parseInt(data);
        }catch (Exception e){
            return defaultValue;
        }
    }

    /**
     * Handles EQ-related replies when mcuEqStatusEnabled is set. The device's project must match
     * one of the listed model checks; otherwise the message is ignored here.
     */
    private void dispatchEqStatus(DeviceItem mDev, String result){
        MCUCmdCallbackStatus mStatus ;
        if(SpeakerModelMatcherV2.isI50SeriesModel(mDev.project)||SpeakerModelMatcherV2.isSeries01Model(mDev.project)
            ||SpeakerModelMatcherV2.isSeries02Model(mDev.project)||SpeakerModelMatcherV2.isTrunkSpeaker(mDev.project)
            ||SpeakerModelMatcherV2.isAudioCastModel(mDev.project)||SpeakerModelMatcher.isI50SeriesModel(mDev.project)
            ||SpeakerModelMatcher.isSeries01Model(mDev.project)||SpeakerModelMatcher.isSeries02Model(mDev.project)
                ||SpeakerModelMatcher.isTrunkSpeaker(mDev.project)||SpeakerModelMatcher.isAudioCastModel(mDev.project)
                ||AioModelMatcher.isAio04Family(mDev.project)|| AioModelMatcher.isAioCModel(mDev.project)
                ||AioModelMatcher.isAioModel(mDev.project)||AioModelMatcher.isAioTwinV1(mDev.project)
                ||AioModelMatcher.isAio3v2Family(mDev.project)) {
            
            // For Series02 projects, every message that reaches this point is posted as an EQS
            // status, and the PAS branches below are skipped.
            if(SpeakerModelMatcher.isSeries02Model(mDev.project)) {
                // The status is tagged with the AXX prefix when the message contains it and with
                // the MCU prefix otherwise. The value is parsed after the same prefix.
                if (result.contains("AXX+EQS+")) {
                    int value = EqCommands.parseAfterPrefix(result, "AXX+EQS+");
                    mStatus = new MCUCmdCallbackStatus("AXX+EQS+", value);
                } else {
                    int value = EqCommands.parseAfterPrefix(result, "MCU+EQS+");
                    mStatus = new MCUCmdCallbackStatus("MCU+EQS+", value);
                }

                mStatus.setUuid(deviceUuid);
                EventBus.getDefault().post(mStatus);
            }

            else if(result.contains("MCU+PAS+")){
                // Starts as off, so a reply whose suffix is neither of the expected letters is
                // posted as 0 and leaves the device fields unchanged.
                boolean onOrOff = false;
                // SL must be tested before the plain S check, because "MCU+PAS+SL" also contains
                // "MCU+PAS+S".
                if(result.contains("MCU+PAS+SL")){
                    String text = EqCommands.stripPrefix(result,"MCU+PAS+SL");
                    // "N" turns the indicator on and "F" turns it off. For example, "MCU+PAS+SLN"
                    // sets indicator_light to 1 and posts 1.
                    if(TextUtils.equals(text,"N")){
                        onOrOff = true;
                        mDev.devStatus.indicator_light = 1;
                    }else if(TextUtils.equals(text,"F")){
                        onOrOff = false;
                        mDev.devStatus.indicator_light = 0;
                    }
                    mStatus = new MCUCmdCallbackStatus("MCU+PAS+SL", onOrOff?1:0);
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                }else if(result.contains("MCU+PAS+S")){
                    int value = EqCommands.parseSValue(result);
                    mStatus = new MCUCmdCallbackStatus("MCU+PAS+S", value);
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                } else if(result.contains("MCU+PAS+")){
                    // Named PAS flags (3D, AT, BS) are matched before the generic numeric fallback
                    // at the end.
                    if(result.contains("MCU+PAS+3D")){
                            String text = EqCommands.stripPrefix(result,"MCU+PAS+3D");
                            if(TextUtils.equals(text,"N")){
                                onOrOff = true;
                            }else if(TextUtils.equals(text,"F")){
                                onOrOff = false;
                            }
                            mStatus = new MCUCmdCallbackStatus("MCU+PAS+3D", onOrOff?1:0);
                            mStatus.setUuid(deviceUuid);
                            EventBus.getDefault().post(mStatus);
                    }else if(result.contains("MCU+PAS+AT")){ // 开关
                        String text = EqCommands.stripPrefix(result,"MCU+PAS+AT");
                        // For AT the letters differ from the other flags: "O" means on and "N"
                        // means off. The result is mirrored into devStatus.eq_sync as 1 or 0.
                        if(TextUtils.equals(text,"O")){
                            onOrOff = true;
                            mDev.devStatus.eq_sync = 1;

                        }else if(TextUtils.equals(text,"N")){
                            onOrOff = false;
                            mDev.devStatus.eq_sync = 0;
                        }
                        mStatus = new MCUCmdCallbackStatus("MCU+PAS+AT", onOrOff?1:0);
                        mStatus.setUuid(deviceUuid);
                        EventBus.getDefault().post(mStatus);
                    }else if(result.contains("MCU+PAS+BS")){
                        String text = EqCommands.stripPrefix(result,"MCU+PAS+BS");
                        if(TextUtils.equals(text,"N")){
                            onOrOff = true;
                        }else if(TextUtils.equals(text,"F")){
                            onOrOff = false;
                        }
                        mStatus = new MCUCmdCallbackStatus("MCU+PAS+BS", onOrOff?1:0);
                        mStatus.setUuid(deviceUuid);
                        EventBus.getDefault().post(mStatus);
                    }else{
                        // Any other PAS message is posted as a numeric value under the generic
                        // "MCU+PAS+" type.
                        int value = EqCommands.parsePasValue(result);
                        mStatus = new MCUCmdCallbackStatus("MCU+PAS+", value);
                        mStatus.setUuid(deviceUuid);
                        EventBus.getDefault().post(mStatus);
                    }

                }
            }

            }
        }

    /**
     * Records the TF-card state on the requested device. The menu is refreshed only when that
     * device is also the current device and its state actually changes. If the device is unknown,
     * nothing happens.
     */
    private void setTfMode(boolean mode){
        DeviceItem mDevReq = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
        DeviceItem mDevCurrent = WAApplication.applicationInstance.currentDevice;
        if (mDevReq!= null && mDevCurrent!=null) {
            // Refreshing only on a real change avoids repeated menu and local-music notifications
            // when the MCU reports the same state again.
            if (mDevReq.uuid.equals(mDevCurrent.uuid) && mDevCurrent.tfMode != mode) {
                mDevCurrent.tfMode = mode;
                MenuSlideManager.getInstance().notifyPlmChanged();
                MenuSlideManager.getInstance().notifyLocalMusicBars();
            }
            // The requested device is updated whether or not it is the current one.
            mDevReq.tfMode = mode;
        } else {
            if (mDevReq!= null)
                mDevReq.tfMode = mode;
        }
    }

    /**
     * Same rules as setTfMode, applied to the USB state and the usbMode field.
     */
    private void setUsbMode(boolean mode){
        DeviceItem mDevReq = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
        DeviceItem mDevCurrent = WAApplication.applicationInstance.currentDevice;
        if (mDevReq!= null && mDevCurrent!=null) {
            if (mDevReq.uuid.equals(mDevCurrent.uuid) && mDevCurrent.usbMode != mode) {
                mDevCurrent.usbMode = mode;
                MenuSlideManager.getInstance().notifyPlmChanged();
                MenuSlideManager.getInstance().notifyLocalMusicBars();
            }
            mDevReq.usbMode = mode;
        } else {
            if (mDevReq!= null)
                mDevReq.usbMode = mode;
        }
    }
    /**
     * Asks for the initial state as soon as the socket opens. The answers come back through
     * onData.
     */
    @Override
    public void onConnected(SocketThread t) {
        if (t == null) {
            return;
        }

        //同时问设备TF卡和USB设备
        t.send("MCU+USB+GET&MCU+MMC+GET&");
        // One request carries both the USB and the MMC queries, separated by '&'. The PAS query is
        // sent on its own.
        t.send("MCU+PAS+GET&");

        // The IOT light status query is sent only when HomeWerks support is enabled.
        if (FeatureFlags.homeWerksEnabled) {
            t.send(IOT4NormalCmd.getIOTLightStatusCmd());
        }
    }

    /**
     * Takes the text payload out of a raw MCU frame and passes it to handleUsbResult.
     */
    @Override
    public void onData(byte[] buf) {
        // The payload length is a little-endian int at byte offset 4 of the frame.
        int iDataLen = ByteUtils.readIntLe(buf, 4);
        // Lengths outside 0..256 are dropped silently.
        if (iDataLen > 256 || iDataLen < 0) {
            return;
        }

        // The payload starts at byte 20. For example, a length of 12 copies buf[20] through
        // buf[31].
        byte[] bytesReaded = new byte[iDataLen];
        for (int i = 0; i < iDataLen; i++) {
            // Copying stops before buffer index 256, so at most 236 bytes are taken from the
            // frame.
            if (20 + i >= 256) {
                break;
            }
            bytesReaded[i] = buf[20 + i];
        }
        String result = null;
        try {
            // If UTF-8 were unsupported, result would stay null.
            result = new String(bytesReaded, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Every decoded frame, including an empty one, goes on to handleUsbResult.
        handleUsbResult(result);
    }

    /**
     * Routes one MCU text message. The USB/TF state is checked first, and then either the EQ path
     * or the prefix cascade runs, so a single message can trigger both.
     */
    public void handleUsbResult(String result) {
        // Messages for a device that DeviceManager no longer knows are ignored.
        DeviceItem mDev = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
        if (mDev == null) {
            return;
        }
        // Newlines are removed only for the log line. Matching below uses the original text.
        String message = result.replaceAll("\n", "");
        LogManager.INSTANCE.print("MCU", "IUartPresenterIplm:receivedMessage: IP=" + mDev.IP + ",message=" + message + ":messageCome");

        // "001" or "FFF" marks the medium as present and "000" marks it absent. The raw message is
        // kept in usbResult or tfResult.
        if (result.contains("AXX+USB+001") || result.contains("AXX+USB+FFF")) {
            mDev.usbResult = result;
            setUsbMode(true);
        } else if (result.contains("AXX+MMC+001") || result.contains("AXX+MMC+FFF")) {
            mDev.tfResult = result;
            setTfMode(true);
        } else if (result.contains("AXX+USB+000")) {
            mDev.usbResult = result;
            setUsbMode(false);
        } else if (result.contains("AXX+MMC+000")) {
            mDev.tfResult = result;
            setTfMode(false);
        }

        // When this flag is on, only dispatchEqStatus handles the message, and the VIS, EQ, IOT,
        // HDMI and single-letter PAS branches below are skipped.
        if (FeatureFlags.mcuEqStatusEnabled) {
            dispatchEqStatus(mDev, result);
        } else {
            // Messages carrying any of the single-letter PAS prefixes B, T, V, M, F, S or W skip
            // this block and go to the integer cascade at the end.
            if (!result.contains("MCU+PAS+B") && !result.contains("MCU+PAS+T") && !result.contains("MCU+PAS+V")
                    &&!result.contains("MCU+PAS+M") && !result.contains("MCU+PAS+F") && !result.contains("MCU+PAS+S") && !result.contains("MCU+PAS+W")) {
                // Each VIS state is posted as an AlexaLocalePair that holds the matched prefix and
                // the device uuid.
                if (result.contains("AXX+VIS+")) {

                    if (result.contains("AXX+VIS+TTS")) {
                        EventBus.getDefault().post(new AlexaLocalePair("AXX+VIS+TTS",deviceUuid));

                    } else if (result.contains("AXX+VIS+IDL")) {
                        EventBus.getDefault().post(new AlexaLocalePair("AXX+VIS+IDL",deviceUuid));

                    } else if (result.contains("AXX+VIS+THK")) {
                        EventBus.getDefault().post(new AlexaLocalePair("AXX+VIS+THK",deviceUuid));

                    } else if (result.contains("AXX+VIS+LSN")) {
                        EventBus.getDefault().post(new AlexaLocalePair("AXX+VIS+LSN",deviceUuid));
                    }

                } else if (result.contains("MCU+PAS+EQ:")) { // 三段eq
                    // Bass, treble and enable are stored on the DeviceItem before posting, so
                    // later readers see the value even without listening to EventBus.
                    if (result.contains("MCU+PAS+EQ:bass:")) { // bass value
                        int value = EqCommands.parseBass(result);
                        mDev.bassValue = value;
                        MCUCmdCallbackStatus mStatus = new MCUCmdCallbackStatus("MCU+PAS+EQ:bass:", value);
                        mStatus.setUuid(deviceUuid);
                        EventBus.getDefault().post(mStatus);
                    } else if (result.contains("MCU+PAS+EQ:treble:")) { //treble
                        int value = EqCommands.parseTreble(result);
                        mDev.trebleVlue = value;
                        MCUCmdCallbackStatus mStatus = new MCUCmdCallbackStatus("MCU+PAS+EQ:treble:", value);
                        mStatus.setUuid(deviceUuid);
                        EventBus.getDefault().post(mStatus);
                    } else if (result.contains("MCU+PAS+EQ:enable:")) { // eq开关
                        int value = EqCommands.parseEnable(result);
                        mDev.enableVlue = value;
                        MCUCmdCallbackStatus mStatus = new MCUCmdCallbackStatus("MCU+PAS+EQ:enable:", value);
                        mStatus.setUuid(deviceUuid);
                        EventBus.getDefault().post(mStatus);
                    } else if (result.contains("MCU+PAS+EQ:mode:")) { // eq模式
                        // Mode is stored in the same enableVlue field that the enable branch
                        // writes.
                        int enableVlue = EqCommands.parseMode(result);
                        mDev.enableVlue = enableVlue;
                        MCUCmdCallbackStatus mStatus = new MCUCmdCallbackStatus("MCU+PAS+EQ:mode:", enableVlue);
                        mStatus.setUuid(deviceUuid);
                        EventBus.getDefault().post(mStatus);
                    }
                } else if (result.contains("MCU+PAS+IOT" + IOT4NormalCmd.iotId)) {
                    // Parsing is left to IOT4NormalStatus.parseMessage. This branch posts nothing
                    // to EventBus itself.
                    IOT4NormalStatus mStatus = new IOT4NormalStatus();
                    mStatus.setIotId(deviceUuid);
                    mStatus.parseMessage(result);
                } else if (FeatureFlags.homeWerksEnabled) {
                    // With HomeWerks on, any remaining PAS message is parsed into a
                    // HomeNetworksResponse and posted, and the HDMI branch below is never reached.
                    if (result.contains("MCU+PAS+")) {
                        LogManager.INSTANCE.print("MUZO-UI", "HOMEWERKS " + mDev.Name + " mcu message ---------" + result);
                        HomeNetworksResponse mStatus = new HomeNetworksResponse(deviceUuid);
                        mStatus.setUuid(deviceUuid);
                        mStatus.updateResponse(result);

                        LogManager.INSTANCE.print("MUZO-UI",
                                "HOMEWERKS current type: " + mStatus.type + ", fan=" + mStatus.fan_power + " light=" + mStatus.light_power);
                        EventBus.getDefault().post(mStatus);
                    }
                } else {
                    MCUCmdCallbackStatus mStatus ;
                    // An HDMI value is parsed by EqCommands.parseHdmiValue, stored in enableVlue
                    // and posted.
                    if (result.contains("MCU+PAS+HDM+")) {
                        int value = EqCommands.parseHdmiValue(result);
                        mDev.enableVlue = value;
                        mStatus = new MCUCmdCallbackStatus("MCU+PAS+HDM+", value);
                        mStatus.setUuid(deviceUuid);
                        EventBus.getDefault().post(mStatus);
                    }
                }
            } else {
                // The first matching prefix wins, in the order T, B, V, M, S, W, F. Each branch
                // posts a McuInfoEvent whose value comes from parseIntAfter.
                if (result.contains("MCU+PAS+T")) {
                    McuInfoEvent<Integer> mStatus = new McuInfoEvent<Integer>("MCU+PAS+T", this.parseIntAfter("MCU+PAS+T", result, 0));//treble
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                } else if (result.contains("MCU+PAS+B")) {
                    McuInfoEvent<Integer> mStatus = new McuInfoEvent<Integer>("MCU+PAS+B", this.parseIntAfter("MCU+PAS+B", result, 0));//bass
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                } else if (result.contains("MCU+PAS+V")) {
                    McuInfoEvent<Integer> mStatus = new McuInfoEvent<Integer>("MCU+PAS+V", this.parseIntAfter("MCU+PAS+V", result, 0));    //volume
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                } else if (result.contains("MCU+PAS+M")) {
                    // The M value is also kept in mDev.mValue before posting.
                    int value = mDev.mValue = this.parseIntAfter("MCU+PAS+M", result, 0);
                    McuInfoEvent<Integer> mStatus = new McuInfoEvent<Integer>("MCU+PAS+M", value);
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                } else if (result.contains("MCU+PAS+S")) {
                    McuInfoEvent<Integer> mStatus = new McuInfoEvent<Integer>("MCU+PAS+S", this.parseIntAfter("MCU+PAS+S", result, 0));    //source
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                } else if (result.contains("MCU+PAS+W")) {
                    // W defaults to 2 and F defaults to 1 when the number cannot be parsed. For
                    // example, "MCU+PAS+Wx" posts 2.
                    McuInfoEvent<Integer> mStatus = new McuInfoEvent<Integer>("MCU+PAS+W", this.parseIntAfter("MCU+PAS+W", result, 2));
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                    // Only W and F readings are persisted, so a stored value is still available
                    // after the event has been consumed.
                    McuInfoStore.saveDeviceInfo(mStatus);
                } else if (result.contains("MCU+PAS+F")) {
                    McuInfoEvent<Integer> mStatus = new McuInfoEvent<Integer>("MCU+PAS+F", this.parseIntAfter("MCU+PAS+F", result, 1));
                    mStatus.setUuid(deviceUuid);
                    EventBus.getDefault().post(mStatus);
                    McuInfoStore.saveDeviceInfo(mStatus);
                }
            }
        }
    }

    @Override
    public void onError(Exception e, int state) {

    }
}
