/*
 * Sends AV transport actions to a device and reports each outcome through a ResultCallback. Every
 * method looks up the AV transport service and fails the callback with a named Exception if there
 * is none. Otherwise it dispatches an anonymous cling action subclass: its failure override calls
 * reportError, and its success override calls super.success before passing the output map to
 * notifySuccess. seekBackward, next, pause, play, previous, seek and seekForward use
 * executePlaybackAction, while the other five use executeAction. All methods except getInfoEx and
 * getMediaInfo also count an event and its result per device host in UpnpRecordStats.
 */
package com.galsaza.service.m.transport;

import com.galsaza.action.upnpstats.UpnpRecordStats;
import com.galsaza.service.DeviceHostUtils;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.service.callback.UpnpActionHelper;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetInfoEx;
import org.teleal.cling.support.avtransport.callback.GetMediaInfo;
import org.teleal.cling.support.avtransport.callback.GetPDADeviceInfo;
import org.teleal.cling.support.avtransport.callback.Next;
import org.teleal.cling.support.avtransport.callback.Pause;
import org.teleal.cling.support.avtransport.callback.Play;
import org.teleal.cling.support.avtransport.callback.Previous;
import org.teleal.cling.support.avtransport.callback.Seek;
import org.teleal.cling.support.avtransport.callback.SeekBackward;
import org.teleal.cling.support.avtransport.callback.SeekForward;
import org.teleal.cling.support.avtransport.callback.SetPDADeviceInfo;
import org.teleal.cling.support.avtransport.callback.Stop;
import org.teleal.cling.support.model.MediaInfo;

/**
 * Holds no fields; each call builds a new action object, so calls share nothing except the
 * UpnpRecordStats singleton.
 */
public class TransportControl extends UpnpActionHelper {
    /**
     * SeekBackward takes no argument besides the service and is dispatched through
     * executePlaybackAction, as are the other calls here that move the transport.
     */
    public static void seekBackward(Device device, final ResultCallback callback) {
        // The try wraps lookup, stats and dispatch alike, so an Exception from any of them becomes
        // a notifyFailure call rather than escaping to the caller.
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            // A null service sends control past the dispatch to the generic failure, and no stats
            // are recorded.
            if (avtranservice != null) {
                // A final copy of the device lets the anonymous subclass derive the host again
                // when failure or success runs.
                final Device device2 = device;
                // The event is counted before dispatch, so each result recorded in the overrides
                // comes after its own event.
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executePlaybackAction(new SeekBackward(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        // The false result is recorded first; the UPnP response and default
                        // message then go to reportError together with the callback.
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("Next", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        // super.success runs first, so the base callback's own success handling
                        // finishes before the stats are updated and the caller is told.
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                // Without this return, the missing-service failure below would also fire after a
                // successful dispatch.
                return;
            }
            // Example: if the lookup returns null, the callback gets one failure with message
            // BackForward Error, and UpnpRecordStats records no event or result.
            UpnpActionHelper.notifyFailure(new Exception("BackForward Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * Unlike most methods here, this one touches UpnpRecordStats on no path, so GetInfoEx calls
     * are never counted per host.
     */
    public static void getInfoEx(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                // Dispatched through executeAction, not executePlaybackAction, since it only reads
                // state.
                UpnpActionHelper.executeAction(new GetInfoEx(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpActionHelper.reportError("GetInfoEx", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        // The caller receives the raw output map; nothing from it is parsed here.
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("getInfoEx Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * Like getInfoEx, this records nothing in UpnpRecordStats on any path.
     */
    public static void getMediaInfo(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                UpnpActionHelper.executeAction(new GetMediaInfo(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpActionHelper.reportError("GetMediaInfo", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        // The caller gets the raw output map, not a MediaInfo object.
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }

                    // Left empty, so any MediaInfo handed to this override is dropped; the caller
                    // sees only the output map that success passes on.
                    @Override
                    public void received(ActionInvocation actionInvocation, MediaInfo mediaInfo) {
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("GetMediaInfo Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * A read call that is still counted in UpnpRecordStats, unlike getInfoEx and getMediaInfo, and
     * is dispatched through executeAction.
     */
    public static void getPDADeviceInfo(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executeAction(new GetPDADeviceInfo(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("GetPDADeviceInfo", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("GetPDADeviceInfo Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * Same path as seekBackward: stats event, then executePlaybackAction with Next, and its result
     * counted in the overrides.
     */
    public static void next(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executePlaybackAction(new Next(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("Next", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("Next Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * Pause follows the same stats-and-playback path; the failure label is Pause and the
     * missing-service message is Pause Error.
     */
    public static void pause(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executePlaybackAction(new Pause(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("Pause", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("Pause Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * Play takes only the service, and any play speed is left to the Play action itself.
     */
    public static void play(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executePlaybackAction(new Play(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("Play", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("Play Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * Previous mirrors next, with Previous as the label both in reportError and in the
     * missing-service message.
     */
    public static void previous(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executePlaybackAction(new Previous(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("Previous", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("Previous Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * unit is handed to the Seek constructor as given, with no check or conversion here. A value
     * the device rejects comes back through failure, and an exception from the constructor comes
     * back through the catch block.
     */
    public static void seek(String unit, Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executePlaybackAction(new Seek(avtranservice, unit) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("Seek", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("Seek Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * SeekForward, like SeekBackward, takes no argument besides the service and goes through
     * executePlaybackAction.
     */
    public static void seekForward(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executePlaybackAction(new SeekForward(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("Next", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("SeekForward Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * Sends five caller-supplied strings to the device's AV transport service and counts the call
     * in the stats. Failures and the missing-service case are reported under the name
     * SetPDAClientCfg rather than the method's name.
     */
    public static void setPDADeviceInfo(Device device, String friendlyname, String deviceName, String version, String renderMode, String port, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                // The arguments reach SetPDADeviceInfo in parameter order (friendlyname,
                // deviceName, version, renderMode, port), so reordering this call would swap
                // fields on the device. None of them is checked for null or empty here.
                UpnpActionHelper.executeAction(new SetPDADeviceInfo(avtranservice, friendlyname, deviceName, version, renderMode, port) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("SetPDAClientCfg", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("SetPDAClientCfg Error"), callback);
        } catch (Exception e) {
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }

    /**
     * Stop is counted in the stats like the playback calls, but it is dispatched through
     * executeAction rather than executePlaybackAction.
     */
    public static void stop(Device device, final ResultCallback callback) {
        try {
            Service avtranservice = DlnaServiceProvider.Services.getAvTransportService(device);
            if (avtranservice != null) {
                final Device device2 = device;
                UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
                UpnpActionHelper.executeAction(new Stop(avtranservice) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.reportError("Stop", operation, defaultMsg, callback);
                    }

                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device2));
                        UpnpActionHelper.notifySuccess(invocation.getOutputMap(), callback);
                    }
                });
                return;
            }
            UpnpActionHelper.notifyFailure(new Exception("Stop Error"), callback);
        } catch (Exception e) {
            // An exception here can come after recordEvent has run, leaving an event counted with
            // no recorded result.
            UpnpActionHelper.notifyFailure(e, callback);
        }
    }
}
