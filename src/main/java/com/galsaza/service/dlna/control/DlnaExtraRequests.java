package com.galsaza.service.dlna.control;

import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.service.callback.UpnpActionHelper;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfoParser;
import org.teleal.cling.support.renderingcontrol.callback.alarm.DeleteAlarmQueue;
import org.teleal.cling.support.renderingcontrol.callback.alarm.GetAlarmQueue;
import org.teleal.cling.support.renderingcontrol.callback.alarm.SetAlarmQueue;

/**
 * The alarm queue requests of a device (RenderingControl): list, set and delete alarms. Each
 * reports to the callback exactly once.
 */
public class DlnaExtraRequests {

    /** Deletes the alarm queue of that name. */
    public static void getQueueInfo(Device device, String queueName, final ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null) {
            UpnpActionHelper.notifyFailure(new Exception("DeleteAlarmQueue Error"), callback);
            return;
        }
        UpnpActionHelper.executeAction(new DeleteAlarmQueue(service, queueName) {
            @Override
            public void success(ActionInvocation invocation) {
                UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
            }

            @Override
            protected void failed(ActionInvocation invocation, UpnpResponse operation) {
                UpnpActionHelper.reportActionError("DeleteAlarmQueue", invocation, operation, null, callback);
            }
        });
    }

    /** Lists the alarms: the map's "AlarmContext" holds them as a List of AlarmInfo. */
    public static void getPresetList(Device device, final ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null) {
            UpnpActionHelper.notifyFailure(new Exception("GetAlarmQueue Error"), callback);
            return;
        }
        UpnpActionHelper.executeAction(new GetAlarmQueue(service, "") {
            @Override
            public void success(ActionInvocation invocation) {
                ActionArgumentValue context = invocation.getOutput("AlarmContext");
                Map<String, Object> result = new HashMap<>();
                result.put("AlarmContext", AlarmInfoParser.parseList(context == null ? "" : context.toString()));
                UpnpActionHelper.notifySuccess(result, callback);
            }

            @Override
            protected void failed(ActionInvocation invocation, UpnpResponse operation) {
                UpnpActionHelper.reportActionError("GetAlarmQueue", invocation, operation, null, callback);
            }
        });
    }

    public static void setAlarm(Device device, AlarmInfo info, final ResultCallback callback) {
        Service service = DlnaServiceProvider.Services.getRenderingControlService(device);
        if (service == null || info == null) {
            UpnpActionHelper.notifyFailure(new Exception("SetAlarmQueue Error"), callback);
            return;
        }
        UpnpActionHelper.executeAction(new SetAlarmQueue(service, info) {
            @Override
            public void success(ActionInvocation invocation) {
                UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
            }

            @Override
            protected void failed(ActionInvocation invocation, UpnpResponse operation) {
                UpnpActionHelper.reportActionError("SetAlarmQueue", invocation, operation, null, callback);
            }
        });
    }
}
