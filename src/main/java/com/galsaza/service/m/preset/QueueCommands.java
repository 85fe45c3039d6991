/*
 * Sends play-queue, stream-quality and account actions to a UPnP renderer and hands each outcome
 * to a ResultCallback instead of returning it. Every public method takes the same path: look up
 * the device's play-queue service, fail the callback at once if it is null, record one stats event
 * for the device host, then build an action callback whose failure and success overrides each
 * record one stats result and forward to reportError or notifySuccess before executeAction
 * dispatches it. Exceptions thrown while setting this up are caught and passed to notifyFailure,
 * so callers see errors through the callback rather than as thrown exceptions. The shared state is
 * UpnpRecordStats.INSTANCE, where events and results are both keyed by the host string from
 * DeviceHostUtils. A few methods also time the round trip and log its cost, or report login
 * outcomes to AutoTrackReporter.
 */
package com.galsaza.service.m.preset;

import com.galsaza.action.log.LogManager;
import com.galsaza.action.upnpstats.UpnpRecordStats;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DeviceHostUtils;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.service.callback.UpnpActionHelper;

import org.teleal.cling.playlistxml.AppendTracksInQueue;
import org.teleal.cling.playlistxml.AppendTracksInQueueEx;
import org.teleal.cling.playlistxml.BackUpQueue;
import org.teleal.cling.playlistxml.BrowseQueue;
import org.teleal.cling.playlistxml.BrowseSpotifyList;
import org.teleal.cling.playlistxml.CreateQueue;
import org.teleal.cling.playlistxml.DeleteQueue;
import org.teleal.cling.playlistxml.StreamGetQuality;
import org.teleal.cling.playlistxml.GetQueueIndex;
import org.teleal.cling.playlistxml.GetUserInfo;
import org.teleal.cling.playlistxml.UserLogin;
import org.teleal.cling.playlistxml.UserLogout;
import org.teleal.cling.playlistxml.PlayQueueWithIndex;
import org.teleal.cling.playlistxml.RemoveTracksInQueue;
import org.teleal.cling.playlistxml.ReplaceQueue;
import org.teleal.cling.playlistxml.StreamSetQuality;
import org.teleal.cling.playlistxml.SetQueueLoopMode;
import org.teleal.cling.playlistxml.SetQueuePolicy;
import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Has only static methods, and all of them return void. executeAction, notifySuccess,
 * notifyFailure and reportError are not defined here and are called unqualified, so they come from
 * UpnpActionHelper. Each method builds a new action object per call and keeps no state between
 * calls apart from what it records in UpnpRecordStats and AutoTrackReporter.
 */
public class QueueCommands extends UpnpActionHelper {
    /**
     * Passes the policy string unchanged to SetQueuePolicy; nothing here checks its value. Like
     * several account methods further down, its catch block prints the stack trace before failing
     * the callback.
     */
    public static void setQueuePolicy(final Device device, String policy, final ResultCallback resultCallback) {
        try {
            // A null service means the device offers no play-queue service. The method then fails
            // the callback with a fixed message and returns before recordEvent, so no stats event
            // is counted for an action that was never built.
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("setQueuePolicy Error"), resultCallback);
                return;
            }
            // The event is recorded before the action is sent. The failure and success overrides
            // below each add one result for the same host, so a host's events can be set against
            // its results.
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            SetQueuePolicy action = new SetQueuePolicy(playQueueService, policy) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    // The host is looked up again from the captured device when the callback
                    // fires, so the result is keyed the same way as the event recorded above.
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // The label "setQueuePolicy" is what reportError receives to name this action;
                    // the UPnP response and message are passed on as the library delivered them.
                    reportError("setQueuePolicy", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    // The callback receives whatever actionInvocation.getOutputMap() returns. That value is
                    // passed on without being inspected here.
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            // The overrides are attached before dispatch. Whether they run on this thread or later
            // is decided by executeAction, so code after this call must not assume the callback
            // has already fired.
            executeAction(action);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Sends queueContext unchanged as the body of AppendTracksInQueue. This method and
     * appendTracksInQueueEx are the only ones here whose overrides call the superclass handlers
     * before doing their own work.
     */
    public static void appendTracksInQueue(String queueContext, final Device device, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("AppendTracksInQueue Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            executeAction(new AppendTracksInQueue(playQueueService, queueContext) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    // The base class's failure handling runs first, ahead of the stats result and
                    // reportError, so its effects happen on every failure this override sees.
                    super.failure(actionInvocation, upnpResponse, message);
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("AppendTracksInQueue", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    // The base class's success handling runs before stats and notifySuccess, the
                    // same order as in failure above.
                    super.success(actionInvocation);
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            });
        } catch (Exception e) {
            // This catch does not print the stack trace. The exception itself reaches the caller
            // through notifyFailure.
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Works like appendTracksInQueue but also passes startIndex and endIndex to the action.
     * Neither index is checked against the other or against zero here, and the round-trip time is
     * logged on success.
     */
    public static void appendTracksInQueueEx(String queueContext, int startIndex, int endIndex, final Device device, final ResultCallback resultCallback) {
        try {
            // Taken before the service lookup, so the logged cost covers the lookup, the stats
            // call and the whole UPnP round trip. It is final so the anonymous success override
            // can read it later.
            final long currentTimeMillis = System.currentTimeMillis();
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("AppendTracksInQueueEx Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            executeAction(new AppendTracksInQueueEx(playQueueService, queueContext, startIndex, endIndex) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    // As in appendTracksInQueue, the superclass handler runs before stats and
                    // reportError. Failures are not timed or logged.
                    super.failure(actionInvocation, upnpResponse, message);
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("AppendTracksInQueueEx", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    super.success(actionInvocation);
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                    // The cost line is built only after notifySuccess returns, so it includes the
                    // time the caller's success handling took. Example: start at 1000 ms and now
                    // at 1250 ms gives
                    // "command=PlayQueue/AppendTracksInQueueEx,ip=<host>,cost=250:statics".
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("command=PlayQueue/AppendTracksInQueueEx,ip=").append(deviceHost).append(",cost=").append(System.currentTimeMillis() - currentTimeMillis).append(":statics");
                    // Written under the "UPnP" tag. The ":statics" suffix is shared with the other
                    // timed commands here, so all of them can be picked out of the log by the same
                    // pattern.
                    LogManager.logger.log("UPnP", stringBuilder.toString());
                }
            });
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Sends queueContext unchanged to BackUpQueue and forwards the device's output map on success.
     * It has no timing and no stack-trace printing.
     */
    public static void backUpQueue(String queueContext, final Device device, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("BackUpQueue Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            BackUpQueue action = new BackUpQueue(playQueueService, queueContext) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // The label "BackUpQueue" matches the message used when the service is
                    // missing, so both failure routes name the same action.
                    reportError("BackUpQueue", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Browses the queue named queueName through BrowseQueueCallback. The result the caller sees is
     * the success output map, not the value given to onQueueContext.
     */
    public static void browseQueue(final Device device, String queueName, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("BrowseQueue Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            // The typed callback is subclassed here rather than assigned to a local first, so the
            // action exists only for this dispatch.
            executeAction(new org.teleal.cling.c.a.a.w.BrowseQueueCallback(playQueueService, queueName) {
                // The empty override is deliberate. The caller gets the response from
                // actionInvocation.getOutputMap() in success() and not from this hook.
                @Override
                public void onQueueContext(String queueName, Object queueContext) {
                }

                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // Errors use the label "BrowseQueue", the same one the service-missing branch
                    // uses.
                    reportError("BrowseQueue", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            });
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Takes no queue name. The BrowseQueue action is built from the service alone, so which queue
     * is browsed depends on that constructor, and errors carry the label "BrowseQueueUSBDisk".
     */
    public static void browseQueueUsbDisk(final Device device, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("BrowseQueueUSBDisk Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            // This is a different class from the BrowseQueueCallback used by browseQueue; the two
            // methods only share the stats and callback handling.
            BrowseQueue action = new BrowseQueue(playQueueService) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("BrowseQueueUSBDisk", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Sends BrowseSpotifyList with no arguments besides the service and forwards the whole output
     * map to the caller.
     */
    public static void browseSpotifyList(final Device device, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("BrowseSpotifyList Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            BrowseSpotifyList action = new BrowseSpotifyList(playQueueService) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("BrowseSpotifyList", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            // The stack trace is printed first, then the exception is handed to the callback.
            e.printStackTrace();
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Builds a queue named queueName and, once dispatch returns, schedules a retry-play for that
     * same name. queueName is final because AutoTrackReporter reads it after the action is built.
     */
    public static void createQueue(final String queueName, final Device device, final ResultCallback resultCallback) {
        try {
            // Captured before the service lookup, as in appendTracksInQueueEx, so the logged cost
            // covers the lookup as well.
            final long currentTimeMillis = System.currentTimeMillis();
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                // This message differs from the others by saying "service null", and no retry-play
                // is scheduled on this path because the method returns first.
                notifyFailure(new Exception("CreateQueue Error service null"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            executeAction(new CreateQueue(playQueueService, queueName) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("CreateQueue", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Logged only on success and after notifySuccess. Example: start at 5000 ms
                    // and now at 5040 ms gives ",cost=40:statics" for PlayQueue/CreateQueue.
                    stringBuilder.append("command=PlayQueue/CreateQueue,ip=").append(deviceHost).append(",cost=").append(System.currentTimeMillis() - currentTimeMillis).append(":statics");
                    LogManager.logger.log("UPnP", stringBuilder.toString());
                }
            });
            // Runs right after executeAction returns, outside both overrides. It is therefore
            // scheduled whether the action later succeeds or fails, but not when the service is
            // null or an exception is thrown before this line.
            AutoTrackReporter.getInstance().scheduleRetryPlay(queueName);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Sends DeleteQueue for queueName. Nothing here checks that the queue exists; a missing queue
     * comes back through failure or success as the device decides.
     */
    public static void deleteQueue(String queueName, final Device device, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("DeleteQueue Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            DeleteQueue action = new DeleteQueue(playQueueService, queueName) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // A failed delete reaches the caller only through reportError. No extra
                    // cleanup is done here.
                    reportError("DeleteQueue", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Asks the device about queueName. The answer comes back only through actionInvocation.getOutputMap() in
     * the callback.
     */
    public static void getQueueIndex(String queueName, final Device device, final ResultCallback resultCallback) {
        // Follows the common path. The device's answer is passed on in the output map without any
        // parsing here.
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("GetQueueIndex Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            GetQueueIndex action = new GetQueueIndex(playQueueService, queueName) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // The label "GetQueueIndex" is also the one used when the service is missing.
                    reportError("GetQueueIndex", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Starts playback of queueName at index and logs the round-trip cost on success. queueName and
     * index are final but are not read by the overrides; only device, resultCallback and the start
     * time are.
     */
    public static void playQueueWithIndex(final String queueName, final int index, final Device device, final ResultCallback resultCallback) {
        try {
            // Start time for the cost in the log line below, taken before the service lookup.
            final long currentTimeMillis = System.currentTimeMillis();
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("PlayQueueWithIndex Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            // Negative or out-of-range indexes are not rejected here. Whatever UnsignedIntegerFourBytes and the device do
            // with them decides the result.
            executeAction(new PlayQueueWithIndex(playQueueService, queueName, new UnsignedIntegerFourBytes(index)) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // Failures are not timed; only the stats result and reportError happen here.
                    reportError("PlayQueueWithIndex", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Example: start at 2000 ms and now at 2300 ms gives
                    // "command=PlayQueue/PlayQueueWithIndex,ip=<host>,cost=300:statics".
                    stringBuilder.append("command=PlayQueue/PlayQueueWithIndex,ip=").append(deviceHost).append(",cost=").append(System.currentTimeMillis() - currentTimeMillis).append(":statics");
                    LogManager.logger.log("UPnP", stringBuilder.toString());
                }
            });
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Passes startIndex and endIndex as plain ints to RemoveTracksInQueue. This method does not
     * check their order, their sign or the queue length.
     */
    public static void removeTracksInQueue(String queueName, int startIndex, int endIndex, final Device device, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("RemoveTracksInQueue Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            RemoveTracksInQueue action = new RemoveTracksInQueue(playQueueService, queueName, startIndex, endIndex) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // A range the device rejects shows up here as a failure under the label
                    // "RemoveTracksInQueue".
                    reportError("RemoveTracksInQueue", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Sends queueContext unchanged to ReplaceQueue; as with appendTracksInQueue, nothing here
     * parses or checks that value.
     */
    public static void replaceQueue(String queueContext, final Device device, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("ReplaceQueue Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            ReplaceQueue action = new ReplaceQueue(playQueueService, queueContext) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // The label "ReplaceQueue" is shared with the service-missing message.
                    reportError("ReplaceQueue", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Passes loopMode as an int straight to SetQueueLoopMode. This method does not limit which
     * values are allowed.
     */
    public static void setQueueLoopMode(int loopMode, final Device device, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("SetQueueLoopMode Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            SetQueueLoopMode action = new SetQueueLoopMode(playQueueService, loopMode) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // An unsupported loopMode value can only surface here, as a device failure.
                    reportError("SetQueueLoopMode", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Queries for the given source. The result reaches the caller only through
     * actionInvocation.getOutputMap().
     */
    public static void getQuality(final Device device, String source, final ResultCallback resultCallback) {
        // Follows the common path. The action class is StreamGetQuality, but errors are labelled
        // "getQuality".
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("getQuality Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            executeAction(new StreamGetQuality(playQueueService, source) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // The label is in lower camel case here, unlike the action-name labels used by
                    // the queue methods.
                    reportError("getQuality", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            });
        } catch (Exception e) {
            // Prints the stack trace and then fails the callback, as the account methods below do.
            e.printStackTrace();
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Despite the method name, this sends GetUserInfo with only the source, not UserLogin; errors
     * are labelled "UserLoginTask".
     */
    public static void userLogin(final Device device, String source, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("UserLoginTask Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            // The one-argument GetUserInfo constructor is used; the overloads below add a string
            // or a boolean.
            executeAction(new GetUserInfo(playQueueService, source) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("UserLoginTask", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Same as userLogin but uses the GetUserInfo overload that also takes value. The error label
     * stays "UserLoginTask", so errors from the three GetUserInfo variants cannot be told apart by
     * label.
     */
    public static void userLoginWithPassword(final Device device, String source, String value, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("UserLoginTask Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            // source and value are passed in this order; what the action does with value is
            // decided by GetUserInfo.
            executeAction(new GetUserInfo(playQueueService, source, value) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("UserLoginTask", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Same as userLogin but uses the GetUserInfo overload that takes a boolean flag alongside the
     * source.
     */
    public static void userLoginWithFlag(final Device device, String source, boolean flag, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("UserLoginTask Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            // Only the constructor differs from the two methods above; stats and callback handling
            // are the same.
            executeAction(new GetUserInfo(playQueueService, source, flag) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("UserLoginTask", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Sends UserLogin with the credentials and reports the outcome and its duration to
     * AutoTrackReporter on both paths. source is final because both overrides pass it to the
     * reporter.
     */
    public static void trackUserLogin(final Device device, final String source, String userName, String password, String token, String extra, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("UserLoginTask Error"), resultCallback);
                return;
            }
            // Unlike the other timed methods, the clock starts after the service lookup, so the
            // reported time does not cover that lookup.
            final long currentTimeMillis = System.currentTimeMillis();
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            // The constructor takes extra before token, the reverse of this method's parameter
            // order; keep this order in mind when changing either signature.
            executeAction(new UserLogin(playQueueService, source, userName, password, extra, token) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    reportError("UserLoginTask", upnpResponse, message, resultCallback);
                    // With no UPnP response, for example on a transport-level failure, the status
                    // is reported as "500". Otherwise it is the code from upnpResponse.getStatusCode().
                    String statusCode = upnpResponse != null ? String.valueOf(upnpResponse.getStatusCode()) : "500";
                    // Failure is reported with result "-1" and the elapsed time. Example: start at
                    // 10000 ms and failure at 10800 ms with response code 401 reports 800 and
                    // "401".
                    AutoTrackReporter.getInstance().reportUserLogin(source, "-1", System.currentTimeMillis() - currentTimeMillis, statusCode);
                    // reportEmptyAction gets the start time itself, not the elapsed time, along
                    // with the status code and the raw message.
                    AutoTrackReporter.getInstance().reportEmptyAction(true, source, currentTimeMillis, statusCode, message);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                    // Success is reported with result "0" and an empty status code, after the
                    // caller's notifySuccess has run.
                    AutoTrackReporter.getInstance().reportUserLogin(source, "0", System.currentTimeMillis() - currentTimeMillis, "");
                    // The first argument is true on both the success and the failure path; only
                    // the status and message strings differ.
                    AutoTrackReporter.getInstance().reportEmptyAction(true, source, currentTimeMillis, "", "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Sends UserLogout for source. Errors use the label "getUserLogout", which differs from the
     * "UserLoginTask" label of the login methods.
     */
    public static void userLogout(final Device device, String source, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("getUserLogout Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            executeAction(new UserLogout(playQueueService, source) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // No AutoTrackReporter call is made here, unlike in trackUserLogin.
                    reportError("getUserLogout", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(e, resultCallback);
        }
    }

    /**
     * Sends source and quality unchanged to StreamSetQuality, the setting counterpart of
     * getQuality.
     */
    public static void setQuality(final Device device, String source, String quality, final ResultCallback resultCallback) {
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                notifyFailure(new Exception("setQuality Error"), resultCallback);
                return;
            }
            UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
            String deviceHost = DeviceHostUtils.getDeviceHost(device);
            instance.recordEvent(deviceHost);
            StreamSetQuality action = new StreamSetQuality(playQueueService, source, quality) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(false, deviceHost);
                    // Labelled "setQuality" in lower camel case, like getQuality.
                    reportError("setQuality", upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats instance = UpnpRecordStats.INSTANCE;
                    String deviceHost = DeviceHostUtils.getDeviceHost(device);
                    instance.recordResult(true, deviceHost);
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            };
            executeAction(action);
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }

    /** Asks the play-queue service for the track info of the named queue. */
    public static void getTrackInfo(final Device device, String queueName, final ResultCallback resultCallback) {
        // Has no typed action class and sends the action by name. Its one argument pair becomes
        // QueueName=queueName.
        sendQueueAction("GetTrackInfo", device, resultCallback, "QueueName", queueName);
    }

    /** Appends queueContext to the named queue, keyed by that queue's name. */
    public static void appendTracksWithKey(final Device device, String queueName, String queueContext, final ResultCallback resultCallback) {
        // Two argument pairs, QueueName then QueueContext, are set in that order on the
        // invocation.
        sendQueueAction("AppendTracksWithKey", device, resultCallback, "QueueName", queueName, "QueueContext", queueContext);
    }

    /**
     * Sends actionName with the given name/value argument pairs to the play-queue service, in the
     * same order as the methods above: service lookup, one stats event, then one result.
     */
    private static void sendQueueAction(final String actionName, final Device device, final ResultCallback resultCallback, String... args) {
        // Any exception from the lookup, the action lookup by name, setting inputs or dispatch is
        // caught below and sent to notifyFailure.
        try {
            Service playQueueService = DlnaServiceProvider.Services.getPlayQueueService(device);
            if (playQueueService == null) {
                // The message is built from actionName, so for example "GetTrackInfo" gives
                // "GetTrackInfo Error".
                notifyFailure(new Exception(actionName + " Error"), resultCallback);
                return;
            }
            UpnpRecordStats.INSTANCE.recordEvent(DeviceHostUtils.getDeviceHost(device));
            // The action is fetched from the service by its name, so actionName must match an
            // action the device's service describes.
            ActionInvocation invocation = new ActionInvocation(playQueueService.getAction(actionName));
            // Reads args as name/value pairs. With four entries it sets args[0]=args[1] and
            // args[2]=args[3]; with three, the last has no partner and is skipped, and with none
            // no input is set.
            for (int i = 0; i + 1 < args.length; i += 2) {
                invocation.setInput(args[i], args[i + 1]);
            }
            // A plain ActionCallback is used because the invocation is already fully built;
            // success and failure handling match the typed methods above.
            executeAction(new ActionCallback(invocation) {
                @Override
                public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String message) {
                    UpnpRecordStats.INSTANCE.recordResult(false, DeviceHostUtils.getDeviceHost(device));
                    // actionName doubles as the error label, so errors read the same as the action
                    // sent.
                    reportError(actionName, upnpResponse, message, resultCallback);
                }

                @Override
                public void success(ActionInvocation actionInvocation) {
                    UpnpRecordStats.INSTANCE.recordResult(true, DeviceHostUtils.getDeviceHost(device));
                    notifySuccess(actionInvocation.getOutputMap(), resultCallback);
                }
            });
        } catch (Exception e) {
            notifyFailure(e, resultCallback);
        }
    }
}
