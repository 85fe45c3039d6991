/*
 * Download listener with no-op error, progress and completion hooks, so subclasses override only
 * the events they need.
 */
package com.elmetec.manager.callback;

public abstract class ProgressCallback {

    public void onError(Exception e){}

    public void onProgress(float progress){}

    public void onComplete(int id){}
}
