/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): how the picker has an image shown.
 * The app hands in its own loader. Own code written from the app's callers.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height);
}
