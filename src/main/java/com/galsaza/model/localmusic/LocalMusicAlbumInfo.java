package com.galsaza.model.localmusic;

import com.galsaza.model.AlbumInfo;

public class LocalMusicAlbumInfo extends AlbumInfo {
    public boolean isFolder;
    public String firDir;
    public String[] currDirArr;
    public int fileId;
    public String folderName;
    public int songNum;
    public String filePath;
    public String genre_name;

    /**
     * Every field except currDirArr gets a non-null default. genre_name defaults to "unknown"
     * rather than empty.
     */
    public LocalMusicAlbumInfo() {
        isFolder = false;
        firDir = "";
        fileId = 0;
        folderName = "";
        songNum = 0;
        filePath = "";
        genre_name = "unknown";
    }
}
