package com.elmetec.manager.data;

/** One video download: where it comes from and the directory and file name it is saved as. */
public class DownloadTarget {
    private final String url;
    private final String directory;
    private final String fileName;

    public DownloadTarget(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }
}
