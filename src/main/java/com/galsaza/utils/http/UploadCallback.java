package com.galsaza.utils.http;

/** The end of an upload: the server's answer (an {@link UploadResult}) or the failure. */
public interface UploadCallback {

    void onSuccess(Object result);

    void onFailure(Exception e);
}
