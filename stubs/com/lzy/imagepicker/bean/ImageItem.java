/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): one picked image. It travels in an
 * Intent as a Serializable, so the Uri is written as its string. Own code written from the app's
 * callers.
 */
package com.lzy.imagepicker.bean;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The image's content or file address; null for the empty "add" cell. */
    public transient Uri uri;

    public ImageItem() {
    }

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri == null ? null : uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Object text = in.readObject();
        uri = text == null ? null : Uri.parse((String) text);
    }
}
