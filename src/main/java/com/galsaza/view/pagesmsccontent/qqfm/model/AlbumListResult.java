package com.galsaza.view.pagesmsccontent.qqfm.model;

import java.util.List;

/**
 * Reply of the QQ FM album list request: ret 0 on success and the albums of a category.
 */
public class AlbumListResult {
    private int ret;
    private List<AlbumListBean> album_list;

    public int getRet() {
        return ret;
    }

    public List<AlbumListBean> getAlbum_list() {
        return album_list;
    }

    public static class AlbumListBean extends QQFMBaseItem {
        private String album_id;
        private String album_name;
        private String album_desc;
        private String album_cover;

        public String getAlbum_id() {
            return album_id;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getAlbum_desc() {
            return album_desc;
        }

        public String getAlbum_cover() {
            return album_cover;
        }
    }
}
