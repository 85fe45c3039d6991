package com.zentalia.lpmsrecyclerview.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
    Class which helps to restrict access to handler and avoid memory leaks
 */
public class DelayedPoster {

    /**
     * Handler callback
     */
    private final Handler.Callback callback = null;
    /**
     * Static nested handler that holds this poster only weakly, so queued messages never keep the
     * poster alive.
     */
    private final CallbackHandler handler;
    /**
     * One lock shared by the sentinel and every node, so all list edits on this poster are
     * serialized.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Hold the delayed task nodes
     */
    final TaskNode sentinel = new TaskNode(lock, null);

    public DelayedPoster() {
        handler = new CallbackHandler(this);
    }

    /**
     * Handles messages when no callback is set.
     */
    public void onMessage(Message msg) {
    }

    /**
     * Throws NullPointerException on a null runnable. The node is linked before posting, so the
     * task already has a strong path from the poster when the Handler gets the wrapper.
     */
    private WeakTask wrapRunnable(Runnable r) {
        Objects.requireNonNull(r, "Runnable can't be null");
        TaskNode tn = new TaskNode(lock, r);
        sentinel.insertAfter(tn);
        return tn.wrapper;
    }

    /**
     * Returns whatever Handler.postDelayed returns.
     */
    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    private static class CallbackHandler extends Handler {

        private final WeakReference<DelayedPoster> poster;

        CallbackHandler(DelayedPoster poster) {
            this.poster = new WeakReference<>(poster);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the poster is collected, messages are dropped.
            DelayedPoster handler = poster.get();
            if (handler != null) {
                if (handler.callback != null) {
                    handler.callback.handleMessage(msg);
                } else {
                    handler.onMessage(msg);
                }
            }
        }
    }

    /**
     * Node is a sort of bridge between delayed post and itself to avoid possible memory leak
     */
    private static final class TaskNode {
        TaskNode prev, next;
        final Runnable task;
        final WeakTask wrapper;
        Lock lock;

        public TaskNode(Lock lock, Runnable task) {
            this.task = task;
            this.lock = lock;
            this.wrapper = new WeakTask(new WeakReference<>(task), new WeakReference<>(this));
        }

        /**
         * Add node to the linked list
         */
        public void insertAfter(TaskNode node) {
            // The new node goes between this.prev and this, directly in front of the node this is
            // called on.
            lock.lock();
            try {
                if (this.prev != null) {
                    prev.next = node;
                }
                node.prev = this.prev;
                prev = node;
                node.next = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * in case task is complete node must remove himself from the list
         */
        public WeakTask unlink() {
            // Calling this again finds both links null and changes no other node.
            lock.lock();
            try {
                if (next != null) {
                    next.prev = prev;
                }
                if (prev != null) {
                    prev.next = next;
                }
                next = null;
                prev = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }
    }

    /**
     * WeakTask is a wrapper which will be passed to standard Android Handler.
     * It holds the task and its node weakly, so the Handler does not keep long living objects (Activity, Fragment) from the GC
     */
    private static final class WeakTask implements Runnable {
        private final WeakReference<Runnable> taskRef;
        private final WeakReference<TaskNode> nodeRef;

        WeakTask(WeakReference<Runnable> taskRef, WeakReference<TaskNode> nodeRef) {
            this.taskRef = taskRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Take the task into a local before unlinking, because unlinking drops the list's
            // strong reference to the node and with it the task.
            Runnable r = taskRef.get();
            TaskNode tn = nodeRef.get();
            if (tn != null) {
                // Unlinked before running, so the list no longer holds a finished task even if run
                // throws.
                tn.unlink();
            }
            if (r != null) {
                r.run();
            }
        }
    }
}
