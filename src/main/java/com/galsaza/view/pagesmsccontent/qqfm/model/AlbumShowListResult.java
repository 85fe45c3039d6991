package com.galsaza.view.pagesmsccontent.qqfm.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /v1/detail/get_album_show_list: ret 0 on success and one page of an album's shows.
 */
public class AlbumShowListResult {
    private int ret;
    private List<ShowListBean> show_list;

    public int getRet() {
        return ret;
    }

    public List<ShowListBean> getShow_list() {
        return show_list;
    }

    public static class ShowListBean extends QQFMBaseItem {
        private String show_name;
        private PlayUrlBean play_url;

        public String getShow_name() {
            return show_name;
        }

        public PlayUrlBean getPlay_url() {
            return play_url;
        }
    }

    /** A show's stream addresses by quality. */
    public static class PlayUrlBean implements Serializable {
        private String medium;

        public String getMedium() {
            return medium;
        }
    }
}
