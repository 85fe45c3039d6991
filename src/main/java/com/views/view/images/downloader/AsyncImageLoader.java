/*
 * Declares the load callback, a deque whose offer and remove both act at the head so the newest
 * request is served first, and the request record that carries a bitmap back.
 */
package com.views.view.images.downloader;

import android.graphics.Bitmap;

import java.util.concurrent.LinkedBlockingDeque;

public class AsyncImageLoader {

    public interface ImageCallback {
        void onImageLoaded(String imageUrl, Bitmap bitmap);
    }

    private class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {
        @Override
        public boolean offer(T e) {
            return super.offerFirst(e);
        }

        @Override
        public T remove() {
            return super.removeFirst();
        }
    }

    static final class LoadRequest {
        public String url;
        public Bitmap bitmap;
        public ImageCallback listener;
    }
}
