package com.galsaza.utils.FirmwareUpdateWithApp.download;

/** Progress and end of one firmware download. */
public interface DownloadListener {

    void onDownloadComplete(String downloadUrl, String appFolderName);

    void onDownloadProgress(int downChildSize);
}
