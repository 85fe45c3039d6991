/*
 * Takes a LoadRequest from a message and hands its url and bitmap to its listener on this
 * handler's thread.
 */
package com.views.view.images.downloader;

import android.os.Handler;
import android.os.Message;

class AsyncImageLoaderClosure extends Handler {
    @Override
    public void handleMessage(Message msg) {
        final AsyncImageLoader.LoadRequest req = (AsyncImageLoader.LoadRequest) msg.obj;
        req.listener.onImageLoaded(req.url, req.bitmap);
    }
}
