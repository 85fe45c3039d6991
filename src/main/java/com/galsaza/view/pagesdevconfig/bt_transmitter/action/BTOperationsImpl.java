/*
 * Implements each Bluetooth transmitter operation as one HTTP GET. A DeviceCommands builder makes
 * the command string for the device, HttpClientBase.clientForItem(device) sends it, and an
 * EmptyCallback translates the reply for the caller's ResultCallback. Command-style operations
 * report a fresh BTCallbackStatus whose mStatus is "OK" or "FAILED" and whose mRequestUrl holds
 * the command pattern with its placeholders unfilled. The four query operations instead parse the
 * HttpResult text with BTResponseParser and pass the parsed object on, turning a null reply into
 * the same FAILED status.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.action;

import com.galsaza.action.command.DeviceCommands;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTCallbackStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTPairStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTResponseParser;

import java.util.List;

/**
 * Keeps no fields, so one instance can serve any number of devices and overlapping calls.
 */
public class BTOperationsImpl implements BTOperations {
    public BTOperationsImpl() {
    }

    @Override
    public void startServer(DeviceItem device, BTStatus status, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                // A new status object is built for each reply, and every callback use is guarded
                // by a null check, so passing no callback simply discards the outcome.
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=startbtserver:%d";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            // Any successful reply is reported as OK without reading the body; the same holds for
            // every command-style operation below.
            @Override
            public void onSuccess(Object result) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "OK";
                status.mRequestUrl = "http://%s/httpapi.asp?command=startbtserver:%d";
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        // status must be non-null, because its mServer value is the index given to
        // buildIndexedRequest.
        String cmd = DeviceCommands.buildIndexedRequest(device, status.mServer);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void stopServer(DeviceItem device, BTStatus status, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=stopbtserver:%d";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "OK";
                status.mRequestUrl = "http://%s/httpapi.asp?command=stopbtserver:%d";
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        // Stopping passes the same mServer value, here to buildIndexedQuery, so status must again
        // be non-null.
        String cmd = DeviceCommands.buildIndexedQuery(device, status.mServer);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void getHistory(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=getbthistory";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // A null reply is routed through onFailure with a generic exception, so the caller
                // gets the FAILED status instead of an empty list.
                if (result == null) {
                    onFailure(new Exception("error"));
                    return;
                }

                // The reply is treated as an HttpResult; its text becomes the list of BTDeviceItem
                // passed to onSuccess.
                HttpResult httpResult = (HttpResult) result;
                List<BTDeviceItem> items = BTResponseParser.parseDeviceList(httpResult.text);
                if (callback != null) {
                    callback.onSuccess(items);
                }
            }
        };

        // The history query is built from the device alone; the item parameter does not shape it.
        String cmd = DeviceCommands.buildBasicCommand(device);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void deleteHistory(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=delbthistory:%s";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "OK";
                status.mRequestUrl = "http://%s/httpapi.asp?command=delbthistory:%s";
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        // item must be non-null, because its ad value is the argument of the delete command.
        String cmd = DeviceCommands.buildValueCommand(device, item.ad);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void connectA2dp(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=connectbta2dpsynk:%s";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "OK";
                status.mRequestUrl = "http://%s/httpapi.asp?command=connectbta2dpsynk:%s";
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        // item.ad selects the Bluetooth device to connect, and buildTextSettingCommand turns it
        // into the command.
        String cmd = DeviceCommands.buildTextSettingCommand(device, item.ad);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void disconnectA2dp(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=disconnectbta2dpsynk:%s";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "OK";
                status.mRequestUrl = "http://%s/httpapi.asp?command=disconnectbta2dpsynk:%s";
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        // Disconnecting passes the same item.ad value, here to buildCommandWithText, so item must
        // be non-null here too.
        String cmd = DeviceCommands.buildCommandWithText(device, item.ad);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void getDiscoveryResult(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=getbtdiscoveryresult";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // As in getHistory, a null reply is turned into the FAILED status rather than an
                // empty result.
                if (result == null) {
                    onFailure(new Exception("error"));
                    return;
                }

                HttpResult httpResult = (HttpResult) result;
                // This local item shadows the method's item parameter inside the callback; it
                // holds the parsed discovery result handed to the caller.
                BTDiscoveryResultItem item = BTResponseParser.parseDiscoveryResult(httpResult.text);
                if (callback != null) {
                    callback.onSuccess(item);
                }
            }
        };

        // buildUpdateCommand makes the discovery result query from the device alone.
        String cmd = DeviceCommands.buildUpdateCommand(device);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void getStatus(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=getbtstatus";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("error"));
                    return;
                }

                HttpResult httpResult = (HttpResult) result;
                BTStatus status = BTResponseParser.parseStatus(httpResult.text);
                // This success path calls the callback without a null check, so callback must be
                // non-null for a successful reply; the failure path still checks.
                callback.onSuccess(status);
            }
        };

        // buildRawCommand makes the status query from the device alone.
        String cmd = DeviceCommands.buildRawCommand(device);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void clearDiscoveryResult(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=clearbtdiscoveryresult";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "OK";
                status.mRequestUrl = "http://%s/httpapi.asp?command=clearbtdiscoveryresult";
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        // Clearing takes no item value; only the device shapes the command.
        String cmd = DeviceCommands.buildHeaderCommand(device);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void getPairStatus(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=getbtpairstatus";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    onFailure(new Exception("error"));
                    return;
                }

                HttpResult httpResult = (HttpResult) result;
                // The reply text is parsed into a BTPairStatus and passed on as the success value.
                BTPairStatus status = BTResponseParser.parsePairStatus(httpResult.text);
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        String cmd = DeviceCommands.buildSystemCommand(device);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }

    @Override
    public void startDiscovery(DeviceItem device, BTDeviceItem item, final ResultCallback callback) {
        EmptyCallback c = new EmptyCallback() {
            @Override
            public void onFailure(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                status.mRequestUrl = "http://%s/httpapi.asp?command=startbtdiscovery:%d";
                if (callback != null) {
                    callback.onFailure(status, error);
                }
            }

            @Override
            public void onSuccess(Object result) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "OK";
                status.mRequestUrl = "http://%s/httpapi.asp?command=startbtdiscovery:%d";
                if (callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        // The fixed argument 3 is passed on every discovery start, and the item parameter does not
        // affect the command.
        String cmd = DeviceCommands.buildIndexedCommand(device, 3);
        HttpClientBase.clientForItem(device).get(cmd, c);
    }
}
