/*
 * Fetches system logs from devices over HTTP. The client is chosen by the device's security
 * scheme, and command URLs come from DeviceCommands2. Each method copies the caller's
 * DeviceInfoParam into a fresh model DeviceInfoParam holding just IP and security for the command
 * builders. Blocking calls write their result straight into the caller's object. Async calls
 * report through FirmwareLogCallback. Downloaded bytes go through saveLogFile into the firmware
 * log directory.
 */
package com.galsaza.action.log.firmware;

import com.galsaza.action.log.LogPaths;
import com.galsaza.action.command.DeviceCommands2;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FirmwareLog {


    /**
     * Returns without writing on null or empty data. It creates the directory and the file when
     * absent, and replaces any existing content because the stream is opened without append. IO
     * errors are only printed.
     */
    private static void saveLogFile(String filename, byte[] data){
        if (data == null || data.length == 0) {
            return;
        }
        try{
            String dirPath = LogPaths.firmwareLogDir;
            File dir = new File(dirPath);
            if(!dir.exists()){
                dir.mkdirs();
            }
            String filePath = dirPath + File.separator + filename;
            File file = new File(filePath);
            if(!file.exists()){
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (IOException e){
            e.printStackTrace();
        }

    }

    /**
     * Blocks on the HTTP call. Only the status code is stored, as text, in result_data: code 200
     * gives "200". result_data is left untouched when no result comes back.
     */
    public static void fetchSlaveLog(DeviceInfoParam deviceInfoParam) {
        if (null == deviceInfoParam) return;

        com.galsaza.model.DeviceInfoParam deviceinfo = new com.galsaza.model.DeviceInfoParam();


        //设置对象属性
        String tempStr = deviceInfoParam.masterDevIP;

        deviceinfo.IP = tempStr;
        deviceinfo.security = deviceInfoParam.security;
        HttpClientBase client = HttpClientBase.clientForScheme(deviceinfo.security);


        //拼装命令
        String cmd = DeviceCommands2.getSysLogForIp(deviceinfo, deviceInfoParam.slaveDevIP);
        // The command goes to the master's IP and names the slave's IP, so the master is asked for
        // the slave's log.
        Logger.log("Feedback", "getslave SysLog: " + cmd);
        HttpResult result = client.getSync(cmd);

        if (result != null) {
            String datastr = result.code + "";
            deviceInfoParam.result_data = datastr;
        }

    }

    /**
     * Blocking download from the master IP, saved under masterName. Nothing is written when the
     * result or its bytes are null.
     */
    public static void downloadMasterLog(String masterName, DeviceInfoParam deviceInfo) {
        com.galsaza.model.DeviceInfoParam deviceParam = new com.galsaza.model.DeviceInfoParam();
        deviceParam.IP = deviceInfo.masterDevIP;
        deviceParam.security = deviceInfo.security;
        String masterCMD = DeviceCommands2.getSysLogUrl(deviceParam);
        HttpClientBase httpClient = HttpClientBase.clientForScheme(deviceParam.security);

        Logger.log("Feedback", "getSysLog: " + masterCMD);
        HttpResult result = httpClient.getSync(masterCMD);
        if (result != null && result.bytes != null) {
            saveLogFile(masterName, result.bytes);
        }
    }

    /**
     * Both synchronized static methods share the class lock, so their setup never overlaps. The
     * request is async, so the lock is released before the response arrives.
     */
    public static synchronized void fetchMasterLog(final DeviceInfoParam device, final FirmwareLogCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onError(new Throwable("device is null"), null);
            }
            return;
        }

        com.galsaza.model.DeviceInfoParam deviceParam = new com.galsaza.model.DeviceInfoParam();

        //设置对象属性
        if (device.isbSSDPOnlie()) {
            // Master devices are addressed by masterDevIP, others by slaveDevIP. When isbSSDPOnlie
            // is false, the command is built from a param with no IP or security set.
            if (device.isbMasterDev()) {
                deviceParam.IP = device.masterDevIP;
            } else {
                deviceParam.IP = device.slaveDevIP;
            }
            deviceParam.security = device.security;
        }


        // The client is picked from the caller's security even when deviceParam.security was left
        // unset.
        HttpClientBase client = HttpClientBase.clientForScheme(device.security);
        //拼装命令
        String cmd = DeviceCommands2.getSysLog(deviceParam);
        Logger.log("Feedback", "get master SysLog: " + cmd);
        client.get(cmd, new EmptyCallback() {
            @Override
            public void onError5(Exception e) {
                super.onError5(e);
                if (callback != null) {
                    callback.onError(e, device);
                }
            }

            @Override
            public void onSuccess32(Object resultObj) {
                super.onSuccess32(resultObj);
                // A null response is routed through onError5, so the caller receives onError with
                // the device.
                if (resultObj == null) {
                    onError5(new Exception("error: null response"));
                    return;
                }
                HttpResult result = (HttpResult) resultObj;
                try {
                    // With a null callback, the status code is not stored in the device either.
                    if (callback != null) {
                        String datastr = result.code + "";
                        device.result_data = datastr;
                        callback.onSuccess(device);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError5(e);
                }
            }


        });

    }



    /**
     * Routes requests like fetchMasterLog, but saves the response bytes to filename and stores the
     * response text instead of the status code.
     */
    public synchronized static void downloadSpeakerLog(final String filename, final DeviceInfoParam device, final FirmwareLogCallback callback) {
        if (device == null) {
            if (callback != null) {
                callback.onError(new Throwable("device is null"), null);
            }
            return;
        }

        com.galsaza.model.DeviceInfoParam deviceParam = new com.galsaza.model.DeviceInfoParam();

        //设置对象属性
        if (device.isbSSDPOnlie()) {
            if (device.isbMasterDev()) {
                deviceParam.IP = device.masterDevIP;
                deviceParam.security = device.security;

            } else {
                deviceParam.IP = device.slaveDevIP;
                deviceParam.security = device.security;
            }
        }
        //拼装命令
        String masterCMD = DeviceCommands2.getSysLogUrl(deviceParam);
        HttpClientBase httpClient = HttpClientBase.clientForScheme(device.security);
        Logger.log("Feedback", "start downloading speaker log: " + masterCMD);
        httpClient.get(masterCMD, new EmptyCallback() {
            @Override
            public void onSuccess32(Object resultObj) {
                super.onSuccess32(resultObj);
                if (resultObj == null) {
                    onError5(new Exception("getSysLog： error null response"));
                    return;
                }

                HttpResult result = (HttpResult) resultObj;
                try {
                    // Saving happens only when a callback is given; with a null callback the
                    // downloaded bytes are dropped.
                    if (callback != null) {
                        saveLogFile(filename, result.bytes);
                        device.result_data = result.text;
                        callback.onSuccess(device);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError5(e);
                }
            }

            @Override
            public void onError5(Exception e) {
                super.onError5(e);
                if (callback != null) {
                    callback.onError(e, device);
                }
            }


        });

    }

    /**
     * onError receives a null device when a fetch or download was called with a null device.
     */
    public interface FirmwareLogCallback {
        void onSuccess(DeviceInfoParam deviceParam);
        void onError(Throwable e, DeviceInfoParam fBean);
    }
}
