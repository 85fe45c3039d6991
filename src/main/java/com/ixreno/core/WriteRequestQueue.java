/*
 * Sends byte-array writes one at a time to one characteristic of one device through a private
 * HandlerThread. enqueue stores an optional caller callback and posts message 0x34. The handler
 * appends the data and, if idle, schedules 0x33 after 200 ms. Each 0x33 polls one item and writes
 * it through fastble. When that write fails or finishes, the wrapper callback schedules the next
 * 0x33, so writes run with 200 ms gaps until the queue is empty.
 */
package com.ixreno.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.callback.BleWriteCallback;
import com.ixreno.core.util.BleEventBridge;
import com.ixreno.core.util.HexUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class WriteRequestQueue {

    private Handler handler;
    private Queue<byte[]> dataQueue;
    private BleDevice device;
    private HandlerThread handlerThread;
    /**
     * True while a polled item's write is in flight; read and written only on the handler thread.
     */
    private boolean writing = false;
    /**
     * Caller callbacks are keyed by the string form of the array's identity hash code.
     * processNextWrite removes an entry when it looks it up.
     */
    private Map<String, BleWriteCallback> pendingCallbacks = new HashMap<>();
    /**
     * Passed straight to fastble's write. It is package-visible, so code in com.ixreno.core may
     * set it before writes.
     */
    boolean withoutResponse = false;
    private String serviceUuid = "";
    private String characteristicUuid = "";

    private String getTag() {
        if (device == null) {
            return "RequestManger";
        }
        return "RequestManger [" + device.getMac() + "] ";
    }

    public WriteRequestQueue(BleDevice device, String serviceUuid, String characteristicUuid) {
        this.device = device;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        dataQueue = new LinkedList<>();
        handlerThread = new HandlerThread("RequestManger");
        handlerThread.start();
        // The handler is bound to the HandlerThread's looper, so handleMessage and
        // processNextWrite run on that thread, not on the caller's.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0x33:
                        processNextWrite();
                        break;
                    case 0x34:
                        final byte[] data = (byte[]) msg.obj;
                        // Only an empty queue with no write in flight starts a send; otherwise the
                        // running write chain picks the item up when its callback schedules the next 0x33.
                        if (dataQueue.size() == 0 && !writing) {
                            dataQueue.offer(data);
                            Message msgx = handler.obtainMessage(0x33);
                            handler.sendMessageDelayed(msgx, 200);
                        } else {
                            dataQueue.offer(data);
                        }
                        break;
                }
            }
        };
    }

    private void writeCharacteristic(byte[] data, boolean splitWrite, boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage,
                                     BleWriteCallback callback) {
        // With no device or UUIDs, the write is dropped and writing is cleared, so the next 0x34
        // on an empty queue can start a send again. The dropped item's caller callback gets no
        // report.
        if (device == null || TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid)) {
            BleEventBridge.error(getTag(),"writeCharacteristic return");
            writing = false;
            return;
        }

        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }

        if (data == null) {
            BleEventBridge.error(getTag(),"data is Null!");
            callback.onWriteFailure(new OtherException("data is Null!"));
            return;
        }

        // processNextWrite supplies splitWrite true, sendNextWhenLastSuccess false and
        // BleManager's timeout as the interval. All of these pass through to fastble unchanged.
        com.clj.fastble.BleManager.getInstance().write(device, serviceUuid, characteristicUuid, data, splitWrite, withoutResponse, sendNextWhenLastSuccess, intervalBetweenTwoPackage, callback);
    }

    /**
     * An empty queue clears writing and ends the chain, which restarts only when a 0x34 arrives.
     */
    private void processNextWrite() {
        if(dataQueue==null){
            return;
        }
        BleEventBridge.info(getTag(), "writeRequest  mDataQueue: " + dataQueue);
        final byte[] data = dataQueue.poll();
        if (data == null) {
            BleEventBridge.error(getTag(), "writeRequest data is empty");
            writing = false;
            return;
        }
        writing = true;
        // Example: enqueue(a, cb) stored cb under a.hashCode(). Polling that same array a here
        // removes and returns cb, while a copied array with equal bytes would find nothing.
        final BleWriteCallback callback = pendingCallbacks.remove(String.valueOf(data.hashCode()));
        BleWriteCallback writeCallback = new BleWriteCallback() {
            // A failed write reports both onWriteFailure and onWriteFinished; the queue advances once.
            private boolean advanced = false;

            @Override
            public void onWriteFailure(BleException exception) {
                BleEventBridge.error(getTag(), data + " onWriteFailure:" + exception.getDescription());
                if (callback != null) {
                    callback.onWriteFailure(exception);
                }
                if (!advanced) {
                    advanced = true;
                    Message msg = handler.obtainMessage(0x33);
                    handler.sendMessageDelayed(msg, 200);
                }
            }

            @Override
            public void onWriteFinished(int code) {
                BleEventBridge.info(getTag(), "onWriteFinished   " + data + "   mDataQueue: " + dataQueue);
                if (!advanced) {
                    advanced = true;
                    Message msg = handler.obtainMessage(0x33);
                    handler.sendMessageDelayed(msg, 200);
                }
            }


            // Forwards per-packet progress to the caller. The queue advances only from
            // onWriteFinished or onWriteFailure.
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                BleEventBridge.info(getTag(), data + " onWriteSuccess current:" + current + "  total:" + total + "  justWrite:" + HexUtils.toHexString(justWrite));
                if (callback != null) {
                    callback.onWriteSuccess(current, total, justWrite);
                }
            }
        };
        writeCharacteristic(data, true, false, BleManager.getInstance().getTimeout(), writeCallback);
    }

    /**
     * Stops the looper and clears pending messages, so items still in the queue are not written.
     */
    public void quit() {
        handlerThread.quit();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The callback map is filled on the calling thread. The data reaches the queue only when 0x34
     * runs on the handler thread. Null data with a callback throws on hashCode.
     */
    public void enqueue(byte[] data, BleWriteCallback callback) {
        if (callback != null) {
            pendingCallbacks.put(String.valueOf(data.hashCode()), callback);
        }
        Message msg = handler.obtainMessage(0x34);
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
